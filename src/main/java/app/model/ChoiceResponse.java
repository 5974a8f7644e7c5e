package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The cross-sell choices offered with an item. */
public class ChoiceResponse {
    /**
     * Gson fills this from "ChoiceList". It is null when the key is absent, so callers must check
     * before iterating.
     */
    @SerializedName("ChoiceList")
    private List<ChoiceRecord> list;

    public List<ChoiceRecord> getList() {
        return list;
    }

    /**
     * This returns the same list as getList(), not a copy.
     */
    public List<ChoiceRecord> getItems() {
        return list;
    }

    public static class ChoiceRecord {
        @SerializedName("Id")
        private String id;
        @SerializedName("Name")
        private String name;
        @SerializedName("Type")
        private String type;
        @SerializedName("Description")
        private String description;
        /**
         * Price is kept as the service's string and is not parsed here.
         */
        @SerializedName("Price")
        private String price;

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }
}
