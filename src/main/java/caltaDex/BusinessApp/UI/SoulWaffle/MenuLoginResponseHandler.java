/*
 * Receives the Graph API profile callback for the menu login screen. It splits the returned name,
 * reads the email and, while the screen is still busy logging in, starts its LoginTask with those
 * values.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class MenuLoginResponseHandler implements GraphRequest.GraphJSONObjectCallback {
    public final MenuLogin login;

    public MenuLoginResponseHandler(MenuLogin r) {
        login = r;
    }

    @Override
    public void onCompleted(final JSONObject rsp, GraphResponse err) {

        try{
            // Re-enabled before parsing and again in the catch, so the logo is clickable after
            // both success and failure.
            login.logoImage.setEnabled(true);

            final JSONObject response = new JSONObject(rsp.toString());
            final Object fullname = response.get("name");

            final String name = fullname.toString();
            // A single-word name gets an empty last name; otherwise the last word is the last name.
            final String[] parts = name.split(" ");
            // For the name "one two three", FirstName is one and LastName is three; middle words
            // are dropped.
            final String FirstName = parts[0];
            final String LastName = parts.length > 1 ? parts[parts.length - 1] : "";

            final Object userEmail = response.get("email");
            final String email = userEmail.toString();

            if(login.busy) {
                login.new LoginTask(FirstName, LastName, email).execute();
            }

        } catch (Exception e){
            e.printStackTrace();

            login.logoImage.setEnabled(true);
        }

    }
}
