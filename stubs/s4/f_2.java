// Stand-in for s4.f_2, the obfuscated name of com.google.android.gms.common.api.Result (Google Play
// services): anything that carries a Status. It extends the served Result, so a result under either
// name fits the served ResultCallback.
package s4;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public interface f_2 extends Result {
    @Override
    Status getStatus();
}
