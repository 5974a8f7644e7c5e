/*
 * Opens the posting screen when the activity has a user id, or the login screen when it does not,
 * and carries the user's identity and the app's colours and fonts along. The choice rests only on
 * whether the activity's userId is null. Both branches copy the same activity fields into extras
 * under fixed keys. The login branch also adds Table and Main extras, and both branches then add
 * the title and logo visibility flags before the activity starts the screen.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Intent;
import android.view.View;

public class TalkButtonClickListener implements View.OnClickListener {
    /**
     * Gives access to the activity that supplies every extra and starts the next screen; the
     * listener keeps no state of its own.
     */
    public final TalkActivity.TalkHolder talkHolder;

    public TalkButtonClickListener(TalkActivity.TalkHolder holder)
    {
             this.talkHolder= holder;
    }

    @Override
    public void onClick(View view) {

        Intent i;
        if(talkHolder.activity.userId != null) {
            i = new Intent(talkHolder.activity.getApplicationContext(), TalkPostActivity.class);
            // Several keys differ from the fields they carry, such as KEY_COMPANYID for companyId,
            // bgColor for backgroundColor and ButtonTextColor for buttonHighlightColor. The
            // started screen sees only the key strings, so a field can be renamed freely, but a
            // renamed key no longer matches what the other side looks up.
            i.putExtra("UserId", talkHolder.activity.userId);
            i.putExtra("FirstName", talkHolder.activity.firstName);
            i.putExtra("LastName", talkHolder.activity.lastName);
            i.putExtra("UserEmail", talkHolder.activity.userEmail);
            i.putExtra("AddressId", talkHolder.activity.addressId);
            i.putExtra("Logo", talkHolder.activity.logo);
            i.putExtra("CompanyName", talkHolder.activity.companyName);
            i.putExtra("KEY_COMPANYID", talkHolder.activity.companyId);
            i.putExtra("AppId", talkHolder.activity.appId);
            i.putExtra("bgColor", talkHolder.activity.backgroundColor);
            i.putExtra("ForeColour", talkHolder.activity.foreColor);
            i.putExtra("HeaderTextColor", talkHolder.activity.headerTextColor);
            i.putExtra("AppName", talkHolder.activity.appName);
            i.putExtra("ButtonTextColor", talkHolder.activity.buttonHighlightColor);
            i.putExtra("TabColor", talkHolder.activity.tabColor);
            i.putExtra("FontSize", talkHolder.activity.fontSize);
            i.putExtra("FontStyle", talkHolder.activity.fontStyle);
            i.putExtra("FontWeight", talkHolder.activity.fontWeight);
            i.putExtra("ButtonFontSize", talkHolder.activity.buttonFontSize);
            i.putExtra("ButtonFontStyle", talkHolder.activity.buttonFontStyle);
            i.putExtra("ButtonFontWeight", talkHolder.activity.buttonFontWeight);
            i.putExtra("HeaderFontSize", talkHolder.activity.headerFontSize);
            i.putExtra("HeaderFontStyle", talkHolder.activity.headerFontStyle);
            i.putExtra("HeaderFontWeight", talkHolder.activity.headerFontWeight);
        }
        else
        {
            // This branch repeats the posting branch's extras, so a field added to one branch has
            // to be added to the other for both screens to receive it.
            i = new Intent(talkHolder.activity.getApplicationContext(), UserLogin.class);
            // userId is null on this branch, so UserId is put as a null extra.
            i.putExtra("UserId", talkHolder.activity.userId);
            i.putExtra("FirstName", talkHolder.activity.firstName);
            i.putExtra("LastName", talkHolder.activity.lastName);
            i.putExtra("UserEmail", talkHolder.activity.userEmail);
            i.putExtra("AddressId", talkHolder.activity.addressId);
            i.putExtra("Logo", talkHolder.activity.logo);
            i.putExtra("CompanyName", talkHolder.activity.companyName);
            i.putExtra("KEY_COMPANYID", talkHolder.activity.companyId);
            i.putExtra("AppId", talkHolder.activity.appId);
            i.putExtra("bgColor", talkHolder.activity.backgroundColor);
            i.putExtra("ForeColour", talkHolder.activity.foreColor);
            i.putExtra("HeaderTextColor", talkHolder.activity.headerTextColor);
            i.putExtra("AppName", talkHolder.activity.appName);
            i.putExtra("ButtonTextColor", talkHolder.activity.buttonHighlightColor);
            i.putExtra("TabColor", talkHolder.activity.tabColor);
            i.putExtra("FontSize", talkHolder.activity.fontSize);
            i.putExtra("FontStyle", talkHolder.activity.fontStyle);
            i.putExtra("FontWeight", talkHolder.activity.fontWeight);
            i.putExtra("ButtonFontSize", talkHolder.activity.buttonFontSize);
            i.putExtra("ButtonFontStyle", talkHolder.activity.buttonFontStyle);
            i.putExtra("ButtonFontWeight", talkHolder.activity.buttonFontWeight);
            i.putExtra("HeaderFontSize", talkHolder.activity.headerFontSize);
            i.putExtra("HeaderFontStyle", talkHolder.activity.headerFontStyle);
            i.putExtra("HeaderFontWeight", talkHolder.activity.headerFontWeight);
            // Only the login intent gets Table and Main, both set to Talk, which tells it apart
            // from a posting intent.
            i.putExtra("Table","Talk");
            i.putExtra("Main","Talk");

        }
        // Extras added after the branch go on both intents, so the two visibility flags are the
        // only ones not written twice.
        i.putExtra("TitleVisible", talkHolder.activity.titleVisible);
        i.putExtra("LogoVisible", talkHolder.activity.logoVisible);
        // The intent is built with the application context but started from the activity, so the
        // new screen opens in the activity's task.
        talkHolder.activity.startActivity(i);

    }
}
