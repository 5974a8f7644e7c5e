package app.menu;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Address suggestions for a typed delivery address: each row is one address the device geocoder
 * finds for the text, written as its lines joined by ", " (street, city, state zip, country), the
 * form the callers split on commas.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {
    private final Context context;
    /**
     * What the dropdown shows. ArrayAdapter's own list is not used, so add() or clear() on the
     * adapter doesn't change the rows.
     */
    private final List<String> results = new ArrayList<>();

    public PlaceAutocompleteAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public String getItem(int position) {
        return results.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so the blocking geocoder lookup can be made
                // here; the rows change only in publishResults.
                FilterResults r = new FilterResults();
                List<String> found = new ArrayList<>();
                // Null or empty text, or a device with no geocoder, gives an empty list rather
                // than an error.
                if (constraint != null && constraint.length() > 0 && Geocoder.isPresent()) {
                    try {
                        // At most five matches are asked for.
                        List<Address> addresses = new Geocoder(context).getFromLocationName(constraint.toString(), 5);
                        if (addresses != null) {
                            for (Address a : addresses) {
                                StringBuilder b = new StringBuilder();
                                // <= because getMaxAddressLineIndex is the last index, not a
                                // count. It is -1 for an address with no lines, which leaves b
                                // empty and the address skipped.
                                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                                    if (b.length() > 0) {
                                        b.append(", ");
                                    }
                                    b.append(a.getAddressLine(i));
                                }
                                if (b.length() > 0) {
                                    found.add(b.toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as an IOException with no network, keeps only the rows
                        // added before it.
                        e.printStackTrace();
                    }
                }
                r.values = found;
                r.count = found.size();
                return r;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults r) {
                // Replaced here on the UI thread, so getCount and getItem never see a half-filled
                // list.
                results.clear();
                if (r != null && r.values != null) {
                    results.addAll((List<String>) r.values);
                }
                if (results.isEmpty()) {
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetChanged();
                }
            }
        };
    }
}
