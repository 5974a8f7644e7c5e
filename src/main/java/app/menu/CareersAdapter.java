package app.menu;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.RestaurantCareers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class CareersAdapter extends BaseAdapter {

	public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	/**
	 * Static, so the inflater from the most recently built adapter is shared by all instances.
	 */
	public static LayoutInflater inflater;

	public CareersAdapter(RestaurantCareers careers, ArrayList<HashMap<String, String>> newList) {

		items = newList;
		inflater = (LayoutInflater) careers
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position, not the row map.
		return pos;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

		View view = convertView;
		if (convertView == null) {
			// Rows are recycled, so every field below is set again for each position.
			view = inflater.inflate(R.layout.careers_items, null);
		}
        TextView title = view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        TextView regularText = view.findViewById(R.id.desc);
        TextView createddate = view.findViewById(R.id.createddate);

		final HashMap<String, String> map = items.get(position);

		title.setText(map.get("Title"));
		// Html.fromHtml throws if the Description value is null.
		regularText.setText(Html.fromHtml(map.get("Description")));

        String createdDateTime = map.get("CreatedDateTime");
        // Converts server time to display form, e.g. 2020-03-05T14:07:00 becomes 03/05/2020 2:07
        // PM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat serverSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy h:mm a");
        String date = null;

        try {
            // A null or unparsable date leaves date null, so the row shows "Created Date: null".
            date = serverSimpleDateFormat.format(simpleDateFormat.parse(createdDateTime));
        } catch (Exception e) {
            e.printStackTrace();

        }

        createddate.setText("Created Date: " + date);
        return view;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
