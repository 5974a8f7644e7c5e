/*
 * Shows a plain home-screen section and paints its root view with the "bgColor" theme value from
 * "Homesettings", or white when that value is empty. The layout is inflated and colored in
 * onCreateView, which reads preferences directly and keeps no state.
 */
package caltaDex.BusinessApp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import app.home.ViewInflater;

public class Template112 extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = ViewInflater.inflate(inflater, R.layout.template112, container, false);
        View tabView = view.findViewById(R.id.randomViewInMainLayout);
        // getRootView returns tabView's topmost ancestor at this moment, and that view receives
        // the background color.
        View mainView = tabView.getRootView();

        SharedPreferences Theprefs = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String bgcolor = Theprefs.getString("bgColor", "");
        if (!bgcolor.equalsIgnoreCase("")) {
            // The value must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise
            // the call throws and onCreateView fails.
            mainView.setBackgroundColor(Color.parseColor(bgcolor));
        } else {
            mainView.setBackgroundColor(Color.WHITE);
        }
        return view;
    }
}
