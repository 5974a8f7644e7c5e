package multidex;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Stand-in for the obfuscated build's view of androidx.multidex.MultiDex (androidx.multidex 2.0.1),
 * whose internals AppController reaches under short names: {@code a} = installedApk, {@code b} =
 * IS_VM_MULTIDEX_CAPABLE, {@code c(...)} = doInstallation. The real class keeps them private, so
 * this hands on to that same class's own fields and method.
 */
public final class MultiDex {
    private static final Class<?> REAL = androidx.multidex.MultiDex.class;

    /** The real MultiDex's set of installed apks. */
    public static final Set<File> a = (Set<File>) realField("installedApk");

    /** The real MultiDex's "the VM loads secondary dex files itself" flag. */
    public static final boolean b = (Boolean) realField("IS_VM_MULTIDEX_CAPABLE");

    private MultiDex() {
    }

    /** The real MultiDex's doInstallation(context, sourceApk, dataDir, folder, prefsKeyPrefix, reinstall). */
    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolderName,
                         String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) throws Exception {
        Method m = REAL.getDeclaredMethod("doInstallation", Context.class, File.class, File.class,
                String.class, String.class, boolean.class);
        m.setAccessible(true);
        try {
            m.invoke(null, context, sourceApk, dataDir, secondaryFolderName, prefsKeyPrefix,
                    reinstallOnPatchRecoverableException);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
        }
    }

    private static Object realField(String name) {
        try {
            Field f = REAL.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("androidx.multidex.MultiDex has no field " + name, e);
        }
    }
}
