package app.home;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class SignupResponseListener implements GraphRequest.GraphJSONObjectCallback {
    public final SignInFragment activity;

    public SignupResponseListener(SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse error) {
        // The button is enabled first, so it is enabled again whether or not parsing succeeds.
        activity.facebookImage.setEnabled(true);
        try {

            // get complete information of the user
            JSONObject json2 = new JSONObject(object.toString());
            String name = json2.get("name").toString();
            // The name is split on single spaces. A one-word name gives an empty last name;
            // otherwise the last part is the last name.
            String[] arrlastname = name.split(" ");
            String fName = arrlastname[0];
            String lName = arrlastname.length > 1 ? arrlastname[arrlastname.length - 1] : "";
            // propicurl holds the value of "email".
            String propicurl = json2.get("email").toString();

            // Signup starts only while the fragment's enabled flag is true.
            if (activity.enabled) {
                activity.new NavigationTask(fName, lName, propicurl).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.facebookImage.setEnabled(true);
        }
    }
}
