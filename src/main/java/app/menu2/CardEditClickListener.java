/*
 * Opens a dialog for editing one saved card, styles it from the "PageStyles" shared preferences,
 * and sends edited card details to the server. onClick closes the shared CardsPage.enabled gate
 * and fills the form from host.cards at the stored position. It then applies colors and fonts and
 * attaches the submit, close, touch and scroll listeners before showing the dialog. updateCard
 * shows a progress HUD and posts a CardDetails object, and the reply goes to the
 * UpdateCardListener held in callback. That listener dismisses the HUD and either reopens the gate
 * or shows a success or error alert, using the bodyFont that onClick stored on the host.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import app.drawable.AppUtils;
import model.CardInfo;
import network.ResponseListener;
import network.ServiceRequest;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.FontLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardEditClickListener implements View.OnClickListener {
    /**
     * Made once in the constructor, so every updateCard call on this instance sends its reply to
     * the same UpdateCardListener.
     */
    public final ResponseListener callback;
    /**
     * Page that supplies the card list and the activity used for dialogs, preferences and assets;
     * this class also writes its dialog and bodyFont fields.
     */
    public final CardsPage host;
    /**
     * Index into host.cards that is read only when the dialog opens, so it must be within the
     * list's bounds at click time, not just at construction.
     */
    public final int position;

    public CardEditClickListener(CardsPage page, int position) {
        this.host = page;
        this.position = position;
        this.callback = new UpdateCardListener();
    }

    @Override
    public void onClick(View view) {
        // CardsPage.enabled is a shared gate. Clearing it here stops a second dialog from opening.
        // The shown code sets it back to true when the update reply comes back with no errors or
        // cannot be handled.
        if (CardsPage.enabled) {
            CardsPage.enabled = false;
            View dialogView;
            CardInfo card = this.host.cards.get(this.position);
            // The builder and inflater both come from the host activity, so the dialog is themed
            // and attached to that activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.host.activity);
            LayoutInflater inflater = this.host.activity.getLayoutInflater();
            // Inflating with a null root drops the layout's own root layout params;
            // builder.setView then places the view in the dialog's content area.
            dialogView = inflater.inflate(R.layout.credit_card_details_edit, null);
            builder.setView(dialogView);
            WindowManager.LayoutParams params = this.host.activity.getWindow().getAttributes();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT. This changes the height of the host
            // activity's window, not the dialog's, and it takes effect only once written back
            // through setAttributes on the next line.
            params.height = -1;
            this.host.activity.getWindow().setAttributes(params);
            EditText cardFirstName = (EditText) dialogView.findViewById(R.id.cardholderfirstname);
            EditText cardLastName = (EditText) dialogView.findViewById(R.id.cardholderlastname);
            EditText cardNumber = (EditText) dialogView.findViewById(R.id.cardnumber);
            Spinner expireMonth = (Spinner) dialogView.findViewById(R.id.expiremonth);
            Spinner expireYear = (Spinner) dialogView.findViewById(R.id.expireyear);
            EditText zipCode = (EditText) dialogView.findViewById(R.id.billingZipCode);
            EditText cvv = (EditText) dialogView.findViewById(R.id.cvv);
            Button submit = (Button) dialogView.findViewById(R.id.SubmitCard);
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.closealert);
            TextView textView1 = (TextView) dialogView.findViewById(R.id.textView1);
            TextView creditCardPolicy = (TextView) dialogView.findViewById(R.id.CreditCardPolicy);
            ScrollView scrollView = (ScrollView) dialogView.findViewById(R.id.MyScrollView);
            LinearLayout LinearLayouttouch = (LinearLayout) dialogView.findViewById(R.id.Mytouchlayout);
            LinearLayout BillingaddressMmainLauout = (LinearLayout) dialogView.findViewById(R.id.Billingaddrerssmainlayout);
            LinearLayout titlelayout = (LinearLayout) dialogView.findViewById(R.id.LinearLayoutcard);
            // The form starts from the stored card values, so an edit that changes nothing still
            // carries the current name, number and expiry.
            cardFirstName.setText(card.firstName);
            cardLastName.setText(card.lastName);
            cardNumber.setText(card.cardNumber);
            // card.expiryDate must contain a "/": a value such as "04/27" gives month "04" and
            // year "27", and a value with no "/" makes expiryDate[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] expiryDate = card.expiryDate.split("/");
            String month = expiryDate[0];
            String year = expiryDate[1];
            // Each spinner is moved to the position that CardsPage.findSpinnerPosition returns for
            // the text split from the stored date.
            expireMonth.setSelection(CardsPage.findSpinnerPosition(this.host, expireMonth, month));
            expireYear.setSelection(CardsPage.findSpinnerPosition(this.host, expireYear, year));
            LinearLayouttouch.setOnTouchListener(new KeyboardHideTouchListener(this, LinearLayouttouch));
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new HideKeyboardOnScrollListener(this, scrollView));
            // Every style key defaults to "" when it is missing, and most blocks below test for ""
            // so that the layout's own look stays in place.
            SharedPreferences PageStylesSharedPrefs = this.host.activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            String PageStylesBackgroundColor = PageStylesSharedPrefs.getString("PageStylesBackgroundColor", "");
            String PageStylesBackgroundImageUrl = PageStylesSharedPrefs.getString("PageStylesBackgroundImageUrl", "");
            // Kept on the host instead of in a local because UpdateCardListener reads it later,
            // when it styles the reply alerts.
            this.host.bodyFont = PageStylesSharedPrefs.getString("PageStylesBodyFont", "");
            String PageStylesBodyTextColor = PageStylesSharedPrefs.getString("PageStylesBodyTextColor", "");
            String PageStylesButtonColor = PageStylesSharedPrefs.getString("PageStylesButtonColor", "");
            String PageStylesButtonHighlightColor = PageStylesSharedPrefs.getString("PageStylesButtonHighlightColor", "");
            String PageStylesButtonOpacity = PageStylesSharedPrefs.getString("PageStylesButtonOpacity", "");
            String PageStylesButtonShadowColor = PageStylesSharedPrefs.getString("PageStylesButtonShadowColor", "");
            String PageStylesButtonTextColor = PageStylesSharedPrefs.getString("PageStylesButtonTextColor", "");
            String PageStylesButtonTextFont = PageStylesSharedPrefs.getString("PageStylesButtonTextFont", "");
            String PageStylesShowTitle = PageStylesSharedPrefs.getString("PageStylesShowTitle", "");
            String PageStylesTextColor = PageStylesSharedPrefs.getString("PageStylesTextColor", "");
            String PageStylesTitleBarColor = PageStylesSharedPrefs.getString("PageStylesTitleBarColor", "");
            String PageStylesTitleBarFont = PageStylesSharedPrefs.getString("PageStylesTitleBarFont", "");
            // Both spinners get item-selected listeners that are given the body text color string,
            // which may be "".
            expireYear.setOnItemSelectedListener(new SpinnerColorListener(this, PageStylesBodyTextColor));
            expireMonth.setOnItemSelectedListener(new OfferColorListener(this, PageStylesBodyTextColor));
            // An empty ShowTitle and any value other than "true" are handled the same way. The
            // title is hidden (INVISIBLE, so it still takes up space), the header takes the
            // page background with no elevation, and the close icon is tinted black.
            if (PageStylesShowTitle.equalsIgnoreCase("")) {
                textView1.setVisibility(View.INVISIBLE);
                if (!PageStylesBackgroundColor.equalsIgnoreCase("")) {
                    titlelayout.setBackground(AppUtils.buildSolidBackground(PageStylesBackgroundColor));
                    // Zero elevation here, against hearder_elevation in the title branch, makes
                    // the header lie flat on the page background.
                    titlelayout.setElevation(this.host.activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                }
                // MULTIPLY with black turns every non-transparent pixel of the close icon black,
                // whatever its original color.
                imageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            } else if (PageStylesShowTitle.equalsIgnoreCase("true")) {
                // Only the exact value "true", ignoring case, shows the styled title
                // bar.
                textView1.setVisibility(View.VISIBLE);
                // The title bar color and elevation apply only when a color is set; otherwise the
                // layout's header background stays.
                if (!PageStylesTitleBarColor.equalsIgnoreCase("")) {
                    titlelayout.setBackground(AppUtils.buildSolidBackground(PageStylesTitleBarColor));
                    titlelayout.setElevation(this.host.activity.getResources().getDimension(R.dimen.hearder_elevation));
                }
                if (!PageStylesTitleBarFont.equalsIgnoreCase("")) {
                    String font_path = null;
                    // Font names match ignoring case against the same eight names used for the
                    // body and button fonts below, each mapped to a file under assets/fonts.
                    if (PageStylesTitleBarFont.equalsIgnoreCase("Arial")) {
                        font_path = "fonts/arial.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Courier New")) {
                        font_path = "fonts/courier new.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Georgia")) {
                        font_path = "fonts/georgia regular.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Times New Roman")) {
                        font_path = "fonts/times new roman regular.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                        font_path = "fonts/Trebuchet MS.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Verdana")) {
                        font_path = "fonts/verdana regular.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Cambria")) {
                        font_path = "fonts/cambria.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        font_path = "fonts/franklin gothic book.ttf";
                    }
                    // This call is made even when the name matched none of the eight entries, so
                    // font_path may be null here.
                    FontLoader.applyFontFromAsset(this.host.activity, font_path, textView1);
                }
                if (!PageStylesTextColor.equalsIgnoreCase("")) {
                    // One text color drives both the title text and the close icon tint, so they
                    // always match when it is set.
                    textView1.setTextColor(Color.parseColor(PageStylesTextColor));
                    imageView.setColorFilter(Color.parseColor(PageStylesTextColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                textView1.setVisibility(View.INVISIBLE);
                if (!PageStylesBackgroundColor.equalsIgnoreCase("")) {
                    titlelayout.setBackground(AppUtils.buildSolidBackground(PageStylesBackgroundColor));
                    titlelayout.setElevation(this.host.activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                }
                imageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse; nothing in onClick catches
            // that.
            if (!PageStylesBodyTextColor.equalsIgnoreCase("")) {
                cardFirstName.setTextColor(Color.parseColor(PageStylesBodyTextColor));
                cardLastName.setTextColor(Color.parseColor(PageStylesBodyTextColor));
                cardNumber.setTextColor(Color.parseColor(PageStylesBodyTextColor));
                zipCode.setTextColor(Color.parseColor(PageStylesBodyTextColor));
                cvv.setTextColor(Color.parseColor(PageStylesBodyTextColor));
            }
            if (!PageStylesButtonColor.equalsIgnoreCase("")) {
                // Transparent fill (color 0), a corner radius of 4 pixels and a 2-pixel stroke in
                // the button color give an outlined field look.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(0);
                gradientDrawable.setCornerRadius(4.0f);
                gradientDrawable.setStroke(2, Color.parseColor(PageStylesButtonColor));
                cardFirstName.setBackgroundDrawable(gradientDrawable);
                cardNumber.setBackgroundDrawable(gradientDrawable);
                zipCode.setBackgroundDrawable(gradientDrawable);
                cvv.setBackgroundDrawable(gradientDrawable);
                // The selector resource then replaces each of these backgrounds, so the final look
                // comes from the per-view drawables below. The cast expects sample_btn_selector to
                // load as a GradientDrawable and throws ClassCastException if it does not.
                cardFirstName.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable firstNameBackground = (GradientDrawable) cardFirstName.getBackground();
                firstNameBackground.setColor(0);
                firstNameBackground.setStroke(2, Color.parseColor(PageStylesButtonColor));
                cardLastName.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable lastNameBackground = (GradientDrawable) cardLastName.getBackground();
                lastNameBackground.setColor(0);
                lastNameBackground.setStroke(2, Color.parseColor(PageStylesButtonColor));
                cardNumber.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable cardNumberBackground = (GradientDrawable) cardNumber.getBackground();
                cardNumberBackground.setColor(0);
                cardNumberBackground.setStroke(2, Color.parseColor(PageStylesButtonColor));
                zipCode.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable zipCodeBackground = (GradientDrawable) zipCode.getBackground();
                zipCodeBackground.setColor(0);
                zipCodeBackground.setStroke(2, Color.parseColor(PageStylesButtonColor));
                cvv.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable cvvBackground = (GradientDrawable) cvv.getBackground();
                cvvBackground.setColor(0);
                cvvBackground.setStroke(2, Color.parseColor(PageStylesButtonColor));
                // The spinners get only the selector-based outline, not the earlier shared
                // drawable.
                expireMonth.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable expireMonthBackground = (GradientDrawable) expireMonth.getBackground();
                expireMonthBackground.setColor(0);
                expireMonthBackground.setStroke(2, Color.parseColor(PageStylesButtonColor));
                expireYear.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable expireYearBackground = (GradientDrawable) expireYear.getBackground();
                expireYearBackground.setColor(0);
                expireYearBackground.setStroke(2, Color.parseColor(PageStylesButtonColor));
            }
            // Uses the value stored on the host a few lines earlier, with the same eight names,
            // ignoring case.
            if (!this.host.bodyFont.equalsIgnoreCase("")) {
                String font_path2 = null;
                if (this.host.bodyFont.equalsIgnoreCase("Arial")) {
                    font_path2 = "fonts/arial.ttf";
                } else if (this.host.bodyFont.equalsIgnoreCase("Courier New")) {
                    font_path2 = "fonts/courier new.ttf";
                } else if (this.host.bodyFont.equalsIgnoreCase("Georgia")) {
                    font_path2 = "fonts/georgia regular.ttf";
                } else if (this.host.bodyFont.equalsIgnoreCase("Times New Roman")) {
                    font_path2 = "fonts/times new roman regular.ttf";
                } else if (this.host.bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                    font_path2 = "fonts/Trebuchet MS.ttf";
                } else if (this.host.bodyFont.equalsIgnoreCase("Verdana")) {
                    font_path2 = "fonts/verdana regular.ttf";
                } else if (this.host.bodyFont.equalsIgnoreCase("Cambria")) {
                    font_path2 = "fonts/cambria.ttf";
                } else if (this.host.bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    font_path2 = "fonts/franklin gothic book.ttf";
                }
                // Unlike the title bar path, this calls Typeface.createFromAsset directly. A body
                // font name that is not in the list leaves font_path2 null, and the layout
                // default fonts are kept.
                if (font_path2 != null) {
                    Typeface custom_font_path = Typeface.createFromAsset(this.host.activity.getAssets(), font_path2);
                    cardFirstName.setTypeface(custom_font_path);
                    cardLastName.setTypeface(custom_font_path);
                    cardNumber.setTypeface(custom_font_path);
                    zipCode.setTypeface(custom_font_path);
                    cvv.setTypeface(custom_font_path);
                    // The policy text gets the body font as well, but not the body text color
                    // applied above.
                    creditCardPolicy.setTypeface(custom_font_path);
                }
            }
            if (!PageStylesButtonTextFont.equalsIgnoreCase("")) {
                String font_path3 = null;
                if (PageStylesButtonTextFont.equalsIgnoreCase("Arial")) {
                    font_path3 = "fonts/arial.ttf";
                } else if (PageStylesButtonTextFont.equalsIgnoreCase("Courier New")) {
                    font_path3 = "fonts/courier new.ttf";
                } else if (PageStylesButtonTextFont.equalsIgnoreCase("Georgia")) {
                    font_path3 = "fonts/georgia regular.ttf";
                } else if (PageStylesButtonTextFont.equalsIgnoreCase("Times New Roman")) {
                    font_path3 = "fonts/times new roman regular.ttf";
                } else if (PageStylesButtonTextFont.equalsIgnoreCase("Trebuchet MS")) {
                    font_path3 = "fonts/Trebuchet MS.ttf";
                } else if (PageStylesButtonTextFont.equalsIgnoreCase("Verdana")) {
                    font_path3 = "fonts/verdana regular.ttf";
                } else if (PageStylesButtonTextFont.equalsIgnoreCase("Cambria")) {
                    font_path3 = "fonts/cambria.ttf";
                } else if (PageStylesButtonTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    font_path3 = "fonts/franklin gothic book.ttf";
                }
                // The same holds here: an unrecognized button font name leaves font_path3 null,
                // and the button keeps its layout default font.
                if (font_path3 != null) {
                    // The button font is applied only to the submit button; the title and body
                    // fonts do not reach it.
                    submit.setTypeface(Typeface.createFromAsset(this.host.activity.getAssets(), font_path3));
                }
            }
            // Button text color is set only when a button color is also set, so a text color on
            // its own is ignored.
            if (!PageStylesButtonColor.equalsIgnoreCase("")) {
                if (!PageStylesButtonTextColor.equalsIgnoreCase("")) {
                    submit.setTextColor(Color.parseColor(PageStylesButtonTextColor));
                }
                Activity activity = this.host.activity;
                // ButtonStyler2 receives the raw opacity string, which may be "".
                ButtonStyler2.styleButton(PageStylesButtonOpacity, PageStylesButtonColor, PageStylesButtonShadowColor, submit);
                if (!(PageStylesButtonOpacity == null || PageStylesButtonOpacity.equalsIgnoreCase(""))) {
                    // Float.parseFloat throws NumberFormatException for a value that is not
                    // numeric. For example, "0.8" becomes 0.8f and is passed as both the first and
                    // the second alpha argument.
                    float parsedAlpha = Float.parseFloat(PageStylesButtonOpacity);
                    AnimationHelper.fadeButton(parsedAlpha, parsedAlpha, true, submit);
                }
            }
            // The touch listener gets the raw style strings, including empty ones, for use when
            // the button is pressed.
            submit.setOnTouchListener(new ButtonTouchListener3(this, submit, PageStylesButtonColor, PageStylesButtonHighlightColor, PageStylesButtonShadowColor, PageStylesButtonOpacity, PageStylesButtonTextColor));
            imageView.setOnClickListener(new DismissKeyboardClickListener(this, imageView));
            // The validation listener is given the name, number and expiry views and the original
            // card, but not the zip or CVV fields.
            submit.setOnClickListener(new CardValidationListener(this, cardFirstName, cardLastName, cardNumber, expireMonth, expireYear, card));
            // Stored on the host so that code outside this method can reach and dismiss the open
            // dialog.
            this.host.dialog = builder.create();
            // With cancelable set to false, the back key and taps outside do not close the dialog,
            // so it closes only through the listeners attached above.
            this.host.dialog.setCancelable(false);
            this.host.dialog.show();
        }
    }

    /**
     * Shows the HUD before building the request. The body is {"CardDetails": {...}}, with data1 to
     * data5 filling Card_ID, FirstName, LastName, CardNumber and ExpiryDate in that order. An
     * exception while building the request is only printed, and the HUD stays shown.
     */
    public void updateCard(String data1, String data2, String data3, String data4, String data5) {
        AppController.showProgressHud(this.host.activity);
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject CardDetailsObj = new JSONObject();
            CardDetailsObj.put("Card_ID", data1);
            CardDetailsObj.put("FirstName", data2);
            CardDetailsObj.put("LastName", data3);
            CardDetailsObj.put("CardNumber", data4);
            CardDetailsObj.put("ExpiryDate", data5);
            jsonObject.put("CardDetails", CardDetailsObj);
            ServiceRequest serviceRequest = new ServiceRequest();
            Activity activity = this.host.activity;
            // The reply goes to callback, and "Updatecard" is passed along as the method name.
            serviceRequest.executeFundServiceRequest(this.callback, jsonObject, "UserService.svc/json/Updatecard?APIKEY=YOUR_API_KEY", "Updatecard");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reaches the page, activity and bodyFont through the enclosing listener
     * instance.
     */
    class UpdateCardListener implements ResponseListener {
        UpdateCardListener() {
        }

        @Override
        public void onResponse(JSONObject jsonObject, String methodName) {
            try {
                // If the "Already10Questions" key or its array is missing, getJSONObject throws.
                // The catch below logs it, dismisses the HUD and reopens CardsPage.enabled.
                JSONArray ResponseErrors = jsonObject.getJSONObject("Already10Questions").getJSONArray("ResponseErrors");
                // The length check happens before any other field of the reply is read.
                if (ResponseErrors.length() == 0) {
                    AppController.dismissProgressHud();
                    // An empty error list reopens the edit gate. No alert is
                    // shown in this case.
                    CardsPage.enabled = true;
                } else if (ResponseErrors.length() > 0) {
                    // Only the first error entry is read; any further entries are ignored.
                    JSONObject jsonObject2 = ResponseErrors.getJSONObject(0);
                    String SuccessMsg = "";
                    // isNull is true for a missing key as well as for JSON null, and
                    // TextUtils.isEmpty catches "", so all three leave SuccessMsg as "".
                    if (!(jsonObject2.isNull("SuccessMsg") || TextUtils.isEmpty(jsonObject2.getString("SuccessMsg")))) {
                        SuccessMsg = jsonObject2.getString("SuccessMsg");
                    }
                    String ErrorMessage = "";
                    if (!(jsonObject2.isNull("ErrorMessage") || TextUtils.isEmpty(jsonObject2.getString("ErrorMessage")))) {
                        ErrorMessage = jsonObject2.getString("ErrorMessage");
                    }
                    // font_path stays null when the body font is empty or is not one of the eight
                    // names, and the alerts then keep the default font.
                    String font_path = null;
                    if (!CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("")) {
                        if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Arial")) {
                            font_path = "fonts/arial.ttf";
                        } else if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Courier New")) {
                            font_path = "fonts/courier new.ttf";
                        } else if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Georgia")) {
                            font_path = "fonts/georgia regular.ttf";
                        } else if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Times New Roman")) {
                            font_path = "fonts/times new roman regular.ttf";
                        } else if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                            font_path = "fonts/Trebuchet MS.ttf";
                        } else if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Verdana")) {
                            font_path = "fonts/verdana regular.ttf";
                        } else if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Cambria")) {
                            font_path = "fonts/cambria.ttf";
                        } else if (CardEditClickListener.this.host.bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                            font_path = "fonts/franklin gothic book.ttf";
                        }
                    }
                    TextView customMessage;
                    Button positiveButton;
                    // Success needs this exact text, ignoring case. Any other SuccessMsg, even a
                    // non-empty one, falls to the ErrorMessage branch, and when both are empty no
                    // alert is shown and only the HUD is dismissed.
                    if (SuccessMsg.equalsIgnoreCase("Successfully updated.")) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(CardEditClickListener.this.host.activity);
                        builder1.setMessage(SuccessMsg);
                        // The success alert uses ApplyChoiceListener and the error alert uses
                        // DismissDialogListener, so the two outcomes take different paths when Ok
                        // is pressed.
                        builder1.setPositiveButton("Ok", new ApplyChoiceListener(CardEditClickListener.this));
                        AlertDialog alert1 = builder1.create();
                        alert1.setCancelable(false);
                        alert1.show();
                        // The alert's message TextView exists only after show(), which is why show()
                        // comes first.
                        customMessage = (TextView) alert1.findViewById(android.R.id.message);
                        // No negative button was added, so the negative button may be null, and
                        // setTextSize would then throw into the catch.
                        Button negativeButton = alert1.getButton(AlertDialog.BUTTON_NEGATIVE);
                        positiveButton = alert1.getButton(AlertDialog.BUTTON_POSITIVE);
                        // getDimension returns pixels; dividing by density gives dp, truncation
                        // drops the fraction, and setTextSize(float) reads the result as sp. For
                        // example, 45 px at density 3.0 gives 15 sp, and 40 px at 2.625 gives
                        // 15.238, truncated to 15.
                        negativeButton.setTextSize((float) ((int) (CardEditClickListener.this.host.activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / CardEditClickListener.this.host.activity.getResources().getDisplayMetrics().density)));
                        positiveButton.setTextSize((float) ((int) (CardEditClickListener.this.host.activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / CardEditClickListener.this.host.activity.getResources().getDisplayMetrics().density)));
                        customMessage.setTextSize((float) ((int) (CardEditClickListener.this.host.activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / CardEditClickListener.this.host.activity.getResources().getDisplayMetrics().density)));
                        // Only apply a custom font when a body font is configured
                        if (font_path != null) {
                            // A Typeface is created on each reply instead of being cached.
                            Typeface tf_face = Typeface.createFromAsset(CardEditClickListener.this.host.activity.getAssets(), font_path);
                            negativeButton.setTypeface(tf_face);
                            positiveButton.setTypeface(tf_face);
                            customMessage.setTypeface(tf_face);
                        }
                    } else if (!ErrorMessage.equalsIgnoreCase("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CardEditClickListener.this.host.activity);
                        builder.setMessage(ErrorMessage);
                        builder.setCancelable(false);
                        // The error alert is made non-cancelable twice, on the builder and on the
                        // dialog; either one alone stops the back key from closing it.
                        builder.setPositiveButton("Ok", new DismissDialogListener(CardEditClickListener.this));
                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.show();
                        customMessage = (TextView) alert11.findViewById(android.R.id.message);
                        // As in the success branch, no negative button was added here.
                        Button negativeButton2 = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                        positiveButton = alert11.getButton(AlertDialog.BUTTON_POSITIVE);
                        negativeButton2.setTextSize((float) ((int) (CardEditClickListener.this.host.activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / CardEditClickListener.this.host.activity.getResources().getDisplayMetrics().density)));
                        positiveButton.setTextSize((float) ((int) (CardEditClickListener.this.host.activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / CardEditClickListener.this.host.activity.getResources().getDisplayMetrics().density)));
                        customMessage.setTextSize((float) ((int) (CardEditClickListener.this.host.activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / CardEditClickListener.this.host.activity.getResources().getDisplayMetrics().density)));
                        // Only apply a custom font when a body font is configured
                        if (font_path != null) {
                            Typeface font1 = Typeface.createFromAsset(CardEditClickListener.this.host.activity.getAssets(), font_path);
                            negativeButton2.setTypeface(font1);
                            positiveButton.setTypeface(font1);
                            customMessage.setTypeface(font1);
                        }
                    }
                    // Reached after either alert is shown, and also when neither is shown;
                    // CardsPage.enabled is not changed on this path.
                    AppController.dismissProgressHud();
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppController.dismissProgressHud();
                CardsPage.enabled = true;
            }
        }

        @Override
        public void onError() {
        }
    }
}
