package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ProfileButtonStyler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import image.ImageChooser;
import network.ServiceRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends Activity implements ImageChooser.ImageChooserListener{
    public static EditText activationCodeField;
    public String pressedColor;
    public String statusText;
    public String displayNameValue;
    public String backgroundColor;
    public Typeface activationCodeTypeface;
    public Typeface buttonTypeface;
    public String activationCodeFontPath;
    public String buttonFontPath;
    public PopupWindow popupWindow;
    public String labelText;
    public String detailText;
    public String fieldFontName;
    public String buttonFontFamily;
    public String userId;
    public String activationCodeTextColor;
    public EditText firstNameField;
    public EditText emailField;
    public String borderColor;
    public EditText phoneField;
    public String pressAlpha;
    public boolean dirty = true;

    // Escapes XML special characters so values cannot alter the request document
    private static String escapeXml(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public void sendActivationCode(final String otp,String phone,String oldPhone)
    {
        final Dialog usr_reg = new Dialog(this);
        usr_reg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        usr_reg.setContentView(R.layout.dialog);
        usr_reg.setCancelable(false);
        TextView loading = (TextView)usr_reg.findViewById(R.id.textView7);
        loading.setText("Loading ...");
        usr_reg.show();

        try {
            String url="https://api.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY";

            String requestXml = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' " +
                    "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>SendCodeToNewPhone" +
                    "</InsertAction><User>" +
                    "<Code>"+escapeXml(otp)+"</Code><PhoneNo>"+escapeXml(phone)+"</PhoneNo><UserId>"+escapeXml(userId)+"</UserId>" +
                    "</User></PostUserRegistrationRequest>";


            HttpClient httpclient = new DefaultHttpClient();
            HttpPost request = new HttpPost(url);
            StringEntity entity = null;
            try {
                entity = new StringEntity(requestXml,HTTP.UTF_8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            entity.setContentType("text/xml");
            request.setHeader("Content-Type","application/xml;charset=UTF-8");
            request.setEntity(entity);
            HttpResponse response = null;
            try {
                response = httpclient.execute(request);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(response != null && response.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
            {
                usr_reg.dismiss();
                ToastHelper.show(UserProfile.this, "Activation Code Send", fieldFontName);
                final Dialog activation = new Dialog(this);
                activation.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activation.setContentView(R.layout.user_account_activation);
                activation.setCancelable(false);
                activation.show();
                activationCodeField = (EditText) activation.findViewById(R.id.ActivationCode);
                activationCodeField.setInputType(InputType.TYPE_CLASS_NUMBER);
                final Button activate = (Button) activation.findViewById(R.id.Activate);
                final Button signIn = (Button) activation.findViewById(R.id.SignIn);
                final TextView text1 = (TextView) activation.findViewById(R.id.text1);
                final TextView text2 = (TextView) activation.findViewById(R.id.text2);
                final ImageView close_image = (ImageView) activation.findViewById(R.id.close_image);
                final RelativeLayout display_layout1 = (RelativeLayout) activation.findViewById(R.id.title);
                signIn.setVisibility(View.GONE);
                text1.setVisibility(View.INVISIBLE);
                text2.setVisibility(View.GONE);
                close_image.setVisibility(View.VISIBLE);
                close_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activation.dismiss();

                    }
                });
                if (! activationCodeTextColor.equalsIgnoreCase("")) {
                    activationCodeField.setTextColor(Color.parseColor(activationCodeTextColor));
                }

                if (! backgroundColor.equalsIgnoreCase("")) {
                    activationCodeField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape = (GradientDrawable) activationCodeField.getBackground();
                    shape.setColor(Color.TRANSPARENT);
                    shape.setStroke(2, Color.parseColor(backgroundColor));
                }

                if (!fieldFontName.equalsIgnoreCase("")) {

                    if (fieldFontName.equalsIgnoreCase("Arial")) {
                        activationCodeFontPath = "fonts/arial.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Courier New")) {
                        activationCodeFontPath = "fonts/courier new.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Georgia")) {
                        activationCodeFontPath = "fonts/georgia regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Times New Roman")) {
                        activationCodeFontPath = "fonts/times new roman regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Trebuchet MS")) {
                        activationCodeFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Verdana")) {
                        activationCodeFontPath = "fonts/verdana regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Cambria")) {
                        activationCodeFontPath = "fonts/cambria.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        activationCodeFontPath = "fonts/franklin gothic book.ttf";
                    }

                    activationCodeTypeface = Typeface.createFromAsset(getAssets(), activationCodeFontPath);
                    activationCodeField.setTypeface(activationCodeTypeface);
                }

                if (! buttonFontFamily.equalsIgnoreCase("")) {
                    if (buttonFontFamily.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Verdana")) {
                        buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Cambria")) {
                        buttonFontPath = "fonts/cambria.ttf";
                    } else if (buttonFontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath = "fonts/franklin gothic book.ttf";
                    }

                    buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                    activate.setTypeface(buttonTypeface);
                    signIn.setTypeface(buttonTypeface);
                }

                if (!backgroundColor.equalsIgnoreCase("")) {
                    display_layout1.setBackground(AppUtils.headerBackground(backgroundColor));
                    display_layout1.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Float.parseFloat(pressAlpha);
                    signIn.setBackground(AppUtils.buttonBackground(UserProfile.this, backgroundColor, borderColor, 8));
                    Float.parseFloat(pressAlpha);
                    activate.setBackground(AppUtils.buttonBackground(UserProfile.this, backgroundColor, borderColor, 8));
                }

                if (!displayNameValue.equalsIgnoreCase("")) {
                    signIn.setTextColor(Color.parseColor(displayNameValue));
                    activate.setTextColor(Color.parseColor(displayNameValue));
                }

                activate.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            Float.parseFloat(pressAlpha);
                            activate.setBackground(AppUtils.pressedButtonBackground(UserProfile.this, backgroundColor, pressedColor, 8));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                            activate.setTextColor(Color.parseColor(displayNameValue));
                            ProfileButtonStyler.apply(pressAlpha, UserProfile.this, backgroundColor, borderColor, 8, activate);
                            if (pressAlpha != null && ! pressAlpha.equalsIgnoreCase("")) {
                                Animation buttonClick = new AlphaAnimation(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
                                buttonClick.setFillAfter(true);
                                activate.startAnimation(buttonClick);
                            }

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {

                            activate.setTextColor(Color.parseColor(displayNameValue));
                            ProfileButtonStyler.apply(pressAlpha, UserProfile.this, backgroundColor, borderColor, 8, activate);
                            if (pressAlpha != null && ! pressAlpha.equalsIgnoreCase("")) {
                                Animation buttonClick = new AlphaAnimation(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
                                buttonClick.setFillAfter(true);
                                activate.startAnimation(buttonClick);
                            }

                        }

                        return false;
                    }

                });
                activate.setOnClickListener(new OtpClickListener(this, otp, activation, oldPhone));
            }
            else
            {
                usr_reg.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updatePhoneNumber( final String AddressId, final String Country, final String PhoneNo){
        try {

            JSONObject object = new JSONObject();
            JSONObject address = new JSONObject();
            address.put("AddressId", AddressId);
            address.put("Country", Country);
            object.put("Address", address);
            object.put("UserId",userId);
            object.put("PhoneStatus","true");
            object.put("PhoneNo", PhoneNo);

            new ServiceRequest().post(responseListener, object,
                    "UserService.svc/json/UpdatePhoneandPhoneStatus?APIKEY=YOUR_API_KEY",
                    "UpdatePhoneandPhoneStatus");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    public void handleUpdateResponse(final JSONObject result)
    {

        try
        {
            JSONArray responseErrors = result.getJSONObject("Already10Questions").getJSONArray("ResponseErrors");
            if (responseErrors.length() != 0)
            {
                JSONObject jsnObj2 = responseErrors.getJSONObject(0);
                String successMsg = null,successMsg2=null;
                if (! jsnObj2.isNull("SuccessMsg"))
                {
                    successMsg = jsnObj2.getString("SuccessMsg");
                }
                if (! jsnObj2.isNull("ErrorMessage"))
                {
                    successMsg2 = jsnObj2.getString("ErrorMessage");
                }
                if (successMsg != null)
                {
                    if (successMsg.equalsIgnoreCase("Successfully updated"))
                    {
                        SharedPreferences prefs = this.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("firstName",firstNameField.getText().toString());
                        editor.putString("emailid", emailField.getText().toString());
                        editor.commit();

                        dirty=true;

                        fetchUserProfile();
                    }
                    else
                    {
                        if (successMsg2 != null)
                        {
                            ToastHelper.show(this, successMsg2, fieldFontName);
                        }
                    }
                }
                else
                {
                    if (successMsg2 != null)
                    {
                        ToastHelper.show(this, successMsg2, fieldFontName);
                    }
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    // Builds a four-part string from randomly picked comma-separated items
    public final String randomString() {
        String characters = "";
        String[] items = characters.split(",");
        String randomstring = "";
        Random rand = new Random();
        int upperbound = items.length;
        for (int i = 0; i < 4; i++) {
            int int_random = rand.nextInt(upperbound);
            randomstring += items[int_random];
        }
        return randomstring;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.camera:
                Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cam, 1888);
                return true;
            case R.id.gallery:
                Intent intent1 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                intent1.setType("image/jpeg");
                startActivityForResult(intent1, 1);
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.empimg, menu);
        menu.setHeaderTitle("Upload from ");
        menu.setHeaderIcon(R.mipmap.ic_launcher);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
