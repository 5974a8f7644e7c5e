/*
 * Opens the questions screen for a tapped survey row, or explains why it can't. When the static
 * Internet_Service.isFirstRun flag is true it reads the row's name, id, expiry and description
 * TextViews. If owner.isNetworkAvailable() reports a connection, it then starts SurveyQuestions
 * with those values plus the company, user, employee and styling fields held by owner and its
 * surveysList activity; without one it shows an alert styled from the activity's font settings.
 * When the flag is false a tap only shows LoadingDialog, whose OK button runs the same path after
 * rechecking the flag.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class SurveyItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Fixed when the listener is built, unlike the row values, which are read on each tap; it goes
	 * into the intent unchanged.
	 */
	public final String companyName;
	public final String companyId;
	/**
	 * Supplies the user, employee, address and logo extras and the network check; its surveysList
	 * field is the activity used as context, styling source and launcher.
	 */
	public final SurveysList.FetchSurveysTask owner;
	/**
	 * The view parameter is final so the OK-button listener below can read this same row's
	 * TextViews when it fires later.
	 */
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		// True opens the survey at once; false defers everything to the loading dialog's OK
		// button.
		if (Internet_Service.isFirstRun == true) {
			// The row layout must contain all four ids read here, each as a TextView, for these
			// casts and reads to succeed.
			String surveyName = ((TextView) view.findViewById(R.id.surveyName))
					.getText().toString();
			String surveyId = ((TextView) view.findViewById(R.id.surveyid))
					.getText().toString();
			String expireDate = ((TextView) view.findViewById(R.id.surveyexpireDate))
					.getText().toString();
			String description = ((TextView) view.findViewById(R.id.surveydesccription))
					.getText().toString();
			
			// Checked after the row is read and before anything launches; without a connection no
			// screen starts and only the alert appears.
			if (owner.isNetworkAvailable() == true) {
				// The receiving screen can read each value only under the exact key string used in
				// these puts, so keys here must stay in step with it.
				Intent questionsIntent = new Intent(owner.surveysList.getApplicationContext(),
						SurveyQuestions.class);
				questionsIntent.putExtra("Description", description);
				questionsIntent.putExtra("CompanyName", companyName);
				questionsIntent.putExtra("Title", surveyName);
				questionsIntent.putExtra("Id", surveyId);
				questionsIntent.putExtra("ExpirationDate", expireDate);
				questionsIntent.putExtra("EMPLOYEEUSERID",
						owner.employeeUserId);
				questionsIntent.putExtra("EMPLOYEENAME", owner.employeeName);
				questionsIntent.putExtra("EMPLOYEEMAILID",
						owner.employeeMailId);
				
				// Identity and address values come from owner, while colours, fonts and app
				// settings come from owner.surveysList.
				questionsIntent.putExtra("UserId", owner.userId);
				questionsIntent.putExtra("AppId", owner.surveysList.appId);
				questionsIntent.putExtra("FirstName", owner.firstName);
				questionsIntent.putExtra("LastName", owner.lastName);
				questionsIntent.putExtra("AddressId", owner.addressId);
				questionsIntent.putExtra("KEY_IPADDRESS", owner.surveysList.ipAddress);
				questionsIntent.putExtra("Logo", owner.logo);
				questionsIntent.putExtra("CompanyName", companyName);
				questionsIntent.putExtra("KEY_COMPANYID", companyId);
				questionsIntent.putExtra("bgColor", owner.surveysList.bgColor);
				questionsIntent.putExtra("ForeColour", owner.surveysList.foreColor);
				questionsIntent.putExtra("HeaderTextColor", owner.surveysList.headerTextColor);
				questionsIntent.putExtra("AppName", owner.surveysList.appName);
				questionsIntent.putExtra("ButtonTextColor", owner.surveysList.buttonTextColor);
				questionsIntent.putExtra("TabColor", owner.surveysList.buttonColor);
				// Body, button and header font settings are passed through unchanged from the list
				// activity.
				questionsIntent.putExtra("FontSize", owner.surveysList.fontSize);
				questionsIntent.putExtra("FontStyle", owner.surveysList.fontStyle);
				questionsIntent.putExtra("FontWeight", owner.surveysList.fontWeight);
				questionsIntent.putExtra("ButtonFontSize", owner.surveysList.buttonFontSize);
				questionsIntent.putExtra("ButtonFontStyle", owner.surveysList.buttonFontStyle);
				questionsIntent.putExtra("ButtonFontWeight", owner.surveysList.buttonFontWeight);
				questionsIntent.putExtra("HeaderFontSize", owner.surveysList.headerFontSize);
				questionsIntent.putExtra("HeaderFontStyle", owner.surveysList.headerFontStyle);
				questionsIntent.putExtra("HeaderFontWeight", owner.surveysList.headerFontWeight);	
				// Launched from the list activity itself, although the intent was built with the
				// application context.
				owner.surveysList.startActivity(questionsIntent);
			} else {
				// Only a negative button is set, and its listener just cancels the dialog, so
				// dismissing the alert changes no state.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.surveysList);
				alertDialogBuilder
						.setMessage(
								"Please check your connection/signal to the internet. We have difficulty in reaching your Surveys cloud")
						.setNegativeButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();

									}
								});
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show() must come first: an AlertDialog builds its message view and buttons when
				// shown, and before that findViewById and getButton return null.
				alertDialog.show();
				TextView messageText = (TextView) alertDialog
						.findViewById(android.R.id.message);
				Button button1 = alertDialog
						.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button button2 = alertDialog
						.getButton(DialogInterface.BUTTON_POSITIVE);
				// getDimension returns pixels; dividing by density turns that back into a
				// density-independent number that setTextSize treats as sp, so a 12dp dimension on
				// a 2.0-density screen gives 24 / 2.0 = 12, with the int cast dropping any
				// fraction.
				button1.setTextSize((int) (owner.surveysList.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / owner.surveysList.getResources()
						.getDisplayMetrics().density));
				button2.setTextSize((int) (owner.surveysList.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / owner.surveysList.getResources()
						.getDisplayMetrics().density));
				messageText.setTextSize((int) (owner.surveysList.getResources().getDimension(R.dimen.alertdialog_message_text_size) / owner.surveysList.getResources()
						.getDisplayMetrics().density));
				String eventFont = null;
				// An empty body font keeps the system typeface. A font name not in this list leaves
				// eventFont null, and the default typeface is used.
				if (!owner.surveysList.fontStyle.equalsIgnoreCase("")) {
					// Regular
					if (owner.surveysList.fontStyle.equalsIgnoreCase("Arial"))
						eventFont = "fonts/arial.ttf";

					else if (owner.surveysList.fontStyle
							.equalsIgnoreCase("Courier New"))
						eventFont = "fonts/courier new.ttf";

					else if (owner.surveysList.fontStyle.equalsIgnoreCase("Georgia"))
						eventFont = "fonts/georgia regular.ttf";

					else if (owner.surveysList.fontStyle
							.equalsIgnoreCase("Times New Roman"))
						eventFont = "fonts/times new roman regular.ttf";

					else if (owner.surveysList.fontStyle.equalsIgnoreCase("Trebuchet MS"))
						eventFont = "fonts/Trebuchet MS.ttf";

					else if (owner.surveysList.fontStyle.equalsIgnoreCase("Verdana"))
						eventFont = "fonts/verdana regular.ttf";

					else if (owner.surveysList.fontStyle.equalsIgnoreCase("Cambria"))
						eventFont = "fonts/cambria.ttf";

					else if (owner.surveysList.fontStyle
							.equalsIgnoreCase("Franklin Gothic Book"))
						eventFont = "fonts/franklin gothic book.ttf";
					// A listed name loads its file from the app's assets, so that file must exist
					// there or createFromAsset fails.
					Typeface face = eventFont == null ? Typeface.DEFAULT : Typeface.createFromAsset(
							owner.surveysList.getAssets(), eventFont);
					// Buttons and message share one face so the alert reads in a single font.
					button1.setTypeface(face);
					button2.setTypeface(face);
					messageText.setTypeface(face);
				}

			}

		} else {
			
			// The listeners below are attached to the static LoadingDialog.okButton and
			// LoadingDialog.dialog right after show(), so this code relies on show() having set
			// them for the dialog it opens.
			LoadingDialog.show(owner.surveysList, owner.surveysList.fontStyle, owner.surveysList.buttonFontStyle, owner.surveysList.buttonColor, 
					owner.surveysList.buttonTextColor, owner.surveysList.buttonShadowColor, owner.surveysList.buttonOpacity, owner.surveysList.buttonHighlightColor);
			// setOnClickListener replaces any earlier listener on that button, so the latest
			// tapped row is the one the OK button acts on.
			LoadingDialog.okButton
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The flag is read again at tap time; if it is still false the click
							// does nothing and the loading dialog stays open.
							if (Internet_Service.isFirstRun == true) {
								// Cancelled before the network check, so the loading dialog is
								// gone whether the survey opens or the alert appears.
								LoadingDialog.dialog.cancel();
								// The reads, intent and alert from here on repeat the immediate
								// branch with the same keys and styling; a change to one copy
								// needs the same change in the other.
								String surveyName = ((TextView) view.findViewById(R.id.surveyName))
										.getText().toString();
								String surveyId = ((TextView) view.findViewById(R.id.surveyid))
										.getText().toString();
								String expireDate = ((TextView) view.findViewById(R.id.surveyexpireDate))
										.getText().toString();
								String description = ((TextView) view.findViewById(R.id.surveydesccription))
										.getText().toString();
								if (owner.isNetworkAvailable() == true) {
									Intent questionsIntent = new Intent(owner.surveysList.getApplicationContext(),
											SurveyQuestions.class);
									questionsIntent
											.putExtra("Description", description);
									questionsIntent
											.putExtra("CompanyName", companyName);
									questionsIntent.putExtra("Title", surveyName);
									questionsIntent.putExtra("Id", surveyId);
									questionsIntent.putExtra("ExpirationDate",
											expireDate);
									questionsIntent.putExtra("EMPLOYEEUSERID",
											owner.employeeUserId);
									questionsIntent.putExtra("EMPLOYEENAME",
											owner.employeeName);
									questionsIntent.putExtra("EMPLOYEEMAILID",
											owner.employeeMailId);
									
									questionsIntent.putExtra("UserId", owner.userId);
									questionsIntent.putExtra("AppId",
											owner.surveysList.appId);
									questionsIntent.putExtra("FirstName", owner.firstName);
									questionsIntent.putExtra("LastName", owner.lastName);
									questionsIntent.putExtra("AddressId", owner.addressId);
									questionsIntent.putExtra("KEY_IPADDRESS", owner.surveysList.ipAddress);
									questionsIntent.putExtra("Logo", owner.logo);
									questionsIntent.putExtra("CompanyName", companyName);
									questionsIntent.putExtra("KEY_COMPANYID", companyId);
									questionsIntent.putExtra("bgColor", owner.surveysList.bgColor);
									questionsIntent.putExtra("ForeColour", owner.surveysList.foreColor);
									questionsIntent.putExtra("HeaderTextColor", owner.surveysList.headerTextColor);
									questionsIntent.putExtra("AppName", owner.surveysList.appName);
									questionsIntent.putExtra("ButtonTextColor", owner.surveysList.buttonTextColor);
									questionsIntent.putExtra("TabColor", owner.surveysList.buttonColor);
									questionsIntent.putExtra("FontSize", owner.surveysList.fontSize);
									questionsIntent.putExtra("FontStyle", owner.surveysList.fontStyle);
									questionsIntent.putExtra("FontWeight", owner.surveysList.fontWeight);
									questionsIntent.putExtra("ButtonFontSize", owner.surveysList.buttonFontSize);
									questionsIntent.putExtra("ButtonFontStyle", owner.surveysList.buttonFontStyle);
									questionsIntent.putExtra("ButtonFontWeight", owner.surveysList.buttonFontWeight);
									questionsIntent.putExtra("HeaderFontSize",  owner.surveysList.headerFontSize);
									questionsIntent.putExtra("HeaderFontStyle", owner.surveysList.headerFontStyle);
									questionsIntent.putExtra("HeaderFontWeight", owner.surveysList.headerFontWeight);	
									// Same launch as the immediate branch, now run from the OK
									// button.
									owner.surveysList.startActivity(questionsIntent);

								} else {
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.surveysList);
									alertDialogBuilder
											.setMessage(
													"Please check your connection/signal to the internet. We have difficulty in reaching your Surveys cloud")
											.setNegativeButton("OK",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int id) {
															dialog.cancel();

														}
													});
									AlertDialog alertDialog = alertDialogBuilder
											.create();

									// As above, the dialog is shown before its views are fetched
									// so they are not null.
									alertDialog.show();
									TextView messageText = (TextView) alertDialog
											.findViewById(android.R.id.message);
									Button button1 = alertDialog
											.getButton(DialogInterface.BUTTON_NEGATIVE);
									Button button2 = alertDialog
											.getButton(DialogInterface.BUTTON_POSITIVE);
									button1.setTextSize((int) (owner.surveysList.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / owner.surveysList.getResources()
											.getDisplayMetrics().density));
									button2.setTextSize((int) (owner.surveysList.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / owner.surveysList.getResources()
											.getDisplayMetrics().density));
									messageText.setTextSize((int) (owner.surveysList.getResources().getDimension(R.dimen.alertdialog_message_text_size) / owner.surveysList.getResources()
											.getDisplayMetrics().density));
									String eventFont = null;
									// Font selection follows the same rules as the immediate
									// branch's alert.
									if (!owner.surveysList.fontStyle.equalsIgnoreCase("")) {
										// Regular
										if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Arial"))
											eventFont = "fonts/arial.ttf";

										else if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Courier New"))
											eventFont = "fonts/courier new.ttf";

										else if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Georgia"))
											eventFont = "fonts/georgia regular.ttf";

										else if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Times New Roman"))
											eventFont = "fonts/times new roman regular.ttf";

										else if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Trebuchet MS"))
											eventFont = "fonts/Trebuchet MS.ttf";

										else if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Verdana"))
											eventFont = "fonts/verdana regular.ttf";

										else if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Cambria"))
											eventFont = "fonts/cambria.ttf";

										else if (owner.surveysList.fontStyle
												.equalsIgnoreCase("Franklin Gothic Book"))
											eventFont = "fonts/franklin gothic book.ttf";
										Typeface face = eventFont == null ? Typeface.DEFAULT : Typeface.createFromAsset(
												owner.surveysList.getAssets(), eventFont);
										button1.setTypeface(face);
										button2.setTypeface(face);
										messageText.setTypeface(face);

									}

								}

							}
						}
					});
			// Replaces the loading dialog's key listener with one that closes it on Back.
			LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
					// Back closes the loading dialog without opening the survey or showing the
					// alert.
					if(keyCode == KeyEvent.KEYCODE_BACK)
					{
						LoadingDialog.dialog.dismiss();
						
						
					}
				
					// Returning true marks every key event handled, Back or not, so the dialog's
					// default key handling never runs.
					return true;
				}
			});
		}
	}

    /**
     * Binds the listener to one company and to the fetch task whose data fills the rest of the
     * intent.
     */
    public SurveyItemClickListener (final SurveysList.FetchSurveysTask owner, final String companyName, final String companyId) {
        this.owner = owner;
        this.companyName = companyName;
        this.companyId = companyId;
    }
}
