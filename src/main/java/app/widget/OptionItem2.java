package app.widget;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.Serializable;

/**
 * Option record with many text fields; widget references are transient and come back null after
 * deserialization.
 */
public class OptionItem2 implements Serializable {
    public String label;
    public String tag;
    public String group;
    public String section;
    public String caption;
    public String unit;
    public String size;
    public String color;
    public String style;
    public String weight;
    public String displayName; // Name displayed on UI
    public String price; // Price as string
    public String quantity;
    public transient EditText editText;
    public String extraInfo;
    public String remarks;
    public transient CheckBox checkBox;
    public transient RadioButton radioButton;
    public transient Spinner spinner;
    public boolean checked = false;
    public String subLabel;
    public String hint;
    public String prompt;
    public String summary;
    public String badge;
    public String footer;
    public String iconName;
    public String header;
    /* ---------------- Constructors ---------------- */
    public OptionItem2() {
    }
    // Constructor using EditText
    public OptionItem2(String label, String tag, String group, String section,
                       String caption, String unit, String size, String color,
                       String style, String weight, String displayName, String price,
                       String quantity, EditText editText, String extraInfo, String remarks,
                       boolean checked) {
        this.label = label;
        this.tag = tag;
        this.group = group;
        this.section = section;
        this.caption = caption;
        this.unit = unit;
        this.size = size;
        this.color = color;
        this.style = style;
        this.weight = weight;
        this.displayName = displayName;
        this.price = price;
        this.quantity = quantity;
        this.editText = editText;
        this.extraInfo = extraInfo;
        this.remarks = remarks;
        this.checked = checked;
    }
    // Constructor using Spinner
    public OptionItem2(String label, String group, String section,
                       String caption, String unit, String size, String color,
                       String style, String weight, String subLabel, String hint,
                       String prompt, String summary, String quantity, String displayName,
                       String badge, String footer, String tag, String header, String price,
                       Spinner spinner, String extraInfo, String remarks, boolean checked) {
        this.label = label;
        this.group = group;
        this.section = section;
        this.caption = caption;
        this.unit = unit;
        this.size = size;
        this.color = color;
        this.style = style;
        this.weight = weight;
        this.subLabel = subLabel;
        this.hint = hint;
        this.prompt = prompt;
        this.summary = summary;
        this.quantity = quantity;
        this.displayName = displayName;
        this.badge = badge;
        this.footer = footer;
        this.tag = tag;
        this.header = header;
        this.price = price;
        this.spinner = spinner;
        this.extraInfo = extraInfo;
        this.remarks = remarks;
        this.checked = checked;
    }

