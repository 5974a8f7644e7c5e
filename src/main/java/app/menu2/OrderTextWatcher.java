/*
 * After each edit to a card row's CVV field, this passes the field's full current text and the row
 * position to the adapter's view callback. That callback must be an OrderView.
 */
package app.menu2;

import android.text.Editable;
import android.text.TextWatcher;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;

    public class OrderTextWatcher implements TextWatcher {
        public final CreditCardAdapter adapter;
        public final CreditCardAdapter.CreditCardViewHolder viewHolder;
        public final int position;

        public OrderTextWatcher(CreditCardAdapter adapter, CreditCardAdapter.CreditCardViewHolder viewHolder, int position) {
            this.adapter = adapter;
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * This runs after every change, including deletions, so clearing the field sends "". A
         * callback that is not an OrderView throws ClassCastException here.
         */
        @Override
        public void afterTextChanged(Editable s) {
            ((OrderView) adapter.viewCallback).setupCardOption(viewHolder.cvvEdit.getText().toString(), position);
        }
    }
