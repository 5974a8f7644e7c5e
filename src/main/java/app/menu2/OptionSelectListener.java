/*
 * Click handler for one saved-card row. It makes that card the only selected one in the owning
 * adapter's list, refreshes the list, and passes the row's card-number text and index to the
 * OrderView callback.
 */
package app.menu2;

import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;

public class OptionSelectListener implements View.OnClickListener {
    public final CreditCardAdapter owner;
    public final int index;
    public final CreditCardAdapter.CreditCardViewHolder holder;

    public OptionSelectListener(CreditCardAdapter creditCardAdapter, int index, CreditCardAdapter.CreditCardViewHolder holder) {
        owner = creditCardAdapter;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View clickedView) {
        // Clicking a card that is already selected skips the loop, but the refresh and the
        // callback still run. selectedText mirrors the flag as a string.
        if (!owner.cards.get(this.index).selected) {
            owner.cards.get(this.index).selected = true;
            owner.cards.get(this.index).selectedText = "true";
            for (int index2 = 0; index2 < this.owner.cards.size(); index2++) {
                if (index2 != this.index) {
                    this.owner.cards.get(index2).selected = false;
                    owner.cards.get(index2).selectedText = "false";
                }
            }
        }
        owner.notifyDataSetChanged();
        // The callback is cast to OrderView, so any other OrderViewCallback implementation throws
        // ClassCastException here.
        CreditCardAdapter.OrderViewCallback orderViewCallback = owner.viewCallback;
        ((OrderView) orderViewCallback).setupCardOption(this.holder.cardNumberText.getText().toString(), this.index);
    }
}
