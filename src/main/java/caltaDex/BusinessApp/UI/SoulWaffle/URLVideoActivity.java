/*
 * Plays the video named by the "URL" intent extra in a VideoView with standard media controls, and
 * starts playback as soon as the activity is created.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.MediaController;
import android.widget.VideoView;

public class URLVideoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.url_activity_video);

		//Video URL
		Intent intent = getIntent();
		String url_from_intent = intent.getStringExtra("URL");

		VideoView video_player_view = (VideoView) findViewById(R.id.videoView);

		// The extra is passed on unchanged, so it must be a path or URL that VideoView can open.
		video_player_view.setVideoPath(url_from_intent);

		MediaController media_Controller = new MediaController(this);
		video_player_view.setMediaController(media_Controller);
		video_player_view.requestFocus();

		video_player_view.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back gets the default handling and is reported as consumed; other keys return false.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}




}
