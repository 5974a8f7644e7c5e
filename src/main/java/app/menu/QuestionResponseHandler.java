/*
 * Handles the JSON reply to a request made for one row of an address list adapter. It reads the
 * first item of a nested errors array. A non-empty success message is shown, then the row at the
 * stored position is removed and the list refreshed; otherwise the authorization error text is
 * shown. Both the normal path and the exception path dismiss the progress HUD and re-enable the
 * image view.
 */
package app.menu;

import android.text.TextUtils;
import android.widget.ImageView;

import app.alerts.ToastHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionResponseHandler implements com.android.volley.Response.Listener {
    public final AddressListAdapter adapter;
    public final int position;
    public final ImageView imageView;
    public final KProgressHUD progressHud;

    @Override
    public void onResponse(Object object) {
        try {
            JSONObject jsonNode = (JSONObject) object;
            // The expected shape is {"Already10Questions": {"ResponseErrors": [{"SuccessMsg": ...,
            // "AuthorizationError": ...}]}}. A missing key or an empty array throws JSONException
            // and ends in the catch block.
            JSONObject response = jsonNode.getJSONObject("Already10Questions");
            JSONArray errors = response.getJSONArray("ResponseErrors");
            JSONObject error = errors.getJSONObject(0);
            String success = !error.isNull("SuccessMsg") && !TextUtils.isEmpty(error.getString("SuccessMsg"))
                    ? error.getString("SuccessMsg")
                    : "";
            String failure = !error.isNull("AuthorizationError") && !TextUtils.isEmpty(error.getString("AuthorizationError"))
                    ? error.getString("AuthorizationError")
                    : "";
            // When both messages are missing or empty, failure is "" and the toast shows an empty
            // string.
            if (!success.isEmpty()) {
                ToastHelper.show(this.adapter.activity, "" + success, this.adapter.fontName);
                this.adapter.addresses.remove(this.position);
                this.adapter.notifyDataSetChanged();
            } else {
                ToastHelper.show(this.adapter.activity, "" + failure, this.adapter.fontName);
            }
            this.imageView.setEnabled(true);
            KProgressHUD progressHud = this.progressHud;
            progressHud.dismiss();
        } catch (Exception e) {
            KProgressHUD progressHud = this.progressHud;
            progressHud.dismiss();
            this.imageView.setEnabled(true);
            e.printStackTrace();
        }
    }

    public QuestionResponseHandler(AddressListAdapter addressListAdapter, int position, ImageView imageView, KProgressHUD progressHud) {
        this.adapter = addressListAdapter;
        this.position = position;
        this.imageView = imageView;
        this.progressHud = progressHud;
    }
}
