// Stand-in for com.google.android.material.datepicker.c_2, an obfuscated class of the original build
// the code uses as a plain record of eight text fields (a shipping option's Display, ... Width).
package com.google.android.material.datepicker;

public class c_2 {
    public String a, b, c, d, e, f, g, h;
}
