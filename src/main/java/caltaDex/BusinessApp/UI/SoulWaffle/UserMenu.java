/*
 * Builds a tabbed user menu screen from the main layout. On creation it reads styling and app
 * extras from the launching intent, but it discards every value, so they do not change the screen.
 * It then sets up the activity's tab host and adds a "My Account" tab and a "Signout" tab, in that
 * order. Any exception during tab setup is printed and swallowed, so the screen still shows.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.IntentExtrasReader;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

public class UserMenu extends TabActivity {
    public TabHost tabHost;

    public UserMenu() {
    }

    /**
     * Only the tag is set from the given string; indicator and content are null, and the
     * getContext result is unused.
     */
    public final TabHost.TabSpec createTab(String paramString) {
        this.tabHost.getContext();
        return this.tabHost.newTabSpec(paramString).setIndicator((View) null).setContent((Intent) null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs TabActivity's default handling and is reported as consumed. Other keys return
        // false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.main);
        Intent localIntent = getIntent();

        // The returned extras are not stored, so missing or odd values have no effect here.
        localIntent.getStringExtra("AppId");
        localIntent.getStringExtra("bgColor");
        localIntent.getStringExtra("ForeColour");
        IntentExtrasReader.readExtras(localIntent, "HeaderTextColor", "ButtonTextColor", "TabColor", "Logo");
        IntentExtrasReader.readExtras(localIntent, "AppName", "CompanyName", "Title", "FontSize");
        IntentExtrasReader.readExtras(localIntent, "FontStyle", "FontWeight", "ButtonFontSize", "ButtonFontStyle");
        IntentExtrasReader.readExtras(localIntent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle", "HeaderFontWeight");
        findViewById(R.id.topview);
        findViewById(R.id.bottomview);
        try {
            ImageView mlogo = ((ImageView) this.findViewById(R.id.mlogo));
            this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
            // setup() must run after the tab host is looked up and before addTab, because the tab
            // host is found by view id.
            this.tabHost.setup();
            this.tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            new TextView(this);
            TabHost.TabSpec firstTabSpec1 = createTab("My Account");
            new TextView(this);
            TabHost.TabSpec firstTabSpec3 = createTab("Signout");
            // Tabs appear in the order added, so "My Account" comes first.
            this.tabHost.addTab(firstTabSpec1);
            this.tabHost.addTab(firstTabSpec3);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
