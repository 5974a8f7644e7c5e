/*
 * Receives the Graph API profile callback for the user login screen. It copies the response,
 * splits the name into first and last, reads the email, and starts a NavigationTask only when the
 * screen's isReady flag is set.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class UserLoginResponseHandler implements GraphRequest.GraphJSONObjectCallback {
    public final UserLogin login;

    public UserLoginResponseHandler(UserLogin r) {
        login = r;
    }

    @Override
    public void onCompleted(final JSONObject rsp, GraphResponse err) {

        try{
            JSONObject response = new JSONObject(rsp.toString());

            Object fullname = response.get("name");

            String name = fullname.toString();
            // A name with no space gets an empty last name; otherwise the last word is taken as
            // the last name.
            String[] parts = name.split(" ");
            String FirstName = parts[0];
            String LastName = parts.length > 1 ? parts[parts.length - 1] : "";

            Object userEmail = response.get("email");
            String email = userEmail.toString();

            if(login.isReady) {
                login.new NavigationTask(FirstName, LastName, email).execute();
            }

        } catch (Exception e){
            // Any failure, such as a null response or a missing name or email key, is only
            // printed; no task starts and nothing is shown to the user.
            e.printStackTrace();
        }

    }
}
