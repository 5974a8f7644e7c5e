/*
 * Keeps a set of static, position-aligned lists. The same index across titles, prices, codes,
 * times, addresses, phones, descriptions, remarks and the nested list and map collections
 * describes one entry. Values arrive through the per-position setters, which append on -1 and
 * otherwise replace or append at the given index, and through the add methods, which append whole
 * lists. Getters hand back the live lists, so callers read and change the shared state directly.
 * removeEntry finds an entry by its code and removes that index from most lists at once, so those
 * lists must be kept the same length; clearAll empties everything.
 */
package app.menu;

import app.cart.ThemeSettings;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartStore {
    /**
     * Every list here is static, so all CartStore objects read and write the same data. A position
     * in one list is expected to match the same position in the others, and removeEntry depends on
     * that alignment for titles, prices, codes and the other lists it removes from.
     */
    public static final ArrayList<String> titles = new ArrayList<>();
    public static final ArrayList<String> prices= new ArrayList<>();
    public static final ArrayList<String> codes= new ArrayList<>();
    public static final ArrayList<String> times= new ArrayList<>();
    public static final ArrayList<String> addresses= new ArrayList<>();
    public static final ArrayList<String> phones= new ArrayList<>();
    public static final ArrayList<String> dates= new ArrayList<>();
    public static final ArrayList<String> categories= new ArrayList<>();
    public static final ArrayList<String> images= new ArrayList<>();
    public static final ArrayList<String> descriptions= new ArrayList<>();
    public static final ArrayList<String> brands= new ArrayList<>();
    public static final ArrayList<String> sizes= new ArrayList<>();
    public static final ArrayList<String> urls= new ArrayList<>();
    public static final ArrayList<String> remarks= new ArrayList<>();
    /** The quantity of each entry: the descriptions list (saved under "quantity"). */
    public static final ArrayList<String> quantities = descriptions;
    /**
     * Both instance and holder point at this one object. The class has no instance fields, so
     * using it or any new CartStore reaches the same static lists.
     */
    public static final CartStore instance = new CartStore();
    public static final CartStore holder = instance;
    /**
     * rows may stay empty while other lists fill up, because removeEntry only removes from it when
     * it has elements.
     */
    public static final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    public static final ArrayList<ArrayList<String>> groups = new ArrayList<>();
    /**
     * Not final, so the list object can be replaced from outside. removeEntry reads the first
     * string of each inner list as comma-separated text whose sixth field is an entry code.
     */
    public static ArrayList<ArrayList<String>> itemLists = new ArrayList<>();
    public static ArrayList<List<CartItem>> entryLists = new ArrayList<>();
    public static final ArrayList<String> tags = new ArrayList<>();
    public static final ArrayList<String> notes = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> detailRows = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> summaryRows = new ArrayList<>();
    public static ArrayList<HashMap<String, ThemeSettings>> mapRows = new ArrayList<>();
    public static ArrayList<HashMap<String, ArrayList<CartItem>>> itemMaps = new ArrayList<>();
    public static ArrayList<HashMap<String, ArrayList<StoredValue>>> sectionMaps = new ArrayList<>();
    public static ArrayList<HashMap<String, ArrayList<ReportEntry>>> optionMaps = new ArrayList<>();
    public static ArrayList<HashMap<String, ArrayList<OptionItem2>>> extraMaps = new ArrayList<>();
    public static ArrayList<HashMap<String, MenuItem2>> pricingMaps = new ArrayList<>();
    public static ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> nestedMaps = new ArrayList<>();
    /**
     * modifierMaps and choiceMaps, like rows, are skipped by removeEntry when empty, so they may
     * be left unfilled.
     */
    public static ArrayList<HashMap<String, ArrayList<OptionItem>>> modifierMaps = new ArrayList<>();
    public static ArrayList<HashMap<String, ArrayList<OptionItem2>>> choiceMaps = new ArrayList<>();
    public static ArrayList<List<String>> lines = new ArrayList<>();
    public static ArrayList<List<String>> notesLists = new ArrayList<>();
    public static ArrayList<HashMap<String, List<CartItem>>> groupedItems = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in the store
     * and in every later getter call.
     */
    public ArrayList<String> getTitles () {
        return titles;
    }
    public ArrayList<String> getCodes () {
        return codes;
    }
    /**
     * getDescriptionItems and getDescriptions both return descriptions, which is also the
     * quantities list.
     */
    public ArrayList<String> getDescriptionItems () {
        return descriptions;
    }

    /**
     * Writes brand at a position: -1 appends, and an index equal to the current size also appends.
     * Any other index replaces the element there by removing it and inserting the new value in the
     * same slot.
     */
    public void setBrandAt(int index, String brand) {

            if (index == -1) {
                brands.add(brand);

            }
            else {
                // The size check stops an append at the end from calling remove on a slot that
                // does not exist. Example with three brands: index 1 removes the old second
                // element and inserts at 1, so size stays 3; index 3 skips the removal and adds a
                // fourth; index 5 or -2 makes remove throw IndexOutOfBoundsException before
                // anything changes.
                if (!(brands.size() == index))
                { brands.remove(index); }
                brands.add(index, brand);

            }



    }

    public void setSizeAt(int index, String size) {




            if (index == -1) {

                sizes.add(size);

            }
            else {
                if (!(sizes.size() == index))
                { sizes.remove(index); }
                sizes.add(index, size);

            }




    }


    /**
     * Same positional rule as setBrandAt; titles is one of the lists removeEntry trims, so it has
     * to stay as long as codes.
     */
    public void setTitleAt(int index, String title) {

        if (index == -1) {
            titles.add(title);
        } else {
            if (!(titles.size() == index))
            {
                titles.remove(index);
            }

            titles.add(index, title);
        }



    }

    public void setDateAt(int index, String date) {




            if (index == -1) {

                dates.add(date);

            }
            else {
                if (!(dates.size() == index))
                { dates.remove(index); }
                dates.add(index, date);

            }


    }


    /**
     * Static, unlike most setters here, so it can be called as CartStore.setTimeAt without an
     * object; the positional rule is the same.
     */
    public static void setTimeAt(int index, String time) {




            if (index == -1) {

                times.add(time);

            }
            else {
                if (!(times.size() == index))
                { times.remove(index); }
                times.add(index, time);

            }



    }


    public void setCategoryAt(int index, String category) {




            if (index == -1) {



                categories.add(category);

            }
            else {
                if (!(categories.size() == index))
                { categories.remove(index); }
                categories.add(index, category);

            }



    }


    public void setAddressAt(int index, String address) {



            if (index == -1) {
                addresses.add(address);

            }
            else {
                if (!(addresses.size() == index))
                { addresses.remove(index); }
                addresses.add(index, address);

            }



    }


    public ArrayList<String>  getAddresses() {
        return addresses;
    }

    public void setPhoneAt(int index, String phone) {



            if (index == -1) {

                phones.add(phone);

            }
            else {
                if (!(phones.size() == index))
                { phones.remove(index); }

                phones.add(index, phone);

            }



    }

    public ArrayList<String>  getPhones() {
        return phones;
    }


    public void setUrlAt(int index, String url) {




            if (index == -1) {

                urls.add(url);

            }
            else {
                if (!(urls.size() == index))
                { urls.remove(index); }
                urls.add(index,url);

            }



    }

    /**
     * Throws IndexOutOfBoundsException when index is negative or not below the size of urls.
     */
    public String getUrl ( int index) {

        return urls.get(index);
    }

    public void setImageAt(int index, String image) {




            if (index == -1) {



                images.add(image);

            }
            else {
                if (!(images.size() == index))
                { images.remove(index); }
                images.add(index, image);

            }



    }
    /**
     * descriptions is the same list object as quantities, so this also sets the quantity read
     * through getQuantities at that position.
     */
    public void setDescriptionAt(int index, String descrpition) {




            if (index == -1) {



                descriptions.add(descrpition);

            }
            else {
                if (!(descriptions.size() == index))
                { descriptions.remove(index); }
                descriptions.add(index, descrpition);

            }



    }

    public void setPriceAt(int index, String price) {


       // Commas are turned into spaces before storing, so for example 1,250.00 is kept as 1
       // 250.00. A null price throws NullPointerException here before the list is touched.
       price =  price.replaceAll(",", " ");

            if (index == -1) {



                prices.add(price);

            }
            else {
                if (!(prices.size() == index))
                { prices.remove(index); }
                prices.add(index, price);

            }



    }
    /**
     * codes is what removeEntry searches first, so the position written here is the index that
     * gets removed from the other lists for that code.
     */
    public void setCodeAt(int index, String code) {




            if (index == -1) {






                CartStore.codes.add(code);

            }
            else {
                if (!(codes.size() == index))
                { codes.remove(index); }
                codes.add(index, code);

            }



    }

    /**
     * Static getter; returns the live dates list, which removeEntry never trims.
     */
    public static ArrayList<String>  getDates() {
        return dates;
    }
    public ArrayList<String>  getPrices() {
        return prices;
    }

    public static ArrayList<String>  getTimes() {
        return times;
    }
    public static ArrayList<String>  getImages() {
        return images;
    }

    public static ArrayList<String>  getCategories() {
        return categories;
    }

    public ArrayList<String>  getDescriptions() {
        return descriptions;
    }

    /**
     * Appends every element of the argument after the existing ones, without regard to alignment
     * with the other lists. A null argument makes addAll throw NullPointerException.
     */
    public void addDates(ArrayList<String> dates) {
        CartStore.dates.addAll(dates);
    }
    public void addPhones(ArrayList<String> phones) {
        CartStore.phones.addAll(phones);
    }
    public void addAddresses(ArrayList<String> addresses) {
        CartStore.addresses.addAll(addresses);
    }
    public void addTimes(ArrayList<String> times) {
        CartStore.times.addAll(times);
    }

    public void addTitles(ArrayList<String> titles) {
        CartStore.titles.addAll(titles);
    }
    public void addBrands(ArrayList<String> brands) {
        CartStore.brands.addAll(brands);
    }

    public void addUrls( ArrayList<String> urls) {
        CartStore.urls.addAll(urls);
    }

    public void addCategories(ArrayList<String> categories) {
        CartStore.categories.addAll(categories);
    }

    /**
     * tags and notes are only filled by these add methods and emptied by clearAll; they have no
     * positional setter and removeEntry leaves them alone.
     */
    public void addTags(ArrayList<String> tags) {
        CartStore.tags.addAll(tags);
    }

    public void addNotes(ArrayList<String> notes) {
        CartStore.notes.addAll(notes);
    }

    public void addSizes(ArrayList<String> sizes) {
        CartStore.sizes.addAll(sizes);
    }
    public void addImages(ArrayList<String> images) {
        CartStore.images.addAll(images);
    }

    public void addPrices(ArrayList<String> prices) {
        CartStore.prices.addAll(prices);
    }
    public void addRemarks(ArrayList<String> remarks) {
        CartStore.remarks.addAll(remarks);
    }
    public void addCodes(ArrayList<String> codes) {
        CartStore.codes.addAll(codes);
    }

    /**
     * Also appends to quantities, because both names refer to one list.
     */
    public void addDescriptions(ArrayList<String> descriptions) {
        CartStore.descriptions.addAll(descriptions);
    }
    public ArrayList<String>  getRemarks() {
        return remarks;
    }
    /**
     * remarks is trimmed by removeEntry, so it needs a remark for every entry that may be removed.
     */
    public void setRemarkAt(int index, String remark) {




            if (index == -1) {

                remarks.add(remark);


            }
            else {
                if (!(remarks.size() == index))
                { remarks.remove(index); }


                remarks.add(index, remark);

            }



    }

    public static ArrayList<HashMap<String, String>> getRows() {
        return rows;
    }

    /**
     * Static positional setter for rows. The map object is stored as given, so later edits to it
     * by the caller change the stored row.
     */
    public static  void setRowAt(int index, HashMap<String, String> row) {


            if (index == -1) {



                rows.add(row);

            }
            else {
                if (!(rows.size() == index))
                { rows.remove(index); }



                rows.add(index, row);

            }



    }


    public static ArrayList<ArrayList<String>> getItemLists() {
        return itemLists;
    }


    /**
     * Appends the inner lists themselves; removeEntry will later split the first string of each as
     * comma-separated text.
     */
    public void addItemLists(ArrayList<ArrayList<String>> orderItems) {
        CartStore.itemLists.addAll(orderItems);
    }

    public void addGroups(ArrayList<ArrayList<String>> groupArrayList) {
        CartStore.groups.addAll(groupArrayList);
    }


    public static  void setItemListAt(int index, ArrayList<String> items) {


            if (index == -1) {



                itemLists.add(items);

            }
            else {
                if (!(itemLists.size() == index))
                { itemLists.remove(index); }



                itemLists.add(index, items);

            }



    }
    /**
     * groups is trimmed by removeEntry without a check, so every removable index must exist here
     * too.
     */
    public static  void setGroupAt(int index, ArrayList<String> items) {


            if (index == -1) {



                groups.add(items);

            }
            else {
                if (!(groups.size() == index))
                { groups.remove(index); }



                groups.add(index, items);

            }



    }

    public static ArrayList<ArrayList<String>> getGroups() {
        return groups;
    }


    /**
     * Same positional rule. removeEntry removes from nestedMaps on every match without checking
     * its size, so it needs an element at each index that can be removed.
     */
    public static  void setNestedMapAt(int index, HashMap<String, ArrayList<HashMap<String, String>>> items) {



            if (index == -1) {



                nestedMaps.add(items);

            }
            else {
                if (!(nestedMaps.size() == index))
                { nestedMaps.remove(index); }



                nestedMaps.add(index, items);

            }



    }

    /**
     * lines, entryLists and notesLists are each trimmed by removeEntry without a size check.
     */
    public static  void setLineAt(int index, List<String> items) {



            if (index == -1) {



                lines.add(items);

            }
            else {
                if (!(lines.size() == index))
                { lines.remove(index); }



                lines.add(index, items);

            }



    }

    public static  void setEntryListAt(int index, List<CartItem> items) {



            if (index == -1) {



                entryLists.add(items);

            }
            else {
                if (!(entryLists.size() == index))
                { entryLists.remove(index); }



                entryLists.add(index, items);

            }



    }

    public static  void setNotesListAt(int index, List<String> items) {



            if (index == -1) {


                notesLists.add(items);

            }
            else {
                if (!(notesLists.size() == index))
                { notesLists.remove(index); }



                notesLists.add(index, items);

            }



    }


    /**
     * Static positional setter; itemMaps and sectionMaps are both trimmed on removal without size
     * checks.
     */
    public static  void setItemMapAt(int index, HashMap<String, ArrayList<CartItem>> items) {



            if (index == -1) {



                itemMaps.add(items);

            }
            else {
                if (!(itemMaps.size() == index))
                { itemMaps.remove(index); }



                itemMaps.add(index, items);

            }



    }
    public static  void setSectionMapAt(int index, HashMap<String, ArrayList<StoredValue>> items) {



            if (index == -1) {



                sectionMaps.add(items);

            }
            else {
                if (!(sectionMaps.size() == index))
                { sectionMaps.remove(index); }



                sectionMaps.add(index, items);

            }



    }
    public static ArrayList<HashMap<String, ArrayList<CartItem>>> getItemMaps() {

        return itemMaps;

    }
    public static ArrayList<HashMap<String, ArrayList<StoredValue>>> getSectionMaps() {

        return sectionMaps;

    }
    /**
     * mapRows is not trimmed by removeEntry, so its positions can drift from the other lists after
     * a removal.
     */
    public static  void setMapRowAt(int index, HashMap<String, ThemeSettings> items) {



            if (index == -1) {



                mapRows.add(items);

            }
            else {
                if (!(mapRows.size() == index))
                { mapRows.remove(index); }



                mapRows.add(index, items);

            }



    }



    public static ArrayList<HashMap<String, ArrayList<ReportEntry>>> getOptionMaps() {
        return optionMaps;
    }

    /**
     * Same positional rule; optionMaps is removed from without a size check in removeEntry.
     */
    public static void setOptionMapAt(int index, HashMap<String, ArrayList<ReportEntry>> map) {

        if (index == -1) {

            optionMaps.add(map);

        }
        else {
            if (!(optionMaps.size() == index))
            { optionMaps.remove(index); }
            optionMaps.add(index, map);

        }

    }

    /**
     * extraMaps has no empty check in removeEntry, unlike choiceMaps, which holds the same value
     * type.
     */
    public static  void setExtraMapAt(int index, HashMap<String, ArrayList<OptionItem2>> extraOptions) {



            if (index == -1) {



                extraMaps.add(extraOptions);

            }
            else {
                if (!(extraMaps.size() == index))
                { extraMaps.remove(index); }



                extraMaps.add(index, extraOptions);

            }



    }


    public static  void setChoiceMapAt(int index, HashMap<String, ArrayList<OptionItem2>> choiceOptions) {



            if (index == -1) {



                choiceMaps.add(choiceOptions);

            }
            else {
                if (!(choiceMaps.size() == index))
                { choiceMaps.remove(index); }



                choiceMaps.add(index, choiceOptions);

            }



    }

    public static  void setModifierMapAt(int index, HashMap<String, ArrayList<OptionItem>> menus) {



            if (index == -1) {



                modifierMaps.add(menus);

            }
            else {
                if (!(modifierMaps.size() == index))
                { modifierMaps.remove(index); }



                modifierMaps.add(index, menus);

            }



    }


    /**
     * pricingMaps, like mapRows, summaryRows, detailRows and groupedItems, is left alone by
     * removeEntry and only emptied by clearAll.
     */
    public static  void setPricingMapAt(int index, HashMap<String, MenuItem2> menuItems2) {



            if (index == -1) {



                pricingMaps.add(menuItems2);

            }
            else {
                if (!(pricingMaps.size() == index))
                { pricingMaps.remove(index); }



                pricingMaps.add(index, menuItems2);

            }



    }


    public static ArrayList<HashMap<String, ThemeSettings>> getMapRows() {

        return mapRows;
    }


    public static  void setSummaryRowAt(int index, HashMap<String, String> summaryYearRow) {



            if (index == -1) {



                summaryRows.add(summaryYearRow);

            }
            else {
                if (!(summaryRows.size() == index))
                { summaryRows.remove(index); }



                summaryRows.add(index, summaryYearRow);

            }



    }


    public static  void setDetailRowAt(int index, HashMap<String, String> detailMonthRow) {



            if (index == -1) {



                detailRows.add(detailMonthRow);

            }
            else {
                if (!(detailRows.size() == index))
                { detailRows.remove(index); }



                detailRows.add(index, detailMonthRow);

            }



    }

    public static  void setGroupedItemAt(int index, HashMap<String, List<CartItem>> cartItems2) {



            if (index == -1) {



                groupedItems.add(cartItems2);

            }
            else {
                if (!(groupedItems.size() == index))
                { groupedItems.remove(index); }



                groupedItems.add(index, cartItems2);

            }



    }


    public static ArrayList<HashMap<String, String>> getDetailRows() {
        return detailRows;
    }
    public static ArrayList<HashMap<String, String>> getSummaryRows() {
        return summaryRows;
    }

    public static ArrayList<HashMap<String, ArrayList<OptionItem>>> getModifierMaps() {
        return modifierMaps;
    }

    public static ArrayList<HashMap<String, MenuItem2>> getPricingMaps() {
        return pricingMaps;
    }
    public static ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getNestedMaps() {
        return nestedMaps;
    }


    public static ArrayList<List<String>> getLines() {
        return lines;
    }

    public static ArrayList<List<CartItem>> getEntryLists() {
        return entryLists;
    }
    public static ArrayList<List<String>> getNotesLists() {
        return notesLists;
    }

    public static ArrayList<HashMap<String, ArrayList<OptionItem2>>> getChoiceMaps() {
        return choiceMaps;
    }

    public static ArrayList<HashMap<String, ArrayList<OptionItem2>>> getExtraMaps() {
        return extraMaps;
    }

    public static ArrayList<HashMap<String, List<CartItem>>> getGroupedItems() {
        return groupedItems;
    }

    // Looks the code up in the codes list first, then in the sixth column of each item list's first row.
    public void removeEntry(String code) {
        // removed records whether a match was found. index is only used when removed is true, so
        // its starting 0 never reaches a remove call.
        boolean removed = false;
        int index=0;

        // Compares case-insensitively and stops at the first match, so with codes A1, b2, B2 a
        // search for B2 picks index 1. A null code throws NullPointerException; null elements in
        // codes simply don't match.
        for (int i=0;  i<codes.size();i++) {
            if (code.equalsIgnoreCase(codes.get(i))) {

                removed = true;
                index = i;
                break;

            }

        }

        if (!removed) {


            for (int i = 0; i < itemLists.size(); i++) {
                // Each item list must have a first element with at least six comma-separated
                // fields; an empty inner list or a shorter row throws before any removal. For a
                // row x,y,z,w,v,C9 the field compared is C9.
                String row_code = itemLists.get(i).get(0).split(",")[5];

                if (code.equalsIgnoreCase(row_code)) {
                    index = i;
                    removed = true;
                    break;
                }

            }
        }
            // When no code matches in either search, nothing is changed.
            if (removed)
            {
                // The same index is removed from each list below, shifting later entries down by
                // one so they stay aligned. Apart from the guarded rows, choiceMaps and
                // modifierMaps, these removals have no size check, so a list shorter than index+1
                // throws IndexOutOfBoundsException partway through, leaving earlier lists already
                // shortened.
                CartStore.titles.remove(index);

                CartStore.prices.remove(index);
                CartStore.codes.remove(index);
                CartStore.times.remove(index);
                CartStore.addresses.remove(index);
                CartStore.phones.remove(index);
                // Removing from descriptions also drops the quantity at that position.
                CartStore.descriptions.remove(index);

                // rows is only trimmed when it has elements, which lets it stay empty; if it is
                // non-empty but shorter than index+1, remove still throws.
                if(!CartStore.rows.isEmpty())
                { CartStore.rows.remove(index); }
                CartStore.remarks.remove(index);
                CartStore.itemLists.remove(index);
                CartStore.groups.remove(index);
                CartStore.lines.remove(index);
                CartStore.entryLists.remove(index);

                CartStore.notesLists.remove(index);
                CartStore.optionMaps.remove(index);
                CartStore.itemMaps.remove(index);
                CartStore.sectionMaps.remove(index);
                // choiceMaps and modifierMaps get the same empty check as rows.
                if (choiceMaps.size() != 0) {
                    CartStore.choiceMaps.remove(index);
                }
                if (modifierMaps.size() != 0) {
                    CartStore.modifierMaps.remove(index);
                }
                CartStore.extraMaps.remove(index);

                CartStore.nestedMaps.remove(index);


            }

    }

    /**
     * Empties every list the class holds, including quantities through descriptions. It clears in
     * place rather than replacing the lists, so references handed out earlier by the getters see
     * the empty state.
     */
    public void clearAll() {
        titles.clear();
        prices.clear();
        codes.clear();
        times.clear();
        addresses.clear();
        phones.clear();
        dates.clear();
        categories.clear();
        images.clear();
        descriptions.clear();
        brands.clear();
        sizes.clear();
        urls.clear();
        remarks.clear();
        rows.clear();
        groups.clear();
        itemLists.clear();
        entryLists.clear();
        lines.clear();
        notesLists.clear();
        tags.clear();
        notes.clear();
        groupedItems.clear();
        summaryRows.clear();
        optionMaps.clear();
        itemMaps.clear();
        sectionMaps.clear();
        mapRows.clear();
        detailRows.clear();
        pricingMaps.clear();

        modifierMaps.clear();
        extraMaps.clear();
        nestedMaps.clear();
        choiceMaps.clear();
    }

    /** The quantity of each cart line, in cart order. */
    public ArrayList<String> getQuantities() {
        // Same object as getDescriptions and getDescriptionItems return.
        return quantities;
    }
}
