/*
 * Shows one image full screen. The path from the "image" extra goes to AsyncImageLoader together
 * with a drawable id chosen by the "value" extra, and the back button finishes the activity.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AsyncImageLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ImageFullScreen extends Activity {
    public int imgResID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_fullscreen);

        AsyncImageLoader imageLoader = new AsyncImageLoader(this);

        Intent i1 = getIntent();
        String imagePath = i1.getStringExtra("image");
        String value = i1.getStringExtra("value");

        // The "value" extra must be present, since equalsIgnoreCase is called on it. "events" in
        // any letter case selects the event drawable; any other value selects the not-available
        // one.
        if (value.equalsIgnoreCase("events")) {
            imgResID = R.drawable.eventimage;
        } else {
            imgResID = R.drawable.imgnotavailable;
        }

        ImageView fullImage = (ImageView) findViewById(R.id.image_full_screen);

        Button fullscreen_btn = (Button) findViewById(R.id.back_button);

        // The loader receives the path, the chosen drawable id and the target view, in that order.
        imageLoader.displayImage(imagePath, imgResID, fullImage);

        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is passed to super and reported as handled. Any other key returns false without
        // reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }
}
