/*
 * When Yes is pressed, it posts {"AddressId": id} to the delete-address service through Volley and
 * shows a spinning progress HUD meanwhile. QuestionResponseHandler and ImageErrorHandler receive
 * the adapter, position, image and HUD so they can finish the job when the request returns. If
 * building the request throws, the HUD is dismissed and the image is re-enabled right here.
 */
package app.menu;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import org.json.JSONObject;

import network.JsonRequest;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;

    public DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddressListAdapter ale = clickListener.adapter;
        // The id comes from the row's AddressId text view, which getView filled from the map.
        String addressId = clickListener.addressIdView.getText().toString();
        ImageView editImg = clickListener.editImage;
        int position = clickListener.position;

        final KProgressHUD mProgressHUD = ProgressHudFactory2.createProgressHud(ale.activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        mProgressHUD.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(mProgressHUD, false, .5f);

        try {
            final JSONObject jobj = new JSONObject();
            jobj.put("AddressId", addressId);

            String url = "https://www.appbackend.example/Services/UserService.svc/json/DeleteMultipleAddresses?APIKEY=YOUR_API_KEY";
            // The response and error handlers take the HUD and button so they
            // can hide one and enable the other.
            Request jsonObjReq = new JsonRequest(Request.Method.POST,
                    url, jobj, new QuestionResponseHandler(ale, position, editImg,
                    mProgressHUD), new ImageErrorHandler(ale, mProgressHUD,
                    editImg));

            // Adding request to the request queue
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // Volley runs the request on the app-wide queue and delivers the response or the error
            // to its listener on the main thread.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
            // Undoes the HUD and the disabled image, which no response handler will reach because
            // the request was never queued.
            mProgressHUD.dismiss();
            editImg.setEnabled(true);
            e.printStackTrace();
        }
    }
}
