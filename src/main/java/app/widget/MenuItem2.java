package app.widget;

import android.widget.RadioButton;
import java.io.Serializable;

/**
 * A shipping variation of an item (its weight, size and price); the radio button that chose it is
 * transient, so it is lost when serialized.
 */
public class MenuItem2 implements Serializable {
    public String display;
    public String height;
    public String id;
    public String itemId;
    public String measurement;
    /**
     * Price, sizes and weight are all strings as given; none is parsed here.
     */
    public String price;
    public String weight;
    public String width;
    /**
     * Being transient, this is null after deserialization, so callers must check it before use.
     */
    public transient RadioButton radioButton;

    public MenuItem2(String display, String height, String id, String itemId, String measurement, String price,
                     String weight, String width, RadioButton radioButton) {
        this.display = display;
        this.height = height;
        this.id = id;
        this.itemId = itemId;
        this.measurement = measurement;
        this.price = price;
        this.weight = weight;
        this.width = width;
        this.radioButton = radioButton;
    }

    public String getPrice() {
        return price;
    }

    public String getWeight() {
        return weight;
    }

    public String getUnit() {
        return measurement;
    }
}
