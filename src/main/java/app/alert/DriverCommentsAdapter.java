/*
 * Builds one list row per review on a driver's profile screen from a list of string maps. Each row
 * shows the reviewer name, the comment wrapped in double quotes in two text views, the creation
 * date rewritten from yyyy-MM-dd to MM/dd/yyyy, a rating image picked from the UserRating string,
 * and an avatar loaded with Glide. The constructor stores the list and takes the layout inflater
 * from the activity. getView then reads the map at the row's position on every call, so the keys
 * UserName, Description, CreatedDateTime, UserRating and UserImageUrl are the contract with
 * whoever fills the list.
 */
package app.alert;

import app.menu.TextAppender;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.drawable.Drawable;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.DriversProfile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class DriverCommentsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Replaced by the constructor with the caller's list, and the adapter keeps that reference, so
     * getCount and getView see later changes made to it.
     */
    public ArrayList<HashMap<String, String>> reviews = new ArrayList();
    public Activity activity;

    @Override
    public int getCount() {
        return this.reviews.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the review map; row data is read from reviews by
        // index.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // Inflates the row layout only when the list view offers no recycled row to reuse.
        if (v == null) {
            v = this.inflater.inflate(R.layout.drivers_user_comments, null);
        }
        TextView driverName = (TextView) v.findViewById(R.id.driversName);
        final TextView reviewDescription = (TextView) v.findViewById(R.id.Description);
        final TextView newReviewDescription = (TextView) v.findViewById(R.id.Description1);
        TextView createdDate = (TextView) v.findViewById(R.id.userreviewed);
        ImageView driverImage = (ImageView) v.findViewById(R.id.driversimage);
        ImageView defaultRating = (ImageView) v.findViewById(R.id.ratingbar_default);
        HashMap<String, String> singleItem = new HashMap();
        // Description and CreatedDateTime must be present, because equalsIgnoreCase and substring
        // are called on them directly and would throw on null.
        singleItem = (HashMap) this.reviews.get(position);
        driverName.setText(singleItem.get("UserName"));
        if (singleItem.get("Description").equalsIgnoreCase("")) {
            reviewDescription.setText("");
            newReviewDescription.setText("");
        } else {
            // The quoted form goes straight into the short view; the second view gets the same
            // quotes and text through TextAppender.
            reviewDescription.setText(new StringBuilder("\"").append(singleItem.get("Description")).append("\"").toString());
            TextAppender.appendAndSet(new StringBuilder("\""), singleItem.get("Description"), "\"", newReviewDescription);
        }
        // Takes the first ten characters, the yyyy-MM-dd part of the timestamp; a shorter string
        // throws, and an unparseable one leaves outdate null after the stack trace is printed.
        String createdDateStr = singleItem.get("CreatedDateTime").substring(0, 10);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        String outdate = null;
        try {
            outdate = formatter.format(sdf.parse(createdDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        createdDate.setText(outdate);
        // A null or empty rating sets no image at all. Whole values are matched exactly first,
        // then any value containing that digit and a dot picks the next image: "1.00" gives
        // reviews020, while "3.5" fails every earlier test and lands on reviews070 through
        // contains("3.").
        if (!(singleItem.get("UserRating") == null || singleItem.get("UserRating").equalsIgnoreCase(""))) {
            if (singleItem.get("UserRating").equalsIgnoreCase("0") || singleItem.get("UserRating").equalsIgnoreCase("0.00")) {
                defaultRating.setBackgroundResource(R.drawable.reviews000);
            } else if (singleItem.get("UserRating").contains("0.")) {
                defaultRating.setBackgroundResource(R.drawable.reviews010);
            } else if (singleItem.get("UserRating").equalsIgnoreCase("1") || singleItem.get("UserRating").equalsIgnoreCase("1.00")) {
                defaultRating.setBackgroundResource(R.drawable.reviews020);
            } else if (singleItem.get("UserRating").contains("1.")) {
                defaultRating.setBackgroundResource(R.drawable.reviews030);
            } else if (singleItem.get("UserRating").equalsIgnoreCase("2") || singleItem.get("UserRating").equalsIgnoreCase("2.00")) {
                defaultRating.setBackgroundResource(R.drawable.reviews040);
            } else if (singleItem.get("UserRating").contains("2.")) {
                defaultRating.setBackgroundResource(R.drawable.reviews050);
            } else if (singleItem.get("UserRating").equalsIgnoreCase("3") || singleItem.get("UserRating").equalsIgnoreCase("3.00")) {
                defaultRating.setBackgroundResource(R.drawable.reviews060);
            } else if (singleItem.get("UserRating").contains("3.")) {
                defaultRating.setBackgroundResource(R.drawable.reviews070);
            } else if (singleItem.get("UserRating").equalsIgnoreCase("4") || singleItem.get("UserRating").equalsIgnoreCase("4.00")) {
                defaultRating.setBackgroundResource(R.drawable.reviews080);
            } else if (singleItem.get("UserRating").contains("4.")) {
                defaultRating.setBackgroundResource(R.drawable.reviews090);
            } else if (singleItem.get("UserRating").equalsIgnoreCase("5") || singleItem.get("UserRating").equalsIgnoreCase("5.00")) {
                defaultRating.setBackgroundResource(R.drawable.reviews100);
            }
        }
        // A missing UserImageUrl and an empty one both end with the imgo drawable; only the
        // non-null branch forces the image view visible, and every load caches with
        // DiskCacheStrategy.ALL.
        if (singleItem.get("UserImageUrl") != null) {
            RequestBuilder<Drawable> requestBuilder;
            driverImage.setVisibility(View.VISIBLE);
            if (!singleItem.get("UserImageUrl").equalsIgnoreCase("")) {
                requestBuilder = Glide.with(this.activity).load(singleItem.get("UserImageUrl"));
            } else {
                requestBuilder = Glide.with(this.activity).load(R.drawable.imgo);
            }
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(driverImage);
        } else {
            Glide.with(this.activity)
                    .load(R.drawable.imgo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(driverImage);
        }
        // Tapping a row swaps the short description for the full one
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewDescription.setVisibility(View.GONE);
                newReviewDescription.setVisibility(View.VISIBLE);
            }
        });

        return v;
    }

    /**
     * The activity also serves as the Glide context for every avatar load.
     */
    public DriverCommentsAdapter(DriversProfile activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.reviews = items;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
