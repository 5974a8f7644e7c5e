/*
 * Shares the contacts selected in a ContactsListActivity. It joins the selected rows' names and
 * opens a themed dialog offering three prewritten invitation texts. On send it posts an XML
 * request that lists every selected phone number to a points web service. The reply is parsed into
 * activity.contactRows and matched back to the selected contacts to build one toast of per-contact
 * messages. Theme values come from the activity's fields and from the "Homesettings" and
 * "Rolename" shared preferences. When Internet_Service reports no connection, the static
 * LoadingDialog is shown, and its positive button reruns the step that was blocked once a
 * connection is reported.
 */
package caltaDex.BusinessApp.activity;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.cart.ContactItem;
import app.menu.StatusBarColorizer;
import strings.HtmlFontBuilder;
import strings.UrlBuilder;
import app.mapui.LoadingDialog;
import text.MessageBuilder;
import xml.XmlParser;
import strings.StringJoiner;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

    /**
     * One instance serves one ContactsListActivity. It copies nothing at construction: the
     * adapter, theme strings, user id and country code are read from the activity on each tap, so
     * values the activity changes later still apply to the next click. Results are written back
     * into activity fields (unusedText, unusedCount, contactRows, contactMap), so other code
     * reading those fields sees what the last send left there.
     */
    public class ShareContactsClickListener implements View.OnClickListener {
        /**
         * The single source of state for every handler below. It supplies the Context for dialogs,
         * assets, preferences and intents, as well as the adapter, theme strings, userId and
         * countryCode. It also holds the fields the send handlers overwrite with the request text
         * and the parsed reply.
         */
        public final ContactsListActivity activity;

        /**
         * Only stores the activity. No views are looked up and no network work starts until
         * onClick runs.
         */
        public ShareContactsClickListener(ContactsListActivity activity) {
            this.activity = activity;
        }

        /**
         * There are three outcomes at the top level. Connected with an adapter: the share dialog
         * opens, or a toast asks for a selection if nothing is selected. Connected without an
         * adapter: the activity's loadContacts() is started. Not connected: LoadingDialog is
         * shown, and its retry button repeats the first two outcomes once a connection is
         * reported.
         */
        @Override
        public void onClick(View v) {
            // Reads the static isConnected flag as it currently stands. The later send handlers in
            // the retry paths call Internet_Service.checkConnected() instead.
            if (Internet_Service.isConnected) {
                // A null adapter sends control to the else branch further down, which calls
                // activity.loadContacts() instead of opening any dialog.
                if (activity.contactsAdapter != null) {

                    // Stays null when no row is selected. The null test after the loop uses this
                    // to choose between the share dialog and the "select contacts" toast.
                    String selectedName=null;

                    // Reads the adapter's items field directly. The send handlers in the retry
                    // paths fetch the same list through
                    // ContactsListActivity.ContactsAdapter.getItems instead.
                    ArrayList<ContactItem> list = activity.contactsAdapter.items;
                    // Walks every row in adapter order. The i==0 test checks the list position,
                    // not whether this is the first selected row. So when row 0 is unselected, the
                    // first selected name is joined onto a null start. The To line later removes
                    // any "null," text from the result before showing it.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).selected) {
                            if (i==0){
                                selectedName = list.get(i).name;
                            }else{
                                // HtmlFontBuilder.withSeparator continues the text built so far
                                // using the ", " separator, and the current name is appended to
                                // it. With rows 0 and 2 selected and named X and Z, the loop
                                // produces X at i=0, then X joined with Z at i=2.
                                selectedName =  HtmlFontBuilder.withSeparator(selectedName, ", ").append(list.get(i).name).toString();
                            }

                        }
                    }


                    // A non-null value means the loop found at least one selected row. Only then
                    // is the dialog built; otherwise the else branch near the end shows a toast.
                    if (selectedName != null) {
                        LayoutInflater inflater = activity.getLayoutInflater();
                        // The dialog content comes from send_sms_screen. dl is final because the
                        // send handlers later look up the radio group inside it when the button is
                        // pressed.
                        final View dl = inflater.inflate(R.layout.send_sms_screen, null);
                        // FEATURE_NO_TITLE has to be requested before setContentView. Android
                        // rejects window feature requests once content has been added, so these
                        // two calls must stay in this order.
                        final Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dl);
                        // findSelected is the send button. Cancel is a text view that gets button
                        // styling below. The three radio buttons hold the message choices, and To
                        // shows the joined names.
                        Button findSelected = (Button) dl.findViewById(R.id.findSelected);
                        TextView cancel = (TextView) dl.findViewById(R.id.Cancel);
                        TextView To = (TextView) dl.findViewById(R.id.To);
                        final RadioButton radioMale = (RadioButton) dl.findViewById(R.id.radiobtn1);
                        final RadioButton radioMale2 = (RadioButton) dl.findViewById(R.id.radiobtn2);
                        final RadioButton radioMale3 = (RadioButton) dl.findViewById(R.id.radiobtn3);
                        // Header and title are found through the dialog rather than through dl.
                        // This only works because setContentView already attached dl to the
                        // dialog.
                        TextView Header = (TextView) dialog.findViewById(R.id.Header);
                        RelativeLayout title = (RelativeLayout) dialog.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
                        // Homesettings holds the header and title-bar theme. ShowTitle selects one
                        // of three styling paths below: empty, any value other than "true", or
                        // "true" in any letter case.
                        SharedPreferences settings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                        String showTitle = settings.getString("ShowTitle", "");
                        ImageView back=(ImageView) dl.findViewById(R.id.tbackbtn);

                        // The back arrow does not close this dialog. With a connection it starts
                        // CustomApp_Home on top of the activity. Without one it opens the offline
                        // dialog, and that dialog's retry button starts the same screen once a
                        // connection is reported.
                        back.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                if (Internet_Service.isConnected) {

                                    Intent i = new Intent(activity, CustomApp_Home.class);
                                    activity.startActivity(i);


                                } else {

                                    // LoadingDialog is driven through static members. show() runs
                                    // first, and its positiveButton and dialog fields are read
                                    // right after, so the listeners below attach to the dialog
                                    // that call just showed.
                                    LoadingDialog.show(activity, activity.fontStyle, activity.buttonFontStyle, activity.tabColor, activity.buttonTextColor, activity.buttonShadowColor, activity.buttonOpacity, activity.buttonHighlightColor);
                                    LoadingDialog.positiveButton.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // The retry re-reads the isConnected field. While it
                                            // is still false, the tap does nothing and the offline
                                            // dialog stays open.
                                            if (Internet_Service.isConnected) {

                                                LoadingDialog.dialog.cancel();
                                                Intent i = new Intent(activity, CustomApp_Home.class);
                                                activity.startActivity(i);
                                            }
                                        }
                                    });

                                    // This listener returns true for every key, so the offline
                                    // dialog consumes all key presses. Back only dismisses the
                                    // dialog and starts no retry.
                                    LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                                        public boolean onKey(DialogInterface arg0, int keyCode,
                                                             KeyEvent event) {
                                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                LoadingDialog.dialog.dismiss();
                                            }
                                            return true;
                                        }
                                    });

                                }

                            }


                        });


                        // An empty ShowTitle and any value other than "true" get the same look:
                        // header hidden, black cancel text, the activity's titleBarColor on the
                        // title and a darker status bar, and a black back arrow. Only "true" uses
                        // the header text color, header font and title bar color keys stored in
                        // Homesettings.
                        if (!showTitle.equalsIgnoreCase("")) {
                            if (!showTitle.equalsIgnoreCase("true")) {

                                Header.setVisibility(View.GONE);
                                cancel.setTextColor(Color.BLACK);
                                // An empty titleBarColor skips the title and status bar changes
                                // entirely. A non-empty value must be a string Color.parseColor
                                // accepts, such as "#3366CC" or a named color like "red"; anything
                                // else throws IllegalArgumentException and ends the click.
                                if (!activity.titleBarColor.equalsIgnoreCase("")) {
                                    title.setBackground(AppUtils.buildSolidBackground(activity.titleBarColor));
                                    // Uses the hearder_zero_elevation dimension, whereas the
                                    // "true" path uses hearder_elevation for its title bar.
                                    title.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                    Window window = activity.getWindow();
                                    // These flags act on the activity's window, not on the
                                    // dialog's window. Translucent status is cleared and system
                                    // bar background drawing is enabled first, because
                                    // setStatusBarColor has no visible effect without
                                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    int baseColor = Color.parseColor(activity.titleBarColor);
                                    int alpha = Color.alpha(baseColor);
                                    int darkenFactor = 20; // Adjust this to change the darkening level
                                    // Each channel is scaled to 80 percent and rounded, and alpha
                                    // is kept. For #3366CC, red 51 gives 40.8 rounded to 41, green
                                    // 102 gives 81.6 rounded to 82, and blue 204 gives 163.2
                                    // rounded to 163. Scaling down can never exceed 255, so the
                                    // Math.min caps on the next lines leave every value unchanged.
                                    int red = Math.round(Color.red(baseColor) * (100 - darkenFactor) / 100f);
                                    int green = Math.round(Color.green(baseColor) * (100 - darkenFactor) / 100f);
                                    int blue = Math.round(Color.blue(baseColor) * (100 - darkenFactor) / 100f);
                                    // Color.argb rebuilds the packed color from the original alpha
                                    // and the three scaled channels. For #3366CC this gives opaque
                                    // (41, 82, 163).
                                    int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                                    window.setStatusBarColor(darkerColor);
                                }
                                // MULTIPLY with opaque black turns every visible pixel of the
                                // arrow black while keeping its transparency. The "true" path uses
                                // the header text color here instead.
                                back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                            } else {

                                // The "true" path shows the header and styles the bar from three
                                // Homesettings keys rather than from the activity's fields. An
                                // empty value for any key skips only that key's block.
                                Header.setVisibility(View.VISIBLE);

                                String headerTC = settings.getString("HeaderTextColor", "");
                                String headerF = settings.getString("HeaderFontStyle", "");
                                String tbc = settings.getString("TitleBarColor", "");

                                // tbc is the Homesettings TitleBarColor, not
                                // activity.titleBarColor. As elsewhere, a non-empty value must
                                // parse with Color.parseColor or the click throws.
                                if (!tbc.equalsIgnoreCase("")) {
                                    title.setBackground(AppUtils.buildSolidBackground(tbc));
                                    // hearder_elevation is the only elevation this file applies
                                    // besides hearder_zero_elevation, so this path gives the title
                                    // bar a different elevation from the other two.
                                    title.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                                    Window window = activity.getWindow();
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    int baseColor = Color.parseColor(tbc);
                                    int alpha = Color.alpha(baseColor);
                                    int darkenFactor = 20; // Adjust this to change the darkening level
                                    int red = Math.round(Color.red(baseColor) * (100 - darkenFactor) / 100f);
                                    int green = Math.round(Color.green(baseColor) * (100 - darkenFactor) / 100f);
                                    int blue = Math.round(Color.blue(baseColor) * (100 - darkenFactor) / 100f);
                                    // The same 80 percent channels are computed as in the other
                                    // paths, but they go to
                                    // StatusBarColorizer.applyStatusBarColor. Its arguments are
                                    // passed in the order blue, 255, alpha, red, green, window.
                                    // Any change to either side must keep this order.
                                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                                }

                                // Maps a font name, ignoring case, to an asset path under fonts/.
                                // Eight names are recognised, and any other name leaves font null,
                                // which selects Typeface.DEFAULT rather than failing. The same
                                // table is repeated for labels, buttons and the alert, so a new
                                // font has to be added to every copy.
                                if (!headerF.equalsIgnoreCase("")) {

                                    String font = null;

                                    if (headerF.equalsIgnoreCase("Arial")) {
                                        font = "fonts/arial.ttf";
                                    } else if (headerF.equalsIgnoreCase("Courier New")) {
                                        font = "fonts/courier new.ttf";
                                    } else if (headerF.equalsIgnoreCase("Georgia")) {
                                        font = "fonts/georgia regular.ttf";
                                    } else if (headerF.equalsIgnoreCase("Times New Roman")) {
                                        font = "fonts/times new roman regular.ttf";
                                    } else if (headerF.equalsIgnoreCase("Trebuchet MS")) {
                                        font = "fonts/Trebuchet MS.ttf";
                                    } else if (headerF.equalsIgnoreCase("Verdana")) {
                                        font = "fonts/verdana regular.ttf";
                                    } else if (headerF.equalsIgnoreCase("Cambria")) {
                                        font = "fonts/cambria.ttf";
                                    } else if (headerF.equalsIgnoreCase("Franklin Gothic Book")) {
                                        font = "fonts/franklin gothic book.ttf";
                                    }

                                    // createFromAsset throws a RuntimeException when the mapped
                                    // file is missing from the app's assets. Every path in the
                                    // table must therefore exist with exactly that spelling,
                                    // including spaces and letter case.
                                    Typeface typeFaceHeaderStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                                    Header.setTypeface(typeFaceHeaderStyle);
                                    // Cancel takes the header font here. Its text color may still
                                    // be replaced later by buttonTextColor, which runs after this
                                    // block and wins when it is set.
                                    cancel.setTypeface(typeFaceHeaderStyle);
                                }
                                // A single header text color tints the header, the cancel text and
                                // the back arrow. Like the other colors, it must be parseable by
                                // Color.parseColor.
                                if (!headerTC.equalsIgnoreCase("")) {
                                    Header.setTextColor(Color.parseColor(headerTC));
                                    cancel.setTextColor(Color.parseColor(headerTC));
                                    back.setColorFilter(Color.parseColor(headerTC), PorterDuff.Mode.MULTIPLY);
                                }

                            }
                        } else {
                            // Empty ShowTitle falls back to the same look as any value other than
                            // "true", again reading activity.titleBarColor for the bar.
                            Header.setVisibility(View.GONE);
                            cancel.setTextColor(Color.BLACK);
                            // An empty activity.titleBarColor leaves the title bar and status bar
                            // unchanged. A non-empty value drives both the solid background and
                            // the darkened status bar color.
                            if (!activity.titleBarColor.equalsIgnoreCase("")) {
                                title.setBackground(AppUtils.buildSolidBackground(activity.titleBarColor));
                                title.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                Window window = activity.getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // Example: baseColor 0xFF3366CC keeps alpha 255. The lines below
                                // scale 51, 102 and 204 down to 41, 82 and 163.
                                int baseColor = Color.parseColor(activity.titleBarColor);
                                int alpha = Color.alpha(baseColor);
                                int darkenFactor = 20; // Adjust this to change the darkening level

                                // Calculate the darker color
                                int red = Math.round(Color.red(baseColor) * (100 - darkenFactor) / 100f);
                                int green = Math.round(Color.green(baseColor) * (100 - darkenFactor) / 100f);
                                int blue = Math.round(Color.blue(baseColor) * (100 - darkenFactor) / 100f);

                                // The Math.min caps are inert here because every channel was
                                // multiplied by 0.8. They would only matter if darkenFactor became
                                // negative.
                                int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));

                                window.setStatusBarColor(darkerColor);
                            }
                            // The back arrow is forced black on this path, matching the path for
                            // ShowTitle values other than "true".
                            back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                        }

                        // The activity's fontStyle styles the To line and the three message
                        // choices. It is also reused for the missing-phone alert and passed to
                        // every ToastHelper.show call.
                        if (!activity.fontStyle.equalsIgnoreCase("")) {

                            String font = null;

                            if (activity.fontStyle.equalsIgnoreCase("Arial")) {
                                font = "fonts/arial.ttf";
                            } else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
                                font = "fonts/courier new.ttf";
                            } else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
                                font = "fonts/georgia regular.ttf";
                            } else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
                                font = "fonts/times new roman regular.ttf";
                            } else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                font = "fonts/Trebuchet MS.ttf";
                            } else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
                                font = "fonts/verdana regular.ttf";
                            } else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
                                font = "fonts/cambria.ttf";
                            } else if (activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                font = "fonts/franklin gothic book.ttf";
                            }
                            Typeface typeFaceLabelStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                            To.setTypeface(typeFaceLabelStyle);
                            radioMale.setTypeface(typeFaceLabelStyle);
                            radioMale2.setTypeface(typeFaceLabelStyle);
                            radioMale3.setTypeface(typeFaceLabelStyle);
                        }

                        // labelTextColor colors the same four views. All four calls parse the same
                        // string, so an invalid value fails on the first one.
                        if (!activity.labelTextColor.equalsIgnoreCase("")) {
                            To.setTextColor(Color.parseColor(activity.labelTextColor));
                            radioMale.setTextColor(Color.parseColor(activity.labelTextColor));
                            radioMale2.setTextColor(Color.parseColor(activity.labelTextColor));
                            radioMale3.setTextColor(Color.parseColor(activity.labelTextColor));
                        }

                        // buttonFontStyle applies only to the send button. Cancel keeps the header
                        // font set earlier, if any.
                        if (!activity.buttonFontStyle.equalsIgnoreCase("")) {

                            String font = null;

                            if (activity.buttonFontStyle.equalsIgnoreCase("Arial")) {
                                font = "fonts/arial.ttf";
                            } else if (activity.buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                font = "fonts/courier new.ttf";
                            } else if (activity.buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                font = "fonts/georgia regular.ttf";
                            } else if (activity.buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                font = "fonts/times new roman regular.ttf";
                            } else if (activity.buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                font = "fonts/Trebuchet MS.ttf";
                            } else if (activity.buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                font = "fonts/verdana regular.ttf";
                            } else if (activity.buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                font = "fonts/cambria.ttf";
                            } else if (activity.buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                font = "fonts/franklin gothic book.ttf";
                            }

                            Typeface typeFaceButtonStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                            findSelected.setTypeface(typeFaceButtonStyle);
                        }

                        // The backgrounds are rebuilt only when tabColor is non-empty. Send and
                        // cancel then get the same AppUtils.buildButtonBackground shape from
                        // tabColor, buttonShadowColor and the value 8.
                        if (!activity.tabColor.equalsIgnoreCase("")) {

                            // the opacity is parsed (and must be a number) even though only the shape is built here
                            if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                            findSelected.setBackground(AppUtils.buildButtonBackground(activity, activity.tabColor, activity.buttonShadowColor, 8));
                            if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                            cancel.setBackground(AppUtils.buildButtonBackground(activity, activity.tabColor, activity.buttonShadowColor, 8));
                            // With a numeric opacity, both buttons are held at that alpha.
                            // fadeButton gets the same start and end value, and cancel runs an
                            // AlphaAnimation from and to that value with fillAfter, so the alpha
                            // stays after the animation ends. For "0.6", both appear at 60
                            // percent.
                            if (activity.buttonOpacity!=null&&!activity.buttonOpacity.equalsIgnoreCase("")){
                                AnimationHelper.fadeButton(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity), true, findSelected);
                                AlphaAnimation anim = new AlphaAnimation(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity));
                                anim.setFillAfter(true);
                                cancel.startAnimation(anim);
                            }

                        }

                        // Runs after the header styling, so a non-empty buttonTextColor replaces
                        // cancel's black or header color. It also sets the send button's text
                        // color.
                        if (!activity.buttonTextColor.equalsIgnoreCase("")) {

                            cancel.setTextColor(Color.parseColor(activity.buttonTextColor));
                            findSelected.setTextColor(Color.parseColor(activity.buttonTextColor));
                        }

                        // Gives the send button pressed feedback. On press its background becomes
                        // AppUtils.buildGradientBackground with buttonHighlightColor. On release
                        // or cancel, the text color, the normal background and the opacity are
                        // restored. It returns true for these three actions and false for every
                        // other action, such as moves.
                        findSelected.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                    if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                    // This handler runs whether or not tabColor was empty at
                                    // setup, so tabColor is passed to the gradient as it is at the
                                    // moment of the touch.
                                    findSelected.setBackground(AppUtils.buildGradientBackground(activity, activity.tabColor, activity.buttonHighlightColor, 8));
                                    return true;
                                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                    // ACTION_CANCEL and ACTION_UP restore the same state, so a
                                    // press that ends by dragging off the button looks the same as
                                    // a normal release.
                                    if (!activity.buttonTextColor.equalsIgnoreCase("")) findSelected.setTextColor(Color.parseColor(activity.buttonTextColor));
                                    if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                    findSelected.setBackground(AppUtils.buildButtonBackground(activity, activity.tabColor, activity.buttonShadowColor, 8));
                                    if (activity.buttonOpacity!=null&&!activity.buttonOpacity.equalsIgnoreCase("")){
                                        AnimationHelper.fadeButton(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity), true, findSelected);
                                    }
                                    return true;
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    if (!activity.buttonTextColor.equalsIgnoreCase("")) findSelected.setTextColor(Color.parseColor(activity.buttonTextColor));
                                    if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                    findSelected.setBackground(AppUtils.buildButtonBackground(activity, activity.tabColor, activity.buttonShadowColor, 8));
                                    if (activity.buttonOpacity!=null&&!activity.buttonOpacity.equalsIgnoreCase("")){
                                        AnimationHelper.fadeButton(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity), true, findSelected);
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });




                        String userFName;

                        // Rolename holds the signed-in user's profile. firstName and PhoneNo from
                        // it build the three message previews, and an empty PhoneNo stops the
                        // share.
                        SharedPreferences sp = activity.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
                        sp.getString("emailid", "");
                        userFName = sp.getString("firstName", "");
                            String phone = sp.getString("PhoneNo", "");

                            // Without a stored phone number, the share dialog built above is never
                            // shown. An alert asks the user to add a number, and the click ends
                            // there.
                            if (phone.equals("")) {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                                builder.setMessage("Please update your Phone Number in your Profile to share");
                                builder.setPositiveButton("", new Dialog.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                android.app.AlertDialog alert = builder.create();
                                // show() must come before the lookups below. An AlertDialog
                                // creates its message view and buttons only when it is first
                                // shown, so findViewById and getButton would return null before
                                // this call.
                                alert.show();

                                TextView messageView = (TextView) alert.findViewById(android.R.id.message);
                                Button button2 = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                                Button button1 = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                                // getDimension returns pixels. Dividing by the display density
                                // gives the size in dp, which is truncated to int and passed to
                                // setTextSize in its default sp unit. Example: a 16dp dimension on
                                // a density-2.0 screen is 32 pixels, and 32 / 2.0 gives 16.
                                button2.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                        / activity.getResources().getDisplayMetrics().density));
                                button1.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                        / activity.getResources().getDisplayMetrics().density));
                                messageView.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size)
                                        / activity.getResources().getDisplayMetrics().density));


                                // The alert reuses the label font table, so its buttons and
                                // message match the To line and the message choices when fontStyle
                                // is set.
                                if (!activity.fontStyle.equalsIgnoreCase("")) {

                                    String font = null;

                                    if (activity.fontStyle.equalsIgnoreCase("Arial")) {
                                        font = "fonts/arial.ttf";
                                    } else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
                                        font = "fonts/courier new.ttf";
                                    } else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
                                        font = "fonts/georgia regular.ttf";
                                    } else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
                                        font = "fonts/times new roman regular.ttf";
                                    } else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                        font = "fonts/Trebuchet MS.ttf";
                                    } else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
                                        font = "fonts/verdana regular.ttf";
                                    } else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
                                        font = "fonts/cambria.ttf";
                                    } else if (activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                        font = "fonts/franklin gothic book.ttf";
                                    }

                                    Typeface typeFaceLabelStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                                    button2.setTypeface(typeFaceLabelStyle);
                                    button1.setTypeface(typeFaceLabelStyle);
                                    messageView.setTypeface(typeFaceLabelStyle);
                                }

                            } else {


                                // The profile number is stripped of parentheses, dashes and
                                // spaces, then its last three characters are replaced. Example:
                                // "(555) 123-4567" becomes "5551234567", and then "5551234###".
                                // After stripping, the number needs at least three characters, or
                                // substring throws StringIndexOutOfBoundsException.
                                String PhoneNo = phone.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                                // the last three digits of the sender's number are hidden
                                String MaskedPhoneNo = PhoneNo.substring(0, PhoneNo.length() - 3) + "###";

                                // Each preview starts with the first name and the masked number in
                                // parentheses. text7 is built through StringJoiner.join from the
                                // same parts. The send handler writes only the tail of the chosen
                                // wording into the request, so a wording change must be made in
                                // both places.
                                final String text6= userFName+" ("+MaskedPhoneNo+")"+" is giving you 50 free Munchies to use toward free food. Create an account with snackpal.example to redeem. Pass it on to get more.";
                                final String text7 = StringJoiner.join(new StringBuilder(), userFName, " (", MaskedPhoneNo, ") : Help me get a free lunch from SnackPal \u2013 Download the app at snackpal.example and share with your friends! ");
                                final String text8 = userFName+" ("+MaskedPhoneNo+")"+" : I\u2019m eating free lunch daily with snackpal.example by sharing with friends. Can you top that? Here is 50 Munchies to catch up.";

                                // The label font and color were applied above, before these texts
                                // were set. radioMale, radioMale2 and radioMale3 line up with the
                                // first, second and third emailtext choices in the send handler.
                                radioMale.setText(text6);
                                radioMale2.setText(text7);
                                radioMale3.setText(text8);
                                // Any "null," in the joined names is removed before display, but
                                // the space after it stays, so "null, Z" would read " Z".
                                // Otherwise the names go through MessageBuilder.build with an
                                // empty first argument.
                                if (selectedName.contains("null,")) {
                                    To.setText(new StringBuilder("").append(selectedName.replace("null,", "")).toString());
                                } else {
                                    To.setText(MessageBuilder.build("", selectedName));
                                }

                                // Cancel only closes this dialog. Nothing has been sent at that
                                // point, and no activity field has been changed by this dialog
                                // yet.
                                cancel.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });

                                // Send checks the isConnected field. When it is false,
                                // LoadingDialog is shown, and its retry repeats the whole request
                                // build and post once Internet_Service.checkConnected() reports a
                                // connection.
                                findSelected.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (Internet_Service.isConnected) {

                                            // emailtext stays null when no choice is checked. Java
                                            // string concatenation then writes the four characters
                                            // "null" into the request.
                                            String emailtext=null;
                                            final RadioGroup rgp=(RadioGroup) dl.findViewById(R.id.radiogroup);
                                            // getCheckedRadioButtonId returns -1 when nothing is
                                            // checked, which matches none of the three ids, so
                                            // emailtext keeps its null value.
                                            final int CheckedradioBottun=rgp.getCheckedRadioButtonId();

                                            if (CheckedradioBottun==radioMale.getId()){
                                                emailtext= "is giving you 50 free Munchies to use toward free food. Create an account with snackpal.example to redeem. Pass it on to get more.";

                                            }else if (CheckedradioBottun==radioMale2.getId()){
                                                emailtext= ": Help me get a free lunch from SnackPal \u2013 Download the app at snackpal.example and share with your friends!";

                                            } else if (CheckedradioBottun==radioMale3.getId()){
                                                emailtext= ": I\u2019m eating free lunch daily with snackpal.example by sharing with friends. Can you top that? Here is 50 Munchies to catch up.";

                                            }

                                            // unusedText is reassigned from a fresh literal here,
                                            // so each send starts a new request. The header
                                            // carries the PostAction name and the user id once,
                                            // followed by one entry per selected contact.
                                            ArrayList<ContactItem> list = activity.contactsAdapter.items;
                                            activity.unusedText = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                    + "<PostAction>InsertUserPointsForSharedvalues</PostAction>";
                                            // Each UrlBuilder.concat result replaces unusedText,
                                            // and the += lines continue from that result, so both
                                            // styles append to one string in call order.
                                            activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserPointDetails>");
                                            activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserId>");
                                            activity.unusedText += activity.userId;
                                            activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserId>");
                                            activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserPointDetails>");
                                            activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserSharedValues>");

                                            // Only selected rows add an entry, in list order. Each
                                            // entry holds SharedType PhoneNumber, the stripped and
                                            // escaped number, the user id and then the chosen
                                            // message text.
                                            for (int i = 0; i < list.size(); i++) {
                                                ContactItem contactItem = list.get(i);
                                                if (contactItem.selected) {
                                                    try {
                                                        // unusedCount acts as the send flag. Each selected
                                                        // row sets it to 1 before its entry is built, and an
                                                        // exception while building that row sets it to 0.
                                                        // Only its final value counts: with A fine and B
                                                        // failing it ends at 0 and nothing is sent; with B
                                                        // failing and C fine it ends at 1. It is an activity
                                                        // field, so its value carries across clicks.
                                                        activity.unusedCount = 1;
                                                        activity.unusedText += "<UserSharedValues>";
                                                        activity.unusedText += "<SharedType>";
                                                        activity.unusedText += "PhoneNumber";
                                                        activity.unusedText += "</SharedType>";
                                                        String phone1 = contactItem.phone;
                                                        // Strips the same four characters as the profile
                                                        // number. Example: "(987) 654-3210" becomes
                                                        // "9876543210".
                                                        phone1 = phone1.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                                                        // With countryCode "+91", compared ignoring case,
                                                        // the number becomes "+919876543210". Any other code
                                                        // leaves the stripped text unprefixed.
                                                        if (activity.countryCode.equalsIgnoreCase("+91")) {
                                                            phone1 = "+91" + phone1;
                                                        }
                                                        activity.unusedText += "<SharedValue>";
                                                        // htmlEncode escapes characters such as <, >, & and
                                                        // quotes before the number is placed between the
                                                        // SharedValue tags.
                                                        activity.unusedText += TextUtils.htmlEncode(phone1);
                                                        activity.unusedText += "</SharedValue>";
                                                        activity.unusedText += "<UserId>";
                                                        activity.unusedText += activity.userId;
                                                        activity.unusedText += "</UserId>";
                                                        activity.unusedText += "";
                                                        // The chosen message is appended directly after the
                                                        // closing UserId tag, inside the same entry. A null
                                                        // choice writes "null" here.
                                                        activity.unusedText += emailtext;
                                                        activity.unusedText += "";
                                                        activity.unusedText += "</UserSharedValues>";
                                                    } catch (Exception e) {
                                                        activity.unusedCount = 0;
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // Closes both the shared-values list and the root
                                            // element. The header opened one UserSharedValues
                                            // element before the loop.
                                            activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserSharedValues></PostUserPointsRequest>");

                                            // A final unusedCount of 1 posts the request.
                                            // Otherwise a failure toast is shown and the share
                                            // dialog stays open for another try.
                                            if (activity.unusedCount == 1) {

                                                // contactRows is cleared before the call, so the
                                                // toast built later reflects only this reply. The
                                                // rows from any earlier send are gone even if this
                                                // request fails.
                                                activity.contactRows.clear();
                                                try {

                                                    // The request runs synchronously inside this click
                                                    // handler. The parsing, matching and toast below run
                                                    // only after the full reply body has been read.
                                                    HttpClient httpclient = new DefaultHttpClient();
                                                    String ServiceName = "https://www.pointsapi.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
                                                    HttpPost httppost = new HttpPost(ServiceName);

                                                    StringEntity entity = null;
                                                    try {
                                                        // StringEntity encodes the XML as UTF-8. An explicit
                                                        // Content-Type header is also set, and HttpClient
                                                        // adds the entity's own type only when no such
                                                        // header is present, so
                                                        // application/xml;charset=UTF-8 is the header sent.
                                                        entity = new StringEntity(activity.unusedText, "UTF-8");

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    entity.setContentType("text/xml");
                                                    httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                    httppost.setEntity(entity);

                                                    HttpResponse response = null;
                                                    try {

                                                        XmlParser xmlParser = new XmlParser(13);

                                                        // execute, EntityUtils.toString and xmlParser.parse
                                                        // run in order inside one try block, so a protocol
                                                        // or I/O failure in any of them skips the rest of
                                                        // the parsing.
                                                        response = httpclient.execute(httppost);
                                                        String responseEntity = EntityUtils.toString(response.getEntity());
                                                        Document doc = xmlParser.parse(responseEntity);
                                                        Element element = doc.getDocumentElement();
                                                        // Each child of every
                                                        // UserpointSharedValueSuccessList element becomes
                                                        // one map holding Message and SharedValue, read
                                                        // through xmlParser.getValue and added to
                                                        // contactRows in document order. Every child is cast
                                                        // to Element. If a child is another node type, the
                                                        // ClassCastException is not one of the two caught
                                                        // here and reaches the outer catch, ending the send
                                                        // with no toast.
                                                        NodeList nodeList = element.getElementsByTagName("UserpointSharedValueSuccessList");
                                                        for (int i = 0; i < nodeList.getLength(); i++) {
                                                            Node allUsersNode = nodeList.item(i);
                                                            NodeList userInfoList = allUsersNode.getChildNodes();
                                                            if (userInfoList.getLength() != 0) {
                                                                for (int j = 0; j < userInfoList.getLength(); j++) {
                                                                    // A new map is made for each child, so every row is
                                                                    // its own object. contactMap is left pointing at the
                                                                    // last row added.
                                                                    activity.contactMap = new HashMap<>();
                                                                    Element e = (Element) userInfoList.item(j);
                                                                    activity.contactMap.put("Message", xmlParser.getValue(e, "Message"));
                                                                    activity.contactMap.put("SharedValue", xmlParser.getValue(e, "SharedValue"));
                                                                    activity.contactRows.add(activity.contactMap);
                                                                }
                                                            }

                                                        }
                                                    } catch (ClientProtocolException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Any status line without "200" in its text, such as
                                                    // "HTTP/1.1 500 Internal Server Error", returns from
                                                    // the handler. No toast is shown, the dialog stays
                                                    // open, and the rows already parsed stay in
                                                    // contactRows.
                                                    if (!response.getStatusLine().toString().contains("200")) {
                                                        return;
                                                    }

                                                    StringBuffer buf = new StringBuffer();

                                                    // Each reply row is compared with every selected
                                                    // contact using a substring test. The contact's
                                                    // stripped number only has to occur inside
                                                    // SharedValue, so a "+91"-prefixed value still
                                                    // matches the bare digits. A contact can match
                                                    // several rows, and a row can match no contact.
                                                    for (int i = 0; i < activity.contactRows.size(); i++) {
                                                        // The try wraps the whole inner loop for one row. A
                                                        // row with no SharedValue makes get return null,
                                                        // contains then throws, and the catch skips the
                                                        // remaining contacts for that row only.
                                                        try {
                                                            for (int j = 0; j < list.size(); j++) {
                                                                ContactItem contactItem = list.get(j);
                                                                if (contactItem.selected) {
                                                                    String p = contactItem.phone.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");

                                                                    if (activity.contactRows.get(i).get("SharedValue").contains(p)) {

                                                                        // Example: a contact named X with phone "(987)
                                                                        // 654-3210" and a row with SharedValue
                                                                        // "+919876543210" and Message "sent" add the line "X
                                                                        // sent" followed by a newline.
                                                                        buf.append(contactItem.name + " " + activity.contactRows.get(i).get("Message") + "\n");
                                                                    }
                                                                }

                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }


                                                    // The toast shows even when the buffer is empty. On
                                                    // the posting path, this is the only place the share
                                                    // dialog is closed.
                                                    ToastHelper.show(activity.getApplicationContext(), buf.toString(), activity.fontStyle);
                                                    dialog.cancel();

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                // Reached when the last selected row failed while
                                                // its entry was built, or when unusedCount was not 1
                                                // after the loop. The share dialog stays open.
                                                ToastHelper.show(activity.getApplicationContext(), "SMS faild, please try again later!", activity.fontStyle);
                                            }
                                        } else {

                                            // The offline dialog replaces the send while the
                                            // isConnected field is false. Its retry repeats the
                                            // request build, post, parse and toast steps of the
                                            // connected branch above.
                                            LoadingDialog.show(activity, activity.fontStyle, activity.buttonFontStyle, activity.tabColor, activity.buttonTextColor, activity.buttonShadowColor, activity.buttonOpacity, activity.buttonHighlightColor);
                                            LoadingDialog.positiveButton.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    // This retry calls Internet_Service.checkConnected()
                                                    // instead of reading isConnected. While no
                                                    // connection is reported, the tap does nothing.
                                                    if (Internet_Service.checkConnected()) {

                                                        // getDialog() closes the offline dialog before the
                                                        // request is built. The share dialog itself stays
                                                        // open until the send finishes.
                                                        LoadingDialog.getDialog().cancel();

                                                        // The choice is read again at retry time from the
                                                        // same radio group, so a selection changed while
                                                        // offline is the one sent.
                                                        String emailtext=null;
                                                        final RadioGroup rgp=(RadioGroup) dl.findViewById(R.id.radiogroup);
                                                        final int CheckedradioBottun=rgp.getCheckedRadioButtonId();

                                                        if (CheckedradioBottun==radioMale.getId()){
                                                            emailtext= "is giving you 50 free Munchies to use toward free food. Create an account with snackpal.example to redeem. Pass it on to get more.";

                                                        }else if (CheckedradioBottun==radioMale2.getId()){
                                                            emailtext= ": Help me get a free lunch from SnackPal \u2013 Download the app at snackpal.example and share with your friends!";

                                                        } else if (CheckedradioBottun==radioMale3.getId()){
                                                            emailtext= ": I\u2019m eating free lunch daily with snackpal.example by sharing with friends. Can you top that? Here is 50 Munchies to catch up.";

                                                        }

                                                        // The list is fetched through
                                                        // ContactsAdapter.getItems, and rows are read
                                                        // through isSelected, getPhone and getName. Apart
                                                        // from these accessors, the build and matching steps
                                                        // follow the connected path above.
                                                        ArrayList<ContactItem> list = ContactsListActivity.ContactsAdapter.getItems(activity.contactsAdapter);
                                                        // A fresh request replaces any text an earlier
                                                        // attempt left in unusedText before the header and
                                                        // entries are appended.
                                                        activity.unusedText = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                                + "<PostAction>InsertUserPointsForSharedvalues</PostAction>";
                                                        activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserPointDetails>");
                                                        activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserId>");
                                                        activity.unusedText += activity.userId;
                                                        activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserId>");
                                                        activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserPointDetails>");
                                                        activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserSharedValues>");

                                                        for (int i = 0; i < list.size(); i++) {
                                                            ContactItem contactItem = list.get(i);
                                                            if (contactItem.isSelected()) {
                                                                try {
                                                                    // The same flag rule as the connected path applies:
                                                                    // each selected row sets 1, and a failing row sets
                                                                    // 0.
                                                                    activity.unusedCount = 1;
                                                                    activity.unusedText += "<UserSharedValues>";
                                                                    activity.unusedText += "<SharedType>";
                                                                    activity.unusedText += "PhoneNumber";
                                                                    activity.unusedText += "</SharedType>";
                                                                    String phone1 = contactItem.getPhone();
                                                                    phone1 = phone1.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                                                                    // With countryCode "+91", the stripped number gets
                                                                    // the prefix. The match against the reply later uses
                                                                    // the unprefixed form.
                                                                    if (activity.countryCode.equalsIgnoreCase("+91")) {
                                                                        phone1 = "+91" + phone1;
                                                                    }
                                                                    activity.unusedText += "<SharedValue>";
                                                                    activity.unusedText += TextUtils.htmlEncode(phone1);
                                                                    activity.unusedText += "</SharedValue>";
                                                                    activity.unusedText += "<UserId>";
                                                                    activity.unusedText += activity.userId;
                                                                    activity.unusedText += "</UserId>";
                                                                    activity.unusedText += "";
                                                                    activity.unusedText += emailtext;
                                                                    activity.unusedText += "";
                                                                    activity.unusedText += "</UserSharedValues>";
                                                                } catch (Exception e) {
                                                                    activity.unusedCount = 0;
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                        activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserSharedValues></PostUserPointsRequest>");

                                                        // Only a final unusedCount of 1 posts the request.
                                                        // Otherwise the failure toast runs, and the offline
                                                        // dialog is already closed at that point.
                                                        if (activity.unusedCount == 1) {

                                                            // Clearing contactRows here keeps rows from an
                                                            // earlier attempt out of this toast.
                                                            activity.contactRows.clear();
                                                            try {

                                                                HttpClient httpclient = new DefaultHttpClient();
                                                                String ServiceName = "https://www.pointsapi.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
                                                                HttpPost httppost = new HttpPost(ServiceName);

                                                                StringEntity entity = null;
                                                                try {
                                                                    entity = new StringEntity(activity.unusedText, "UTF-8");

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                                // As in the connected path, the explicit
                                                                // application/xml header is the content type sent.
                                                                entity.setContentType("text/xml");
                                                                httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                                httppost.setEntity(entity);

                                                                HttpResponse response = null;
                                                                try {

                                                                    XmlParser xmlParser = new XmlParser(13);

                                                                    response = httpclient.execute(httppost);
                                                                    String responseEntity = EntityUtils.toString(response.getEntity());
                                                                    Document doc = xmlParser.parse(responseEntity);
                                                                    Element element = doc.getDocumentElement();
                                                                    // Each child of every success-list element becomes
                                                                    // one Message and SharedValue map in contactRows, in
                                                                    // document order.
                                                                    NodeList nodeList = element.getElementsByTagName("UserpointSharedValueSuccessList");
                                                                    for (int i = 0; i < nodeList.getLength(); i++) {
                                                                        Node allUsersNode = nodeList.item(i);
                                                                        NodeList userInfoList = allUsersNode.getChildNodes();
                                                                        if (userInfoList.getLength() != 0) {
                                                                            for (int j = 0; j < userInfoList.getLength(); j++) {
                                                                                activity.contactMap = new HashMap<>();
                                                                                Element e = (Element) userInfoList.item(j);
                                                                                activity.contactMap.put("Message", xmlParser.getValue(e, "Message"));
                                                                                activity.contactMap.put("SharedValue", xmlParser.getValue(e, "SharedValue"));
                                                                                activity.contactRows.add(activity.contactMap);
                                                                            }
                                                                        }

                                                                    }
                                                                } catch (ClientProtocolException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                // A status line without "200" in its text ends this
                                                                // retry with the share dialog still open and no
                                                                // toast.
                                                                if (!response.getStatusLine().toString().contains("200")) {
                                                                    return;
                                                                }

                                                                StringBuffer buf = new StringBuffer();

                                                                // Reply rows are matched to selected contacts by
                                                                // substring on the stripped number. Each match adds
                                                                // the contact's name and the row's Message on its
                                                                // own line.
                                                                for (int i = 0; i < activity.contactRows.size(); i++) {
                                                                    try {
                                                                        for (int j = 0; j < list.size(); j++) {
                                                                            ContactItem contactItem = list.get(j);
                                                                            if (contactItem.isSelected()) {
                                                                                String p = contactItem.getPhone().replace("(", "").replace(")", "").replace("-", "").replace(" ", "");

                                                                                if (activity.contactRows.get(i).get("SharedValue").contains(p)) {

                                                                                    buf.append(contactItem.getName() + " " + activity.contactRows.get(i).get("Message") + "\n");
                                                                                }
                                                                            }

                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }


                                                                // The share dialog is closed only after the toast,
                                                                // and only when the reply was parsed and its status
                                                                // line contained "200".
                                                                ToastHelper.show(activity.getApplicationContext(), buf.toString(), activity.fontStyle);
                                                                dialog.cancel();

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {
                                                            ToastHelper.show(activity.getApplicationContext(), "SMS faild, please try again later!", activity.fontStyle);
                                                        }

                                                    }
                                                }
                                            });

                                            // Like the other offline dialogs, this consumes every
                                            // key, and back dismisses it without sending.
                                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                                     KeyEvent event) {
                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                        LoadingDialog.dialog.dismiss();
                                                    }
                                                    return true;
                                                }
                                            });

                                        }
                                    }
                                });

                                // Shown last, after all styling and listeners are attached, and
                                // only when a profile phone number exists.
                                dialog.show();

                            }

                    } else {
                        // Shown when the adapter exists but no row is selected. No dialog is built
                        // in that case.
                        ToastHelper.show(activity.getApplicationContext(), "Please Select Contacts You Want to Share",
                                activity.fontStyle);
                    }
                } else {
                    // Without an adapter, the tap starts loadContacts() on the activity and shares
                    // nothing. The user taps again once the list exists.
                    activity.loadContacts();
                }
            } else {
                // The offline path shows LoadingDialog. Its retry button repeats the whole
                // connected branch above as a second copy of the same code, so any change to the
                // selection, styling or send steps must be made in both copies.
                LoadingDialog.show(activity, activity.fontStyle, activity.buttonFontStyle, activity.tabColor, activity.buttonTextColor, activity.buttonShadowColor, activity.buttonOpacity, activity.buttonHighlightColor);
                LoadingDialog.positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // This retry re-reads the isConnected field. While it is false, the tap is
                        // ignored and the offline dialog stays up.
                        if (Internet_Service.isConnected) {
                            // The offline dialog is cancelled before the share dialog is built, so
                            // the two are never left stacked.
                            LoadingDialog.dialog.cancel();

                            if (activity.contactsAdapter != null) {
                                String selectedName=null;

                                ArrayList<ContactItem> list = activity.contactsAdapter.items;
                                // Same name join as the connected branch. The i==0 test uses list
                                // position, so an unselected first row leaves the join starting
                                // from null.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).selected) {
                                        if (i==0){
                                            selectedName = list.get(i).name;
                                        }else{
                                            selectedName =  HtmlFontBuilder.withSeparator(selectedName, ", ").append(list.get(i).name).toString();
                                        }

                                    }
                                }
                                // A null result means no row was selected, which leads to the
                                // "select contacts" toast below.
                                if (selectedName != null) {
                                    LayoutInflater inflater = activity.getLayoutInflater();
                                    // The share dialog is rebuilt from send_sms_screen on each
                                    // retry, so no state from an earlier dialog carries over.
                                    final View dl = inflater.inflate(R.layout.send_sms_screen, null);
                                    final Dialog dialog = new Dialog(activity);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(dl);
                                    Button findSelected = (Button) dl.findViewById(R.id.findSelected);
                                    TextView cancel = (TextView) dl.findViewById(R.id.Cancel);
                                    TextView To = (TextView) dl.findViewById(R.id.To);
                                    final RadioButton radioMale = (RadioButton) dl.findViewById(R.id.radiobtn1);
                                    final RadioButton radioMale2 = (RadioButton) dl.findViewById(R.id.radiobtn2);
                                    final RadioButton radioMale3 = (RadioButton) dl.findViewById(R.id.radiobtn3);
                                    TextView Header = (TextView) dialog.findViewById(R.id.Header);
                                    RelativeLayout title = (RelativeLayout) dialog.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
                                    // The ShowTitle value read here selects the same three styling
                                    // paths as in the connected branch.
                                    SharedPreferences settings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                                    String showTitle = settings.getString("ShowTitle", "");
                                    ImageView back=(ImageView) dl.findViewById(R.id.tbackbtn);

                                    // With a connection, the back arrow starts CustomApp_Home.
                                    // Without one, it opens another offline dialog whose retry
                                    // starts the same screen once isConnected is true.
                                    back.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            if (Internet_Service.isConnected) {

                                                Intent i = new Intent(activity, CustomApp_Home.class);
                                                activity.startActivity(i);


                                            } else {

                                                LoadingDialog.show(activity, activity.fontStyle, activity.buttonFontStyle, activity.tabColor, activity.buttonTextColor, activity.buttonShadowColor, activity.buttonOpacity, activity.buttonHighlightColor);
                                                LoadingDialog.positiveButton.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        if (Internet_Service.isConnected) {

                                                            LoadingDialog.dialog.cancel();
                                                            Intent i = new Intent(activity, CustomApp_Home.class);
                                                            activity.startActivity(i);
                                                        }
                                                    }
                                                });

                                                // Consumes every key, and back dismisses the offline
                                                // dialog only.
                                                LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                                                    public boolean onKey(DialogInterface arg0, int keyCode,
                                                                         KeyEvent event) {
                                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                            LoadingDialog.dialog.dismiss();
                                                        }
                                                        return true;
                                                    }
                                                });

                                            }

                                        }


                                    });


                                    // Empty ShowTitle and any value other than "true" share one
                                    // look. "true" reads the header text color, header font and
                                    // title bar color from Homesettings.
                                    if (!showTitle.equalsIgnoreCase("")) {
                                        if (!showTitle.equalsIgnoreCase("true")) {

                                            Header.setVisibility(View.GONE);
                                            cancel.setTextColor(Color.BLACK);
                                            // Requires activity.titleBarColor to parse with
                                            // Color.parseColor when it is non-empty, or the retry
                                            // throws.
                                            if (!activity.titleBarColor.equalsIgnoreCase("")) {
                                                title.setBackground(AppUtils.buildSolidBackground(activity.titleBarColor));
                                                title.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));

                                                Window window = activity.getWindow();
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                                int baseColor = Color.parseColor(activity.titleBarColor);
                                                int alpha = Color.alpha(baseColor);
                                                // The existing darkenFactor comment applies here
                                                // too. Example: a red channel of 200 becomes 160 at
                                                // the 80 percent scale.
                                                int darkenFactor = 20; // Adjust this to change the darkening level

                                                // Calculate the darker color
                                                int red = Math.round(Color.red(baseColor) * (100 - darkenFactor) / 100f);
                                                int green = Math.round(Color.green(baseColor) * (100 - darkenFactor) / 100f);
                                                int blue = Math.round(Color.blue(baseColor) * (100 - darkenFactor) / 100f);

                                                // Color.argb keeps the original alpha, so a
                                                // semi-transparent title color gives an equally
                                                // transparent status bar.
                                                int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));

                                                window.setStatusBarColor(darkerColor);
                                            }
                                            back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                                        } else {

                                            Header.setVisibility(View.VISIBLE);

                                            String headerTC = settings.getString("HeaderTextColor", "");
                                            String headerF = settings.getString("HeaderFontStyle", "");
                                            String tbc = settings.getString("TitleBarColor", "");

                                            // tbc comes from Homesettings. An empty value leaves
                                            // the title and status bar unchanged on this path.
                                            if (!tbc.equalsIgnoreCase("")) {
                                                title.setBackground(AppUtils.buildSolidBackground(tbc));
                                                title.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                                                Window window = activity.getWindow();
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                int baseColor = Color.parseColor(tbc);
                                                int alpha = Color.alpha(baseColor);
                                                int darkenFactor = 20; // Adjust this to change the darkening level
                                                int red = Math.round(Color.red(baseColor) * (100 - darkenFactor) / 100f);
                                                int green = Math.round(Color.green(baseColor) * (100 - darkenFactor) / 100f);
                                                int blue = Math.round(Color.blue(baseColor) * (100 - darkenFactor) / 100f);
                                                // The argument order blue, 255, alpha, red, green,
                                                // window matches the connected branch's call. Keep
                                                // the two calls in step.
                                                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                                            }

                                            // The same eight-name font table. An unknown name
                                            // falls back to Typeface.DEFAULT, and a missing asset
                                            // file throws.
                                            if (!headerF.equalsIgnoreCase("")) {

                                                String font = null;

                                                if (headerF.equalsIgnoreCase("Arial")) {
                                                    font = "fonts/arial.ttf";
                                                } else if (headerF.equalsIgnoreCase("Courier New")) {
                                                    font = "fonts/courier new.ttf";
                                                } else if (headerF.equalsIgnoreCase("Georgia")) {
                                                    font = "fonts/georgia regular.ttf";
                                                } else if (headerF.equalsIgnoreCase("Times New Roman")) {
                                                    font = "fonts/times new roman regular.ttf";
                                                } else if (headerF.equalsIgnoreCase("Trebuchet MS")) {
                                                    font = "fonts/Trebuchet MS.ttf";
                                                } else if (headerF.equalsIgnoreCase("Verdana")) {
                                                    font = "fonts/verdana regular.ttf";
                                                } else if (headerF.equalsIgnoreCase("Cambria")) {
                                                    font = "fonts/cambria.ttf";
                                                } else if (headerF.equalsIgnoreCase("Franklin Gothic Book")) {
                                                    font = "fonts/franklin gothic book.ttf";
                                                }


                                                Typeface typeFaceHeaderStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                                                Header.setTypeface(typeFaceHeaderStyle);
                                                cancel.setTypeface(typeFaceHeaderStyle);
                                            }
                                            // The header color also tints the cancel text and the
                                            // back arrow, unless buttonTextColor later resets
                                            // cancel.
                                            if (!headerTC.equalsIgnoreCase("")) {
                                                Header.setTextColor(Color.parseColor(headerTC));
                                                cancel.setTextColor(Color.parseColor(headerTC));
                                                back.setColorFilter(Color.parseColor(headerTC), PorterDuff.Mode.MULTIPLY);
                                            }

                                        }
                                    } else {
                                        // Empty ShowTitle hides the header, as the path for values
                                        // other than "true" does.
                                        Header.setVisibility(View.GONE);
                                        cancel.setTextColor(Color.BLACK);
                                        if (!activity.titleBarColor.equalsIgnoreCase("")) {
                                            title.setBackground(AppUtils.buildSolidBackground(activity.titleBarColor));
                                            title.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                            Window window = activity.getWindow();
                                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                            // Example: baseColor 0xFF808080 has channels of 128,
                                            // which scale to 102.4 and round to 102 each.
                                            int baseColor = Color.parseColor(activity.titleBarColor);
                                            int alpha = Color.alpha(baseColor);
                                            int darkenFactor = 20; // Adjust this to change the darkening level

                                            // Calculate the darker color
                                            int red = Math.round(Color.red(baseColor) * (100 - darkenFactor) / 100f);
                                            int green = Math.round(Color.green(baseColor) * (100 - darkenFactor) / 100f);
                                            int blue = Math.round(Color.blue(baseColor) * (100 - darkenFactor) / 100f);

                                            int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));

                                            window.setStatusBarColor(darkerColor);
                                        }
                                        back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }

                                    // Styles the To line and the three choices with the activity's
                                    // fontStyle, as in the connected branch.
                                    if (!activity.fontStyle.equalsIgnoreCase("")) {

                                        String font = null;

                                        if (activity.fontStyle.equalsIgnoreCase("Arial")) {
                                            font = "fonts/arial.ttf";
                                        } else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
                                            font = "fonts/courier new.ttf";
                                        } else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
                                            font = "fonts/georgia regular.ttf";
                                        } else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
                                            font = "fonts/times new roman regular.ttf";
                                        } else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                            font = "fonts/Trebuchet MS.ttf";
                                        } else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
                                            font = "fonts/verdana regular.ttf";
                                        } else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
                                            font = "fonts/cambria.ttf";
                                        } else if (activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                            font = "fonts/franklin gothic book.ttf";
                                        }

                                        Typeface typeFaceLabelStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                                        To.setTypeface(typeFaceLabelStyle);
                                        radioMale.setTypeface(typeFaceLabelStyle);
                                        radioMale2.setTypeface(typeFaceLabelStyle);
                                        radioMale3.setTypeface(typeFaceLabelStyle);
                                    }

                                    // All four views parse the same labelTextColor string, so an
                                    // invalid value fails on the first call.
                                    if (!activity.labelTextColor.equalsIgnoreCase("")) {
                                        To.setTextColor(Color.parseColor(activity.labelTextColor));
                                        radioMale.setTextColor(Color.parseColor(activity.labelTextColor));
                                        radioMale2.setTextColor(Color.parseColor(activity.labelTextColor));
                                        radioMale3.setTextColor(Color.parseColor(activity.labelTextColor));
                                    }

                                    // The button font is applied only to the send button, not to
                                    // cancel.
                                    if (!activity.buttonFontStyle.equalsIgnoreCase("")) {

                                        String font = null;

                                        if (activity.buttonFontStyle.equalsIgnoreCase("Arial")) {
                                            font = "fonts/arial.ttf";
                                        } else if (activity.buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                            font = "fonts/courier new.ttf";
                                        } else if (activity.buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                            font = "fonts/georgia regular.ttf";
                                        } else if (activity.buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                            font = "fonts/times new roman regular.ttf";
                                        } else if (activity.buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                            font = "fonts/Trebuchet MS.ttf";
                                        } else if (activity.buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                            font = "fonts/verdana regular.ttf";
                                        } else if (activity.buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                            font = "fonts/cambria.ttf";
                                        } else if (activity.buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                            font = "fonts/franklin gothic book.ttf";
                                        }

                                        Typeface typeFaceButtonStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                                        findSelected.setTypeface(typeFaceButtonStyle);
                                    }

                                    // Backgrounds are rebuilt only for a non-empty tabColor. The
                                    // opacity block inside runs only when buttonOpacity is also
                                    // set and numeric.
                                    if (!activity.tabColor.equalsIgnoreCase("")) {

                                        // the opacity is parsed (and must be a number) even though only the shape is built here
                                        if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                        findSelected.setBackground(AppUtils.buildButtonBackground( activity,activity.tabColor, activity.buttonShadowColor, 8));
                                        if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                        cancel.setBackground(AppUtils.buildButtonBackground( activity,activity.tabColor, activity.buttonShadowColor, 8));
                                        // A matching start and end alpha holds both buttons at a
                                        // fixed opacity. fillAfter keeps cancel's alpha once its
                                        // animation ends.
                                        if (activity.buttonOpacity!=null&&!activity.buttonOpacity.equalsIgnoreCase("")){
                                            AnimationHelper.fadeButton(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity), true, findSelected);
                                            AlphaAnimation anim = new AlphaAnimation(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity));
                                            anim.setFillAfter(true);
                                            cancel.startAnimation(anim);
                                        }

                                    }

                                    // Runs last among the color steps, so it overrides the earlier
                                    // cancel color when set.
                                    if (!activity.buttonTextColor.equalsIgnoreCase("")) {

                                        cancel.setTextColor(Color.parseColor(activity.buttonTextColor));
                                        findSelected.setTextColor(Color.parseColor(activity.buttonTextColor));
                                    }

                                    // Same pressed feedback as the connected branch. True is
                                    // returned for down, cancel and up, and false for every other
                                    // action.
                                    findSelected.setOnTouchListener(new View.OnTouchListener() {

                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                                if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                                findSelected.setBackground(AppUtils.buildGradientBackground(activity, activity.tabColor, activity.buttonHighlightColor, 8));
                                                return true;
                                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                                if (!activity.buttonTextColor.equalsIgnoreCase("")) findSelected.setTextColor(Color.parseColor(activity.buttonTextColor));
                                                if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                                findSelected.setBackground(AppUtils.buildButtonBackground(activity, activity.tabColor, activity.buttonShadowColor, 8));
                                                if (activity.buttonOpacity!=null&&!activity.buttonOpacity.equalsIgnoreCase("")){
                                                    AnimationHelper.fadeButton(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity), true, findSelected);
                                                }
                                                return true;
                                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                                if (!activity.buttonTextColor.equalsIgnoreCase("")) findSelected.setTextColor(Color.parseColor(activity.buttonTextColor));
                                                if (activity.buttonOpacity != null && !activity.buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(activity.buttonOpacity);
                                                findSelected.setBackground(AppUtils.buildButtonBackground(activity, activity.tabColor, activity.buttonShadowColor, 8));
                                                if (activity.buttonOpacity!=null&&!activity.buttonOpacity.equalsIgnoreCase("")){
                                                    AnimationHelper.fadeButton(Float.parseFloat(activity.buttonOpacity), Float.parseFloat(activity.buttonOpacity), true, findSelected);
                                                }
                                                return true;
                                            }
                                            return false;
                                        }
                                    });






                                    String userFName;

                                    // firstName and PhoneNo from Rolename feed the previews. An
                                    // empty PhoneNo shows the profile alert instead of the share
                                    // dialog.
                                    SharedPreferences sp = activity.getSharedPreferences("Rolename", Context.MODE_PRIVATE);
                                    sp.getString("emailid", "");
                                    userFName = sp.getString("firstName", "");
                                    String phone = sp.getString("PhoneNo", "");

                                    // Without a stored number, the share dialog is built but never
                                    // shown, and only the alert appears.
                                    if (phone.equals("")) {
                                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                                        builder.setMessage("Please update your Phone Number in your Profile to share");
                                        builder.setPositiveButton("", new Dialog.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                        android.app.AlertDialog alert = builder.create();
                                        // The alert must be shown before its message view and
                                        // buttons are looked up, or those lookups return null.
                                        alert.show();

                                        TextView messageView = (TextView) alert.findViewById(android.R.id.message);
                                        Button button2 = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                                        Button button1 = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                                        // Example: 14dp on a density-3.0 screen is 42 pixels, and
                                        // 42 / 3.0 gives 14, applied as 14sp.
                                        button2.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                                / activity.getResources().getDisplayMetrics().density));
                                        button1.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                                / activity.getResources().getDisplayMetrics().density));
                                        messageView.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size)
                                                / activity.getResources().getDisplayMetrics().density));


                                        if (!activity.fontStyle.equalsIgnoreCase("")) {

                                            String font = null;

                                            if (activity.fontStyle.equalsIgnoreCase("Arial")) {
                                                font = "fonts/arial.ttf";
                                            } else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
                                                font = "fonts/courier new.ttf";
                                            } else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
                                                font = "fonts/georgia regular.ttf";
                                            } else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
                                                font = "fonts/times new roman regular.ttf";
                                            } else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                                font = "fonts/Trebuchet MS.ttf";
                                            } else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
                                                font = "fonts/verdana regular.ttf";
                                            } else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
                                                font = "fonts/cambria.ttf";
                                            } else if (activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                                font = "fonts/franklin gothic book.ttf";
                                            }

                                            Typeface typeFaceLabelStyle = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), font);
                                            button2.setTypeface(typeFaceLabelStyle);
                                            button1.setTypeface(typeFaceLabelStyle);
                                            messageView.setTypeface(typeFaceLabelStyle);
                                        }

                                    } else {


                                        // Strips the profile number and masks its last three
                                        // characters. "555 987 6543" becomes "5559876###". At
                                        // least three characters must remain after stripping.
                                        String PhoneNo = phone.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                                        // the last three digits of the sender's number are hidden
                                        String MaskedPhoneNo = PhoneNo.substring(0, PhoneNo.length() - 3) + "###";

                                        // The previews combine the first name, the masked number
                                        // and fixed wording. The send handler writes only the
                                        // wording tail into the request.
                                        final String text6 = userFName + " (" + MaskedPhoneNo + ")" + " is giving you 50 free Munchies to use toward free food. Create an account with snackpal.example to redeem. Pass it on to get more.";
                                        final String text7 = StringJoiner.join(new StringBuilder(), userFName, " (", MaskedPhoneNo, ") : Help me get a free lunch from SnackPal \u2013 Download the app at snackpal.example and share with your friends! ");
                                        final String text8 = userFName + " (" + MaskedPhoneNo + ")" + " : I\u2019m eating free lunch daily with snackpal.example by sharing with friends. Can you top that? Here is 50 Munchies to catch up.";

                                        radioMale.setText(text6);
                                        radioMale2.setText(text7);
                                        radioMale3.setText(text8);
                                        // Any "null," left by the join is removed before display.
                                        // Otherwise MessageBuilder.build formats the names.
                                        if (selectedName.contains("null,")) {
                                            To.setText(new StringBuilder("").append(selectedName.replace("null,", "")).toString());
                                        } else {
                                            To.setText(MessageBuilder.build("", selectedName));
                                        }
                                        cancel.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.cancel();
                                            }
                                        });
                                        // This send handler calls checkConnected() instead of
                                        // reading isConnected, unlike the send handler in the
                                        // connected branch.
                                        findSelected.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                if (Internet_Service.checkConnected()) {

                                                    String emailtext = null;
                                                    final RadioGroup rgp = (RadioGroup) dl.findViewById(R.id.radiogroup);
                                                    // -1 means no choice is checked, which leaves
                                                    // emailtext null, and "null" is then written into
                                                    // the request.
                                                    final int CheckedradioBottun = rgp.getCheckedRadioButtonId();

                                                    if (CheckedradioBottun == radioMale.getId()) {
                                                        emailtext = "is giving you 50 free Munchies to use toward free food. Create an account with snackpal.example to redeem. Pass it on to get more.";

                                                    } else if (CheckedradioBottun == radioMale2.getId()) {
                                                        emailtext = ": Help me get a free lunch from SnackPal \u2013 Download the app at snackpal.example and share with your friends!";

                                                    } else if (CheckedradioBottun == radioMale3.getId()) {
                                                        emailtext = ": I\u2019m eating free lunch daily with snackpal.example by sharing with friends. Can you top that? Here is 50 Munchies to catch up.";

                                                    }

                                                    // The list is read through the getItems accessor at
                                                    // send time, so selection changes made while the
                                                    // dialog was open are included.
                                                    ArrayList<ContactItem> list = ContactsListActivity.ContactsAdapter.getItems(activity.contactsAdapter);
                                                    // The request is reassigned from a fresh literal,
                                                    // then built in the same order as in the other send
                                                    // paths.
                                                    activity.unusedText = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                            + "<PostAction>InsertUserPointsForSharedvalues</PostAction>";
                                                    activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserPointDetails>");
                                                    activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserId>");
                                                    activity.unusedText += activity.userId;
                                                    activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserId>");
                                                    activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserPointDetails>");
                                                    activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserSharedValues>");

                                                    for (int i = 0; i < list.size(); i++) {
                                                        ContactItem contactItem = list.get(i);
                                                        if (contactItem.isSelected()) {
                                                            try {
                                                                // The flag rule is unchanged: the last selected row
                                                                // decides whether the request is posted.
                                                                activity.unusedCount = 1;
                                                                activity.unusedText += "<UserSharedValues>";
                                                                activity.unusedText += "<SharedType>";
                                                                activity.unusedText += "PhoneNumber";
                                                                activity.unusedText += "</SharedType>";
                                                                String phone1 = contactItem.getPhone();
                                                                phone1 = phone1.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                                                                if (activity.countryCode.equalsIgnoreCase("+91")) {
                                                                    phone1 = "+91" + phone1;
                                                                }
                                                                activity.unusedText += "<SharedValue>";
                                                                // The phone number is escaped with htmlEncode before
                                                                // it goes into SharedValue. The user id and the
                                                                // message text are appended as they are.
                                                                activity.unusedText += TextUtils.htmlEncode(phone1);
                                                                activity.unusedText += "</SharedValue>";
                                                                activity.unusedText += "<UserId>";
                                                                activity.unusedText += activity.userId;
                                                                activity.unusedText += "</UserId>";
                                                                activity.unusedText += "";
                                                                activity.unusedText += emailtext;
                                                                activity.unusedText += "";
                                                                activity.unusedText += "</UserSharedValues>";
                                                            } catch (Exception e) {
                                                                activity.unusedCount = 0;
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                    activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserSharedValues></PostUserPointsRequest>");

                                                    // Posts only when unusedCount is 1. Otherwise the
                                                    // failure toast appears and the dialog stays open.
                                                    if (activity.unusedCount == 1) {

                                                        // Clearing contactRows keeps the matching below
                                                        // limited to this reply's rows.
                                                        activity.contactRows.clear();
                                                        try {

                                                            HttpClient httpclient = new DefaultHttpClient();
                                                            String ServiceName = "https://www.pointsapi.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
                                                            HttpPost httppost = new HttpPost(ServiceName);

                                                            StringEntity entity = null;
                                                            try {
                                                                entity = new StringEntity(activity.unusedText, "UTF-8");

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            entity.setContentType("text/xml");
                                                            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                            httppost.setEntity(entity);

                                                            HttpResponse response = null;
                                                            try {

                                                                XmlParser xmlParser = new XmlParser(13);

                                                                response = httpclient.execute(httppost);
                                                                String responseEntity = EntityUtils.toString(response.getEntity());
                                                                Document doc = xmlParser.parse(responseEntity);
                                                                Element element = doc.getDocumentElement();
                                                                // Parses each success-list child into a Message and
                                                                // SharedValue map. A non-element child reaches the
                                                                // outer catch with no toast.
                                                                NodeList nodeList = element.getElementsByTagName("UserpointSharedValueSuccessList");
                                                                for (int i = 0; i < nodeList.getLength(); i++) {
                                                                    Node allUsersNode = nodeList.item(i);
                                                                    NodeList userInfoList = allUsersNode.getChildNodes();
                                                                    if (userInfoList.getLength() != 0) {
                                                                        for (int j = 0; j < userInfoList.getLength(); j++) {
                                                                            activity.contactMap = new HashMap<>();
                                                                            Element e = (Element) userInfoList.item(j);
                                                                            activity.contactMap.put("Message", xmlParser.getValue(e, "Message"));
                                                                            activity.contactMap.put("SharedValue", xmlParser.getValue(e, "SharedValue"));
                                                                            activity.contactRows.add(activity.contactMap);
                                                                        }
                                                                    }

                                                                }
                                                            } catch (ClientProtocolException e) {
                                                                e.printStackTrace();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                            // A status line without "200" in its text returns
                                                            // with no toast, leaving the parsed rows in
                                                            // contactRows.
                                                            if (!response.getStatusLine().toString().contains("200")) {
                                                                return;
                                                            }

                                                            StringBuffer buf = new StringBuffer();

                                                            // For each row, every selected contact whose
                                                            // stripped number occurs in SharedValue adds one
                                                            // line of name and message.
                                                            for (int i = 0; i < activity.contactRows.size(); i++) {
                                                                try {
                                                                    for (int j = 0; j < list.size(); j++) {
                                                                        ContactItem contactItem = list.get(j);
                                                                        if (contactItem.isSelected()) {
                                                                            String p = contactItem.getPhone().replace("(", "").replace(")", "").replace("-", "").replace(" ", "");

                                                                            if (activity.contactRows.get(i).get("SharedValue").contains(p)) {

                                                                                buf.append(contactItem.getName() + " " + activity.contactRows.get(i).get("Message") + "\n");
                                                                            }
                                                                        }

                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }


                                                            // The dialog closes only after the toast on a
                                                            // successful reply.
                                                            ToastHelper.show(activity.getApplicationContext(), buf.toString(), activity.fontStyle);
                                                            dialog.cancel();

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    } else {
                                                        ToastHelper.show(activity.getApplicationContext(), "SMS faild, please try again later!", activity.fontStyle);
                                                    }
                                                } else {

                                                    // The offline dialog is shown again. Here its button
                                                    // and dialog are reached through getPositiveButton()
                                                    // and getDialog(), not through the static fields.
                                                    LoadingDialog.show(activity, activity.fontStyle, activity.buttonFontStyle, activity.tabColor, activity.buttonTextColor, activity.buttonShadowColor, activity.buttonOpacity, activity.buttonHighlightColor);
                                                    LoadingDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            // The retry posts only when checkConnected() reports
                                                            // a connection. Otherwise the tap is ignored.
                                                            if (Internet_Service.checkConnected()) {

                                                                // The offline dialog is closed before the request is
                                                                // rebuilt for this retry.
                                                                LoadingDialog.getDialog().cancel();

                                                                String emailtext = null;
                                                                final RadioGroup rgp = (RadioGroup) dl.findViewById(R.id.radiogroup);
                                                                final int CheckedradioBottun = rgp.getCheckedRadioButtonId();

                                                                if (CheckedradioBottun == radioMale.getId()) {
                                                                    emailtext = "is giving you 50 free Munchies to use toward free food. Create an account with snackpal.example to redeem. Pass it on to get more.";

                                                                } else if (CheckedradioBottun == radioMale2.getId()) {
                                                                    emailtext = ": Help me get a free lunch from SnackPal \u2013 Download the app at snackpal.example and share with your friends!";

                                                                } else if (CheckedradioBottun == radioMale3.getId()) {
                                                                    emailtext = ": I\u2019m eating free lunch daily with snackpal.example by sharing with friends. Can you top that? Here is 50 Munchies to catch up.";

                                                                }

                                                                // This retry builds the same request from the
                                                                // adapter's current items and the chosen wording.
                                                                ArrayList<ContactItem> list = ContactsListActivity.ContactsAdapter.getItems(activity.contactsAdapter);
                                                                activity.unusedText = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                                        + "<PostAction>InsertUserPointsForSharedvalues</PostAction>";
                                                                activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserPointDetails>");
                                                                activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserId>");
                                                                activity.unusedText += activity.userId;
                                                                activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserId>");
                                                                activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserPointDetails>");
                                                                activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "<UserSharedValues>");

                                                                for (int i = 0; i < list.size(); i++) {
                                                                    ContactItem contactItem = list.get(i);
                                                                    if (contactItem.isSelected()) {
                                                                        try {
                                                                            // A selected row whose entry builds without an
                                                                            // exception sets the flag to 1, and a failing row
                                                                            // sets it to 0.
                                                                            activity.unusedCount = 1;
                                                                            activity.unusedText += "<UserSharedValues>";
                                                                            activity.unusedText += "<SharedType>";
                                                                            activity.unusedText += "PhoneNumber";
                                                                            activity.unusedText += "</SharedType>";
                                                                            String phone1 = contactItem.getPhone();
                                                                            phone1 = phone1.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                                                                            // The "+91" prefix is added only for that exact
                                                                            // country code, compared ignoring case.
                                                                            if (activity.countryCode.equalsIgnoreCase("+91")) {
                                                                                phone1 = "+91" + phone1;
                                                                            }
                                                                            activity.unusedText += "<SharedValue>";
                                                                            activity.unusedText += TextUtils.htmlEncode(phone1);
                                                                            activity.unusedText += "</SharedValue>";
                                                                            activity.unusedText += "<UserId>";
                                                                            activity.unusedText += activity.userId;
                                                                            activity.unusedText += "</UserId>";
                                                                            activity.unusedText += "";
                                                                            activity.unusedText += emailtext;
                                                                            activity.unusedText += "";
                                                                            activity.unusedText += "</UserSharedValues>";
                                                                        } catch (Exception e) {
                                                                            activity.unusedCount = 0;
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                                activity.unusedText = UrlBuilder.concat(new StringBuilder(), activity.unusedText, "</UserSharedValues></PostUserPointsRequest>");

                                                                // Only a final flag of 1 posts the request.
                                                                // Otherwise the failure toast is shown.
                                                                if (activity.unusedCount == 1) {

                                                                    // Rows from earlier replies are cleared before this
                                                                    // call.
                                                                    activity.contactRows.clear();
                                                                    try {

                                                                        HttpClient httpclient = new DefaultHttpClient();
                                                                        String ServiceName = "https://www.pointsapi.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
                                                                        HttpPost httppost = new HttpPost(ServiceName);

                                                                        StringEntity entity = null;
                                                                        try {
                                                                            entity = new StringEntity(activity.unusedText, "UTF-8");

                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        entity.setContentType("text/xml");
                                                                        httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                                        httppost.setEntity(entity);

                                                                        HttpResponse response = null;
                                                                        try {

                                                                            XmlParser xmlParser = new XmlParser(13);

                                                                            response = httpclient.execute(httppost);
                                                                            String responseEntity = EntityUtils.toString(response.getEntity());
                                                                            Document doc = xmlParser.parse(responseEntity);
                                                                            Element element = doc.getDocumentElement();
                                                                            // Each child of the success lists becomes one row,
                                                                            // read in document order.
                                                                            NodeList nodeList = element.getElementsByTagName("UserpointSharedValueSuccessList");
                                                                            for (int i = 0; i < nodeList.getLength(); i++) {
                                                                                Node allUsersNode = nodeList.item(i);
                                                                                NodeList userInfoList = allUsersNode.getChildNodes();
                                                                                if (userInfoList.getLength() != 0) {
                                                                                    for (int j = 0; j < userInfoList.getLength(); j++) {
                                                                                        activity.contactMap = new HashMap<>();
                                                                                        Element e = (Element) userInfoList.item(j);
                                                                                        activity.contactMap.put("Message", xmlParser.getValue(e, "Message"));
                                                                                        activity.contactMap.put("SharedValue", xmlParser.getValue(e, "SharedValue"));
                                                                                        activity.contactRows.add(activity.contactMap);
                                                                                    }
                                                                                }

                                                                            }
                                                                        } catch (ClientProtocolException e) {
                                                                            e.printStackTrace();
                                                                        } catch (IOException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        // A status line without "200" in its text stops
                                                                        // here, with no toast and the share dialog left
                                                                        // open.
                                                                        if (!response.getStatusLine().toString().contains("200")) {
                                                                            return;
                                                                        }

                                                                        StringBuffer buf = new StringBuffer();

                                                                        // The substring match lets a "+91"-prefixed
                                                                        // SharedValue match the bare stripped number of a
                                                                        // contact.
                                                                        for (int i = 0; i < activity.contactRows.size(); i++) {
                                                                            try {
                                                                                for (int j = 0; j < list.size(); j++) {
                                                                                    ContactItem contactItem = list.get(j);
                                                                                    if (contactItem.isSelected()) {
                                                                                        String p = contactItem.getPhone().replace("(", "").replace(")", "").replace("-", "").replace(" ", "");

                                                                                        if (activity.contactRows.get(i).get("SharedValue").contains(p)) {

                                                                                            buf.append(contactItem.getName() + " " + activity.contactRows.get(i).get("Message") + "\n");
                                                                                        }
                                                                                    }

                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }


                                                                        // The toast may be empty when no row matched. The
                                                                        // share dialog is closed after it.
                                                                        ToastHelper.show(activity.getApplicationContext(), buf.toString(), activity.fontStyle);
                                                                        dialog.cancel();

                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {
                                                                    ToastHelper.show(activity.getApplicationContext(), "SMS faild, please try again later!", activity.fontStyle);
                                                                }

                                                            }
                                                        }
                                                    });

                                                    // The key listener is attached through getDialog(),
                                                    // but back dismisses through the static dialog
                                                    // field. Both refer to the offline dialog shown just
                                                    // above.
                                                    LoadingDialog.getDialog().setOnKeyListener(new Dialog.OnKeyListener() {

                                                        public boolean onKey(DialogInterface arg0, int keyCode,
                                                                             KeyEvent event) {
                                                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                                LoadingDialog.dialog.dismiss();
                                                            }
                                                            return true;
                                                        }
                                                    });

                                                }
                                            }
                                        });

                                        // Shown only on the retry path where a profile phone
                                        // number exists, after all listeners are attached.
                                        dialog.show();
                                    }
                                } else {
                                    // Reached on retry when the adapter exists but nothing is
                                    // selected.
                                    ToastHelper.show(activity.getApplicationContext(), "Please Select Contacts You Want to Share",
                                            activity.fontStyle);
                                }

                            } else {
                                // Reached on retry when the adapter is still null, and starts
                                // loadContacts() instead of sharing.
                                activity.loadContacts();
                            }

                        }
                    }
                });
                // Attached to the offline dialog shown at the top of this branch. It consumes
                // every key, and back dismisses the dialog without a retry.
                LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            LoadingDialog.dialog.dismiss();
                        }
                        return true;
                    }
                });


            }



        }
    }
