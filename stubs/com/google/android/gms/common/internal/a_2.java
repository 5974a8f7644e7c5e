// Stand-in for com.google.android.gms.common.internal.a_2, the obfuscated name of Play services'
// Preconditions: b(condition, message) is checkArgument.
package com.google.android.gms.common.internal;

public class a_2 {
    private a_2() {
    }

    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
