/*
 * Shows a full-screen, non-cancellable connection alert from the connection_alert layout, styling
 * its texts and its retry button from string settings. Fonts are chosen by matching the given
 * names, ignoring case, against a fixed set of bundled font assets; unmatched or empty names keep
 * the layout's font. The shown dialog and its button are held in static fields, and many static
 * aliases and wrapper methods point to that same pair. Each show call therefore replaces what the
 * getters return, and only one alert is tracked at a time.
 */
package app.mapui;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

public class LoadingDialog {

    /**
     * Set on every showConnectionAlert call. Being static, it keeps a reference past the activity
     * that built it, and a later call overwrites it without dismissing the earlier dialog.
     */
    public static AlertDialog alertDialog;
    public static Button retryButton;

    // Other names the screens use for the shown dialog and its one button.
    public static AlertDialog dialog;
    public static Button okButton, positiveButton, button, confirmButton, dialogButton, actionButton,
            cancelButton, continueButton, submitButton, activateButton, mDialog_Cancel;
    public static View loadingView;

    /**
     * title and button are font names, not display text. btnbgColor, TextColor, borderColor and
     * btnbgColorTo are colour strings, and alpha is a decimal opacity. Empty strings mean unset.
     * title, button and btnbgColor must not be null, nor TextColor when btnbgColor is set; alpha
     * may be null.
     */
    public static void showConnectionAlert(final Activity activity, final String title, final String button, final String btnbgColor, final String TextColor, final String borderColor, final String alpha, final String btnbgColorTo) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.FullAlertdialog);
        View diloagView = LayoutInflater.from(activity).inflate(R.layout.connection_alert, null);

        retryButton = diloagView.findViewById(R.id.Retry1);
        TextView someText1 = diloagView.findViewById(R.id.Title1);
        TextView someText2 = diloagView.findViewById(R.id.Content1);

        // The title font is applied to both the title and the content text views.
        if (!title.equalsIgnoreCase("")) {
            String fontName = null;

            if (title.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (title.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (title.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (title.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (title.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (title.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            } else if (title.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            } else if (title.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }

            if (fontName != null) {
                final Typeface typeFont1 = Typeface.createFromAsset(activity.getAssets(), fontName);
                someText1.setTypeface(typeFont1);
                someText2.setTypeface(typeFont1);
            }

        }
        if (!button.equalsIgnoreCase("")) {
            String fontName = null;
            if (button.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (button.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (button.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (button.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (button.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (button.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            } else if (button.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            } else if (button.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }

            if (fontName != null) {
                final Typeface typeFont = Typeface.createFromAsset(activity.getAssets(), fontName);

                retryButton.setTypeface(typeFont);
            }

        }

        // The button is styled only when a background colour is given; its text colour is set only
        // when TextColor is also non-empty. Color.parseColor accepts forms such as "#3366CC" and
        // throws IllegalArgumentException on text it cannot read.
        if (!btnbgColor.equalsIgnoreCase("")) {
            if (!TextColor.equalsIgnoreCase("")) retryButton.setTextColor(Color.parseColor(TextColor));
            ButtonStyler.applyButtonBackground(alpha, activity, btnbgColor, borderColor, 8, retryButton);

            if (alpha != null && !alpha.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(alpha), Float.parseFloat(alpha), true, retryButton);
            }
        }

        retryButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On press the button gets a background built from btnbgColor and btnbgColorTo.
                // Release or cancel restores the normal styling and opacity, but only when
                // btnbgColor is set.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Float f = (alpha != null && !alpha.equalsIgnoreCase("")) ? Float.parseFloat(alpha) : null;

                    {
                        retryButton.setBackground(AppUtils.buildGradientBackground(activity, btnbgColor, btnbgColorTo, 8));
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL && !btnbgColor.equalsIgnoreCase("")) {

                    if (!TextColor.equalsIgnoreCase("")) retryButton.setTextColor(Color.parseColor(TextColor));
                    ButtonStyler.applyButtonBackground(alpha, activity, btnbgColor, borderColor, 8, retryButton);
                    if (alpha != null && !alpha.equalsIgnoreCase("")) {
                        Float f = Float.parseFloat(alpha);
                        Float Q = Float.parseFloat(alpha);
                        // Start and end alpha are equal and setFillAfter keeps the end state, so
                        // this pins the button at that opacity, e.g. "0.5" holds it at half.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(f, Q);
                        alphaAnimation.setFillAfter(true);
                        retryButton.startAnimation(alphaAnimation);
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && !btnbgColor.equalsIgnoreCase("")) {
                    if (!TextColor.equalsIgnoreCase("")) retryButton.setTextColor(Color.parseColor(TextColor));
                    ButtonStyler.applyButtonBackground(alpha, activity, btnbgColor, borderColor, 8, retryButton);
                    if (alpha != null && !alpha.equalsIgnoreCase("")) {
                        Float f = Float.parseFloat(alpha);
                        Float Q = Float.parseFloat(alpha);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(f, Q);
                        alphaAnimation.setFillAfter(true);
                        retryButton.startAnimation(alphaAnimation);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own click handling
                // still runs.
                return false;
            }
        });

        dialogBuilder.setView(diloagView);

        alertDialog = dialogBuilder.create();
        // Back presses and outside taps do not close it; it stays up until dismissed in code.
        alertDialog.setCancelable(false);
        alertDialog.show();
        dialog = alertDialog;
        // Every alias is the same retry button, so a listener set through any of them lands on one
        // view.
        okButton = positiveButton = LoadingDialog.button = confirmButton = dialogButton = actionButton = cancelButton
                = continueButton = submitButton = activateButton = mDialog_Cancel = retryButton;
        // loadingView refers to the retry button as well.
        loadingView = retryButton;
    }

    /**
     * This and the following show methods all build the same connection alert.
     */
    public static void show(Activity activity, String title, String button, String btnbgColor, String TextColor, String borderColor, String alpha, String btnbgColorTo) {
        showConnectionAlert(activity, title, button, btnbgColor, TextColor, borderColor, alpha, btnbgColorTo);
    }

    public static void showNoInternetDialog(Activity activity, String title, String button, String btnbgColor, String TextColor, String borderColor, String alpha, String btnbgColorTo) {
        showConnectionAlert(activity, title, button, btnbgColor, TextColor, borderColor, alpha, btnbgColorTo);
    }

    public static void showLoadingDialog(Activity activity, String title, String button, String btnbgColor, String TextColor, String borderColor, String alpha, String btnbgColorTo) {
        showConnectionAlert(activity, title, button, btnbgColor, TextColor, borderColor, alpha, btnbgColorTo);
    }

    public static void showDialog(Activity activity, String title, String button, String btnbgColor, String TextColor, String borderColor, String alpha, String btnbgColorTo) {
        showConnectionAlert(activity, title, button, btnbgColor, TextColor, borderColor, alpha, btnbgColorTo);
    }

    public static void progressDialog(Activity activity, String title, String button, String btnbgColor, String TextColor, String borderColor, String alpha, String btnbgColorTo) {
        showConnectionAlert(activity, title, button, btnbgColor, TextColor, borderColor, alpha, btnbgColorTo);
    }

    public static void setup(Activity activity, String title, String button, String btnbgColor, String TextColor, String borderColor, String alpha, String btnbgColorTo) {
        showConnectionAlert(activity, title, button, btnbgColor, TextColor, borderColor, alpha, btnbgColorTo);
    }

    /**
     * These getters return null until the first alert is shown.
     */
    public static AlertDialog getDialog() {
        return alertDialog;
    }

    public static Button getPositiveButton() {
        return retryButton;
    }

    public static AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public static Button getRetryButton() {
        return retryButton;
    }
}
