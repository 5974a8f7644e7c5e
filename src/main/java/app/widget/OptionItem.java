/*
 * Holds one selectable option or child choice as a set of string slots, plus references to the
 * widget that shows it. The widget fields are transient, so serializing an OptionItem keeps the
 * strings and flags, but a deserialized copy has null widgets. The trailing alias methods give the
 * ordering screens their own names for the same slots, so several names can write one field.
 */
package app.widget;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.Serializable;

public class OptionItem implements Serializable {
    /**
     * Also read and written as the selection type through getSelectionType and setSelectionType.
     */
    public String title;
    public String name;
    public String description;
    public String image;
    public String category;
    public String subtitle;
    /**
     * Shared by getItemName, getChoiceName and getEnteredText; a setter under any of these names
     * replaces the value the others return. ChildChoiceSpinnerAdapter shows it as the row text.
     */
    public String itemName;
    public String notes;
    /**
     * ChildChoiceSpinnerAdapter hides "", 0, 0.0 and 0.00 and parses any other value with
     * Double.valueOf, so it must hold a decimal number or one of those.
     */
    public String price;
    /**
     * Transient like the other widget fields: it is not written when serialized and is null after
     * reading back.
     */
    public transient EditText editText;
    public transient CheckBox checkBox;
    /**
     * Only the title constructor sets it, and it has no accessor, so callers use the field.
     */
    public boolean enabled=false;
    public String tax;
    public String extras;
    public transient RadioButton radioButton;
    public transient Spinner spinner;
    /**
     * False unless a constructor or setChecked sets it.
     */
    public boolean checked=false;
    /**
     * Also holds the choice quantity, through getChoiceQuantity and setChoiceQuantity.
     */
    public String options;

    /**
     * Leaves every string and widget null and both flags false.
     */
    public OptionItem() {

    }

    /**
     * The only constructor that sets title, editText and enabled; it leaves options, extras and
     * tax null.
     */
    public OptionItem(String title, String name, String description, String image, String category, String subtitle, String itemName, String notes, String price, EditText editText, boolean enabled, boolean checked) {
        this.title = title;
        this.name = name;
        this.description = description;
        this.image = image;
        this.category = category;
        this.subtitle = subtitle;
        this.itemName = itemName;
        this.notes = notes;
        this.price = price;
        this.editText = editText;
        this.enabled = enabled;
        this.checked = checked;
    }

    /**
     * Takes the slots in the child-choice order noted before the alias getters, so the aliases
     * read back what was passed; title and editText stay null.
     */
    public OptionItem(String name, String description, String image, String category, String subtitle, String itemName, String options, String extras, String notes, String tax, String price, CheckBox checkBox, boolean checked) {
        this.name = name;
        this.description = description;
        this.image = image;
        this.category = category;
        this.subtitle = subtitle;
        this.itemName = itemName;
        this.options = options;
        this.extras = extras;
        this.notes = notes;
        this.tax = tax;
        this.price = price;
        this.checkBox = checkBox;
        this.checked = checked;
    }

    /**
     * Same slots as the CheckBox constructor, with the RadioButton kept instead.
     */
    public OptionItem(String name, String description, String image, String category, String subtitle, String itemName, String options, String extras, String notes, String tax, String price, RadioButton radioButton, boolean checked) {
        this.name = name;
        this.description = description;
        this.image = image;
        this.category = category;
        this.subtitle = subtitle;
        this.itemName = itemName;
        this.options = options;
        this.extras = extras;
        this.notes = notes;
        this.tax = tax;
        this.price = price;
        this.radioButton = radioButton;
        this.checked = checked;
    }

    /**
     * Same slots again, keeping a Spinner; the other widget fields stay null.
     */
    public OptionItem(String name, String description, String image, String category, String subtitle, String itemName, String options, String extras, String notes, String tax, String price, Spinner spinner, boolean checked) {
        this.name = name;
        this.description = description;
        this.image = image;
        this.category = category;
        this.subtitle = subtitle;
        this.itemName = itemName;
        this.options = options;
        this.extras = extras;
        this.notes = notes;
        this.tax = tax;
        this.price = price;
        this.spinner = spinner;
        this.checked = checked;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public String getCategory() {
        return category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getItemName() {
        return itemName;
    }

    public String getOptions() {
        return options;
    }

    public String getExtras() {
        return extras;
    }

    public String getNotes() {
        return notes;
    }

    public String getTax() {
        return tax;
    }

    public String getPrice() {
        return price;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /* Getters under the names the ordering screens call for a child choice, whose constructor
       takes: parent option id, parent choice id, option id, option name, choice id, choice name,
       choice quantity, choices quantity, option id, order list id, price, widget, checked. */
    public String getOptionId() { return image; }
    public String getChoiceName() { return itemName; }
    public String getParentOptionId() { return name; }
    public String getParentChoiceId() { return description; }
    /**
     * The option name is in category, while getOptionId reads image and getChoiceOptionId reads
     * notes, so there are two different option-id slots.
     */
    public String getOptionName() { return category; }
    public String getChoiceId() { return subtitle; }
    public String getChoiceOptionId() { return notes; }
    /**
     * Writes the same itemName slot that setEnteredText and setItemName write.
     */
    public void setChoiceName(String value) { this.itemName = value; }
    // A text choice keeps the typed text where a listed choice keeps its name; its row's
    // selection type goes in the title.
    public String getEnteredText() { return itemName; }
    public void setEnteredText(String value) { this.itemName = value; }
    /**
     * The selection type lives in title, the same slot getTitle returns.
     */
    public String getSelectionType() { return title; }
    public void setSelectionType(String value) { this.title = value; }
    public void setOptionName(String value) { this.category = value; }
    public void setOptionId(String value) { this.image = value; }
    public void setChoiceId(String value) { this.subtitle = value; }
    /**
     * options holds the choice quantity and extras the choices quantity, matching the seventh and
     * eighth constructor arguments.
     */
    public String getChoiceQuantity() { return options; }
    public void setChoiceQuantity(String value) { this.options = value; }
    public String getChoicesQuantity() { return extras; }
    public void setChoicesQuantity(String value) { this.extras = value; }
    public void setChoiceOptionId(String value) { this.notes = value; }
    /**
     * tax holds the order list id, the tenth constructor argument.
     */
    public String getOrderListId() { return tax; }
    public void setOrderListId(String value) { this.tax = value; }
    /**
     * name and description hold the parent option and parent choice ids, the first two constructor
     * arguments.
     */
    public void setParentOptionId(String value) { this.name = value; }
    public void setParentChoiceId(String value) { this.description = value; }
}
