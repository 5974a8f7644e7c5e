// Stand-in for com.google.android.gms.common.api.internal.l_2, an obfuscated Play services internal
// helper whose f() a posted runnable calls to run its pending work.
package com.google.android.gms.common.api.internal;

public interface l_2 {
    void f();
}
