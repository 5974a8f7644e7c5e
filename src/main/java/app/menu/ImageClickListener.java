/*
 * Opens the full-screen image viewer for a grid cell, passing the cell position, the adapter's
 * category id as "Cid" and the whole image list as "data". ImageGridAdapter.clickEnabled is a
 * static gate shared by every cell: a click clears it, so further clicks are ignored, and in this
 * listener only Back on the offline dialog sets it again. Offline, the saved page styles are read
 * and LoadingDialog is shown; its confirm button opens the viewer only once the connectivity flag
 * is true.
 */
package app.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.FullScreenViewActivity;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;

public class ImageClickListener implements View.OnClickListener {
      /**
       * Supplies the activity used to start the viewer, plus the category id and image list put
       * into the intent.
       */
      public final ImageGridAdapter adapter;
      /**
       * Adapter position captured when the cell was bound; it is the index sent as "position".
       */
      public final int position;

      public ImageClickListener(ImageGridAdapter adapter, int position) {
         this.adapter = adapter;
         this.position = position;
      }

      @Override
      public void onClick(View view) {
         // The gate is cleared before the connectivity check, whether or not the viewer ends up
         // opening.
         if (ImageGridAdapter.clickEnabled) {
            ImageGridAdapter.clickEnabled = false;
            if (Internet_Service.isConnected) {
               Intent intent = new Intent(this.adapter.activity, FullScreenViewActivity.class);
               intent.putExtra("position", this.position);
               intent.putExtra("Cid", this.adapter.categoryId);
               // The list is added through the Serializable overload, since ArrayList and HashMap
               // are serializable.
               intent.putExtra("data", this.adapter.images);
               this.adapter.activity.startActivity(intent);
            } else {
               // Each style value falls back to an empty string when its key is missing.
               SharedPreferences preferences = this.adapter.activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
               String bodyFont = preferences.getString("PageStylesBodyFont", "");
               String buttonColor = preferences.getString("PageStylesButtonColor", "");
               String highlightColor = preferences.getString("PageStylesButtonHighlightColor", "");
               String opacity = preferences.getString("PageStylesButtonOpacity", "");
               String shadowColor = preferences.getString("PageStylesButtonShadowColor", "");
               String textColor = preferences.getString("PageStylesButtonTextColor", "");
               String textFont = preferences.getString("PageStylesButtonTextFont", "");
               LoadingDialog.show(this.adapter.activity, bodyFont, textFont, buttonColor, textColor, shadowColor, opacity, highlightColor);
               LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     // Pressing confirm while still offline does nothing, and clickEnabled stays
                     // false.
                     if (Internet_Service.isConnected) {
                        LoadingDialog.dialog.cancel();
                        Intent intent = new Intent(ImageClickListener.this.adapter.activity, FullScreenViewActivity.class);
                        intent.putExtra("position", ImageClickListener.this.position);
                        intent.putExtra("Cid", ImageClickListener.this.adapter.categoryId);
                        intent.putExtra("data", ImageClickListener.this.adapter.images);
                        ImageClickListener.this.adapter.activity.startActivity(intent);
                     }

                  }
               });
               LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                  @Override
                  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                     // Back re-enables clicks and closes the dialog.
                     if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ImageGridAdapter.clickEnabled = true;
                        LoadingDialog.dialog.dismiss();
                     }

                     // Every key is consumed, so only Back closes the dialog.
                     return true;
                  }
               });
            }
         }

      }
   }
