/*
 * Shows one survey as a form built at run time and sends the user's answers to a remote service,
 * keyed by IP address and survey id. onCreate reads the caller's extras and the saved page styles.
 * It styles the title bar, status bar and submit button, then starts SurveyTask. The task's
 * background step asks whether this address has answered before, gathers any earlier answers and
 * fetches the question list. Its post-execute step turns each question into table rows holding
 * text boxes, radio groups or check boxes. Parallel lists and static counters link each widget to
 * its question id, and the submit handler walks them to post answers before opening
 * SurveyProgress.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.menu.ButtonStyler2;

import app.drawable.AppUtils;

import app.alerts.ToastHelper;

import app.mapui.LoadingDialog;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import xml.XmlParser;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Instance fields double as scratch state while the form is built. The parallel ArrayLists below
 * must grow in step, because the submit handler reads entry i of each list together.
 */
public class SurveyQuestions extends Activity {
	public TextView headerView, descriptionView;
	/**
	 * Display and style values that are forwarded to SurveyProgress on submit. Several are first
	 * read from the intent and then replaced in onCreate by values from the PageStyles
	 * preferences.
	 */
	public String description, firstName, lastName,
			userEmail, userId, employeeName, employeeMailId, employeeUserId,
			appName, buttonTextColor, tabColor, fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle,
			buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight, buttonHighlightColor, buttonShadowColor, buttonOpacity, bgColor, foreColour, headerTextColor,
			appId, companyName, logo, addressId, companyId;
	public ImageView backButton;
	public TableLayout surveyTable;
	/**
	 * Per-question scratch values. They are set through the static setters below and overwritten
	 * for every question row built in onPostExecute.
	 */
	public String questionText, questionId, optionGroup;

	public String optionDescription;
	/**
	 * Child count of the last node list inspected. Both doInBackground and loadQuestions write it,
	 * so it only reflects the most recent list.
	 */
	public int childCount;
	/**
	 * These are static, so they outlive the activity instance. Only answerState starts as an empty
	 * string; the others stay null until onCreate assigns them. loadQuestions sets answerState to
	 * either "attempted" or "notattempted".
	 */
	public static String currentSurveyId, ipAddress, surveyType, expirationDate, surveyTitle,
	answerState = "";	//Notifies that attempted/not attempted
	public Button submitButton;
	public ArrayList<String> questionTexts = new ArrayList<String>();

	/**
	 * Entry i of these four lists describes checkBoxes entry i. They hold its question id, its
	 * 1-based position among the question's options, the 1-based question row index, and a name
	 * built as "raid" plus the running questionCount.
	 */
	public ArrayList<String> checkBoxQuestionIds = new ArrayList<String>();
	public ArrayList<String> checkBoxOrders = new ArrayList<String>();
	public ArrayList<String> checkBoxGroupIndexes = new ArrayList<String>();
	public ArrayList<String> checkBoxNames = new ArrayList<String>();

	/**
	 * Same layout as the check box lists, indexed in step with radioButtons by radioButtonCount.
	 */
	public ArrayList<String> radioQuestionIds = new ArrayList<String>();
	public ArrayList<String> radioOrders = new ArrayList<String>();
	public ArrayList<String> radioGroupIndexes = new ArrayList<String>();
	public ArrayList<String> radioNames = new ArrayList<String>();

	/**
	 * Question id for the editTexts entry at the same index.
	 */
	public ArrayList<String> editTextQuestionIds = new ArrayList<String>();
	/**
	 * Maps a question id to the TestOption text saved earlier from this address. It is filled only
	 * on the attempted path and is used to prefill text boxes.
	 */
	public HashMap<String, String> savedAnswers = new HashMap<String, String>();

	public ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	public ArrayList<RadioButton> radioButtons= new ArrayList<RadioButton>();
	public ArrayList<EditText> editTexts = new ArrayList<EditText>();

	/**
	 * Static counters. They serve both as insertion indexes into the parallel lists and as loop
	 * bounds on submit. onCreate resets them to zero so that a relaunched activity does not
	 * inherit counts from an earlier one.
	 */
	public static int radioButtonCount, checkBoxCount, editTextCount, questionCount;

