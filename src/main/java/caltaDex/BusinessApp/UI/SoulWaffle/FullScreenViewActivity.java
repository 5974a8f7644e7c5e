/*
 * Opens a full-screen ViewPager over the list of image names passed in the "data" extra, with a
 * FullScreenImageAdapter supplying the pages, and starts on the page given by "position".
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.FullScreenImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class FullScreenViewActivity extends Activity{
  
    public ViewPager pager;
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		return super.dispatchTouchEvent( ev );
	}
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
        		.permitAll().build();
        StrictMode.setThreadPolicy(policy);
 
        pager = (ViewPager) findViewById(R.id.pager);
         
        ImageActivity imageActivity = new ImageActivity();
        
         
        Intent i = getIntent();
        // Without a "position" extra the pager starts at the first page, index 0.
        int position = i.getIntExtra("position", 0);
        
        ArrayList<String> listNameFile = (ArrayList<String>)i.getSerializableExtra("data");
        FullScreenImageAdapter adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, listNameFile);
 
        // The adapter is set before setCurrentItem, since the pager has no pages to move to until
        // it has one.
        pager.setAdapter(adapter);
         
        // displaying selected image first
        pager.setCurrentItem(position);
    }
    

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after super tracks it, so the key-up still runs the default back; other
		// keys return false and skip default handling.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
										 	return true;
		} else {
			return false;
		}
		
	}
    
}
