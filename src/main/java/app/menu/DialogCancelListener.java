/*
 * Dismisses the adapter's orderDialog when the dialog this listener is attached to is cancelled,
 * so orderDialog must be set by then.
 */
package app.menu;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
        public final FoodMenuAdapter fragment;

        public DialogCancelListener(FoodMenuAdapter fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onCancel(DialogInterface dialogInterface) {
         this.fragment.orderDialog.dismiss();
      }
   }
