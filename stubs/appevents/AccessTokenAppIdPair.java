// Stand-in for the Facebook SDK's AccessTokenAppIdPair (app events): the access token and app id a
// batch of events belongs to; the key of the events map.
package appevents;

import java.util.Objects;

public class AccessTokenAppIdPair {
    public final String accessTokenString;
    public final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair p = (AccessTokenAppIdPair) o;
        return Objects.equals(accessTokenString, p.accessTokenString) && Objects.equals(applicationId, p.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(accessTokenString) ^ Objects.hashCode(applicationId);
    }
}
