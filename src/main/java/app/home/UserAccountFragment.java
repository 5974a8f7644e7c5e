package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.UserAddresses;
import caltaDex.BusinessApp.UI.SoulWaffle.UserPreferences;
import caltaDex.BusinessApp.UI.SoulWaffle.UserProfile;
import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * The "My Account" entry of the home screen for a signed-in user (CardEditListener shows the
 * sign-in screen otherwise): the account buttons of MyAccountClass inside the home frame. Profile,
 * preferences and addresses open their screens with the signed-in user's details; sign out, once confirmed,
 * clears the stored sign-in and location and starts the home screen again.
 */
public class UserAccountFragment extends Fragment {

    public Button profileButton, preferencesButton, signOutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.single_user_account, container, false);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            TextView title = toolbar.findViewById(R.id.Title);
            if (title != null) {
                title.setText("My Account");
            }
        }
        ((TextView) rootView.findViewById(R.id.header)).setText("My Account");
        // The activity's own title bar and the lists of MyAccountClass's layout are not used here.
        rootView.findViewById(R.id.title).setVisibility(View.GONE);
        rootView.findViewById(R.id.orderslist).setVisibility(View.GONE);
        rootView.findViewById(R.id.noAppointments).setVisibility(View.GONE);
        rootView.findViewById(R.id.paymentmethods).setVisibility(View.GONE);

        profileButton = rootView.findViewById(R.id.profile);
        preferencesButton = rootView.findViewById(R.id.preferences);
        signOutButton = rootView.findViewById(R.id.signout);

        profileButton.setOnClickListener(v -> openUserScreen(UserProfile.class));
        preferencesButton.setOnClickListener(v -> openUserScreen(UserPreferences.class));
        rootView.findViewById(R.id.addresses).setOnClickListener(v -> openUserScreen(UserAddresses.class));
        signOutButton.setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                .setTitle("Confirm Signout...")
                .setMessage("Are you sure you want to Signout?")
                .setPositiveButton("YES", (dialog, which) -> signOut())
                .setNegativeButton("NO", (dialog, which) -> dialog.dismiss())
                .show());
        return rootView;
    }

    public void openUserScreen(Class<?> screen) {
        Intent intent = new Intent(getActivity(), screen);
        intent.putExtra("UserId", CustomApp_Home.userId);
        intent.putExtra("FirstName", CustomApp_Home.firstName);
        intent.putExtra("LastName", CustomApp_Home.lastName);
        intent.putExtra("UserEmail", CustomApp_Home.userEmail);
        startActivity(intent);
    }

    public void signOut() {
        Context context = getActivity();
        SharedPreferences signIn = context.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        signIn.edit().putString("signinval", "false").commit();
        context.getSharedPreferences("LocationFoodOrder", Context.MODE_PRIVATE).edit().remove("LOCATIONID").commit();
        CustomApp_Home.userId = null;
        startActivity(new Intent(context.getApplicationContext(), CustomApp_Home.class));
    }
}
