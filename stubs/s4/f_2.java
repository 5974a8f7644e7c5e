// Stand-in for s4.f_2, the obfuscated name of com.google.android.gms.common.api.Result (Google Play
// services): anything that carries a Status.
package s4;

import com.google.android.gms.common.api.Status;

public interface f_2 {
    Status getStatus();
}
