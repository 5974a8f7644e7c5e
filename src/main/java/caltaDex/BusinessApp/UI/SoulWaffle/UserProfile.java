package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ButtonDrawablesKt;
import app.menu.UserProfileAdapter;
import app.menu.UserProfileCountryPicker;
import app.menu.UserProfileDismissListener;
import app.mapui.ImageChooser;
import network.ResponseListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import org.json.JSONObject;

public class UserProfile extends Activity implements ImageChooser.ImageChooserListener {

	public static EditText activationCodeField;
	public EditText countryField;
	public String message;
	public TextView addressIdView;
	public String userId;
	public String firstName;
	public String lastName;
	public String displayName;
	public String email;
	public String emailStatus;
	public String phoneNumber;
	public String phoneStatus;
	public String countryCode;
	public String country;
	public String state;
	public String city;
	public LinearLayout detailsLayout;
	public String zip;
	public String address;
	public String encodedImage;
	public String avatarUrl;
	public ImageView avatarImageView;
	public ImageView coverImageView;
	public String birthDate;
	public String gender;
	public String bio;
	public String hometown;
	public Typeface regularTypeface;
	public Typeface boldTypeface;
	public String addressId;
	public String statusValue;
	public String headerValue;
	public boolean isEditing;
	public EditText phoneNumberInput;
	public String[] shareItems;
	public Dialog confirmDialog;
	public PopupWindow popupWindow;
	public PopupWindow photoPopupWindow;
	public String appId;
	public Button cancelButton;
	public String verificationCode;
	public Button confirmButton;
	public String imageSource;
	public String fieldFontPath;
	public String buttonFontPath;
	public TextView emailStatusView;
	public String backgroundColor;
	public TextView phoneStatusView;
	public String pressedColor;
	public Dialog activationDialog;
	public String borderColor;
	public EditText activationCodeInput;
	public Button editButton;
	public Button verifyButton;
	public EditText firstNameField;
	public ImageChooser imageSaver;
	public EditText lastNameField;
	public EditText emailField;
	public int photoRequestMode;
	public EditText phoneField;
	public ImageView statusImageView;
	public EditText addressField;
	public String countryValue;
	public EditText cityField;
	public String defaultRole;
	public int imageMode = 0;// 1 once a new photo has been picked
	public boolean isProfileLoaded = true;
	public boolean isEmailVerified = true;
	public boolean isPhoneVerified = true;
	public boolean isAvatarSet = true;

