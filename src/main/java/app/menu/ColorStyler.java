/*
 * Applies three color strings to three text fields in order; Color.parseColor throws
 * IllegalArgumentException on any unrecognized color.
 */
package app.menu;

import android.graphics.Color;
import android.widget.EditText;

public final class ColorStyler { public static void setTextColors(String color1, EditText tv1, String color2, EditText tv2, String color3, EditText tv3) { tv1.setTextColor(Color.parseColor(color1)); tv2.setTextColor(Color.parseColor(color2)); tv3.setTextColor(Color.parseColor(color3)); } }
