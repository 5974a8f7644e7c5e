// Stand-in for l.a_2, the obfuscated androidx.arch.core.executor.ArchTaskExecutor of the original
// build: c is its I/O executor, which hands on to the real ArchTaskExecutor's.
package l;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class a_2 {
    /** ArchTaskExecutor.getIOThreadExecutor(). */
    public static final Executor c = ArchTaskExecutor.getIOThreadExecutor();

    private a_2() {
    }
}
