/*
 * Interface extending IInterface and adding no methods of its own.
 */
package app.alerts;

import android.os.IInterface;

public interface StringProvider extends IInterface {
}