	public ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponse(JSONObject data, String action) {
			// Each action is dispatched to its handler; an action not listed here falls through
			// and only the progress HUD is closed.
			try {
				if (action
						.equalsIgnoreCase("GetExistPhoneNumber")) {
					handleExistPhoneNumber(data);
				} else if (action
						.equalsIgnoreCase("GetUserProfile")) {
					handleUserProfile(data);
				} else if (action
						.equalsIgnoreCase("UpdatePhoneandPhoneStatus")) {
					handleUpdatePhoneStatus(data);
				} else if (action
						.equalsIgnoreCase("ActivateUserAccountByMessage")) {
					handleActivateAccount(data);
				}
				// If a handler throws, this is skipped and the progress HUD stays on screen.
				AppController.dismissProgressHud();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError() {
			AppController.showProgressHud(UserProfile.this);
		}
	};

	/**
	 * Builds the share popup over context.shareItems; dismissal and item clicks are handed to the
	 * listener classes, which get this activity.
	 */
	public static PopupWindow createSharePopup(UserProfile context) {

		PopupWindow popupwindow = new PopupWindow(context);
		popupwindow.setOnDismissListener(new UserProfileDismissListener(context));

		ListView listV = new ListView(context);
		listV.setDivider(new ColorDrawable(context.getResources().getColor(
				R.color.button)));
		listV.setDividerHeight(1);
		UserProfileAdapter myAdapter = new UserProfileAdapter(context,
				context, R.layout.share_items, context.shareItems);
		listV.setAdapter(myAdapter);
		listV.setOnItemClickListener(new UserProfileCountryPicker(context));

		// Focusable lets the popup take touches and be dismissed by the back key or an outside
		// tap.
		popupwindow.setFocusable(true);
		StateListDrawable states;
		GradientDrawable gradientDrawablePress;
		// Width is the display width in pixels; the popup takes a quarter of it, so 1080 gives
		// 270.
		int width = o2.h_2.a(context.getWindowManager().getDefaultDisplay()).x;
		// Wider displays get corner radius 14 and narrower ones 8; the color and the catch-all
		// state are the same either way.
		if(width > 400)
		{
			gradientDrawablePress = new GradientDrawable();
			states = ButtonDrawablesKt.createButtonDrawable("#303030", gradientDrawablePress, 14f);
			// An empty state set matches every state, so this entry acts as the fallback after the
			// states added by createButtonDrawable.
			states.addState(new int[] {}, gradientDrawablePress);
		}
		else
		{
			gradientDrawablePress = new GradientDrawable();
			states = ButtonDrawablesKt.createButtonDrawable("#303030", gradientDrawablePress, 8f);
			states.addState(new int[] {}, gradientDrawablePress);
		}
		popupwindow.setBackgroundDrawable(states);

		int w = width/4;
		int h = LayoutParams.WRAP_CONTENT;
		popupwindow.setWidth(w);
		popupwindow.setHeight(h);
		popupwindow.setContentView(listV);

		return popupwindow;
	}

	@Override
	public void onPhotoPicked(int requestCode, String fileName, Bitmap bitmap,
			Uri selectedPhotoUri) {
		// The image request only updates avatarImageView; encodedImage below is built from the
		// bitmap passed in, not from the transformed result.
		com.bumptech.glide.g_2 requestBuilder = com.bumptech.glide.b_2.d(UserProfile.this).i();
		requestBuilder.P = bitmap;
		requestBuilder.R = true;
		requestBuilder.a(n2.e_2.A(x1.k_2.b))

				.a(n2.e_2.z()).A(new o2.c_2() {
					@Override
					public void h(Object resource, p2.b_2 transition) {
						Bitmap d = (Bitmap) resource;
						avatarImageView.setImageBitmap(d);
					}

					@Override
					public void g(Drawable drawable) {
					}
				});

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 80 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
		// Base64.DEFAULT inserts line breaks every 76 characters of output.
		encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

		String directoryPath = Environment.getExternalStorageDirectory()
				+ File.separator + "ImageAttach" + File.separator;
		// The directory is created on every pick if absent; a file that already exists under the
		// same name is kept, not overwritten.
		imageSaver.directory = new File(directoryPath);
		if (!imageSaver.directory.exists()) {
			imageSaver.directory.mkdirs();
		}
		File file = new File(imageSaver.directory, fileName);
		if (!file.exists()) {
			imageSaver.saveBitmap(file, bitmap);
		}
		// Set last, so it marks a new photo only once encoding and saving have run without
		// throwing.
		imageMode = 1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// request 0 is the camera capture, request 1 the gallery pick
		if (requestCode != 0) {
			// Any other request code, or a cancelled gallery pick, is ignored.
			if (requestCode != 1 || resultCode != RESULT_OK) {
				return;
			}
			Uri data = intent.getData();
			try {
				String path = imageSaver.getPath(data);
				// Keeps the part after the last "/", so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
				// without "/" is used whole.
				String fileName = path.substring(path.lastIndexOf("/") + 1);
				// Decodes the image scaled to the 816 by 612 bounds before it is handed to
				// onPhotoPicked.
				Bitmap bitmap = imageSaver.decodeScaledBitmap(data.toString(), 816.0F, 612.0F);
				imageSaver.listener.onPhotoPicked(imageSaver.requestCode, fileName, bitmap, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				// The camera result uses cameraUri, set when the capture was started, because the
				// returned intent is not read here.
				if (resultCode == RESULT_OK) {
					String path = imageSaver.getPath(imageSaver.cameraUri);
					String fileName = path.substring(path.lastIndexOf("/") + 1);
					Bitmap bitmap = imageSaver.decodeScaledBitmap(imageSaver.cameraUri.toString(), 816.0F, 612.0F);
					imageSaver.listener.onPhotoPicked(imageSaver.requestCode, fileName, bitmap, imageSaver.cameraUri);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
