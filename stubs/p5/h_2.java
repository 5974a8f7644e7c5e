// Stand-in for p5.h_2, the obfuscated name of com.google.android.gms.location.SettingsClient
// (LocationManager behind it, see SettingsClient, which also has d, checkLocationSettings' short name).
package p5;

import android.content.Context;

import com.google.android.gms.location.SettingsClient;

public class h_2 extends SettingsClient {
    public h_2(Context context) {
        super(context);
    }
}
