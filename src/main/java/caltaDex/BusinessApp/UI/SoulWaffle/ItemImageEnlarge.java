/*
 * Displays an item's picture enlarged. The "Name" extra becomes the header title in white, the
 * "ThumbnailURL" extra is loaded into the image view by Picasso, and the back arrow finishes the
 * activity.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ItemImageEnlarge extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.itemimage_enlarge);

        // Relaxes StrictMode checks for the current thread, so disk or network work done on it is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        TextView headerView = (TextView) findViewById(R.id.Header);
        ImageView dishImage = (ImageView) findViewById(R.id.itemimage1);
        ImageView backButton = (ImageView) findViewById(R.id.tbackbtn);

        headerView.setTextColor(Color.WHITE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent i = getIntent();
        String name = i.getStringExtra("Name");
        String imageUrl = i.getStringExtra("ThumbnailURL");
        // A missing "Name" extra is null, which TextView shows as an empty title.
        headerView.setText(name);

        // TextUtils.isEmpty is true for both null and "", so without a URL Picasso is not called
        // and the view keeps its layout content. The null callback means load success or failure
        // is not reported back.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get()
                    .load(imageUrl)
                    .into(dishImage, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is passed to super and reported as handled. Other keys return false without
        // reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }
}
