/*
 * Orders ContactItem objects alphabetically by contactName, ignoring case by lowercasing both
 * names before compareTo; any other object type fails the cast.
 */
package caltaDex.BusinessApp.activity;

import app.cart.ContactItem;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ContactItem p1 = (ContactItem) o1;
        ContactItem p2 = (ContactItem) o2;
        return p1.contactName.toLowerCase().compareTo(p2.contactName.toLowerCase());
    }

    public ContactNameComparator(ContactsListActivityEmail.ContactsLoadTask task) {}
}
