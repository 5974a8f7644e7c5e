/*
 * An auto-complete field that filters at any text length, refilters its text when it gains focus,
 * and reports back-key releases to an optional listener before the keyboard handles them.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public class CustomAutoCompleteTextView extends AutoCompleteTextView {

	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}

	@Override
	public void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused && this.getText().length() != 0) {

			try {
				this.performFiltering(this.getText(), 0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public BackPressedListener backPressedListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key release notifies, so one press calls the listener once; the event still
            // goes on to dispatchKeyEvent, whose result is returned.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (backPressedListener != null) {
                    backPressedListener.onBackPressed(this);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setBackPressedListener(BackPressedListener listener) {
        this.backPressedListener = listener;
    }

    public interface BackPressedListener {

        public void onBackPressed(CustomAutoCompleteTextView editText);
    }

}
