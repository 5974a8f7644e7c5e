/*
 * Filters and re-sorts the activity's contact list as the user types in the search bar. On each
 * text change it rebuilds pendingContacts from contacts, sorts it by name ignoring case, and puts
 * a new ContactAdapter on the list view; the other two callbacks do nothing.
 */
package caltaDex.BusinessApp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.cart.ContactItem;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.Collections;
import java.util.Comparator;

public class SearchTextWatcher implements TextWatcher {


    public SearchTextWatcher(ContactsListActivityEmail.ContactsLoadTask owner){

        this.owner = owner;
    }

    public final ContactsListActivityEmail.ContactsLoadTask owner;
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        owner.activity.searchBar.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        int textlength = owner.activity.searchBar.getText().length();
        owner.activity.pendingContacts.clear();
        for (int i = 0; i < owner.activity.contacts.size(); i++) {
            // The length test uses the untrimmed text while the match uses the trimmed text, so
            // typing ab followed by a space skips a contact named ab; an empty query keeps every
            // contact.
            if (textlength <= owner.activity.contacts.get(i).contactName.length()) {
                if (owner.activity.contacts.get(i).contactName.toLowerCase().contains(owner.activity.searchBar.getText().toString().toLowerCase().trim())) {
                    owner.activity.pendingContacts.add(owner.activity.contacts.get(i));
                }
            }
        }

        Collections.sort(owner.activity.pendingContacts, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ContactItem p1 = (ContactItem) o1;
                ContactItem p2 = (ContactItem) o2;
                return p1.contactName.toLowerCase().compareTo(p2.contactName.toLowerCase());
            }
        });

        // The new adapter holds the same ContactItem objects as contacts, so their selected flags
        // survive each filtering.
        owner.activity.contactAdapter = owner.activity.new ContactAdapter(owner.activity, R.layout.state_info, owner.activity.pendingContacts);
        owner.activity.listView.setAdapter(owner.activity.contactAdapter);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
