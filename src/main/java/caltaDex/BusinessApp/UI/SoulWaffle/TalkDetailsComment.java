/*
 * Shows one talk (author, text and a Base64-encoded picture taken from the launching Intent),
 * lists its comments fetched from a web service, and lets the user post a new comment. onCreate
 * reads the extras and fills the header views. It then posts a GetTalkRequest XML body and turns
 * each child of every TalkCommentsListByTalkId element into a map with Comments and FirstName
 * keys, which CommentAdapter shows. The done button posts an InsertTalkComments request. If the
 * status line matches, it fetches the list again, appends only the newer entries, rebinds the
 * list, scrolls it and clears the input.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.menu.CommentAdapter;
import app.menu.TextAppender;
import xml.XmlParser;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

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
import org.w3c.dom.NodeList;

public class TalkDetailsComment extends ListActivity {

	/**
	 * Copied from the Intent extras in onCreate; talkId and userId are escaped into every request
	 * body.
	 */
	public String  talkId,userComment,userName,firstName,imageText,userId ;
	public HashMap<String, String> commentEntry;
	public ListView commentListView;
	/**
	 * commentCount keeps the child index the last parse loop reached, and the refresh loop starts
	 * there so entries already in comments are not added twice. For example, a first load of 3
	 * children sets it to 3; if the refresh then returns 4, only index 3 is parsed and appended.
	 */
	public int commentCount,commentIndex;

	/**
	 * Shared by the first load, the refresh and both adapters; entries are only ever appended.
	 */
	public ArrayList<HashMap<String, String>> comments = new ArrayList<HashMap<String, String>>();

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.talk_list);


		Intent i=getIntent();

		talkId=i.getStringExtra("talkid");
		userName=i.getStringExtra("Username");   
		userComment=i.getStringExtra("UserComment"); 
		imageText=i.getStringExtra("imgtext"); 
		firstName=i.getStringExtra("Firstname");
		userId = i.getStringExtra("UserId");
		TextView headerTextV = (TextView)findViewById(R.id.Header);
		Button  headerBackBtn = (Button) findViewById(R.id.tbackbtn);
		headerTextV.setTextColor(Color.WHITE);
		headerBackBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		}); 
		TextView tv1= (TextView)findViewById(R.id.UserName);
		TextView tv2= (TextView)findViewById(R.id.UserComment);
		ImageView tv3 = (ImageView)findViewById(R.id.imageView1);
		tv1.setText(userName);
		tv2.setText(userComment);


		TextView comntName= (TextView)findViewById(R.id.commentername);
		final EditText comntCmmt= (EditText)findViewById(R.id.commentercomment);
		Button dnComment=(Button)findViewById(R.id.done);		

		StringBuilder commnTag =new StringBuilder();
		TextAppender.appendAndSet(commnTag, firstName, " :", comntName);

		

		// If the decoded bytes are not an image, decodeByteArray returns null and the ImageView
		// shows nothing.
		byte[] imageByteArray = Base64.decode(imageText , Base64.DEFAULT);
		tv3.setImageBitmap(BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length));


		try{

			XmlParser parser = new XmlParser(13);
			HttpClient client = new DefaultHttpClient();
			// talkId is escaped so characters like < or & in it cannot alter the element structure
			// of the request.
			String xmlIn = "<GetTalkRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>TalkCommentsSelectByTalkId</GetAction><TalkId>"+escapeXml(talkId)+"</TalkId></GetTalkRequest>";

			HttpPost request = new HttpPost("https://www.businessapp.example/Services/TalkService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
			StringEntity tmp = new StringEntity(xmlIn, HTTP.UTF_8);
			tmp.setContentType("text/xml");
			request.setHeader("Content-Type", "application/xml;charset=UTF-8");   
			request.setEntity(tmp);
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();

			// Reads the whole response body into one string before parsing.
			String s = EntityUtils.toString(entity);
			Document doc = parser.parseDocument(s);

			// getElementsByTagName matches at any depth, so every such list element is walked.
			// Each direct child is cast to Element, so a non-element child throws and lands in the
			// catch below.
			NodeList nl = doc.getDocumentElement().getElementsByTagName("TalkCommentsListByTalkId");
			for (int j = 0; j < nl.getLength(); j++){

				NodeList contentNodeArray = nl.item(j).getChildNodes();

				if(contentNodeArray.getLength()!=0){
					for( commentIndex=0;commentIndex<contentNodeArray.getLength();commentIndex++){
						commentEntry = new HashMap<String,String>();
						Element e = (Element) contentNodeArray.item(commentIndex);

						commentEntry.put("Comments", parser.getValue(e,"Comments"));
						commentEntry.put("FirstName", parser.getValue(e,"FirstName"));
						
						comments.add(commentEntry);
					}
					// After the loop commentIndex equals that element's child count; with several
					// list elements, the last one decides commentCount.
					commentCount = commentIndex; 
				}
			}
		}catch(Exception e){
			// A failure only prints the trace, so the list keeps whatever entries were added
			// before it.
			e.printStackTrace();
		}
		// The adapter is bound after the try, so the list view gets an adapter even when loading
		// fails and comments is empty.
		commentListView=getListView();      
		CommentAdapter adapter = new CommentAdapter(this, comments);
		commentListView.setAdapter(adapter);


		dnComment.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try{


					// String.valueOf turns the field's Editable into its text; escaping keeps the
					// user's comment a single text node inside Comments.
					String xmlDtl = "<PostTalkRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><PostAction>InsertTalkComments</PostAction><Talk><Comments>"+escapeXml(String.valueOf(comntCmmt.getText()))+"</Comments><TalkId>"+escapeXml(talkId)+"</TalkId><UserId>"+escapeXml(userId)+"</UserId></Talk></PostTalkRequest>";


					HttpClient httpClient = new DefaultHttpClient();	        
					HttpPost httpPost = new HttpPost("https://www.businessapp.example/Services/TalkService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
					StringEntity tmp = null;
					HttpResponse respn = null;
					try {
						tmp = new StringEntity(xmlDtl,HTTP.UTF_8);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					tmp.setContentType("text/xml");
					httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");   
					httpPost.setEntity(tmp); 

					try {
						respn = httpClient.execute(httpPost);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The whole status line text is compared, so only that exact protocol version,
					// code and reason phrase count as success. Any other reply leaves both the
					// list and the input as they were.
					Boolean n = respn.getStatusLine().toString().equals("HTTP/1.1 200 OK");

					if(n)
					{
						try{

							XmlParser parser = new XmlParser(13);
							HttpClient client = new DefaultHttpClient();
							String xmlIn = "<GetTalkRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>TalkCommentsSelectByTalkId</GetAction><TalkId>"+escapeXml(talkId)+"</TalkId></GetTalkRequest>";

							HttpPost request = new HttpPost("https://www.businessapp.example/Services/TalkService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
							StringEntity tmp1 = new StringEntity(xmlIn, HTTP.UTF_8);
							tmp1.setContentType("text/xml");
							request.setHeader("Content-Type", "application/xml;charset=UTF-8");   
							request.setEntity(tmp1);
							HttpResponse response = client.execute(request);
							HttpEntity entity = response.getEntity();

							String s = EntityUtils.toString(entity);
							Document doc = parser.parseDocument(s);

							NodeList nl = doc.getDocumentElement().getElementsByTagName("TalkCommentsListByTalkId");
							for (int j = 0; j < nl.getLength(); j++){

								NodeList contentNodeArray = nl.item(j).getChildNodes();

								if(contentNodeArray.getLength()!=0){
									// only entries past the ones already shown are added
									for( commentIndex=commentCount;commentIndex<contentNodeArray.getLength();commentIndex++){
										commentEntry = new HashMap<String,String>();
										Element e = (Element) contentNodeArray.item(commentIndex);

										commentEntry.put("Comments", parser.getValue(e,"Comments"));
										commentEntry.put("FirstName", parser.getValue(e,"FirstName"));

										comments.add(commentEntry);
									}
									commentCount = commentIndex; 
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						
						// A new adapter over the same comments list makes the view show the
						// entries just appended.
						CommentAdapter adapter = new CommentAdapter(TalkDetailsComment.this, comments);
						commentListView.setAdapter(adapter);
						// Asks the list to place position commentCount+1 at its top edge, with a
						// zero pixel offset.
						commentListView.setSelectionFromTop(commentCount+1,0);

						// Cleared only after a matching response, so the text stays in the field
						// when the post does not succeed.
						comntCmmt.setText("");
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	// Escapes characters that are special in XML text.
	private static String escapeXml(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;")
				.replace("<", "&lt;")
				.replace(">", "&gt;")
				.replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is passed to the superclass and reported as handled. Every other key
		// returns false without calling super, so this method treats it as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true; 
		} else {
			return false; 
		}
	}
}
