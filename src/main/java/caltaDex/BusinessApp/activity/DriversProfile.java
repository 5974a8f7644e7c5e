/*
 * Shows a driver's profile: the name and start date come from the launching Intent, and the
 * average rating is fetched from the review service inside onCreate itself. onCreate also sets the
 * photo and then starts LoadReviewsTask for the list of user reviews. Both requests post the same
 * XML envelope to the same endpoint and differ only in GetAction. The task fills the activity's
 * shared review fields on its worker thread. onPostExecute then binds the collected reviews list
 * to reviewsListView.
 */
package caltaDex.BusinessApp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.alert.DriverCommentsAdapter;
import base.BaseActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import xml.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

	public class DriversProfile extends BaseActivity 
	{
		public String userName;
		public String createdDateTime;
		public String description;
		/**
		 * One map per review, appended by doInBackground and read by onPostExecute only after the
		 * task finishes; nothing clears it, so a second run would append to the first run's
		 * entries.
		 */
		public ArrayList<HashMap<String, String>> reviews = new ArrayList<HashMap<String, String>>();
		/**
		 * Scratch fields overwritten for every review element; after the loop they hold the last
		 * review's values, or "" when the list element had no children.
		 */
		public HashMap<String, String> currentReview;
		public DriverCommentsAdapter reviewsAdapter;
		public ListView reviewsListView;
		public String rating;
		public String userImageUrl;
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setTheme(R.style.AppTheme_NoActionBar);
			setContentView(R.layout.driver_profile);
			TextView driverNameTV=(TextView)findViewById(R.id.driversName);
		    TextView driverSinceTV=(TextView)findViewById(R.id.driverSince);
			ImageView driverImage=(ImageView)findViewById(R.id.driversimage);
			RatingBar ratingBar=(RatingBar)findViewById(R.id.ratingbar_default);
			reviewsListView=(ListView)findViewById(R.id.userslistview);

			Intent iin= getIntent();

			// driverID is concatenated as-is into both request bodies, so it reaches the service
			// unescaped.
			String driverID=iin.getStringExtra("DriverID");
			String driverName=iin.getStringExtra("DriverName");
			String driverSince=iin.getStringExtra("DriverSince");
			String driverImageUrl=iin.getStringExtra("DriverImage");

			driverNameTV.setText(driverName);
			driverSinceTV.setText("Delivering since "+driverSince);

			// Default used when the request fails or no GetReviewsList element is returned, so the
			// rating bar shows 0 stars.
			String averageRating = "0";
			try
			{
				XmlParser xmlParser = new XmlParser(13);
				HttpClient hc1;
				HttpPost request1;		           
				hc1 = new DefaultHttpClient();
				String reqString1="<GetReviewRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
						"<GetAction>GetDriverRatings</GetAction>"+
						"<UserId>"+driverID+"</UserId></GetReviewRequest>";
				request1=new HttpPost("https://api.example/Services/ReviewService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
				StringEntity se=new StringEntity(reqString1, HTTP.UTF_8);
				se.setContentType("text/xml");
				request1.setHeader("Content-Type","application/xml;charset=UTF-8");
				request1.setEntity(se);
				HttpResponse hr1=hc1.execute(request1);
				HttpEntity he1=hr1.getEntity();
				String response_filter = EntityUtils.toString(he1);

				Document doc1=xmlParser.parseXml(response_filter);
				// getElementsByTagName matches every descendant with this name, not only direct
				// children of the root.
				NodeList filtered_locations1=doc1.getDocumentElement().getElementsByTagName("GetReviewsList");

				for(int i=0;i<filtered_locations1.getLength();i++)
				{
					Node cat=filtered_locations1.item(i);		
					NodeList property1= cat.getChildNodes();
					{
						if(property1.getLength()==0)
						{
							averageRating="0";
						}
						else
						{
							// Each child overwrites averageRating, so the last child's
							// DriverRating is the one shown; the Element cast expects element
							// children only, and any other node throws into the catch below.
							for(int j=0;j<property1.getLength();j++)
							{
								Element prop=(Element)property1.item(j);
								averageRating = xmlParser.getValue(prop, "DriverRating");

							}
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// Float.valueOf needs a numeric string; with the "0" default a failed request gives
			// rating 0.
			ratingBar.setRating(Float.valueOf(averageRating));
			// Disabled so the bar is display-only and the user cannot change the stars.
			ratingBar.setEnabled(false);

			SharedPreferences pref1=getSharedPreferences("DriverImage",Context.MODE_PRIVATE);
			// A stored "UserImage" value takes precedence; the Intent's DriverImage URL is used
			// only when that key is absent, and dImage is null only if both are missing.
			String dImage=pref1.getString("UserImage", driverImageUrl);

			if(dImage!=null)
			{
				driverImage.setVisibility(View.VISIBLE);
				// An empty URL means no photo, so a bundled placeholder is drawn instead of asking
				// Glide to load "".
				if(dImage.equalsIgnoreCase(""))
				{
					Bitmap Bitmapimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.imgo);
					Bitmap circularBitmap =null ;
					// The placeholder is scaled to 200x200 so it matches the 200x200 output bitmap
					// and rect used below.
					Bitmap  resizedBitmap = Bitmap.createScaledBitmap(Bitmapimg, 200, 200, true);

					// Crop the placeholder image into a circle
					try {
						circularBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);

						Paint paint = new Paint();
						Canvas c = new Canvas(circularBitmap);
						Rect rect = new Rect(0, 0, 200, 200);

						paint.setAntiAlias(true);
						// Clears the new bitmap to fully transparent so the area outside the
						// circle stays see-through.
						c.drawARGB(0, 0, 0, 0);
						paint.setColor(0xff424242);
						// Circle centered at (100,100) with radius 100, so it touches all four
						// edges; only the alpha of the opaque 0xff424242 color matters for the
						// mask.
						c.drawCircle(200 / 2, 200 / 2, 200 / 2, paint);
						// SRC_IN keeps source pixels only where the destination is opaque, so the
						// photo shows inside the circle and the corners stay transparent.
						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
						c.drawBitmap(resizedBitmap, rect, rect, paint);


					}catch(NullPointerException e){}
					catch(java.lang.OutOfMemoryError e){}
					// If allocation failed, circularBitmap is still null and the view is cleared.
					driverImage.setImageBitmap(circularBitmap);
				}
				else
				{
					// Glide loads asynchronously and sets the drawable on driverImage when ready.
					RequestBuilder<Drawable> requestBuilder = Glide.with(this).asDrawable();
					requestBuilder = requestBuilder.load(dImage);
					requestBuilder.into(driverImage);
				}
			}

			ImageView tbackbutton=(ImageView)findViewById(R.id.tbackbtn);
			tbackbutton.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v)
				{
					finish();
				}
			});

			// Started last, after the header views are filled, so the profile shows while the
			// review list loads.
			new LoadReviewsTask(driverID).execute();
		}//onCreate method ends

		/**
		 * Fetches the users who rated this driver off the main thread, showing a blocking dialog
		 * until the list is bound.
		 */
		public class LoadReviewsTask extends AsyncTask<Void, Void, Void>
		{
			public Dialog progressDialog;
			public String driverID;

			public LoadReviewsTask(String driverID)
			{
				this.driverID=driverID;
			}

			@Override
			public void onPreExecute() 
			{
				super.onPreExecute();		    
				this.progressDialog = new Dialog(DriversProfile.this);
				this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
				this.progressDialog.setContentView(R.layout.dialog);	
				// Not cancelable, so the dialog stays until onPostExecute dismisses it.
				this.progressDialog.setCancelable(false);
				TextView progressDialogText = (TextView) progressDialog.findViewById(R.id.textView1);
				progressDialogText.setText("Loading Driver Profile..");					
				this.progressDialog.show();			
			}//onPreExecute method

			@Override
			public Void doInBackground(Void... voids)
			{
				try
				{
					XmlParser xmlParser = new XmlParser(13);
					HttpClient hc1;
					HttpPost request1;		           
					hc1 = new DefaultHttpClient();
					// Same envelope as the rating request in onCreate, but with GetAction
					// GetUsersRatedForDriver.
					String reqString1="<GetReviewRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
							"<GetAction>GetUsersRatedForDriver</GetAction>"+
							"<UserId>"+driverID+"</UserId></GetReviewRequest>";
					request1=new HttpPost("https://api.example/Services/ReviewService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
					StringEntity se=new StringEntity(reqString1, HTTP.UTF_8);
					se.setContentType("text/xml");
					request1.setHeader("Content-Type","application/xml;charset=UTF-8");
					request1.setEntity(se);
					HttpResponse hr1=hc1.execute(request1);
					HttpEntity he1=hr1.getEntity();
					String response_filter = EntityUtils.toString(he1);

					Document doc1=xmlParser.parseXml(response_filter);
					NodeList filtered_locations1=doc1.getDocumentElement().getElementsByTagName("GetReviewsList");

					for(int i=0;i<filtered_locations1.getLength();i++)
					{
						Node cat=filtered_locations1.item(i);		
						NodeList property1= cat.getChildNodes();
						{
							// An empty list element resets the scratch fields but adds nothing to
							// reviews, so the list shows no rows.
							if(property1.getLength()==0)
							{
								 userName = "";
								 rating = "";
								 userImageUrl = "";
								 createdDateTime = "";
							}
							else
							{
								for(int j=0;j<property1.getLength();j++)
								{
									// A fresh map per review keeps entries independent; note that
									// the XML tag "Rating" is stored under the key "UserRating".
									currentReview = new HashMap<String, String>();
									Element prop=(Element)property1.item(j);

									 userName = xmlParser.getValue(prop, "UserName");
									currentReview.put("UserName", userName);

									rating = xmlParser.getValue(prop, "Rating");
									currentReview.put("UserRating", rating);

									userImageUrl = xmlParser.getValue(prop, "UserImageUrl");
									currentReview.put("UserImageUrl", userImageUrl);

									createdDateTime = xmlParser.getValue(prop, "CreatedDateTime");
									currentReview.put("CreatedDateTime", createdDateTime);

									 description = xmlParser.getValue(prop, "Description");
									currentReview.put("Description", description);
									reviews.add(currentReview);
								}
							}
						}
					}
				}//main try ends
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return null;
			}//doInBackground method

			@Override
			public void onPostExecute(Void strFromDoInBg) 
			{
				super.onPostExecute(strFromDoInBg);
				progressDialog.dismiss();


				// The adapter is built over the shared reviews list after doInBackground has
				// finished writing it.
				reviewsAdapter = new DriverCommentsAdapter(DriversProfile.this, reviews);
				reviewsListView.setAdapter(reviewsAdapter);
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev)
		{
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			// The back key is passed to the superclass and reported as handled; every other key
			// returns false without reaching the superclass.
			if (keyCode == event.KEYCODE_BACK) 
			{
				super.onKeyDown(keyCode, event);
				return true;
			}
			return false;
		}

	}
