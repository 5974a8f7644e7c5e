// Stand-in for a Play services API client's callbacks that take a failed connection's result
// (library-internal name).
package apiclient;

import playservices.ResultCode;

public interface AddressListErrorListener extends ClientCallbacks {
    void deliverResult(ResultCode result);
}
