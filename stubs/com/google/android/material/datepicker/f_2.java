// Stand-in for com.google.android.material.datepicker.f_2, an R8-outlined helper of the original build:
// a(parent, layout, root, attach) inflates layout from parent's context.
package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f_2 {
    private f_2() {
    }

    public static View a(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
