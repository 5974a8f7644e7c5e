/*
 * Turns the buy-one-get-one offers found for an item into either a stored offer or a chooser
 * dialog. Each CartItem's buy quantity, item names, type and discount become a one-line summary. A
 * single offer outside "Order" mode is written to cartDatabase together with the quantity,
 * category and cost shown in this screen's views, and then fetchMenuDetails runs. Several offers
 * produce a non-cancelable dialog with one styled row per offer. Its header and status bar colours
 * come from the style fields and from SharedPreferences. The style string fields must be set
 * before the call, and dialog2 is kept so the close handler can dismiss the dialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.DetailsButtonTouchListener;
import app.menu.ItemOrderClickListener;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.ViewText;
import app.menu2.FoodItemAdapter;
import app.widget.OptionItem2;
import app.widget.OptionRow;
import options.OptionsAdapter;
import app.menu.CartItem;
import offers.db.BogoOfferDbHelper;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * List screen for a food item's details. It receives item selections from FoodItemAdapter as its
 * ItemSelectListener, and its public fields carry the style settings and views that
 * showOfferDialog reads.
 */
@SuppressWarnings("deprecation")
public class FoodOrderingCategeryItemDetails extends ListActivity implements
		FoodItemAdapter.ItemSelectListener {
	/**
	 * Same object as this, kept as a Context for SharedPreferences lookups.
	 */
	public final Context context = this;
	public Typeface typeface, buttonTypeface;
	/**
	 * itemCostView, quantityView and categoryNameIdView supply the values stored with a single
	 * offer; offerView is reassigned for every dialog row and ends up pointing at the last row's
	 * text.
	 */
	public TextView itemCostView, offerView, categoryNameIdView, quantityView, titleView;
	/**
	 * Style settings compared with equalsIgnoreCase, so fontStyle, headerVisible, headerColor,
	 * headerFontStyle, headerTextColor and bgColor must be non-null before showOfferDialog runs;
	 * an empty string means "not set".
	 */
	public String offerTitle, currency, fontStyle,
			fontPath, childDisplay, fontSize, appName,
			headerFontStyle, buttonFontStyle, buttonFontPath,
			headerTextColor, headerColor, bgColor, headerVisible;
	public OptionsAdapter adapter;
	public String tabColor;
	/**
	 * buttonTextColor and foreColour must also be non-null, but buttonOpacity may be null because
	 * it is null-checked before parsing.
	 */
	public String buttonColor, buttonTextColor, buttonOpacity, foreColour;
	/**
	 * Receives single offers through insertBogoOffer.
	 */
	public BogoOfferDbHelper cartDatabase;
	public String offerSummary;
	public EditText noteEdit;
	/**
	 * Written only after the multi-offer dialog is created, and read by the close icon's click
	 * handler, which always runs after that assignment.
	 */
	public AlertDialog dialog2;
	/**
	 * "Order", compared case-insensitively, skips storing and showing offers and calls
	 * proceedWithOrder instead.
	 */
	public String keyForm;
	public List<OptionRow> items = new ArrayList<OptionRow>();
	public ArrayList<OptionItem2> data = new ArrayList<OptionItem2>();

	/**
	 * Shows the offers that apply to the current item. A single offer is summarised and, unless
	 * keyForm is "Order", stored at once. Several offers are listed in a dialog with one row each.
	 * The dialog is created and shown at the end only when the list is built.
	 */
	public void showOfferDialog(ArrayList<CartItem> bogoOffer) {
		// Not cancelable, so back or an outside tap cannot dismiss the dialog; only the close
		// icon, which also continues the order, dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		// An empty list is not 1, so outside "Order" mode it reaches the list branch and shows a
		// dialog with no rows.
		int size = bogoOffer.size();
		if (size == 1) {
			// The outer test is case-sensitive and the inner one is not, so a type such as "custom
			// %" skips the discount wording. Example: quantity 2, buy item "Waffle", type "Custom
			// %", discount 10, reward "Coffee" gives "Buy 2 Waffle  Get 10 % Off on Coffee", with
			// two spaces before "Get".
			if (bogoOffer.get(0).getOfferType().contains("Custom")) {
				if (bogoOffer.get(0).getOfferType().equalsIgnoreCase("Custom $")) {
					offerSummary = "Buy " + bogoOffer.get(0).getBuyQuantity() + " "
							+ bogoOffer.get(0).getBuyItemName() + "  Get "
							+ bogoOffer.get(0).getDiscountValue() + " $ Off on "
							+ bogoOffer.get(0).getRewardItemName();
				} else {
					offerSummary = "Buy " + bogoOffer.get(0).getBuyQuantity() + " "
							+ bogoOffer.get(0).getBuyItemName() + "  Get "
							+ bogoOffer.get(0).getDiscountValue() + " % Off on "
							+ bogoOffer.get(0).getRewardItemName();
				}
			} else {
				// For other types the type text itself sits between the item names, e.g. type "X"
				// gives "Buy 2 Waffle  Get X Coffee".
				offerSummary = "Buy " + bogoOffer.get(0).getBuyQuantity() + " "
						+ bogoOffer.get(0).getBuyItemName() + "  Get "
						+ bogoOffer.get(0).getOfferType() + " "
						+ bogoOffer.get(0).getRewardItemName();
			}
			if (!keyForm.equalsIgnoreCase("Order")) {
				// A fresh random UUID identifies the stored row, while the offer's own id is
				// passed separately, so the same offer stored twice makes two rows.
				String offerId = UUID.randomUUID().toString();
				cartDatabase.insertBogoOffer(offerId, bogoOffer.get(0).getOfferId(),
						bogoOffer.get(0).getDiscountValue(), bogoOffer.get(0).getOfferType(), bogoOffer
								.get(0).getBuyItemId(), bogoOffer.get(0).getBuyQuantity(), offerSummary,
						"false", bogoOffer.get(0).getRewardItemId(), bogoOffer.get(0).getBuyItemName(),
						bogoOffer.get(0).getRewardItemName(), quantityView.getText().toString(),
						categoryNameIdView.getText().toString(),
						ViewText.substringFrom(itemCostView, 1));
				// Runs only after the insert, with the same offer.
				fetchMenuDetails(bogoOffer.get(0));
			} else {
				proceedWithOrder(keyForm);
			}

		} else {
			// With more than one offer, the list dialog is built only outside "Order" mode. In
			// "Order" mode the order continues and no dialog is shown.
			if (!keyForm.equalsIgnoreCase("Order")) {
				LayoutInflater factory = getLayoutInflater();
				final View body = factory.inflate(
						R.layout.bogo_offers_layout, null);
				// Changes the activity's own window height, not the dialog's.
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.height = WindowManager.LayoutParams.FILL_PARENT;
				getWindow().setAttributes(params);
				builder.setCancelable(false);
				builder.setView(body);
				LinearLayout linearLayout = (LinearLayout) body
						.findViewById(R.id.offers_main_layout);
				ImageView closeOfferImage = (ImageView) body
						.findViewById(R.id.close_offer);
				LinearLayout title = (LinearLayout) body
						.findViewById(R.id.title);
				TextView companyName = (TextView) body
						.findViewById(R.id.CompanyName);
				TextView description = (TextView) body
						.findViewById(R.id.Description);
				// Only "true" in any letter case shows the company name; anything else takes the
				// else branch, where INVISIBLE keeps the name's space in the layout.
				if (!headerVisible.equalsIgnoreCase("")
						&& headerVisible.equalsIgnoreCase("true")) {
					companyName.setVisibility(View.VISIBLE);
					if (!headerColor.equalsIgnoreCase("")) {
						title.setBackground(AppUtils.buildHeaderBackground(headerColor));
						title.setElevation(getResources().getDimension(
								R.dimen.hearder_elevation));
						Window window = getWindow();
						// Clearing translucent status and adding the system-bar-background flag
						// makes the window draw the status bar itself, so the colour passed next
						// can show.
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						// Status bar gets the header color darkened to 80 %
						int color = Color.parseColor(headerColor);
						int alpha = Color.alpha(color);
						int reducedRed = Math.round(Color.red(color) * 0.8F);
						int reducedGreen = Math.round(Color.green(color) * 0.8F);
						int reducedBlue = Math.round(Color.blue(color) * 0.8F);
						int clampedRed = Math.min(reducedRed, 255);
						int clampedGreen = Math.min(reducedGreen, 255);
						StatusBarColorizer.applyStatusBarColor(reducedBlue, 255,
								alpha, clampedRed, clampedGreen, window);
					}
					if (!headerFontStyle.equalsIgnoreCase("")) {
						String headerFontPath = null;
						// Maps a font name to a bundled asset path; an unrecognised name leaves
						// the path null and the default typeface in place.
						if (headerFontStyle.equalsIgnoreCase("Arial")) {
							headerFontPath = "fonts/arial.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
							headerFontPath = "fonts/courier new.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
							headerFontPath = "fonts/georgia regular.ttf";
						} else if (headerFontStyle
								.equalsIgnoreCase("Times New Roman")) {
							headerFontPath = "fonts/times new roman regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
							headerFontPath = "fonts/Trebuchet MS.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
							headerFontPath = "fonts/verdana regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
							headerFontPath = "fonts/cambria.ttf";
						} else if (headerFontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							headerFontPath = "fonts/franklin gothic book.ttf";
						}
						if (headerFontPath != null) {
							companyName.setTypeface(Typeface.createFromAsset(getAssets(),
									headerFontPath));
						}
					}
					if (!headerTextColor.equalsIgnoreCase("")) {
						companyName.setTextColor(Color.parseColor(headerTextColor));
						closeOfferImage.setColorFilter(Color.parseColor(headerTextColor),
								PorterDuff.Mode.MULTIPLY);
					}
				} else {
					companyName.setVisibility(View.INVISIBLE);
					// When the header is hidden, bgColor still drives the title background, the
					// zero elevation and the darkened status bar.
					if (!bgColor.equalsIgnoreCase("")) {
						title.setBackground(AppUtils.buildHeaderBackground(bgColor));
						title.setElevation(getResources().getDimension(
								R.dimen.hearder_zero_elevation));
						Window window = getWindow();
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						int color = Color.parseColor(bgColor);
						int alpha = Color.alpha(color);
						int reducedRed = Math.round(Color.red(color) * 0.8F);
						int reducedGreen = Math.round(Color.green(color) * 0.8F);
						int reducedBlue = Math.round(Color.blue(color) * 0.8F);
						int clampedRed = Math.min(reducedRed, 255);
						int clampedGreen = Math.min(reducedGreen, 255);
						StatusBarColorizer.applyStatusBarColor(reducedBlue, 255,
								alpha, clampedRed, clampedGreen, window);
					}
					// Runs after the bgColor block, so in this branch the title ends with a
					// transparent background and a black close icon.
					title.setBackgroundColor(0);
					closeOfferImage.setColorFilter(Color.parseColor("#000000"),
							PorterDuff.Mode.MULTIPLY);
				}

				closeOfferImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismisses first and then continues the order with the current keyForm.
						dialog2.dismiss();
						proceedWithOrder(keyForm);
					}
				});
				// Builds one row per offer in list order; offerSummary and offerTitle fields are
				// overwritten on each pass and keep the last offer's values afterwards.
				for (int i = 0; i < bogoOffer.size(); i++) {
					offerTitle = bogoOffer.get(i).getOfferTitle();
					if (bogoOffer.get(i).getOfferType().contains("Custom")) {
						if (bogoOffer.get(i).getOfferType().equalsIgnoreCase("Custom $")) {
							offerSummary = "Buy " + bogoOffer.get(i).getBuyQuantity() + " "
									+ bogoOffer.get(i).getBuyItemName() + "  Get "
									+ bogoOffer.get(i).getDiscountValue() + " $ Off on "
									+ bogoOffer.get(i).getRewardItemName();
						} else {
							offerSummary = "Buy " + bogoOffer.get(i).getBuyQuantity() + " "
									+ bogoOffer.get(i).getBuyItemName() + "  Get "
									+ bogoOffer.get(i).getDiscountValue() + " % Off on "
									+ bogoOffer.get(i).getRewardItemName();
						}
					} else {
						offerSummary = "Buy " + bogoOffer.get(i).getBuyQuantity() + " "
								+ bogoOffer.get(i).getBuyItemName() + "  Get "
								+ bogoOffer.get(i).getOfferType() + " "
								+ bogoOffer.get(i).getRewardItemName();
					}
					// create your custom layout here
					CartItem cartItem = bogoOffer.get(i);
					// Local copies of this iteration's title and summary set the row texts below.
					String offerSummary = this.offerSummary;
					String offerTitle = this.offerTitle;
					LayoutInflater factory2 = getLayoutInflater();
					View rowView = factory2.inflate(
							R.layout.bogo_offers_items, null);
					Button offerButton = (Button) rowView
							.findViewById(R.id.add_bogo_offer);
					offerView = (TextView) rowView.findViewById(R.id.offer);
					TextView offerTitleTV = (TextView) rowView
							.findViewById(R.id.offertitle);
					// Unlike the header and button mappings, an unknown name here resets fontPath
					// to null, so no earlier typeface is reused for the rows.
					if (!fontStyle.equalsIgnoreCase("")) {
						if (fontStyle.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (fontStyle.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						} else if (fontStyle.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (fontStyle.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath = "fonts/franklin gothic book.ttf";
						} else {
							fontPath = null;
						}
						if (fontPath != null) {
							typeface = Typeface.createFromAsset(getAssets(),
									fontPath);
							offerView.setTypeface(typeface);
							offerTitleTV.setTypeface(typeface);
						}
					}
					if (!foreColour.equalsIgnoreCase("")) {
						offerView.setTextColor(Color.parseColor(foreColour));
						offerTitleTV.setTextColor(Color.parseColor(foreColour));
					}
					// buttonFontPath has no reset branch, so an unrecognised name keeps whatever
					// path the field already held.
					if (!buttonFontStyle.equalsIgnoreCase("")) {
						if (buttonFontStyle.equalsIgnoreCase("Arial")) {
							buttonFontPath = "fonts/arial.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Courier New")) {
							buttonFontPath = "fonts/courier new.ttf";
						} else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
							buttonFontPath = "fonts/georgia regular.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Times New Roman")) {
							buttonFontPath = "fonts/times new roman regular.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Trebuchet MS")) {
							buttonFontPath = "fonts/Trebuchet MS.ttf";
						} else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
							buttonFontPath = "fonts/verdana regular.ttf";
						} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
							buttonFontPath = "fonts/cambria.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							buttonFontPath = "fonts/franklin gothic book.ttf";
						}
						if (buttonFontPath != null) {
							buttonTypeface = Typeface.createFromAsset(getAssets(),
									buttonFontPath);
							offerButton.setTypeface(buttonTypeface);
						}
					}
					// Button colours and opacity apply only when tabColor is set; the background
					// comes from tabColor and buttonColor with the value 8 passed through.
					if (!tabColor.equalsIgnoreCase("")) {
						if (!buttonTextColor.equalsIgnoreCase("")) offerButton.setTextColor(Color.parseColor(buttonTextColor));
						offerButton.setBackground(AppUtils.buildButtonBackground(this, tabColor,
								buttonColor, 8));
						if (buttonOpacity != null
								&& !buttonOpacity.equalsIgnoreCase("")) {
							// Throws NumberFormatException if buttonOpacity is not numeric; the
							// same value is passed as both opacity arguments.
							float opacity = Float.parseFloat(buttonOpacity);
							AnimationHelper.fadeButton(opacity, opacity, true, offerButton);
						}
					}
					offerButton.setOnTouchListener(new DetailsButtonTouchListener(this, offerButton));
					offerTitleTV.setText(offerTitle);
					offerView.setText(offerSummary);
					// The button and its summary get the offer's position as id, e.g. the third
					// row's button gets 2.
					offerButton.setId(i);
					offerView.setId(i);
					// Add the new row.
					linearLayout.addView(rowView);
					// Each row's button gets its own ItemOrderClickListener built with this
					// activity.
					offerButton.setOnClickListener(new ItemOrderClickListener(this));
				}
				// Same mapping as the row fonts; with the same fontStyle it arrives at the path
				// the loop last chose and styles the description.
				if (!fontStyle.equalsIgnoreCase("")) {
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
						typeface = Typeface.createFromAsset(getAssets(), fontPath);
						description.setTypeface(typeface);
						SpannableString s = new SpannableString(offerSummary);
						s.setSpan(typeface, 0, s.length(), 33);
					}
				}
				if (!foreColour.equalsIgnoreCase("")) {
					description.setTextColor(Color.parseColor(foreColour));
				}
				SharedPreferences preferenceColor = context
						.getSharedPreferences("MenuColorssettings1",
								MODE_PRIVATE);
				// A non-zero "Length" in MenuColorssettings1 lets the section-bar colours override
				// the header styling above, but only when PageStylesShowTitle is "true".
				if (preferenceColor.getInt("Length", 0) != 0) {

					SharedPreferences preference = context
							.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
					String pageStylesShowTitle = preference.getString(
							"PageStylesShowTitle", "");
					if (!pageStylesShowTitle.equalsIgnoreCase("")
							&& pageStylesShowTitle.equalsIgnoreCase("true")) {

						String sectionBarColor = preferenceColor.getString(
								"SectionBarColor", "");
						String sectionBarTextColor = preferenceColor
								.getString("SectionBarTextColor", "");
						if (!sectionBarTextColor.equalsIgnoreCase("")) {
							// The colour returned by applyTextColor also tints the close icon.
							closeOfferImage.setColorFilter(
                                    TextColorUtils.applyTextColor(sectionBarTextColor, companyName,
                                            sectionBarTextColor),
									PorterDuff.Mode.MULTIPLY);
							// for apply color for text and drawable image
						}
						if (!sectionBarColor.equalsIgnoreCase("")) {

							// Both gradient stops use the same colour, so the title gets a solid
							// fill.
							GradientDrawable gDrawable = new GradientDrawable(
									GradientDrawable.Orientation.TOP_BOTTOM,
									new int[] {
											Color.parseColor(sectionBarColor),
											Color.parseColor(sectionBarColor) });
							title.setBackgroundDrawable(gDrawable);
							title.setElevation(getResources().getDimension(
									R.dimen.hearder_zero_elevation));
							Window window = getWindow();
							window.clearFlags(WindowManager.LayoutParams
									.FLAG_TRANSLUCENT_STATUS);
							window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

							// Same 80 % darkening as the header, applied to the section bar
							// colour.
							int color = Color.parseColor(sectionBarColor);
							int alpha = Color.alpha(color);
							int reducedRed = Math
									.round(Color.red(color) * 0.8F);
							int reducedGreen = Math
									.round(Color.green(color) * 0.8F);
							int reducedBlue = Math
									.round(Color.blue(color) * 0.8F);
							int clampedRed = Math.min(reducedRed, 255);
							int clampedGreen = Math.min(reducedGreen, 255);
							StatusBarColorizer.applyStatusBarColor(reducedBlue,
									255,
									alpha, clampedRed, clampedGreen,
									window);
						}
					} else {
						// Section colours exist but titles are off, so the title goes transparent
						// with a black close icon.
						title.setBackgroundColor(0);
						closeOfferImage.setColorFilter( Color.parseColor("#000000"),
								PorterDuff.Mode.MULTIPLY);
					}
				} else {
					SharedPreferences preference = context
							.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
					String pageStylesShowTitle = preference.getString(
							"PageStylesShowTitle", "");
					// Without stored section colours, the title is cleared only when
					// PageStylesShowTitle is missing or not "true"; otherwise the header styling
					// above stays.
					if (pageStylesShowTitle.equalsIgnoreCase("")
							|| !pageStylesShowTitle.equalsIgnoreCase("true")) {
						title.setBackgroundColor(0);
						closeOfferImage.setColorFilter( Color.parseColor("#000000"),
								PorterDuff.Mode.MULTIPLY);
					}
				}
			} else {
				proceedWithOrder(keyForm);
			}
		}
		// Ends here for one offer or in "Order" mode, so the dialog is built and shown only for
		// the multi-offer list.
		if (size == 1 || keyForm.equalsIgnoreCase("Order")) return;
		dialog2 = builder.create();
		dialog2.show();
		final TextView messageText = (TextView) dialog2
				.findViewById(android.R.id.message);
		Button bb = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button bb1 = dialog2.getButton(DialogInterface.BUTTON_POSITIVE);
		// The pixel dimension divided by screen density and truncated to int is passed to
		// setTextSize. For example, 32 px at density 2.0 gives 16.
		bb.setTextSize((int) (getResources().getDimension(
				R.dimen.alertdialog_buttons_text_size) / getResources()
				.getDisplayMetrics().density));
		bb1.setTextSize((int) (getResources().getDimension(
				R.dimen.alertdialog_buttons_text_size) / getResources()
				.getDisplayMetrics().density));
		messageText.setTextSize((int) (getResources().getDimension(
				R.dimen.alertdialog_message_text_size) / getResources()
				.getDisplayMetrics().density));
		// Same font mapping again, applied to both dialog buttons and the message text; an unknown
		// name keeps their default typeface.
		if (!fontStyle.equalsIgnoreCase("")) {
			String dialogFontPath;
			if (fontStyle.equalsIgnoreCase("Arial")) {
				dialogFontPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				dialogFontPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				dialogFontPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				dialogFontPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				dialogFontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				dialogFontPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				dialogFontPath = "fonts/cambria.ttf";
			} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				dialogFontPath = "fonts/franklin gothic book.ttf";
			} else {
				dialogFontPath = null;
			}
			if (dialogFontPath != null) {
				Typeface dialogTypeface = Typeface.createFromAsset(getAssets(), dialogFontPath);
				bb.setTypeface(dialogTypeface);
				bb1.setTypeface(dialogTypeface);
				messageText.setTypeface(dialogTypeface);
			}
		}
	}

}
