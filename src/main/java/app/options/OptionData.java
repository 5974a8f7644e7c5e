package app.options;

import android.graphics.Typeface;

import app.widget.OptionItem;
import app.widget.OptionItem2;

import java.util.ArrayList;

/**
 * The data of one row of the item-options tree (an {@code OptionRow}'s data): a header, a shipping
 * choice, an option group, a choice, a sub-option group or a sub-choice, with the colours, font
 * and scale the row is drawn with. Each constructor fills the fields of one kind of row from the
 * item's option JSON; the others stay empty.
 */
public class OptionData {
    // Drawing.
    public String title;
    public Typeface typeface;
    /**
     * Only the plain header and shipping-choice constructors set zoomFactor. Every other row keeps
     * 1.0.
     */
    public float zoomFactor = 1.0f;
    /**
     * Only the text, choice and sub-option row constructors set scale. Both header kinds and the
     * shipping choice keep 1.0.
     */
    public float scale = 1.0f;
    public String backgroundColor;
    public String textColor;
    /**
     * This is false unless the constructor takes it. Neither header kind does.
     */
    public boolean selected;

    // Shipping choice row (weight/measurement pricing).
    public String display, height, id, itemId, measurement, price, weight, width;

    // Option group header.
    public String headerName, chargeable, headerChoicesQuantity, headerChoicesSelection, optionsOrder,
            headerMaxSize, menuItemId, headerMinSize, headerSelectionType, required, salePrice;
    /**
     * Only the group-header constructor sets this. It is 0 on every other row.
     */
    public int headerChoiceCount;

    // Option / choice.
    public String optionName, optionId, choicesQuantity, choicesSelection, freeOptions, maxSize, minSize,
            selectionType, optionQuantity, quantitySelection, choiceActive, childChoiceId, childExist,
            childOptionId, choiceId, choiceName, choiceQuantity, choicesOrder, orderListId, quantity,
            freeOptionsTitle, parentOptionId, parentChoiceId, enteredText;
    /**
     * Only the choice constructor sets this. It is 0 elsewhere.
     */
    public int childOptionCount;
    /**
     * This list and quantityList are null on every row but a choice.
     */
    public ArrayList<OptionItem2> dropdownChoices;
    public ArrayList<String> quantityList;

    // Sub-option group and its choices.
    public String subHeaderName, subSelectionType, subMinSize, subMaxSize, subOptionId, subOptionName, subPrice,
            subChoiceId, subChoiceName, subChoiceQuantity, subChoicesQuantity, subChoiceOptionId, subOrderListId;
    /**
     * Only the sub-option header constructor sets this. It is 0 elsewhere.
     */
    public int subChoiceCount;
    /**
     * This is null on every row but a sub-option choice.
     */
    public ArrayList<OptionItem> subDropdownChoices;

