// Stand-in for androidx.lifecycle.o_2, an obfuscated library holder the code uses as a plain cache:
// field a is its HashMap, created with the given initial capacity.
package androidx.lifecycle;

import java.util.HashMap;

public class o_2 {
    public final HashMap<Object, Object> a;

    public o_2(int initialCapacity) {
        a = new HashMap<>(initialCapacity);
    }
}