	/**
	 * Option names posted earlier from this address. An option whose "raid" name appears here
	 * starts out checked.
	 */
	public ArrayList<String> attemptedNames = new ArrayList<String>();
	/**
	 * optionTexts and optionQuestionIds are indexed by questionCount, so they hold one entry per
	 * option across all questions, whatever the question type.
	 */
	public ArrayList<String> optionTexts = new ArrayList<String>();
	public ArrayList<String> optionQuestionIds = new ArrayList<String>();
	/**
	 * Reassigned for each answer list in onPostExecute. The group holds one question's radio
	 * buttons, so only one of them can be checked at a time.
	 */
	public RadioGroup.LayoutParams radioLayoutParams;
	public RadioGroup radioGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.survey_main);

		Intent intent = getIntent();
		// Survey identity comes from the intent. These static values are later embedded in every
		// request body.
		currentSurveyId =   (intent.getStringExtra("Id"));
		ipAddress =  (intent.getStringExtra("KEY_IPADDRESS"));
		surveyType =  (intent.getStringExtra("SurveyType"));
		expirationDate =  (intent.getStringExtra("ExpirationDate"));
		surveyTitle =  (intent.getStringExtra("Title"));

		description = (intent.getStringExtra("Description"));
		userId = (intent.getStringExtra("UserId"));
		firstName = (intent.getStringExtra("FirstName"));
		lastName = (intent.getStringExtra("LastName"));
		userEmail = (intent.getStringExtra("UserEmail"));
		employeeUserId = (intent.getStringExtra("EMPLOYEEUSERID"));
		employeeName = (intent.getStringExtra("EMPLOYEENAME"));
		employeeMailId = (intent.getStringExtra("EMPLOYEEMAILID"));
		intent.getStringExtra("CompanyName");
		addressId = (intent.getStringExtra("AddressId"));
		ipAddress =  (intent.getStringExtra("KEY_IPADDRESS"));
		logo = (intent.getStringExtra("Logo"));
		companyName =   (intent.getStringExtra("CompanyName"));
		companyId =  (intent.getStringExtra("KEY_COMPANYID"));
		appId = (intent.getStringExtra("AppId"));
		intent.getStringExtra("RoleName");
		bgColor = (intent.getStringExtra("bgColor"));
		foreColour = (intent.getStringExtra("ForeColour"));
		headerTextColor = (intent.getStringExtra("HeaderTextColor"));
		appName = intent.getStringExtra("AppName");
		buttonTextColor = intent.getStringExtra("ButtonTextColor");
		tabColor = (intent.getStringExtra("TabColor"));
		fontSize = (intent.getStringExtra("FontSize"));
		fontStyle = (intent.getStringExtra("FontStyle"));
		fontWeight = (intent.getStringExtra("FontWeight"));
		buttonFontSize = (intent.getStringExtra("ButtonFontSize"));
		buttonFontStyle = (intent.getStringExtra("ButtonFontStyle"));
		buttonFontWeight = (intent.getStringExtra("ButtonFontWeight"));
		headerFontSize = (intent.getStringExtra("HeaderFontSize"));
		headerFontStyle = (intent.getStringExtra("HeaderFontStyle"));
		headerFontWeight =  (intent.getStringExtra("HeaderFontWeight"));
		headerView = findViewById(R.id.sHeader);

		// Saved page styles take precedence: each key read here overwrites the intent value of the
		// same field. A missing key yields an empty string, which the code below treats as "not
		// set".
		SharedPreferences preferences = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		bgColor = preferences.getString("PageStylesBackgroundColor", "");
		String bgImage = preferences.getString("PageStylesBackgroundImageUrl", "");
		fontStyle = preferences.getString("PageStylesBodyFont", "");
		foreColour = preferences.getString("PageStylesBodyTextColor", "");
		tabColor = preferences.getString("PageStylesButtonColor", "");
		buttonHighlightColor = preferences.getString("PageStylesButtonHighlightColor", "");
		buttonOpacity = preferences.getString("PageStylesButtonOpacity", "");
		buttonShadowColor = preferences.getString("PageStylesButtonShadowColor", "");
		buttonTextColor = preferences.getString("PageStylesButtonTextColor", "");
		buttonFontStyle = preferences.getString("PageStylesButtonTextFont", "");
		String showTitle = preferences.getString("PageStylesShowTitle", "");
		headerTextColor = preferences.getString("PageStylesTextColor", "");
		String titleBgColor = preferences.getString("PageStylesTitleBarColor", "");
		headerFontStyle = preferences.getString("PageStylesTitleBarFont", "");
		final RelativeLayout backgroundLayout = findViewById(R.id.BgImageLayout);
		// A background image URL wins over the background colour. Glide loads it asynchronously
		// and the target sets it on the layout once it is ready; if loading fails, the layout
		// keeps its current background.
		if (!bgImage.equalsIgnoreCase("")){
			try {
				RequestBuilder<Drawable> request = Glide.with(this).asDrawable();
				request = request.load(bgImage);
				request.into(new CustomTarget<Drawable>(){
					@Override
					public void onLoadCleared(Drawable drawable) {

					}
					@Override
					public void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
						backgroundLayout.setBackground(obj);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			// With no image, an empty colour falls back to white. Any other value goes to
			// Color.parseColor, which accepts forms such as #RRGGBB.
			backgroundLayout.setBackgroundColor(bgColor.equalsIgnoreCase("") ? Color.WHITE : Color.parseColor(bgColor));
		}

		try {
			backButton = findViewById(R.id.tbackbtn);
			RelativeLayout titleBar = findViewById(R.id.title);
			// Any value other than "true" (case ignored), including an empty one, hides the header
			// text.
			if (showTitle.equalsIgnoreCase("")|| !showTitle.equalsIgnoreCase("true")) {
				headerView.setVisibility(View.GONE);
				if (!bgColor.equalsIgnoreCase("")) {
					titleBar.setBackground(AppUtils.buildSolidBackground(bgColor));
					float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
					titleBar.setElevation(elevation);
					Window window= getWindow();
					// setStatusBarColor only takes effect with the translucent flag cleared and
					// system bar backgrounds enabled, so both calls come first.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					int colour;
					// With a background image the status bar starts from white; otherwise it
					// starts from the page colour.
					if (!bgImage.equalsIgnoreCase("")){
						colour = Color.parseColor("#ffffff");
					}else {
						colour= Color.parseColor(bgColor);
					}
					// The status bar is the base colour darkened to 80% per channel, with alpha
					// kept. White gives 255*0.8 = 204 in each channel. #3366CC gives red 51*0.8 =
					// 40.8 -> 41, green 102*0.8 = 81.6 -> 82 and blue 204*0.8 = 163.2 -> 163.
					// Math.min never limits anything, since each channel only shrinks.
					int alpha = Color.alpha(colour);
					int red = Math.round(Color.red(colour) * 0.8f);
					int green = Math.round(Color.green(colour) * 0.8f);
					int blue = Math.round(Color.blue(colour) * 0.8f);
					colour = Color.argb(alpha, Math.min(red, 0xFF), Math.min(green, 0xFF), Math.min(blue, 0xFF));
					window.setStatusBarColor(colour);
				}
				// This runs in the hidden-title branch whether or not a colour was set. The bar
				// therefore ends transparent, and the back arrow is tinted black with MULTIPLY.
				titleBar.setBackgroundColor(Color.TRANSPARENT);
				backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			}
			else if (showTitle.equalsIgnoreCase("true")) {
				headerView.setVisibility(View.VISIBLE);

				// Visible title: the bar takes the title colour with the raised elevation, and the
				// status bar is that colour darkened in the same way.
				if (!titleBgColor.equalsIgnoreCase("")){
					titleBar.setBackground(AppUtils.buildSolidBackground(titleBgColor));
					float elevation = getResources().getDimension(R.dimen.hearder_elevation);
					titleBar.setElevation(elevation);
					Window window= getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					int colour= Color.parseColor(titleBgColor);
					int alpha = Color.alpha(colour);
					int red = Math.round(Color.red(colour) * 0.8f);
					int green = Math.round(Color.green(colour) * 0.8f);
					int blue = Math.round(Color.blue(colour) * 0.8f);
					colour = Color.argb(alpha, Math.min(red, 0xFF), Math.min(green, 0xFF), Math.min(blue, 0xFF));
					window.setStatusBarColor(colour);
				}
				// Maps the stored font name (case ignored) to a bundled asset; an unrecognised
				// name gives the default typeface. If createFromAsset throws, the outer catch
				// takes over and the rest of this setup is skipped, including the start of
				// SurveyTask.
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
					}else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
						fontPath = "fonts/franklin gothic book.ttf";
					}
					Typeface typefaceStyle = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
					headerView.setTypeface(typefaceStyle);
				}
				if (!headerTextColor.equalsIgnoreCase(""))  {
					headerView.setTextColor(Color.parseColor(headerTextColor));
					// MULTIPLY tints the back arrow with the header colour so the arrow matches
					// the title text.
					backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
				}
			}
			// The back arrow only closes this screen.
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			ImageView companyLogo = findViewById(R.id.smlogo);
			checkBoxCount = radioButtonCount = editTextCount = questionCount = 0;
			// Allowing everything lifts StrictMode's ban on network access from the main thread.
			// onPostExecute and the submit handlers depend on this, because they post HTTP
			// requests there.
			StrictMode.ThreadPolicy policy= new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			descriptionView = findViewById(R.id.descriptionofsurvey);
			descriptionView.setText(description);
			descriptionView.setText(description);

			headerView.setText(surveyTitle);
			if(!headerTextColor.equalsIgnoreCase("")) {
				headerView.setTextColor(Color.parseColor(headerTextColor));
			}
			if(!foreColour.equalsIgnoreCase("")) {
				descriptionView.setTextColor(Color.parseColor(foreColour));
			}

			submitButton = findViewById(R.id.submit);

			// Submit styling applies only when a button colour is stored. Opacity is held by a
			// zero-length AlphaAnimation with fillAfter, which keeps the end alpha after the
			// animation finishes.
			if (!tabColor.equalsIgnoreCase("")) {
				if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				submitButton.setBackground(AppUtils.buildPlainBackground(tabColor,buttonShadowColor));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
					AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity));
					alpha.setFillAfter(true);
					submitButton.startAnimation(alpha);
				}
			}

			// A press shows the highlight background; a release or cancel restores the normal
			// style, text colour and opacity. Returning false leaves the event unconsumed, so the
			// click listener set in loadQuestions still fires.
			submitButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						submitButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, submitButton);
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
							AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity));
							alpha.setFillAfter(true);
							submitButton.startAnimation(alpha);
						}
						return false;
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!buttonTextColor.equalsIgnoreCase("")) submitButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, submitButton);
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
							AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity));
							alpha.setFillAfter(true);
							submitButton.startAnimation(alpha);
						}
					}
					return false;
				}
			});

			surveyTable = findViewById(R.id.surveytable);

			// Starts loading. The task reads the static fields assigned above, so it must start
			// after them.
			new SurveyTask().execute();

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads the survey in three stages. onPreExecute shows the spinner, doInBackground decides
	 * attempted or not and fetches the questions, and onPostExecute builds the form and fetches
	 * each question's options. The task's fields carry results from the background stage to the UI
	 * stage.
	 */
	public class SurveyTask extends AsyncTask<Void, Void, Void> {

		public int hasAnswers = 0; // set to 1 once the survey returned its questions
		public com.kaopiz.kprogresshud.KProgressHUD progressHud;
		/**
		 * Children of the question list. loadQuestions writes them and onPostExecute walks them;
		 * they only mean something when hasAnswers is 1.
		 */
		public NodeList currentNodes;
		public Element currentElement;
		public XmlParser xmlParser = new XmlParser(13);
		/**
		 * Set in loadQuestions and reused in onPostExecute for the option requests. It is
		 * therefore non-null whenever hasAnswers is 1.
		 */
		public HttpClient httpClient;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The spinner cannot be cancelled. Submit stays hidden until onPostExecute, so no
			// answer can be posted before the form exists.
			progressHud = new com.kaopiz.kprogresshud.KProgressHUD(SurveyQuestions.this);
			progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
			progressHud.setAnimationSpeed(2);
			progressHud.setCancellable(false);
			progressHud.setDimAmount(0.5f);
			progressHud.show();
			submitButton.setVisibility(View.GONE);
		}

		/**
		 * Posts a single answer. A text answer carries the typed value in TestOption with an empty
		 * OptionName; a choice answer carries the option name in OptionName with an empty
		 * TestOption. Every value passes through escapeXml first. Any exception is printed and the
		 * method returns normally, so the caller goes on to the next answer.
		 */
		public static void postAnswer(SurveyTask parent, String ipAddress, String value,String questionId, String surveyId, String type,
				String answerId) {
			// parent supplies the toast context and font. A null parent is rejected with
			// NullPointerException before the try, so that exception reaches the caller.
			Objects.requireNonNull(parent);
			try {
				String input;
				if (type.equalsIgnoreCase("edittext")) {
					input = "<InsertSurveyRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Action>InsertSurveyAnswer</Action><Survey><SurveyAnswers><AnswerId>"
							+ escapeXml(answerId)
							+ "</AnswerId><IpAddress>"
							+ escapeXml(ipAddress)
							+ "</IpAddress><OptionName></OptionName><QuestionId>"
							+ escapeXml(questionId)
							+ "</QuestionId><SurveyId>"
							+ escapeXml(surveyId)
							+ "</SurveyId><TestOption>"
							+ escapeXml(value)
							+ "</TestOption></SurveyAnswers><SurveyMail></SurveyMail></Survey></InsertSurveyRequest>";
				} else {
					input = "<InsertSurveyRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Action>InsertSurveyAnswer</Action><Survey><SurveyAnswers><AnswerId>"
							+ escapeXml(answerId)
							+ "</AnswerId><IpAddress>"
							+ escapeXml(ipAddress)
							+ "</IpAddress><OptionName>"
							+ escapeXml(value)
							+ "</OptionName><QuestionId>"
							+ escapeXml(questionId)
							+ "</QuestionId><SurveyId>"
							+ escapeXml(surveyId)
							+ "</SurveyId><TestOption></TestOption></SurveyAnswers><SurveyMail></SurveyMail></Survey></InsertSurveyRequest>";
				}

				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(
						"https://api.survey-host.example/Services/SurveyService.svc/json/PostXml?APIKEY=YOUR_SURVEY_API_KEY");
				StringEntity entity;

				entity = null;
				try {
					entity = new StringEntity(input, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				entity.setContentType("text/xml");
				httpPost.setHeader(HTTP.CONTENT_TYPE,"application/xml;charset=" + HTTP.UTF_8);
				httpPost.setEntity(entity);
				HttpResponse response = null;

				try {
					response = httpClient.execute(httpPost);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The whole status line is compared as text. A 201 response, or a 200 with a
				// different reason phrase, therefore also shows the toast.
				if (!response.getStatusLine().toString().equals("HTTP/1.1 200 OK")){
					ToastHelper.show(parent.getActivity().getBaseContext(), "HTTP/1.1 400 Bad Request", parent.getActivity().fontStyle);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public Void doInBackground(Void... params) {
			try {
				XmlParser xmlParser = new XmlParser(13);
				// check whether answers from this address already exist
				String input = "<GetSurveyRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>Surveyansweripaddress</GetAction><IpAddress>"
						+ escapeXml(ipAddress)
						+ "</IpAddress><SurveyId>"
						+ escapeXml(currentSurveyId)
						+ "</SurveyId></GetSurveyRequest>";
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(
						"https://api.survey-host.example/Services/SurveyService.svc/json/GetXml?APIKEY=YOUR_SURVEY_API_KEY");
				StringEntity entity = null;
				try {
					entity = new StringEntity(input, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				entity.setContentType("text/xml");
				httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=" + HTTP.UTF_8);
				httpPost.setEntity(entity);
				HttpResponse response = null;

				try {
					response = httpClient.execute(httpPost);
					HttpEntity httpEntity = response.getEntity();
					String result = EntityUtils.toString(httpEntity);

					Document doc = xmlParser.parse(result);
					Element element = doc.getDocumentElement();
					// If the response has no such element, loadQuestions never runs and the form
					// stays empty.
					NodeList questionAndAnswerList = element
							.getElementsByTagName("QuetionIdSelect");
					for (int i = 0; i < questionAndAnswerList.getLength(); i++) {
						Node questionNode = questionAndAnswerList.item(i);
						NodeList childNodesList = questionNode.getChildNodes();
						childCount = childNodesList.getLength();
						if (childCount == 0) {
							//getting all questions
							loadQuestions("notattempted");
						} else {
							// getting a list of questionids that are attempted
							new XmlParser(13);
							// This second lookup reuses the first request's client and fetches the
							// earlier answers themselves.
							String input2 = "<GetSurveyRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>GetSurveyAnswerByIpaddress</GetAction><IpAddress>"
									+ escapeXml(ipAddress)
									+ "</IpAddress><SurveyId>"
									+ escapeXml(currentSurveyId)
									+ "</SurveyId></GetSurveyRequest>";
							new DefaultHttpClient();
							HttpPost httpPost2 = new HttpPost(
									"https://api.survey-host.example/Services/SurveyService.svc/json/GetXml?APIKEY=YOUR_SURVEY_API_KEY");
							StringEntity entity2 = null;
							try {
								entity2 = new StringEntity(input2, HTTP.UTF_8);
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							entity2.setContentType("text/xml");
							httpPost2.setHeader(HTTP.CONTENT_TYPE,"application/xml;charset=" + HTTP.UTF_8);
							httpPost2.setEntity(entity2);
							HttpResponse response2 = null;
							try {
								response2 = httpClient.execute(httpPost2);
								HttpEntity httpEntity2 = response2.getEntity();
								String result2 = EntityUtils.toString(httpEntity2);
								Document doc2 = xmlParser.parse(result2);
								Element element2 = doc2.getDocumentElement();
								NodeList selectList = element2.getElementsByTagName("SelectSurveyAnswerList");
								for (int i1 = 0; i1 < selectList.getLength(); i1++) {
									Node selectNode = selectList.item(i1);
									// Each child is cast to Element. A child that is not an
									// element, such as whitespace text, throws ClassCastException.
									// The catch below absorbs it, which stops reading that list
									// but not the others.
									childNodesList = selectNode.getChildNodes();
									try {
										for (int i2 = 0; i2 < childNodesList.getLength(); i2++) {
											Node questionNode1 = childNodesList.item(i2);
											Element childElement = (Element) questionNode1;
											String name = xmlParser.getValue( childElement, "OptionName");
											attemptedNames.add(name);
											String questionId = xmlParser.getValue( childElement, "QuestionId");
											String answer = xmlParser.getValue(childElement, "TestOption");
											// A later answer for the same question id replaces an
											// earlier one in the map.
											savedAnswers.put(questionId, answer);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							} catch (ClientProtocolException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Runs once the earlier answers are read, even if that request failed.
							// In that case the lists stay empty and nothing is prefilled.
							loadQuestions("attempted");

						}
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			return null;
		}
		/**
		 * Posts a delete request naming this IP address and survey id. The response is not
		 * examined, and failures are only printed.
		 */
		public void deleteSurvey() {
			try {String input = "<DeleteSurveyRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>DeleteSurvey</GetAction><Ipaddress>"
					+ escapeXml(ipAddress)+"</Ipaddress><SurveyId>"+escapeXml(currentSurveyId)+"</SurveyId></DeleteSurveyRequest>";

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"https://api.survey-host.example/Services/SurveyService.svc/json/DeleteXml?APIKEY=YOUR_SURVEY_API_KEY");
			StringEntity entity = null;
			try {
				entity = new StringEntity(input, HTTP.UTF_8);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			entity.setContentType("text/xml");
			httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset="+ HTTP.UTF_8);
			httpPost.setEntity(entity);
			HttpResponse response = null;

			try {
				response = httpClient.execute(httpPost);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		}
		// Loads the survey's questions and wires the submit button
		public final void loadQuestions(String type) {
			// Records the mode in answerState, then fetches the survey's questions and keeps the
			// children of the last QuestionandAnswerList in currentNodes. hasAnswers becomes 1 if
			// any such list has children. The submit listener is registered even when the fetch
			// fails.
			answerState = type;
			try {
				String input3 = "<GetQuestionRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>QuestinselectSurveyId</GetAction><SurveyId>"
						+ escapeXml(currentSurveyId)
						+ "</SurveyId></GetQuestionRequest>";
				httpClient = new DefaultHttpClient();
				HttpPost httpPost3 = new HttpPost(
						"https://api.survey-host.example/Services/QuestionService.svc/json/GetXml?APIKEY=YOUR_QUESTION_API_KEY");
				StringEntity entity3 = null;
				try {
					entity3 = new StringEntity(input3, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				entity3.setContentType("text/xml");
				httpPost3.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=" + HTTP.UTF_8);
				httpPost3.setEntity(entity3);
				HttpResponse response3 = null;
				try {
					response3 = httpClient.execute(httpPost3);
					HttpEntity httpEntity3 = response3.getEntity();
					String result3 = EntityUtils.toString(httpEntity3);
					Document doc3 = xmlParser.parse(result3);
					Element element3 = currentElement = doc3.getDocumentElement();
					NodeList fruitList = element3
							.getElementsByTagName("QuestionandAnswerList");
					for (int i = 0; i < fruitList.getLength(); i++) {
						Node fruitNode = fruitList.item(i);
						currentNodes = fruitNode
								.getChildNodes();
						childCount = currentNodes.getLength();
						// Only a non-empty list raises the flag, but an empty list that comes
						// later still replaces currentNodes.
						if (childCount != 0) {
							hasAnswers = 1; // questions available
						}
					}

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// on click of submit button
				submitButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The connectivity flag is read as it stands when the button is tapped.
						// When offline, the retry dialog below repeats this same sequence.
						if (Internet_Service.isConnected == true) {

							int i2, i3;
							// In attempted mode the earlier answers are deleted before any new
							// answer is posted.
							if (answerState.equalsIgnoreCase("attempted")) {
								// remove all previous answers
								deleteSurvey();

							}

							//checkbox
							for (i2 = 0; i2 < checkBoxCount; i2++) {
								CheckBox checkBox = new CheckBox(SurveyQuestions.this);
								checkBox = checkBoxes.get(i2);
								if (checkBox.isChecked()) {
									String answerId = UUID.randomUUID()
											.toString();
									String questionId = checkBoxQuestionIds.get(i2);
									String surveyId = currentSurveyId;
									@SuppressWarnings("unused")
									int group = Integer.parseInt(checkBoxGroupIndexes.get(i2));
									@SuppressWarnings("unused")
									int order = Integer.parseInt(checkBoxOrders.get(i2));
									String optionName = checkBoxNames.get(i2);
									String type = "notedittext";
									postAnswer(SurveyTask.this, ipAddress,
											optionName, questionId, surveyId, type,
											answerId);
								}
							}

							// radio buttons
							for (i3 = 0; i3 < radioButtonCount; i3++) {
								RadioButton radioButton = new RadioButton(SurveyQuestions.this);
								radioButton = radioButtons.get(i3);
								if (radioButton.isChecked()) {
									String answerId = UUID.randomUUID()
											.toString();
									String questionId = radioQuestionIds.get(i3);
									String surveyId = currentSurveyId;
									@SuppressWarnings("unused")
									int group = Integer.parseInt(radioGroupIndexes.get(i3));
									@SuppressWarnings("unused")
									int order = Integer.parseInt(radioOrders.get(i3));
									String optionName = radioNames.get(i3);
									String type = "notedittext";
									postAnswer(SurveyTask.this, ipAddress,
											optionName, questionId, surveyId, type,
											answerId);
								}
							}

							// text answers
							int i1 = 0;
							while (i1 < editTextCount) {
								String answerId = UUID.randomUUID().toString();
								EditText editText = new EditText(SurveyQuestions.this);
								editText = editTexts.get(i1);
								String value = editText.getText().toString();
								String surveyId = currentSurveyId;
								String questionId = editTextQuestionIds.get(i1);
								String type = "edittext";
								postAnswer(SurveyTask.this, ipAddress, value,
										questionId, surveyId, type, answerId);
								i1++;
							}

							// SurveyProgress receives the question texts and every option text
							// with its question id. It also gets total, which counts the options
							// built rather than the questions, plus the identity and style values
							// for its own screen.
							Intent intent = new Intent(getApplicationContext(), SurveyProgress.class);
							intent.putStringArrayListExtra("questions", questionTexts);
							intent.putStringArrayListExtra("options", optionTexts);
							intent.putStringArrayListExtra("queids", optionQuestionIds);
							intent.putExtra("total", questionCount);
							intent.putExtra("Id",currentSurveyId);
							intent.putExtra("SurveyType",surveyType);
							intent.putExtra("ExpirationDate",expirationDate);
							intent.putExtra("Title",surveyTitle);

							intent.putExtra("EMPLOYEEUSERID", employeeUserId);
							intent.putExtra("EMPLOYEENAME", employeeName);
							intent.putExtra("EMPLOYEEMAILID", employeeMailId);
							intent.putExtra("UserEmail", userEmail);
							intent.putExtra("UserId", userId);
							intent.putExtra("FirstName", firstName);
							intent.putExtra("AppId", appId);
							intent.putExtra("bgColor", bgColor);
							intent.putExtra("LastName", lastName);
							intent.putExtra("AddressId", addressId);
							intent.putExtra("KEY_IPADDRESS", ipAddress);
							intent.putExtra("Logo", logo);
							intent.putExtra("CompanyName", companyName);
							intent.putExtra("KEY_COMPANYID",companyId);
							intent.putExtra("ForeColour", foreColour);
							intent.putExtra("HeaderTextColor", headerTextColor);
							intent.putExtra("AppName", appName);
							intent.putExtra("ButtonTextColor", buttonTextColor);
							intent.putExtra("TabColor", tabColor);
							intent.putExtra("FontSize", fontSize);
							intent.putExtra("FontStyle",  fontStyle);
							intent.putExtra("FontWeight", fontWeight);
							intent.putExtra("ButtonFontSize", buttonFontSize);
							intent.putExtra("ButtonFontStyle", buttonFontStyle);
							intent.putExtra("ButtonFontWeight", buttonFontWeight);
							intent.putExtra("HeaderFontSize", headerFontSize);
							intent.putExtra("HeaderFontStyle",  headerFontStyle);
							intent.putExtra("HeaderFontWeight", headerFontWeight);
							intent.putExtra("ButtonHighlightColor", buttonHighlightColor);
							intent.putExtra("ButtonShadowColor", buttonShadowColor);
							intent.putExtra("ButtonOpacity", buttonOpacity);

							// Opens the next screen without finishing this one. The postAnswer
							// calls above have already run synchronously by this point.
							startActivity(intent);

						} else {
							// Offline: shows a retry dialog styled like the submit button.
							LoadingDialog.show(SurveyQuestions.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
							LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v) {
									// Retry repeats the submit sequence only when connected.
									// Otherwise the tap does nothing and the dialog stays open.
									if (Internet_Service.isConnected == true) {
										LoadingDialog.dialog.cancel();
										if (answerState.equalsIgnoreCase("attempted")) {
											// remove all previous answers
											deleteSurvey();
										}
										int i2;
										for (i2 = 0; i2 < checkBoxCount; i2++) {
											CheckBox checkBox = new CheckBox(SurveyQuestions.this);
											checkBox = checkBoxes.get(i2);
											if (checkBox.isChecked()) {
												String answerId = UUID.randomUUID()
														.toString();
												String questionId = checkBoxQuestionIds.get(i2);
												String surveyId = currentSurveyId;
												int group = Integer
														.parseInt(checkBoxGroupIndexes
																.get(i2));
												int order = Integer
														.parseInt(checkBoxOrders
																.get(i2));
												String optionName = checkBoxNames
														.get(i2);
												String type = "notedittext";
												postAnswer(SurveyTask.this, ipAddress,
														optionName, questionId, surveyId, type,
														answerId);
											}
										}

										// radio buttons
										for (i2 = 0; i2 < radioButtonCount; i2++) {
											RadioButton radioButton = new RadioButton(SurveyQuestions.this);
											radioButton = radioButtons.get(i2);
											if (radioButton.isChecked()) {
												String answerId = UUID.randomUUID()
														.toString();
												String questionId = radioQuestionIds
														.get(i2);
												String surveyId = currentSurveyId;
												int group = Integer
														.parseInt(radioGroupIndexes
																.get(i2));
												int order = Integer
														.parseInt(radioOrders
																.get(i2));
												String optionName = radioNames
														.get(i2);
												String type = "notedittext";
												postAnswer(SurveyTask.this, ipAddress,
														optionName, questionId, surveyId, type,
														answerId);
											}
										}

										// text answers
										int i1 = 0;
										while (i1 < editTextCount) {
											String answerId = UUID.randomUUID().toString();
											EditText editText = new EditText(SurveyQuestions.this);
											editText = editTexts.get(i1);
											String value = editText.getText().toString();
											String surveyId = currentSurveyId;
											String questionId = editTextQuestionIds.get(i1);
											String type = "edittext";
											postAnswer(SurveyTask.this, ipAddress, value,
													questionId, surveyId, type, answerId);
											i1++;
										}

										Intent intent = new Intent(getApplicationContext(), SurveyProgress.class);
										intent.putStringArrayListExtra("questions", questionTexts);
										intent.putStringArrayListExtra("options", optionTexts);
										intent.putStringArrayListExtra("queids", optionQuestionIds);
										intent.putExtra("total", questionCount);
										intent.putExtra("Id",currentSurveyId);
										intent.putExtra("SurveyType",surveyType);
										intent.putExtra("ExpirationDate",expirationDate);
										intent.putExtra("Title",surveyTitle);

										intent.putExtra("EMPLOYEEUSERID", employeeUserId);
										intent.putExtra("EMPLOYEENAME", employeeName);
										intent.putExtra("EMPLOYEEMAILID", employeeMailId);
										intent.putExtra("UserEmail", userEmail);
										intent.putExtra("UserId", userId);
										intent.putExtra("FirstName", firstName);
										intent.putExtra("AppId", appId);
										intent.putExtra("bgColor", bgColor);
										intent.putExtra("LastName", lastName);
										intent.putExtra("AddressId", addressId);
										intent.putExtra("KEY_IPADDRESS", ipAddress);
										intent.putExtra("Logo", logo);
										intent.putExtra("CompanyName", companyName);
										intent.putExtra("KEY_COMPANYID",companyId);
										intent.putExtra("ForeColour", foreColour);
										intent.putExtra("HeaderTextColor", headerTextColor);
										intent.putExtra("AppName", appName);
										intent.putExtra("ButtonTextColor", buttonTextColor);
										intent.putExtra("TabColor", tabColor);
										intent.putExtra("FontSize", fontSize);
										intent.putExtra("FontStyle",  fontStyle);
										intent.putExtra("FontWeight", fontWeight);
										intent.putExtra("ButtonFontSize", buttonFontSize);
										intent.putExtra("ButtonFontStyle", buttonFontStyle);
										intent.putExtra("ButtonFontWeight", buttonFontWeight);
										intent.putExtra("HeaderFontSize", headerFontSize);
										intent.putExtra("HeaderFontStyle",  headerFontStyle);
										intent.putExtra("HeaderFontWeight", headerFontWeight);
										intent.putExtra("ButtonHighlightColor", buttonHighlightColor);
										intent.putExtra("ButtonShadowColor", buttonShadowColor);
										intent.putExtra("ButtonOpacity", buttonOpacity);

										startActivity(intent);
									}
								}});

							// Back closes the dialog. Returning true consumes every key, so other
							// keys have no effect while it shows.
							LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
									if(keyCode==KeyEvent.KEYCODE_BACK){
										LoadingDialog.dialog.dismiss();
									}
									return true;
								}
							});
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPostExecute(Void ss) {
			super.onPostExecute(ss);
			try {
				progressHud.dismiss();
				submitButton.setVisibility(View.VISIBLE);
				if (hasAnswers!=1){
					return;
				}
				for (int i = 0; i < currentNodes.getLength(); i++) {

					//creating a row and adding a textview for questiontext
					TableRow questionRow = new TableRow(getApplicationContext());

					TableRow.LayoutParams questionLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
					int marginBottomForSpace = getResources().getDimensionPixelSize(R.dimen.survey_margins_text);
					questionLayoutParams.setMargins(0, 0, 0, marginBottomForSpace); // left, top, right, bottom

					TextView questionTextView = new TextView(getApplicationContext());
					float textSize = getResources().getDimension(R.dimen.text_size);
					questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					currentElement = (Element) currentNodes.item(i);
					// The setters store the current question in the activity's scratch fields,
					// which the rest of this iteration reads. questionTexts gets one entry per
					// question, at index i.
					setQuestionText(SurveyQuestions.this, xmlParser.getValue( currentElement, "Name"));
					questionTexts.add(i, getQuestionText(SurveyQuestions.this));
					setQuestionId(SurveyQuestions.this, xmlParser.getValue( currentElement, "Id"));
					setOptionGroup(SurveyQuestions.this, xmlParser.getValue( currentElement, "OptionGroup"));
					// Numbering starts at 1, so the first question reads "1. " followed by its
					// text.
					questionTextView.setText((i+1) + ". " + getQuestionText(SurveyQuestions.this));

					// Question text uses the header colour, with a fixed dark green when no colour
					// is stored.
					questionTextView.setTextColor(Color.parseColor(!headerTextColor.equalsIgnoreCase("")? headerTextColor: "#2B5541"));

					questionRow.addView(questionTextView, questionLayoutParams);
					surveyTable.addView(questionRow);

					// Text answer: editTexts and editTextQuestionIds both grow at editTextCount,
					// which then advances, keeping the pair aligned.
					if (getOptionGroup(SurveyQuestions.this).equalsIgnoreCase("TextBox")) {

						TableRow rowTextBox = new TableRow(getApplicationContext());
						EditText editText = new EditText(getApplicationContext());
						editText.setId(R.id.surveyAnswer);
						float tsize = getResources().getDimension(R.dimen.text_size);
						editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);
						editTexts.add(editTextCount, editText);
						editTextQuestionIds.add(editTextCount,
								getQuestionId(SurveyQuestions.this));

						// In attempted mode the box shows the text saved for this question id.
						// setText with null leaves the box empty.
						if (answerState.equalsIgnoreCase("attempted")) {
							if (savedAnswers
									.get(getQuestionId(SurveyQuestions.this)) != null) {
								editText.setCursorVisible(true);
							}

							editText.setSingleLine(false);

							editText.setBackgroundResource(R.drawable.border);
							editText.setText(savedAnswers
									.get(getQuestionId(SurveyQuestions.this)));
						}
						editText.setCursorVisible(true);
						editText.setSingleLine(false);
						editText.setTextColor(Color.BLACK);
						editText.setBackgroundResource(R.drawable.border);
						rowTextBox.addView(editText);
						surveyTable.addView(rowTextBox);
						editTextCount++;

					}

					// Multiline variant: five visible lines and a width of 13 ems, otherwise
					// handled like the single text box.
					if (getOptionGroup(SurveyQuestions.this).equalsIgnoreCase("Multiline Textbox")) {

						TableRow rowTextBox = new TableRow(getApplicationContext());
						EditText editText = new EditText(getApplicationContext());
						editText.setSingleLine(false);
						int rows = 5;
						editText.setLines(rows);
						int ems = 13;
						editText.setEms(ems);
						float tsize = getResources().getDimension(R.dimen.text_size);
						editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);

						editTexts.add(editTextCount, editText);
						editTextQuestionIds.add(editTextCount,
								getQuestionId(SurveyQuestions.this));

						if (answerState.equalsIgnoreCase("attempted")) {
							if (savedAnswers
									.get(getQuestionId(SurveyQuestions.this)) != null) {
								editText.setCursorVisible(true);
							}

							editText.setBackgroundResource(R.drawable.border);
							editText.setText(savedAnswers
									.get(getQuestionId(SurveyQuestions.this)));
						}
						editText.setCursorVisible(true);
						editText.setSingleLine(false);
						editText.setTextColor(android.graphics.Color.BLACK);
						editText.setBackgroundResource(R.drawable.border);
						rowTextBox.addView(editText);
						surveyTable.addView(rowTextBox);
						editTextCount++;
					}

					XmlParser xmlParser2 = new XmlParser(13);

					// Fetches this question's options by id. Text questions also go through this
					// request; their options are recorded in optionTexts, but no widget is created
					// for them.
					String input2 = "<GetQuestionRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><QuestionId>"
							+ escapeXml(getQuestionId(SurveyQuestions.this))
							+ "</QuestionId></GetQuestionRequest>";
					new DefaultHttpClient();
					HttpPost httpPost2 = new HttpPost(
							"https://api.survey-host.example/Services/QuestionService.svc/json/GetXml?APIKEY=YOUR_QUESTION_API_KEY");
					StringEntity entity2 = null;
					try {
						entity2 = new StringEntity(input2, HTTP.UTF_8);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					entity2.setContentType("text/xml");
					httpPost2.setHeader(HTTP.CONTENT_TYPE,
							"application/xml;" + "charset=" + HTTP.UTF_8);
					httpPost2.setEntity(entity2);
					HttpResponse response2 = null;

					try {
						// Uses the client created in loadQuestions.
						response2 = httpClient.execute(httpPost2);
						HttpEntity httpEntity2 = response2.getEntity();
						String result2 = EntityUtils.toString(httpEntity2);
						Document doc2 = xmlParser.parse(result2);
						Element element2 = doc2.getDocumentElement();
						NodeList fruitList2 = element2
								.getElementsByTagName("AnswersList");
						for (int i1 = 0; i1 < fruitList2.getLength(); i1++) {
							// One RadioGroup per answer list. It joins the table only after its
							// last option, so a list with no options adds nothing.
							radioGroup = new RadioGroup(getApplicationContext());
							radioLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
							// Radio options are indented by the same margin that is used below the
							// question text.
							radioLayoutParams.setMargins(marginBottomForSpace, 0, 0, marginBottomForSpace);
							Node fruitNode2 = fruitList2.item(i1);
							NodeList childNodesList2 = fruitNode2
									.getChildNodes();

							childNodesList2.getLength();

							int childCount2 = childNodesList2.getLength();

							// checked once the group is complete; replaced by a previously saved answer
							RadioButton radioButton = new RadioButton(getApplicationContext());
							int j1 = 0;
							try {
								while (j1 < childNodesList2.getLength()) {
									Element optionElement = (Element) childNodesList2
											.item(j1);
									optionDescription = xmlParser2
											.getValue( optionElement, "Description");
									// Option text and question id are recorded at questionCount
									// for every option, whatever the question type.
									optionTexts.add(questionCount,
											optionDescription);
									optionQuestionIds.add(questionCount,
											getQuestionId(SurveyQuestions.this));

									if (getOptionGroup(SurveyQuestions.this).equals("Radio Buttons")) { // only if radiobutton

										RadioButton optionButton = new RadioButton(getApplicationContext());
										optionButton.setButtonDrawable(R.drawable.custom_radiobtn);
										optionButton.setText(optionDescription);

										if (!foreColour.equalsIgnoreCase("")) {
											optionButton.setTextColor(Color.parseColor(foreColour));
										}
										else {
											optionButton.setTextColor(Color.BLACK);
										}
										float textSize1 = getResources().getDimension(R.dimen.text_size);
										optionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);

										// The name is "raid" plus the running option index, so the
										// third option overall is raid2. Submit posts this same
										// name as OptionName, and attemptedNames is filled from
										// the OptionName values read back.
										String name = "raid" + questionCount;
										if (answerState
												.equalsIgnoreCase("attempted")
												&& attemptedNames
												.contains(name)) {
											// Remembers the saved option; if several match, the
											// last one wins. Without a match, the button created
											// before the loop remains, and it sits outside the
											// group, so no option is shown checked.
											radioButton = optionButton;
										}

										// All four radio lists grow at radioButtonCount before it
										// advances. The order is 1-based within the question, and
										// the group index is the 1-based question row i+1.
										radioButtons.add(radioButtonCount,
												optionButton);
										radioOrders.add(radioButtonCount, String
												.valueOf(j1 + 1));
										radioGroupIndexes.add(
												radioButtonCount,
												String.valueOf(i + 1));
										radioQuestionIds.add(
												radioButtonCount,
												getQuestionId(SurveyQuestions.this));
										radioNames.add(radioButtonCount, "raid"
												+ questionCount);
										radioGroup.addView(optionButton, radioLayoutParams);
										radioButtonCount++;
										// isLast
										if (j1 == childCount2 - 1) {
											// At the last option the group is complete: the
											// remembered button is checked and the whole group is
											// added as one row.
											TableRow rowRadio = new TableRow(getApplicationContext());
											radioButton.setChecked(true);
											rowRadio.addView(radioGroup);
											surveyTable.addView(rowRadio);
										}
									}

									else { // only if a checkbox
										if (getOptionGroup(SurveyQuestions.this)
												.equals("CheckBoxes")) {
											TableRow rowCheckBox = new TableRow(getApplicationContext());
											// Each check box gets its own row, so unlike radio
											// buttons they are not grouped and any number can be
											// checked.
											CheckBox checkBox = new CheckBox(getApplicationContext());
											checkBox.setButtonDrawable(R.drawable.custom_checkbox);
											float textSize1 = getResources().getDimension(R.dimen.text_size);
											checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
											checkBox.setText(optionDescription);

											if (!foreColour.equalsIgnoreCase(""))  {
												checkBox.setTextColor(Color.parseColor(foreColour) );
											}
											else {
												checkBox.setTextColor(Color.BLACK);
											}
											// This replaces the pixel size set above with 13
											// scaled pixels.
											checkBox.setTextSize(13);
											String name = "raid" + questionCount;
											// Saved names preselect boxes, so several options of
											// one question can start checked.
											if (answerState.equalsIgnoreCase("attempted")
															&& attemptedNames.contains(name))
											{
												checkBox.setChecked(true);
											}

											checkBoxes.add(checkBoxCount, checkBox);
											checkBoxOrders.add(checkBoxCount,
													String.valueOf(j1 + 1));
											checkBoxGroupIndexes.add(
													checkBoxCount, String
															.valueOf(i + 1));
											checkBoxQuestionIds.add(
													checkBoxCount, getQuestionId(SurveyQuestions.this));
											checkBoxNames.add(checkBoxCount,
													"raid" + questionCount);
											checkBoxCount++;
											rowCheckBox.addView(checkBox);
											surveyTable.addView(rowCheckBox);
										}
									}
									// Shared index for optionTexts, optionQuestionIds and the
									// "raid" names. It advances for every option, even when no
									// widget was made.
									questionCount++;

									j1++;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}}
			catch(Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Gives the static postAnswer access to the activity for its toast context and font.
		 */
		private SurveyQuestions getActivity() {
			return SurveyQuestions.this;
		}
	}

	// Escapes text before it is embedded in a request body
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Static accessors over an instance's scratch fields. Each returns whatever its setter last
	 * stored, or null before any question has been processed.
	 */
	public static String getQuestionText(SurveyQuestions questions)
	{
		return questions.questionText;

	}

	/**
	 * Stores the value on the given instance and returns the same value.
	 */
	public static String setQuestionText(SurveyQuestions questions, String questionText)
	{
		questions.questionText = questionText;

		return questionText;
	}

	public static String getQuestionId(SurveyQuestions questions)
	{
		return questions.questionId;
	}

	public static String setQuestionId(SurveyQuestions questions, String questionId)
	{
		questions.questionId = questionId;

		return questionId;
	}

	public static String getOptionGroup(SurveyQuestions questions)
	{
		return questions.optionGroup;
	}

	public static String setOptionGroup(SurveyQuestions questions, String optionGroup)
	{
		questions.optionGroup = optionGroup;

		return optionGroup;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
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
