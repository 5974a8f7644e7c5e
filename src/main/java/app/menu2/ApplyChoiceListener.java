/*
 * Copies the host's chosen styling onto one card once the user confirms a dialog choice.
 */
package app.menu2;

import android.content.DialogInterface;

/**
 * Closes both the clicked dialog and the host's own dialog. Copies four style fields from the host
 * onto the card at the edit listener's position, refreshes the adapter, and sets
 * CreditCardAdapter.enabled back to true.
 */
public class ApplyChoiceListener implements DialogInterface.OnClickListener { public final CardEditClickListener editListener; @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); editListener.host.dialog.dismiss(); editListener.host.cards.get(editListener.position).buttonColor = editListener.host.buttonColor; editListener.host.cards.get(editListener.position).fontName = editListener.host.fontName; editListener.host.cards.get(editListener.position).bodyTextColor = editListener.host.bodyTextColor; editListener.host.cards.get(editListener.position).bodyFont = editListener.host.bodyFont; editListener.host.adapter.notifyDataSetChanged(); CreditCardAdapter.enabled = true; } public ApplyChoiceListener(CardEditClickListener listener) { editListener = listener; } }
