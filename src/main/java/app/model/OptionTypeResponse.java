package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The option types set up for an item (which kinds of add-ons it has and whether each is on). */
public class OptionTypeResponse {
    /**
     * This is null when "OptionTypeList" is absent from the response.
     */
    @SerializedName("OptionTypeList")
    private List<OptionType> list;

    public List<OptionType> getList() {
        return list;
    }

    public List<OptionType> getItems() {
        return list;
    }

    public static class OptionType {
        @SerializedName("TypeId")
        private String typeId;
        /**
         * "Enabled" arrives as a string, not a boolean.
         */
        @SerializedName("Enabled")
        private String enabled;

        public String getTypeId() {
            return typeId;
        }

        public String getEnabled() {
            return enabled;
        }

        /**
         * getActive() returns the same value as getEnabled(), and getType() the same as
         * getTypeId().
         */
        public String getActive() {
            return enabled;
        }

        public String getType() {
            return typeId;
        }
    }
}
