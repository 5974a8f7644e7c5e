/*
 * Shows RSS-style entries stored as JSONObjects. Each row gets a title from "text" (a Spanned), a
 * link from "fullarticlelink" and, when "imageLink" is present, a picture fetched over HTTP and
 * decoded inside getView. A non-empty textColor is parsed as a colour and applied to the title.
 */
package app.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RssItemAdapter extends ArrayAdapter<JSONObject> {

    /**
     * Adapter-wide scratch values used only in the JSONException path, so they carry over from one
     * row to the next.
     */
    public Spanned headline;
    public String articleLink;
    public String textColor;

    public RssItemAdapter(Activity context, List<JSONObject> jobOptions, int i, String footerColor, String s) {
        super(context, 0, jobOptions);
        textColor = s;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity activity = (Activity) getContext();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a new row view.
        View jobItem = inflater.inflate(R.layout.rss_activity_items_list, null);

        JSONObject jobOption = getItem(position);


        TextView nameTextView = (TextView) jobItem.findViewById(R.id.job_text);
        TextView citySlugTextView = (TextView) jobItem.findViewById(R.id.url);
        ImageView imgUrl = (ImageView) jobItem.findViewById(R.id.feed_image);

        // textColor must be a format Color.parseColor accepts, such as "#FF0000"; an empty string
        // keeps the layout's colour.
        if (!textColor.equalsIgnoreCase("")) {
            nameTextView.setTextColor(Color.parseColor(textColor));
        }


        try {


            // The link and title are set before the image, so an image that cannot be loaded
            // leaves them shown.
            citySlugTextView.setText((String) jobOption.get("fullarticlelink"));

            nameTextView.setText((Spanned) jobOption.get("text"));

            // org.json get throws JSONException for an absent key, so a row without imageLink goes
            // to the JSONException branch below.
            if (null != jobOption.get("imageLink")) {
                String imageUrl = (String) jobOption.get("imageLink");
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                InputStream input = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, and passing null to
                // setImageBitmap leaves the image view empty.
                Bitmap imageBitmap = BitmapFactory.decodeStream(input);
                imgUrl.setImageBitmap(imageBitmap);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {

            try {
                // Reads title and link again into the shared fields; if this read fails too, the
                // row shows values left from an earlier row, or null if none were set.
                headline = (Spanned) jobOption.get("text");
                articleLink = (String) jobOption.get("fullarticlelink");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }


            nameTextView.setText(headline);
            citySlugTextView.setText(articleLink);
        }

        return jobItem;
    }

}
