/*
 * Sets a button's background from pressed and normal gradient strings through AppUtils; a
 * non-empty alpha is only parsed, throwing NumberFormatException if non-numeric.
 */
package app.menu;

import android.widget.Button;

import app.drawable.AppUtils;

public final class ButtonStyler2 { public static void styleButton(String alpha, String gradientPressed, String gradientNormal, Button button) { if (alpha != null && !alpha.equalsIgnoreCase("")) Float.parseFloat(alpha); button.setBackground(AppUtils.buildPlainBackground(gradientPressed, gradientNormal)); } }
