/*
 * Turns a tap on a cross-sell row into a call to the adapter's listener, but only while
 * Internet_Service.isConnected is true. When offline it shows a LoadingDialog styled with the
 * adapter's fonts and button settings. Tapping its OK button reruns the same copy-and-notify step
 * once the flag is true again, and the back key closes the dialog. The dialog's button and window
 * are reached through static LoadingDialog fields, so they are wired right after show.
 */
package app.menu2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import app.menu.CartItem;

import java.util.ArrayList;

/**
 * Row click handler for a CrossSellAdapter. It passes the item at this position to the adapter's
 * listener as a one-item cart list.
 */
public class ItemClickListener implements View.OnClickListener {
    public final CrossSellAdapter adapter;
    /**
     * Index into adapter.items captured at bind time; it is read when the click happens, so it
     * must still be in range then.
     */
    public final int position;

    public ItemClickListener(CrossSellAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (Internet_Service.isConnected) {
            ArrayList<CartItem> cartItems= new ArrayList<>();
            // Without a listener the click has no effect, though the empty list is still built.
            if (adapter.listener != null) {
                CartItem cartItem=new CartItem();
                // Five fields are copied into a new CartItem; the rest keep CartItem's defaults.
                cartItem.itemName=adapter.items.get(position).itemName;
                cartItem.itemId=adapter.items.get(position).itemId;
                cartItem.id=adapter.items.get(position).id;
                cartItem.price=adapter.items.get(position).price;
                cartItem.quantity=adapter.items.get(position).quantity;
                cartItems.add(cartItem);
                adapter.listener.onItemSelected2(cartItems,position);
            }
        }else{

            LoadingDialog.show(adapter.activity,adapter.bodyFont,adapter.buttonFont,adapter.buttonColor,adapter.buttonTextColor,
                    adapter.buttonShadowColor,adapter.buttonOpacity,adapter.buttonHighlightColor);
            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While still offline, OK does nothing and the dialog stays open.
                    if (Internet_Service.isConnected) {
                        // Cancel the dialog box
                        LoadingDialog.dialog.cancel();
                        ArrayList<CartItem> cartItems= new ArrayList<>();
                        if (adapter.listener != null) {
                            CartItem cartItem=new CartItem();
                            cartItem.itemName=adapter.items.get(position).itemName;
                            cartItem.itemId=adapter.items.get(position).itemId;
                            cartItem.id=adapter.items.get(position).id;
                            cartItem.price=adapter.items.get(position).price;
                            cartItem.quantity=adapter.items.get(position).quantity;
                            cartItems.add(cartItem);
                            adapter.listener.onItemSelected2(cartItems,position);
                        }
                    }
                }
            });
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_BACK)
                    {
                        LoadingDialog.dialog.dismiss();
                    }
                    // Returning true consumes every key, so only back has any effect while the
                    // dialog is up.
                    return true;
                }
            });

        }
    }
}
