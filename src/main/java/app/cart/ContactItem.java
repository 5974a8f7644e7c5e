package app.cart;

/**
 * One device contact as the contacts screens list it: a display name, the phone number (or, on
 * the e-mail screen, the address, also read as contactEmail) and whether the user ticked it for sharing.
 * The screens read the same values under several names (name/contactName, phone/phoneNumber/value).
 */
public class ContactItem {

    public final String name;
    public final String contactName;
    public final String phone;
    public final String phoneNumber;
    public final String value;
    public final String contactEmail;
    public boolean selected;

    /**
     * One value fills phone, phoneNumber, contactEmail and value, and name fills contactName, so
     * the aliases always agree. Only selected can change later.
     */
    public ContactItem(String value, String name, boolean selected) {
        this.value = value;
        this.contactEmail = value;
        this.phone = value;
        this.phoneNumber = value;
        this.name = name;
        this.contactName = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
