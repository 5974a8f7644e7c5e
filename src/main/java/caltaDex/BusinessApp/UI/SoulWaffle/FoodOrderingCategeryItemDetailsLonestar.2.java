/*
 * Shows buy-one-get-one offers for a menu item from an activity that configures itself entirely
 * through public fields. showOffers builds an offer summary line for each CartItem as "Buy N item
 * Get …". A single offer is stored through BogoOfferDbHelper and the menu details are reloaded,
 * unless orderMode is "Order". Several offers instead get a custom dialog with one row and button
 * per offer, styled from the colour and font fields and from the "MenuColorssettings1" and
 * "PageStyles" preferences. Every path then creates and shows the AlertDialog and resizes and
 * re-fonts its standard buttons and message.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu2.FoodItemAdapter;
import app.menu.CartItem;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.CategoryItemClickListener;
import app.menu.PressFeedbackTouchListener;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.ViewText;
import model.MenuEntry;
import model.MenuItem;
import app.widget.OptionItem;
import offers.db.BogoOfferDbHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Food Menu screen.
 *
 */
public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements FoodItemAdapter.ItemSelectListener {

    /**
     * Holds the activity itself, so preference lookups in showOffers can go through
     * context.getSharedPreferences without a qualified this.
     */
    public final Context context = this;

    /**
     * Both are colour strings given to Color.parseColor when non-empty, so they must be null-free
     * and in a parseable form such as "#RRGGBB". bgColor tints the title strip and status bar when
     * the header is hidden; foreColour colours offer text and the description.
     */
    public String bgColor, foreColour;

    public String hint;

    /**
     * Receives one insertOffer call per single-offer display when orderMode is not "Order".
     */
    public BogoOfferDbHelper database;
    /**
     * Rewritten for each offer, so after the multi-offer loop it holds the last offer's summary,
     * and later code reads it in that state.
     */
    public String offerSummary;

    public Typeface typeface;

    /**
     * Reassigned for every row inflated in the loop, so after showOffers it points at the last
     * row's offer text.
     */
    public TextView offerTextView;
    public String offerDescription;
    public String fontStyle;
    /**
     * Every string here except buttonOpacity has equalsIgnoreCase called on it without a null
     * check, so each must be set before showOffers runs. buttonOpacity is null-checked and parsed
     * as a float. bodyFontPath and buttonFontPath are also written by showOffers as a side effect.
     */
    public String tabColor, buttonTextColor, buttonBorderColor, buttonOpacity, buttonFontStyle, buttonFontPath, bodyFontPath;
    public Typeface buttonTypeface;
    /**
     * Assigned at the end of showOffers and read by the close icon's click handler, which relies
     * on the assignment coming before any click.
     */
    public AlertDialog dialog;
    public String headerTextColor;
    public String headerColor;
    public String headerFontStyle;
    /**
     * Compared case-insensitively with "" and "true". Only "true" shows the company name with
     * header styling; any other value, including empty, hides it.
     */
    public String headerVisible;

    /**
     * The list must hold at least one CartItem, because the single-offer branch reads index 0. The
     * size check treats 0 like "many", so the loop simply adds no rows. orderMode, the style
     * fields and quantityView2 must already be set, since they are read here without null checks.
     */
    public void showOffers(final ArrayList<CartItem> bogoOffers) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetailsLonestar.this);
        builder.setCancelable(false);
        // With exactly one offer there is no list to choose from, so the summary is built directly
        // and acted on. The dialog created at the end of the method still has no custom view on
        // this path.
        if (bogoOffers.size() == 1) {
            // contains is case-sensitive, but the inner test is not. Example: buy quantity 2, buy
            // item "Burger", get item "Custom $", get quantity 5, price "Fries" gives "Buy 2
            // Burger  Get 5 $ Off on Fries". Any other get item containing "Custom" produces the
            // same text with "%" in place of "$".
            if (bogoOffers.get(0).getGetItem().contains("Custom")) {
                if (bogoOffers.get(0).getGetItem().equalsIgnoreCase("Custom $"))
                    offerSummary = "Buy " + bogoOffers.get(0).getBuyQuantity() + " " + bogoOffers.get(0).getBuyItem() + "  Get " + bogoOffers.get(0).getGetQuantity() + " $" + " Off on " + bogoOffers.get(0).getPrice();
                else
                    offerSummary = "Buy " + bogoOffers.get(0).getBuyQuantity() + " " + bogoOffers.get(0).getBuyItem() + "  Get " + bogoOffers.get(0).getGetQuantity() + " %" + " Off on " + bogoOffers.get(0).getPrice();

            } else {
                // For a concrete free item the get quantity is left out. Buy 1, "Waffle", get
                // "Coffee", price 0 gives "Buy 1 Waffle  Get Coffee 0", with two spaces before
                // "Get".
                offerSummary = "Buy " + bogoOffers.get(0).getBuyQuantity() + " " + bogoOffers.get(0).getBuyItem() + "  Get " + bogoOffers.get(0).getGetItem() + " " + bogoOffers.get(0).getPrice();

            }
            // In "Order" mode nothing is stored and control passes straight to
            // showCrossSellOrOrder with the current mode.
            if (!orderMode.equalsIgnoreCase("Order")) {
                // A fresh random UUID is the first argument, so repeated calls add new records
                // instead of overwriting one. The record combines the offer's buy and get fields
                // with the summary just built, the literal "false", quantityView2's text, itemId
                // and the value taken from quantityView.
                database.insertOffer(UUID.randomUUID()
                        .toString(), bogoOffers.get(0).getBuyItemId(), bogoOffers
                        .get(0).getGetQuantity(), bogoOffers.get(0).getGetItem(), bogoOffers.get(0).getGetItemId(), bogoOffers.get(0).getBuyQuantity(), offerSummary, "false", bogoOffers.get(0).getOfferTypeCode(), bogoOffers.get(0).getBuyItem(), bogoOffers.get(0).getPrice(), quantityView2.getText().toString(), itemId, ViewText.substringFrom(quantityView, 1));
                // Called only after the offer row has been inserted, so the reload runs with the
                // stored offer.
                loadMenuDetails(bogoOffers.get(0));
            } else {
                // In this branch the dialog shown at the end of the method has no custom view.
                showCrossSellOrOrder(orderMode);
            }
        } else {
            // Only outside "Order" mode is the offer list shown; in "Order" mode the same hand-off
            // as the single-offer case runs instead.
            if (!orderMode.equalsIgnoreCase("Order")) {
                final LayoutInflater inflaterOffers = getLayoutInflater();
                // The layout is inflated with a null parent, so the dialog's setView supplies its
                // place in the hierarchy.
                View convertView = inflaterOffers.inflate(R.layout.bogo_offers_layout, null);
                // This stretches the activity window's height, not the dialog's, before the dialog
                // is built.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(lp);
                builder.setCancelable(false);
                builder.setView(convertView);
                final LinearLayout offerslayout = (LinearLayout) convertView.findViewById(R.id.offers_main_layout);
                final ImageView imageViewClose = (ImageView) convertView.findViewById(R.id.close_offer);
                LinearLayout title = (LinearLayout) convertView.findViewById(R.id.title);
                TextView CompanyName = (TextView) convertView.findViewById(R.id.CompanyName);
                TextView Description_text = (TextView) convertView.findViewById(R.id.Description);
                // Three cases reach the header here: "true", another non-empty value, and empty.
                // The last two are styled identically.
                if (!headerVisible.equalsIgnoreCase("")) {
                    if (headerVisible.equalsIgnoreCase("true")) {
                        CompanyName.setVisibility(View.VISIBLE);
                        if (!headerColor.equalsIgnoreCase("")) {
                            // The status bar gets the header colour darkened to 80 percent per
                            // channel. For "#FF6432", red 255 becomes 204, green 100 becomes 80
                            // and blue 50 becomes 40, and the alpha stays 255. Color.parseColor
                            // throws IllegalArgumentException on a string it cannot parse.
                            int color = Color.parseColor(headerColor);
                            int alpha = Color.alpha(color);
                            final float factor = 0.8f;
                            title.setBackground(AppUtils.buildSolidBackground(headerColor));

                            title.setElevation(getResources()
                                    .getDimension(R.dimen.hearder_elevation));
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            // Darkened blue comes first, then the constant 255, then the alpha,
                            // then darkened red and green, each red and green value capped at 255.
                            // This order must match StatusBarColorizer.applyStatusBarColor's
                            // parameters.
                            StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha, Math.min(Math.round(Color.red(color) * factor), 255), Math.min(Math.round(Color.green(color) * factor), 255), window);
                        }
                        // Only these eight names map to bundled assets under fonts/. An
                        // unrecognised name leaves fontPath null and the company name keeps its
                        // default typeface.
                        if (!headerFontStyle.equalsIgnoreCase("")) {
                            String fontPath = null;
                            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                fontPath = "fonts/arial.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                fontPath = "fonts/courier new.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                fontPath = "fonts/georgia regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                fontPath = "fonts/times new roman regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                fontPath = "fonts/Trebuchet MS.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                fontPath = "fonts/verdana regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                fontPath = "fonts/cambria.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                fontPath = "fonts/franklin gothic book.ttf";
                            }
                            // Typeface.createFromAsset throws for a missing asset, so the asset
                            // files must exist under exactly these names.
                            if (fontPath != null) {
                                CompanyName.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                            }
                        }
                        if (!headerTextColor.equalsIgnoreCase("")) {
                            CompanyName.setTextColor(Color.parseColor(headerTextColor));
                            // MULTIPLY tints the close icon with the header text colour, so icon
                            // and title text match.
                            imageViewClose.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        // INVISIBLE still reserves the company name's space, so the title strip
                        // keeps its height.
                        CompanyName.setVisibility(View.INVISIBLE);
                        if (!bgColor.equalsIgnoreCase("")) {
                            int color = Color.parseColor(bgColor);
                            int alpha = Color.alpha(color);
                            final float factor = 0.8f;
                            title.setBackground(AppUtils.buildSolidBackground(bgColor));

                            title.setElevation(getResources()
                                    .getDimension(R.dimen.hearder_zero_elevation));
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha, Math.min(Math.round(Color.red(color) * factor), 255), Math.min(Math.round(Color.green(color) * factor), 255), window);
                        }
                        // setBackgroundColor(0) replaces the drawable set just above, so the strip
                        // ends fully transparent. The window status bar keeps the darkened
                        // bgColor, and the close icon is multiplied with opaque black.
                        title.setBackgroundColor(0);
                        imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    // An empty headerVisible takes the same styling path as a non-"true" value.
                    CompanyName.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        int color = Color.parseColor(bgColor);
                        int alpha = Color.alpha(color);
                        final float factor = 0.8f;
                        title.setBackground(AppUtils.buildSolidBackground(bgColor));

                        title.setElevation(getResources()
                                .getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha, Math.min(Math.round(Color.red(color) * factor), 255), Math.min(Math.round(Color.green(color) * factor), 255), window);
                    }
                    title.setBackgroundColor(0);
                    imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
                // The handler reads the dialog field when clicked, not now, so it dismisses the
                // dialog assigned near the end of showOffers before handing over to
                // showCrossSellOrOrder.
                imageViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showCrossSellOrOrder(orderMode);
                    }
                });

                // Builds one row per offer in list order. Each row gets the same summary format
                // used in the single-offer case.
                for (int i = 0; i < bogoOffers.size(); i++) {
                    // offerDescription becomes the row title and offerSummary the row body. Both
                    // fields are overwritten on every pass.
                    offerDescription = bogoOffers.get(i).getOfferDescription();
                    if (bogoOffers.get(i).getGetItem().contains("Custom")) {
                        if (bogoOffers.get(i).getGetItem().equalsIgnoreCase("Custom $"))
                            offerSummary = "Buy " + bogoOffers.get(i).getBuyQuantity() + " " + bogoOffers.get(i).getBuyItem() + "  Get " + bogoOffers.get(i).getGetQuantity() + " $" + " Off on " + bogoOffers.get(i).getPrice();
                        else
                            offerSummary = "Buy " + bogoOffers.get(i).getBuyQuantity() + " " + bogoOffers.get(i).getBuyItem() + "  Get " + bogoOffers.get(i).getGetQuantity() + " %" + " Off on " + bogoOffers.get(i).getPrice();

                    } else {
                        offerSummary = "Buy " + bogoOffers.get(i).getBuyQuantity() + " " + bogoOffers.get(i).getBuyItem() + "  Get " + bogoOffers.get(i).getGetItem() + " " + bogoOffers.get(i).getPrice();

                    }
                    View offeritemsView = inflaterOffers.inflate(R.layout.bogo_offers_items, null);
                    Button add_bogo_offer = (Button) offeritemsView.findViewById(R.id.add_bogo_offer);
                    offerTextView = (TextView) offeritemsView.findViewById(R.id.offer);
                    TextView offertitle = (TextView) offeritemsView.findViewById(R.id.offertitle);
                    // Unlike the header mapping, an unrecognised body font name leaves
                    // bodyFontPath at whatever it last held, and createFromAsset is then called
                    // with that value.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            bodyFontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            bodyFontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            bodyFontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            bodyFontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            bodyFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            bodyFontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            bodyFontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            bodyFontPath = "fonts/franklin gothic book.ttf";
                        }
                        // The typeface is loaded again from assets for every row, even though the
                        // font name does not change inside the loop.
                        typeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
                        offerTextView.setTypeface(typeface);
                        offertitle.setTypeface(typeface);
                    }
                    if (!foreColour.equalsIgnoreCase("")) {
                        offerTextView.setTextColor(Color.parseColor(foreColour));
                        offertitle.setTextColor(Color.parseColor(foreColour));
                    }

                    // Button fonts follow the same eight-name mapping. An unmatched name reuses
                    // buttonFontPath's previous value.
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                            buttonFontPath = "fonts/arial.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                            buttonFontPath = "fonts/courier new.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                            buttonFontPath = "fonts/georgia regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                            buttonFontPath = "fonts/times new roman regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            buttonFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                            buttonFontPath = "fonts/verdana regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            buttonFontPath = "fonts/cambria.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            buttonFontPath = "fonts/franklin gothic book.ttf";
                        }
                        // Creating the button typeface inside the loop repeats the asset load once
                        // per offer.
                        buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                        add_bogo_offer.setTypeface(buttonTypeface);
                    }

                    // Button text colour, border and opacity are applied only when tabColor is
                    // set. Even then, buttonTextColor is parsed only when it is not empty.
                    if (!tabColor.equalsIgnoreCase("")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            add_bogo_offer.setTextColor(Color.parseColor(buttonTextColor));
                        }
                        add_bogo_offer.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonBorderColor, 8));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            // Float.parseFloat throws NumberFormatException for non-numeric text,
                            // so buttonOpacity must be a number whenever it is non-empty. The same
                            // value is passed as both float arguments to fadeButton.
                            float opacityPercentage = Float.parseFloat(buttonOpacity);
                            AnimationHelper.fadeButton((float) opacityPercentage, (float) opacityPercentage, true, add_bogo_offer);
                        }
                    }
                    add_bogo_offer.setOnTouchListener(new PressFeedbackTouchListener(FoodOrderingCategeryItemDetailsLonestar.this, add_bogo_offer));
                    offertitle.setText(offerDescription);
                    offerTextView.setText(offerSummary);
                    // Both the row button and its text take the loop index as their view id, so
                    // the first offer's views have id 0, the second's id 1, and so on.
                    add_bogo_offer.setId(i);
                    offerTextView.setId(i);
                    offerslayout.addView(offeritemsView);

                    // A new CategoryItemClickListener wrapping this activity is attached to each
                    // button. Clicks are therefore handled through the activity together with the
                    // button's index id.
                    add_bogo_offer.setOnClickListener(new CategoryItemClickListener(this));
                }


                // Applies the body font to the dialog's description text once, after the rows are
                // built. The same eight-name mapping and fall-back to the previous bodyFontPath
                // apply here.
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        bodyFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        bodyFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        bodyFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        bodyFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        bodyFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        bodyFontPath = "fonts/franklin gothic book.ttf";
                    }
                    typeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
                    Description_text.setTypeface(typeface);
                    // offerSummary at this point is the last row's summary.
                    String titleFontString = offerSummary;

                    SpannableString titleSpannableString =
                            new SpannableString(titleFontString);

                    titleSpannableString.setSpan(typeface, 0,
                            titleSpannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!foreColour.equalsIgnoreCase("")) {
                    Description_text.setTextColor(Color.parseColor(foreColour));
                }

                // Stored section-bar settings can override the header styling above. A non-zero
                // "Length" entry in "MenuColorssettings1" means those settings exist.
                SharedPreferences settings;
                settings = context.getSharedPreferences("MenuColorssettings1", MODE_PRIVATE);
                // getInt defaults to 0, so a missing "Length" key takes the else branch.
                if (settings.getInt("Length", 0) != 0) {
                    SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", 0);
                    String PageStyleshowTitle = pageStyles.getString("PageStylesShowTitle", "");
                    if (!PageStyleshowTitle.equalsIgnoreCase("")) {
                        if (PageStyleshowTitle.equalsIgnoreCase("true")) {
                            // Both colours come from the same preference file. Empty strings skip
                            // their step, so an unset text colour leaves the close icon's earlier
                            // tint.
                            String SectionBarColor = settings.getString("SectionBarColor", "");
                            String SectionBarTextColor = settings.getString("SectionBarTextColor", "");
                            if (!SectionBarTextColor.equalsIgnoreCase("")) {
                                // TextColorUtils.applyTextColor receives the company name view,
                                // and its int result is reused as the close icon's MULTIPLY tint.
                                imageViewClose.setColorFilter(TextColorUtils.applyTextColor(SectionBarTextColor, CompanyName, SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                            }
                            if (!SectionBarColor.equalsIgnoreCase("")) {
                                // Both gradient stops use the same colour, so the strip is drawn
                                // as a solid SectionBarColor. This replaces any header background
                                // set earlier.
                                title.setBackgroundDrawable(new GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{Color.parseColor(SectionBarColor), Color.parseColor(SectionBarColor)}));
                                title.setElevation(getResources()
                                        .getDimension(R.dimen.hearder_zero_elevation));
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // This local bgColor shadows the field of the same name. The
                                // status bar gets the same 80 percent darkening described for the
                                // header.
                                int bgColor = Color.parseColor(SectionBarColor);
                                int alpha = Color.alpha(bgColor);
                                final float factor = 0.8f;
                                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(bgColor) * factor), 255, alpha, Math.min(Math.round(Color.red(bgColor) * factor), 255), Math.min(Math.round(Color.green(bgColor) * factor), 255), window);
                            }
                        } else {
                            title.setBackgroundColor(0);
                            imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        title.setBackgroundColor(0);
                        imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    // With no stored section settings, only a non-"true" or empty
                    // PageStylesShowTitle clears the title strip. "true" leaves the header styling
                    // applied earlier.
                    SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", 0);
                    String PageStyleshowTitle = pageStyles.getString("PageStylesShowTitle", "");
                    if (!PageStyleshowTitle.equalsIgnoreCase("")) {
                        if (!PageStyleshowTitle.equalsIgnoreCase("true")) {
                            title.setBackgroundColor(0);
                            imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        title.setBackgroundColor(0);
                        imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                showCrossSellOrOrder(orderMode);
            }
        }
        // Reached on every path, including single-offer and "Order" mode. The dialog is shown
        // before its parts are styled because getButton and findViewById are used after show.
        dialog = builder.create();
        dialog.show();
        // android.R.id.message only exists when the dialog shows a plain message, hence the null
        // check before each use.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        Button bNegitive = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button bPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        float textNSize = FoodOrderingCategeryItemDetailsLonestar.this.getResources()
                .getDimension(R.dimen.alertdialog_buttons_text_size);
        float textMSize = FoodOrderingCategeryItemDetailsLonestar.this.getResources()
                .getDimension(R.dimen.alertdialog_message_text_size);
        // getDimension returns pixels, and dividing by density converts back to dp before
        // setTextSize, which takes scaled pixels. For example, a 16dp dimension at density 2.0
        // gives 32 px, then 16. The int cast drops any fraction.
        int pixelNSize = (int) (textNSize / FoodOrderingCategeryItemDetailsLonestar.this.getResources().getDisplayMetrics().density);
        int pixelMSize = (int) (textMSize / FoodOrderingCategeryItemDetailsLonestar.this.getResources().getDisplayMetrics().density);
        bNegitive.setTextSize(pixelNSize);
        bPositive.setTextSize(pixelNSize);
        if (textView != null) {
            textView.setTextSize(pixelMSize);
        }
        // The dialog's buttons and message use the body font, under the same eight names. Here an
        // unknown name leaves fontPath null and nothing is changed.
        if (!fontStyle.equalsIgnoreCase("")) {
            String fontPath = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            if (fontPath != null) {
                // This local typeface shadows the field, so the field keeps the last value set in
                // the row loop.
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
                bNegitive.setTypeface(typeface);
                bPositive.setTypeface(typeface);
                if (textView != null) {
                    textView.setTypeface(typeface);
                }
            }
        }
    }

    /**
     * categoryModifiers through menuItems hold menu data on the activity and are not read by
     * showOffers.
     */
    public ArrayList<HashMap<String, ArrayList<OptionItem>>> categoryModifiers;
    public HashMap<String, ArrayList<OptionItem>> choicesByMenu;
    public HashMap<String, MenuItem> categoriesByName;
    public ArrayList<MenuItem> categories;
    public ArrayList<MenuEntry> items;
    public ArrayList<HashMap<String, String>> menuItems;
    /**
     * quantityView's text is passed through ViewText.substringFrom with offset 1, and
     * quantityView2's full text is passed as is. Both go into the stored offer.
     */
    public TextView quantityView;
    public TextView quantityView2;
    /**
     * Passed unchanged into insertOffer with each stored offer.
     */
    public String itemId;
    /**
     * Must be non-null before showOffers runs. The value "Order", compared case-insensitively,
     * skips storing offers and showing the list, and every path forwards it to
     * showCrossSellOrOrder.
     */
    public String orderMode;
}
