// Stand-in for com.google.android.gms.common.api.a_2, the obfuscated name of
// com.google.android.gms.common.api.Api; a_2.d_2.d_3 is Api.ApiOptions.NoOptions.
package com.google.android.gms.common.api;

public class a_2<O extends a_2.d_2> extends Api {
    public a_2(String name) {
        super(name);
    }

    /** Api.ApiOptions */
    public interface d_2 extends Api.ApiOptions {
        /** Api.ApiOptions.NoOptions */
        final class d_3 implements d_2 {
            private d_3() {
            }
        }
    }
}
