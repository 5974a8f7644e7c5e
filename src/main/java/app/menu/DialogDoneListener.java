/*
 * Handles the done button of the item details dialog. It closes that dialog and, when the static
 * connectivity flag is set, shows the progress HUD, sets OrderSession.pendingStrings to "true" and
 * finishes the details screen. Offline, it shows the shared LoadingDialog styled with the screen's
 * fonts and colours and waits there; confirm repeats the online steps only once the flag is true.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class DialogDoneListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetails details;

    public DialogDoneListener(FoodOrderingCategeryItemDetails details) {
      this.details = details;
   }

   @Override
   public void onClick(View view) {
      this.details.dialog.dismiss();
      // Internet_Service.isConnected is a static field read at click time.
      if (Internet_Service.isConnected) {
         AppController.showProgressHud(this.details);
         OrderSession.instance();
         OrderSession.pendingStrings = "true";
         this.details.finish();
      } else {
         // LoadingDialog keeps its dialog and confirm button in static fields, so the listeners
         // below attach to whichever dialog show created last.
         LoadingDialog.show(this.details, this.details.fontStyle, this.details.buttonFontStyle, this.details.tabColor, this.details.buttonTextColor, this.details.buttonColor, this.details.buttonOpacity, this.details.buttonHighlightColor);
         LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Confirm while still offline does nothing and leaves the dialog open.
               if (Internet_Service.isConnected) {
                  LoadingDialog.dialog.cancel();
                  AppController.showProgressHud(DialogDoneListener.this.details);
                  OrderSession.instance();
                  OrderSession.pendingStrings = "true";
                  DialogDoneListener.this.details.finish();
               }

            }
         });
         LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
               // Back still finishes the screen and sets the flag, but shows no progress
               // HUD.
               if (keyCode == KeyEvent.KEYCODE_BACK) {
                  LoadingDialog.dialog.dismiss();
                  OrderSession.instance();
                  OrderSession.pendingStrings = "true";
                  DialogDoneListener.this.details.finish();
               }

               // Returns true for every key, so keys other than Back are consumed with no effect.
               return true;
            }
         });
      }

   }
}
