/*
 * Shows a crash screen and, from its first creation on, sends uncaught exceptions back into
 * itself. The default handler set in onCreate writes the throwable's stack trace and class into an
 * intent for this same activity, starts it, and ends the process. The new instance reads those
 * extras and the app's version name, then waits for the user to leave. Leaving, by the back key or
 * the back image, reads the saved sign-in flag and opens CustomApp_Home, forwarding the stored
 * user details only for a signed-in user. onDestroy puts back the handler that was in place
 * before.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionClass extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// From this onCreate on, any uncaught exception on any thread relaunches this same
		// activity with the trace, so a crash here can loop. onDestroy puts back the handler it
		// replaces.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				// Prints to the log first, then builds the same trace again as text for the
				// intent.
				e.printStackTrace();
				Intent intent = new Intent(ExceptionClass.this,
						ExceptionClass.class);
				// Printing through a PrintWriter over a StringWriter captures the full trace text,
				// nested causes included, as one String extra.
				StringWriter err = new StringWriter();
				PrintWriter pw = new PrintWriter(err);
				e.printStackTrace(pw);
				intent.putExtra("STACK_TRACE", err.toString());
				// Class.toString prefixes the kind, so a NullPointerException arrives as "class
				// java.lang.NullPointerException", not the bare name.
				intent.putExtra("EXCEPTION_NAME", e.getClass().toString());
				startActivity(intent);
				// The process ends right after the restart request is handed to the system, so
				// none of the crashed state carries over to the new crash screen.
				System.exit(2);
			}
		});

		// requestWindowFeature has to come before setContentView; Android rejects it once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exception_layout);

		// permitAll turns off StrictMode detection for this thread, so disk or network work on the
		// main thread is not reported from here on.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		 String exceptionStacktrace = "Empty";
		 String ExceptionName = "Empty";
		 String PackageName = "Empty";
		 String AppVersion="Empty";
		
			Intent intent = getIntent();
			// getStringExtra returns null for a missing key, so when this screen is opened without
			// crash extras these "Empty" defaults become null.
			exceptionStacktrace = intent.getStringExtra("STACK_TRACE");
			ExceptionName = intent.getStringExtra("EXCEPTION_NAME");
			PackageName = intent.getStringExtra("EXCEPTION_CLASSNAME");
			PackageName = getApplicationContext().getPackageName();

			PackageManager pm = this.getPackageManager();
			PackageInfo pInfo = null;
			// If the lookup throws, the exception is swallowed and AppVersion keeps "Empty".
			try {
				pInfo = pm.getPackageInfo(getPackageName(), 0);
				AppVersion = pInfo.versionName;

			} catch (Exception ex) {
			}

			// Emulator checks; their results are not used
			String PRODUCT=Build.PRODUCT;
			if (PRODUCT.contains("sdk")|| PRODUCT.contains("Andy")
        			|| PRODUCT.contains("ttVM_Hdragon")
        			|| PRODUCT.contains("google_sdk") || PRODUCT.contains("Droid4X")
        			|| PRODUCT.contains("nox")
        			|| PRODUCT.contains("sdk_x86")
        			|| PRODUCT.contains("sdk_google")
        			|| PRODUCT.contains("vbox86p")) {
        		
        		
        	}
        	
        	
        	String MANUFACTURER=Build.MANUFACTURER;
			if (MANUFACTURER.equals("unknown") 
					|| MANUFACTURER.equals("Genymotion")
					|| MANUFACTURER.contains("Andy")
					|| MANUFACTURER.contains("MIT")
					|| MANUFACTURER.contains("nox")
					|| MANUFACTURER.contains("TiantianVM")) {
				
				
				
			}
        	
        	
        	String BRAND=Build.BRAND;
			if (BRAND.equals("generic") 
					|| BRAND.equals("generic_x86")
					|| BRAND.equals("TTVM")
					|| BRAND.contains("Andy")) {
				
				
				
			}
        	
        	String DEVICE=Build.DEVICE;
			if (DEVICE.contains("generic")
					|| DEVICE.contains("generic_x86")
					|| DEVICE.contains("Andy")
					|| DEVICE.contains("ttVM_Hdragon") 
					|| DEVICE.contains("Droid4X")
        			|| DEVICE.contains("nox")
        			|| DEVICE.contains("generic_x86_64")
        			|| DEVICE.contains("vbox86p")) {
				
				
				
			}
			
			String MODEL=Build.MODEL;
			if (MODEL.equals("sdk") 
					|| MODEL.equals("google_sdk")
					|| MODEL.contains("Droid4X")
					|| MODEL.contains("TiantianVM")
					|| MODEL.contains("Andy")
					|| MODEL.equals("Android SDK built for x86_64")
					|| MODEL.equals("Android SDK built for x86")) {
				
				
				
			}
			
			String HARDWARE=Build.HARDWARE;
			if (HARDWARE.equals("goldfish") 
					|| HARDWARE.equals("vbox86")
					|| HARDWARE.contains("nox")
					|| HARDWARE.contains("ttVM_x86")) {
				
				
				
			}
			
			String FINGERPRINT=Build.FINGERPRINT;
			if (FINGERPRINT.contains("generic/sdk/generic")
					|| FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
					|| FINGERPRINT.contains("Andy")
					|| FINGERPRINT.contains("ttVM_Hdragon")
					|| FINGERPRINT.contains("generic_x86_64")
					|| FINGERPRINT.contains("generic/google_sdk/generic")
					|| FINGERPRINT.contains("vbox86p")
					|| FINGERPRINT.contains("generic/vbox86p/vbox86p")) {
				
				
				
			}

			// The on-screen back image repeats onBackPressed's routing to the home screen, then
			// finishes this screen itself.
			ImageView tback = (ImageView) findViewById(R.id.tbackbtn);
            tback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	
    				SharedPreferences login = getSharedPreferences("Signindetails",

					Context.MODE_PRIVATE);
					// A missing flag reads as "", which falls to the final branch; the match
					// ignores case, so "USERTRUE" also counts as a signed-in user.
					String Signinval = login.getString("signinval","");
					if(Signinval.equalsIgnoreCase("Emptrue"))
				    {	
						
						Intent localIntent = new Intent(getApplicationContext(), CustomApp_Home.class);
		                startActivity(localIntent);
				    }
					else if(Signinval.equalsIgnoreCase("Usertrue"))
					{
						// Each stored detail defaults to "" when absent, so the home screen always
						// gets all six extras, possibly empty.
						SharedPreferences userlogin = getSharedPreferences("SigninUserdetails",
								Context.MODE_PRIVATE);
						String Userid = userlogin.getString("UserId","");
						String FirstName = userlogin.getString("FirstName","");
						String LastName = userlogin.getString("LastName","");
						String UserEmail = userlogin.getString("UserEmail","");
						String RoleName = userlogin.getString("RoleName","");
						String AddressId = userlogin.getString("AddressId","");
						
						
						Intent localIntent = new Intent(getApplicationContext(), CustomApp_Home.class);
						localIntent.putExtra("UserId", Userid);
						localIntent.putExtra("FirstName", FirstName);
						localIntent.putExtra("LastName", LastName);
						localIntent.putExtra("UserEmail", UserEmail);
						localIntent.putExtra("RoleName", RoleName);
						localIntent.putExtra("AddressId", AddressId);
		                startActivity(localIntent);
						
					}
					else
					{
						Intent localIntent = new Intent(getApplicationContext(), CustomApp_Home.class);
		                startActivity(localIntent);
						
					}
					// The home takes this screen's place, as back does, so back from the home does not return here.
					finish();
                }
            });

	}

	/**
	 * Captured in onCreate before the handler is swapped; it is null if none was installed, and
	 * passing null back in onDestroy clears the default.
	 */
	public Thread.UncaughtExceptionHandler previousHandler;

	@Override
	protected void onDestroy() {
		// The handler set in onCreate holds this activity; a finished crash screen hands back to the one before it.
		Thread.setDefaultUncaughtExceptionHandler(previousHandler);
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		return super.dispatchTouchEvent( ev );
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity before the home screen is started,
		// matching the back image's finish call.
		super.onBackPressed();

		
		SharedPreferences login = getSharedPreferences("Signindetails",

		Context.MODE_PRIVATE);
		String Signinval = login.getString("signinval","");
		
		// Three outcomes: "Emptrue" opens home with no extras, "Usertrue" also forwards the six
		// stored user fields, and anything else, including no flag, opens home plain.
		if(Signinval.equalsIgnoreCase("Emptrue"))
	    {	
			Intent localIntent = new Intent(getApplicationContext(), CustomApp_Home.class);
            startActivity(localIntent);
	    }
		else if(Signinval.equalsIgnoreCase("Usertrue"))
		{
			SharedPreferences userlogin = getSharedPreferences("SigninUserdetails",
					Context.MODE_PRIVATE);
			String Userid = userlogin.getString("UserId","");
			String FirstName = userlogin.getString("FirstName","");
			String LastName = userlogin.getString("LastName","");
			String UserEmail = userlogin.getString("UserEmail","");
			String RoleName = userlogin.getString("RoleName","");
			String AddressId = userlogin.getString("AddressId","");
			
			
			Intent localIntent = new Intent(getApplicationContext(), CustomApp_Home.class);
			localIntent.putExtra("UserId", Userid);
			localIntent.putExtra("FirstName", FirstName);
			localIntent.putExtra("LastName", LastName);
			localIntent.putExtra("UserEmail", UserEmail);
			localIntent.putExtra("RoleName", RoleName);
			localIntent.putExtra("AddressId", AddressId);
            startActivity(localIntent);
			
		}
		else
		{
			Intent localIntent = new Intent(getApplicationContext(), CustomApp_Home.class);
            startActivity(localIntent);
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown starts tracking the back press so the key-up still reaches
		// onBackPressed; returning true consumes the key-down.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
										 	return true;
		} else {
			// Other keys return false without calling super, so they get no default Activity key
			// handling here.
			return false;
		}

	}

}
