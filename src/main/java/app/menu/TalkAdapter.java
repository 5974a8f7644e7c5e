/*
 * Binds talk maps to talkview_items rows and opens TalkDetailsComment when a row is tapped.
 * getView fills visible views (name, comment, a shortened date) and hidden ones (talk id, picture
 * text) from the current map. It also applies a font chosen from the Homesettings FontStyle
 * preference and decodes the picture text as Base64 into the image. The click listener reads the
 * hidden views back from the tapped row, so it depends on getView having filled them.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.TalkActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.TalkDetailsComment;

import java.util.ArrayList;
import java.util.HashMap;

public class TalkAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Overwritten with each row's map, so it holds whichever row was bound last.
     */
    public HashMap<String, String> currentItem;
    /**
     * Kept between calls: an unrecognized FontStyle leaves the font chosen for an earlier row, and
     * the value stays null until a known style is seen.
     */
    public String fontName;
    /**
     * Static, so each new TalkAdapter replaces the inflater used by every instance.
     */
    public static LayoutInflater inflater;
    public ArrayList<HashMap<String, String>> items;

    public TalkAdapter(TalkActivity activity, ArrayList<HashMap<String, String>> items, String text, ListView listView, String otherText) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        // A tapped talk opens its details and comments, with the row's hidden id and picture text.
        listView.setOnItemClickListener((parent, row, position, id) -> {
            Intent i = new Intent(activity, TalkDetailsComment.class);
            i.putExtra("talkid", ((TextView) row.findViewById(R.id.talkid)).getText().toString());
            i.putExtra("Username", ((TextView) row.findViewById(R.id.UserName)).getText().toString());
            i.putExtra("UserComment", ((TextView) row.findViewById(R.id.UserComment)).getText().toString());
            i.putExtra("imgtext", ((TextView) row.findViewById(R.id.imgtext)).getText().toString());
            // otherText and text from the constructor go out as Firstname and UserId for every
            // row.
            i.putExtra("Firstname", otherText);
            i.putExtra("UserId", text);
            activity.startActivity(i);
        });
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // Inflated only when no recycled row is offered; a reused row keeps its earlier
            // typeface unless a font is set below.
            view = inflater.inflate(R.layout.talkview_items, null);
        }

        TextView userNameView = (TextView)view.findViewById(R.id.UserName);
        TextView commentView = (TextView)view.findViewById(R.id.UserComment);
        ImageView pictureView = (ImageView)view.findViewById(R.id.imageView1);
        TextView pictureTextView = (TextView)view.findViewById(R.id.imgtext);
        TextView dateView = (TextView)view.findViewById(R.id.CreatedDateandTime);
        TextView talkIdView = (TextView)view.findViewById(R.id.talkid);
        new HashMap<String, String>();
        this.currentItem = this.items.get(position);
        String createdDateTime = this.currentItem.get("CreatedDateTime");
        StringBuilder builder = new StringBuilder();
        // Takes characters 5-6 and 8-9 joined by "/", then two spaces and characters 11-15. A
        // string shorter than 16 characters throws StringIndexOutOfBoundsException, and a missing
        // key throws NullPointerException.
        builder.append(createdDateTime.substring(5, 7));
        builder.append("/");
        builder.append(createdDateTime.substring(8, 10));
        builder.append("  ");
        builder.append(createdDateTime.substring(11, 16));
        createdDateTime = builder.toString();
        dateView.setText(createdDateTime);
        userNameView.setText(this.currentItem.get("UserName"));
        commentView.setText(this.currentItem.get("Comments"));
        pictureTextView.setText(this.currentItem.get("UserPicture"));
        talkIdView.setText(this.currentItem.get("TalkId"));
        AppSettings.instance();
        SharedPreferences preferences = this.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String fontStyle = preferences.getString("FontStyle", "");
        preferences.getString("ForeColor", "");
        // An empty or missing FontStyle skips font handling altogether.
        if (!fontStyle.equalsIgnoreCase("")) {
            // Stays -1 for any style outside the list, and no switch case matches -1.
            byte fontIndex = -1;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontIndex = 0;
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontIndex = 1;
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontIndex = 2;
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontIndex = 3;
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontIndex = 4;
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontIndex = 5;
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontIndex = 6;
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontIndex = 7;
            }

            switch(fontIndex) {
                case 0:
                    this.fontName = "fonts/arial.ttf";
                    break;
                case 1:
                    this.fontName = "fonts/courier new.ttf";
                    break;
                case 2:
                    this.fontName = "fonts/georgia regular.ttf";
                    break;
                case 3:
                    this.fontName = "fonts/times new roman regular.ttf";
                    break;
                case 4:
                    this.fontName = "fonts/Trebuchet MS.ttf";
                    break;
                case 5:
                    this.fontName = "fonts/verdana regular.ttf";
                    break;
                case 6:
                    this.fontName = "fonts/cambria.ttf";
                    break;
                case 7:
                    this.fontName = "fonts/franklin gothic book.ttf";
            }

            if (this.fontName != null) {
                // Loads the typeface from assets for every bound row; the name, comment and date
                // get it, and the picture views do not.
                Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), this.fontName);
                userNameView.setTypeface(typeface);
                commentView.setTypeface(typeface);
                dateView.setTypeface(typeface);
            }
        }

        // A null UserPicture throws NullPointerException here.
        if (this.currentItem.get("UserPicture").equalsIgnoreCase("")) {
            // The row collapses without leaving a blank image space.
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setVisibility(View.VISIBLE);
            // Decodes the text set from UserPicture above. Invalid Base64 throws
            // IllegalArgumentException, and bytes that are not an image give a null bitmap, which
            // clears the view.
            byte[] imageBytes = Base64.decode(pictureTextView.getText().toString(), Base64.DEFAULT);
            pictureView.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
        }

        return view;
    }
}