    /**
     * Constructor using CheckBox
     */
    public OptionItem2(String label, String group, String section,
                       String caption, String unit, String size, String color,
                       String style, String weight, String subLabel, String hint,
                       String prompt, String summary, String quantity, String displayName,
                       String badge, String footer, String tag, String header, String price,
                       String iconName, CheckBox checkBox, String extraInfo, String remarks,
                       boolean checked) {
        this.label = label;
        this.group = group;
        this.section = section;
        this.caption = caption;
        this.unit = unit;
        this.size = size;
        this.color = color;
        this.style = style;
        this.weight = weight;
        this.subLabel = subLabel;
        this.hint = hint;
        this.prompt = prompt;
        this.summary = summary;
        this.quantity = quantity;
        this.displayName = displayName;
        this.badge = badge;
        this.footer = footer;
        this.tag = tag;
        this.header = header;
        this.price = price;
        this.iconName = iconName;
        this.checkBox = checkBox;
        this.extraInfo = extraInfo;
        this.remarks = remarks;
        this.checked = checked;
    }
    /**
     * Constructor using RadioButton instead of spinner or checkbox
     */
    public OptionItem2(String label, String group, String section,
                       String caption, String unit, String size, String color,
                       String style, String weight, String subLabel, String hint,
                       String prompt, String summary, String quantity, String displayName,
                       String badge, String footer, String tag, String header, String price,
                       String iconName, RadioButton radioButton, String extraInfo,
                       String remarks, boolean checked) {
        this.label = label;
        this.group = group;
        this.section = section;
        this.caption = caption;
        this.unit = unit;
        this.size = size;
        this.color = color;
        this.style = style;
        this.weight = weight;
        this.subLabel = subLabel;
        this.hint = hint;
        this.prompt = prompt;
        this.summary = summary;
        this.quantity = quantity;
        this.displayName = displayName;
        this.badge = badge;
        this.footer = footer;
        this.tag = tag;
        this.header = header;
        this.price = price;
        this.iconName = iconName;
        this.radioButton = radioButton;
        this.extraInfo = extraInfo;
        this.remarks = remarks;
        this.checked = checked;
    }
    /* ---------------- Getters and Setters ---------------- */
    public String getSubLabel() { return subLabel; } // Return sub label
    public void setSubLabel(String subLabel) { this.subLabel = subLabel; } // Set sub label
    public void setCheckBox(CheckBox checkBox) { this.checkBox = checkBox; } // Set checkbox reference
    public CheckBox getCheckBox() { return checkBox; } // Return checkbox reference
    public String getHint() { return hint; } // Return hint text
    public void setHint(String hint) { this.hint = hint; } // Set hint text
    public String getPrompt() { return prompt; } // Return prompt text
    public void setPrompt(String prompt) { this.prompt = prompt; } // Set prompt text
    public String getSummary() { return summary; } // Return summary text
    public void setSummary(String summary) { this.summary = summary; } // Set summary text
    public String getQuantity() { return quantity; } // Return quantity
    public void setQuantity(String quantity) { this.quantity = quantity; } // Set quantity
    public String getExtraInfo() { return extraInfo; } // Return extra info
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; } // Set extra info
    public String getDisplayName() { return displayName; } // Return display name
    public void setDisplayName(String displayName) { this.displayName = displayName; } // Set display name
    public String getBadge() { return badge; } // Return badge text
    public void setBadge(String badge) { this.badge = badge; } // Set badge text
    public String getFooter() { return footer; } // Return footer text
    public void setFooter(String footer) { this.footer = footer; } // Set footer text
    public String getGroup() { return group; } // Return group name
    public void setGroup(String group) { this.group = group; } // Set group name
    public String getSection() { return section; } // Return section
    public void setSection(String section) { this.section = section; } // Set section
    public EditText getEditText() { return editText; } // Return EditText reference
    public void setEditText(EditText editText) { this.editText = editText; } // Set EditText reference
    public String getCaption() { return caption; } // Return caption text
    public void setCaption(String caption) { this.caption = caption; } // Set caption text
    public String getLabel() { return label; } // Return label text
    public void setLabel(String label) { this.label = label; } // Set label text
    public boolean isChecked() { return checked; } // Get checked state
    public void setChecked(boolean checked) { this.checked = checked; } // Set checked state
    public String getRemarks() { return remarks; } // Return remark text
    public void setRemarks(String remarks) { this.remarks = remarks; } // Set remark text
    public String getUnit() { return unit; } // Get measurement unit
    public String getSize() { return size; } // Get size
    public String getColor() { return color; } // Get color
    public String getTag() { return tag; } // Get tag
    public String getStyle() { return style; } // Get style
    public void setStyle(String style) { this.style = style; } // Set style
    public String getHeader() { return header; } // Get header
    public String getPrice() { return price; } // Get price
    public String getWeight() { return weight; } // Get weight
    public void setUnit(String unit) { this.unit = unit; } // Set unit
    public void setSize(String size) { this.size = size; } // Set size
    public void setColor(String color) { this.color = color; } // Set color
    public void setTag(String tag) { this.tag = tag; } // Set tag
    public void setHeader(String header) { this.header = header; } // Set header
    public void setPrice(String price) { this.price = price; } // Set price
    public void setWeight(String weight) { this.weight = weight; } // Set weight
    public RadioButton getRadioButton() { return radioButton; } // Get radioButton
    public void setRadioButton(RadioButton radioButton)
    {
        this.radioButton = radioButton;
    } // Set radioButton
    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    } // Set icon name
    public String getIconName()
    {
        return this.iconName;
    } // Get icon name
    public void setSpinner(Spinner spinner)
    {
        this.spinner = spinner;
    } // Set spinner
    public Spinner getSpinner()
    {
        return
                this.spinner;
    } // get spinner

    /* Getters under the names the ordering screens call. The slots hold, in constructor order:
       option name, choices quantity, choices selection, free options, max size, min size,
       multiple selections, option quantity, quantity selection, active, child choice id,
       child exist, child option id, choice id, choice name, choice quantity, choices order,
       option id, order list id, price, quantity, widget, quantity text, params, has child options. */
    public String getOptionName() { return label; }
    public String getOptionId() { return tag; }
    public String getChoiceId() { return quantity; }
    public String getChoiceName() { return displayName; }
    public String getChoicesQuantity() { return group; }
    public String getChoiceQuantity() { return badge; }
    public boolean hasChildOptions() { return checked; }
    // The checkout's re-order screen fills the same slots with its own values and reads them so:
    public String getIsDefault() { return group; }
    public String getEachItemPrice() { return style; }
    public String getLineName() { return extraInfo; }
    public String getSelectionKey() { return remarks; }

    // Getters and setters under the option names the ordering screens use (same slots as above).
    public void setOptionName(String value) { this.label = value; }
    public void setOptionId(String value) { this.tag = value; }
    public void setChoicesQuantity(String value) { this.group = value; }
    public String getChoicesSelection() { return section; }
    public void setChoicesSelection(String value) { this.section = value; }
    public String getFreeOptions() { return caption; }
    public void setFreeOptions(String value) { this.caption = value; }
    public String getMaxSize() { return unit; }
    public void setMaxSize(String value) { this.unit = value; }
    public String getMinSize() { return size; }
    public void setMinSize(String value) { this.size = value; }
    public String getSelectionType() { return color; }
    public void setSelectionType(String value) { this.color = value; }
    public String getMultipleSelections() { return color; }
    public void setMultipleSelections(String value) { this.color = value; }
    public String getOptionQuantity() { return style; }
    public void setOptionQuantity(String value) { this.style = value; }
    public String getQuantitySelection() { return weight; }
    public void setQuantitySelection(String value) { this.weight = value; }
    public String getActive() { return subLabel; }
    public void setActive(String value) { this.subLabel = value; }
    public String getChildChoiceId() { return hint; }
    public void setChildChoiceId(String value) { this.hint = value; }
    public String getChildExist() { return prompt; }
    public void setChildExist(String value) { this.prompt = value; }
    public String getChildOptionId() { return summary; }
    public void setChildOptionId(String value) { this.summary = value; }
    public void setChoiceId(String value) { this.quantity = value; }
    public void setChoiceName(String value) { this.displayName = value; }
    public void setChoiceQuantity(String value) { this.badge = value; }
    public String getChoicesOrder() { return footer; }
    public void setChoicesOrder(String value) { this.footer = value; }
    public String getOrderListId() { return header; }
    public void setOrderListId(String value) { this.header = value; }
    public String getQuantityValue() { return iconName; }
    public void setQuantityValue(String value) { this.iconName = value; }
    public String getQuantityText() { return extraInfo; }
    public void setQuantityText(String value) { this.extraInfo = value; }
    public String getParams() { return remarks; }
    public void setParams(String value) { this.remarks = value; }
    public boolean getHasChildren() { return checked; }
    public void setHasChildren(boolean value) { this.checked = value; }

    // The same slots under the names the item-options fragment uses.
    public String getFinalString() { return extraInfo; }
    public void setFinalString(String value) { this.extraInfo = value; }
    public String getDisplayValue() { return extraInfo; }
    public void setDisplayValue(String value) { this.extraInfo = value; }
    public String getOptionIdString() { return remarks; }
    public void setOptionIdString(String value) { this.remarks = value; }
    public String getItemKey() { return remarks; }
    public void setItemKey(String value) { this.remarks = value; }
    public boolean hasSubOptions() { return checked; }
    public void setHasSubOptions(boolean value) { this.checked = value; }
    public void setHasChildOptions(boolean value) { this.checked = value; }
    public String getParentChoiceId() { return hint; }
    public void setParentChoiceId(String value) { this.hint = value; }
    public String getDefaultChoice() { return prompt; }
    public void setDefaultChoice(String value) { this.prompt = value; }
    public String getChoiceCode() { return summary; }
    public void setChoiceCode(String value) { this.summary = value; }
    public String getChoiceTag() { return footer; }
    public void setChoiceTag(String value) { this.footer = value; }
    public String getParentOptionId() { return header; }
    public void setParentOptionId(String value) { this.header = value; }

    // The same slots under the names the order list (app.menu.OrderItemsAdapter) uses: the shown
    // choice name, the choices-quantity flag with its choice quantity (portion), the
    // quantity-selection flag (the quantity itself is getQuantity), and has child options.
    public String getName() { return displayName; }
    public String getPortionEnabled() { return group; }
    public String getPortion() { return badge; }
    public String getQuantityEnabled() { return weight; }
    public boolean hasLinkedOptions() { return checked; }
}