    /** A plain header row. */
    public OptionData(String title, Typeface typeface, float zoomFactor, String backgroundColor, String textColor) {
        // Only the title and drawing fields are set. Every row-specific field stays null, and
        // scale stays 1.0.
        this.title = title;
        this.typeface = typeface;
        this.zoomFactor = zoomFactor;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /** A shipping choice (fields in the order of the service's record). */
    public OptionData(String display, String height, String id, String itemId, String measurement, String price,
                      String weight, String width, Typeface typeface, float zoomFactor, String backgroundColor,
                      String textColor, boolean selected) {
        this.display = display;
        this.height = height;
        this.id = id;
        this.itemId = itemId;
        this.measurement = measurement;
        this.price = price;
        this.weight = weight;
        this.width = width;
        this.typeface = typeface;
        this.zoomFactor = zoomFactor;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // Shipping choices are the only header-free rows that take zoomFactor rather than scale.
        this.selected = selected;
    }

    /** An option group's header. */
    public OptionData(String headerName, String chargeable, String headerChoicesQuantity, String headerChoicesSelection,
                      String freeOptions, String id, String optionsOrder, String headerMaxSize, String menuItemId,
                      String headerMinSize, String headerSelectionType, String optionId, String optionName, String price,
                      String optionQuantity, String parentChoiceId, String parentOptionId, String quantitySelection,
                      String required, String salePrice, Typeface typeface, String backgroundColor, String textColor,
                      int headerChoiceCount) {
        this.headerName = headerName;
        this.chargeable = chargeable;
        this.headerChoicesQuantity = headerChoicesQuantity;
        this.headerChoicesSelection = headerChoicesSelection;
        this.freeOptions = freeOptions;
        // The id field is shared with the shipping choice, so both kinds of row store their id
        // here.
        this.id = id;
        this.optionsOrder = optionsOrder;
        this.headerMaxSize = headerMaxSize;
        this.menuItemId = menuItemId;
        this.headerMinSize = headerMinSize;
        this.headerSelectionType = headerSelectionType;
        // A group header fills optionId and optionName besides its header fields, so optionId is
        // set on header rows as well as on choice rows.
        this.optionId = optionId;
        this.optionName = optionName;
        // The price field is shared by shipping choices, group headers and choices. Sub-option
        // rows use subPrice instead.
        this.price = price;
        this.optionQuantity = optionQuantity;
        this.parentChoiceId = parentChoiceId;
        this.parentOptionId = parentOptionId;
        this.quantitySelection = quantitySelection;
        this.required = required;
        this.salePrice = salePrice;
        // Neither zoomFactor nor scale is taken here, so both stay 1.0, and selected stays false.
        this.typeface = typeface;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.headerChoiceCount = headerChoiceCount;
    }

    /** A text-entry (multiline textbox) option. */
    public OptionData(String optionName, String optionId, String choicesQuantity, String choicesSelection,
                      String freeOptions, String maxSize, String minSize, String selectionType, String optionQuantity,
                      String quantitySelection, String choiceId, Typeface typeface, float scale, String backgroundColor,
                      String textColor, boolean selected) {
        // This overload and the sub-option header's both take 16 arguments. They differ only from
        // the twelfth on: Typeface then float here, String then Typeface there. Adding or dropping
        // a String parameter in either can make existing calls bind to the other kind of row.
        this.optionName = optionName;
        this.optionId = optionId;
        this.choicesQuantity = choicesQuantity;
        this.choicesSelection = choicesSelection;
        this.freeOptions = freeOptions;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.selectionType = selectionType;
        this.optionQuantity = optionQuantity;
        this.quantitySelection = quantitySelection;
        // Only choiceId is kept from the choice. choiceName, choiceActive and the child fields
        // stay null.
        this.choiceId = choiceId;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.selected = selected;
    }

    /** A choice of an option group (the dropdown's choices ride along on its last choice). */
    public OptionData(String optionName, String choicesQuantity, String choicesSelection, String freeOptions,
                      String maxSize, String minSize, String selectionType, String optionQuantity,
                      String quantitySelection, String choiceActive, String childChoiceId, String childExist,
                      String childOptionId, String choiceId, String choiceName, String choiceQuantity,
                      String choicesOrder, String optionId, String orderListId, String price, int childOptionCount,
                      String freeOptionsTitle, ArrayList<OptionItem2> dropdownChoices, ArrayList<String> quantityList,
                      String quantity, Typeface typeface, float scale, String backgroundColor, String textColor,
                      boolean selected) {
        this.optionName = optionName;
        this.choicesQuantity = choicesQuantity;
        this.choicesSelection = choicesSelection;
        this.freeOptions = freeOptions;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.selectionType = selectionType;
        this.optionQuantity = optionQuantity;
        this.quantitySelection = quantitySelection;
        this.choiceActive = choiceActive;
        this.childChoiceId = childChoiceId;
        this.childExist = childExist;
        this.childOptionId = childOptionId;
        this.choiceId = choiceId;
        this.choiceName = choiceName;
        this.choiceQuantity = choiceQuantity;
        this.choicesOrder = choicesOrder;
        this.optionId = optionId;
        this.orderListId = orderListId;
        this.price = price;
        this.childOptionCount = childOptionCount;
        this.freeOptionsTitle = freeOptionsTitle;
        // The caller's lists are stored as references, so later changes to them show in this row.
        this.dropdownChoices = dropdownChoices;
        this.quantityList = quantityList;
        this.quantity = quantity;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.selected = selected;
    }

    /** A sub-option group's header, under a chosen choice. */
    public OptionData(String optionId, String parentChoiceId, String choiceActive, String choiceId, String choicesOrder,
                      String subMaxSize, String subMinSize, String subSelectionType, String subOptionId,
                      String subHeaderName, String subPrice, String required, Typeface typeface, String backgroundColor,
                      String textColor, int subChoiceCount) {
        this.optionId = optionId;
        // On all three sub-option constructors parentOptionId is set to optionId, never to a
        // separate value.
        this.parentOptionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.choiceActive = choiceActive;
        this.choiceId = choiceId;
        this.choicesOrder = choicesOrder;
        this.subMaxSize = subMaxSize;
        this.subMinSize = subMinSize;
        this.subSelectionType = subSelectionType;
        this.subOptionId = subOptionId;
        this.subHeaderName = subHeaderName;
        // subOptionName mirrors subHeaderName, so sub-option headers and sub-choice rows both
        // carry the name in subOptionName.
        this.subOptionName = subHeaderName;
        this.subPrice = subPrice;
        this.required = required;
        // No scale is taken here, so it stays 1.0, and selected stays false.
        this.typeface = typeface;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.subChoiceCount = subChoiceCount;
    }

    /** A sub-option taking typed text. */
    public OptionData(String subSelectionType, String optionId, String parentChoiceId, String subOptionId,
                      String subOptionName, Typeface typeface, float scale, String backgroundColor, String textColor,
                      String enteredText, boolean selected) {
        this.subSelectionType = subSelectionType;
        this.optionId = optionId;
        this.parentOptionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.subOptionId = subOptionId;
        this.subOptionName = subOptionName;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // Only this constructor sets enteredText. It is null on every other row.
        this.enteredText = enteredText;
        this.selected = selected;
    }

    /** A sub-option's choice (its own choices ride along in subDropdownChoices). */
    public OptionData(String optionId, String parentChoiceId, String subOptionId, String subOptionName,
                      String subChoiceId, String subChoiceName, String subChoiceQuantity, String subChoicesQuantity,
                      String subChoiceOptionId, String subOrderListId, String subPrice,
                      ArrayList<OptionItem> subDropdownChoices, Typeface typeface, float scale,
                      String backgroundColor, String textColor, boolean selected) {
        this.optionId = optionId;
        this.parentOptionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.subOptionId = subOptionId;
        this.subOptionName = subOptionName;
        this.subChoiceId = subChoiceId;
        this.subChoiceName = subChoiceName;
        this.subChoiceQuantity = subChoiceQuantity;
        this.subChoicesQuantity = subChoicesQuantity;
        this.subChoiceOptionId = subChoiceOptionId;
        this.subOrderListId = subOrderListId;
        this.subPrice = subPrice;
        // The list is stored as the caller's reference, not copied.
        this.subDropdownChoices = subDropdownChoices;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.selected = selected;
    }
}
