/*
 * Colours the text of the selected spinner item with a hex colour given at construction; clearing
 * the selection does nothing.
 */
package app.menu2;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class SpinnerColorListener implements AdapterView.OnItemSelectedListener {
    private final String color;

    public SpinnerColorListener(CardEditClickListener c_e_c_l, String color){
        this.color = color;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The selected view must be a TextView and the colour non-null; an empty colour keeps the
        // layout's text colour.
        if(!color.equalsIgnoreCase("")){
            ((TextView) view).setTextColor(Color.parseColor(color));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
