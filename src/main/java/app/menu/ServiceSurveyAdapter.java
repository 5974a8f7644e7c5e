/*
 * List adapter that draws rows from a list of string maps in one of two layouts. The constructor
 * that builds the instance fixes the layout: the survey constructor sets viewType to 0 and the
 * services constructor sets it to 1. getView switches on that value and reads each row's text from
 * fixed map keys. A non-empty colour string is parsed with Color.parseColor. A font name is mapped
 * to a bundled asset path, and that path and its Typeface are kept in fields shared across rows.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.CompanyServices;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SurveysList;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceSurveyAdapter extends BaseAdapter {
    /**
     * The application context in which this adapter is operating.
     */
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<HashMap<String, String>> items;
    /**
     * Only service rows read this, and only ids 7 through 11 turn on custom colours and fonts.
     */
    public int categoryId;
    /**
     * Neither may be null. An empty string keeps the layout's colour; any other value must be a
     * colour string that Color.parseColor accepts, or getView throws IllegalArgumentException.
     */
    public String descColor, titleColor;
    public String fontName;
    /**
     * Holds the asset path of the last recognised font name. It persists between getView calls, so
     * later rows reuse it.
     */
    public String fontFile;
    /**
     * Rebuilt from fontFile on every row where fontName is non-empty and fontFile is set.
     */
    public Typeface typeface;
    // 0 shows survey rows, 1 shows service rows
    public final int viewType;

    /**
     * Survey constructor. The raw surveyItems list is stored as is, so each element must be a
     * HashMap<String, String>, or getView throws ClassCastException when it reads the row.
     */
    public ServiceSurveyAdapter(SurveysList surveysList, ArrayList surveyItems,
                                int selectedCategoryId, String surveyHeaderColor,
                                String surveyDescriptionColor, String fontname) {
        super();
        this.viewType = 0;
        this.activity = surveysList;
        this.items = surveyItems;
        this.fontName = fontname;
        this.categoryId = selectedCategoryId;
        this.titleColor = surveyHeaderColor;
        this.descColor = surveyDescriptionColor;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Services constructor. Its colour parameters come in the other order from the survey
     * constructor: the description colour comes before the name colour.
     */
    public ServiceSurveyAdapter(CompanyServices companyServices,
                                ArrayList serviceItems, int selectedCategoryId, String descColor1, String serviceNameColor, String fontname) {
        super();
        this.viewType = 1;
        this.activity = companyServices;
        this.items = serviceItems;
        this.categoryId = selectedCategoryId;
        this.fontName = fontname;
        this.descColor = descColor1;
        this.titleColor = serviceNameColor;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }


    public int getCount() {
        // items must be non-null; an empty list yields no rows.
        return items.size();
    }

    /**
     * Returns the position itself, not the row map, so callers that need the data must index items
     * directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * viewType never changes after construction, so a recycled convertView always holds the layout
     * that this branch inflates and expects.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view1;
        TextView lblListHeader;
        TextView lblListHeaderdes;
        TextView duration;
        TextView price;
        TextView serviceId;
        TextView surveyName, surveydesc;
        TextView getExpireDate;
        switch (viewType) {
            case 0:
                View surveys = convertView;

                // Inflating with a null parent discards the layout params on the row XML's root.
                if (convertView == null)
                    surveys = inflater.inflate(R.layout.survey_list_items, null);
                surveyName = (TextView) surveys.findViewById(R.id.surveyName);
                surveydesc = (TextView) surveys.findViewById(R.id.surveydesccription);
                TextView surveyid = (TextView) surveys.findViewById(R.id.surveyid);
                getExpireDate = (TextView) surveys.findViewById(R.id.surveyexpireDate);
                HashMap<String, String> tempsurveyItems = new HashMap<String, String>();
                // The new map is replaced at once by the row's own map from items, and a missing
                // key gives null text.
                tempsurveyItems = items.get(position);
                String surveyname = tempsurveyItems.get("Title");
                String desc = tempsurveyItems.get("Description");
                String surveyid1 = tempsurveyItems.get("Id");
                String expiredate = tempsurveyItems.get("ExpirationDate");
                surveyName.setText(surveyname);
                surveydesc.setText(desc);
                surveyid.setText(surveyid1);
                getExpireDate.setText(expiredate);
                if (!(descColor.equalsIgnoreCase(""))) {
                    surveyName.setTextColor(Color.parseColor(descColor));
                }
                if (!(titleColor.equalsIgnoreCase(""))) {
                    surveydesc.setTextColor(Color.parseColor(titleColor));
                }

                // This font block runs only for a non-empty fontName. It matches eight known names
                // case-insensitively against asset files; for example, a fontName of verdana in
                // any case selects fonts/verdana regular.ttf.
                if (!(fontName.equalsIgnoreCase(""))) {

                    if (fontName.equalsIgnoreCase("Arial")) {
                        fontFile = "fonts/arial.ttf";

                    } else if (fontName.equalsIgnoreCase("Courier New")) {
                        fontFile = "fonts/courier new.ttf";

                    } else if (fontName.equalsIgnoreCase("Georgia")) {
                        fontFile = "fonts/georgia regular.ttf";

                    } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                        fontFile = "fonts/times new roman regular.ttf";

                    } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                        fontFile = "fonts/Trebuchet MS.ttf";

                    } else if (fontName.equalsIgnoreCase("Verdana")) {
                        fontFile = "fonts/verdana regular.ttf";

                    } else if (fontName.equalsIgnoreCase("Cambria")) {
                        fontFile = "fonts/cambria.ttf";

                    } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontFile = "fonts/franklin gothic book.ttf";

                    }

                    // An unlisted font name reuses the last fontFile, or keeps the default typeface on first use.
                    if (fontFile != null) typeface = Typeface.createFromAsset(activity.getAssets(), fontFile);

                    // The same typeface goes on both the name and the description, and it is
                    // loaded from the asset again for every row drawn.
                    surveyName.setTypeface(typeface);
                    surveydesc.setTypeface(typeface);
                }
                view1 = surveys;
                break;
            // Any viewType other than 0 takes the services layout.
            default:
                View view = convertView;
                // reusing views
                if (convertView == null) {
                    // inflate the layout row
                    view = inflater.inflate(R.layout.list_services_items, null);
                }


                lblListHeader = (TextView) view.findViewById(R.id.lblListHeader);
                lblListHeaderdes = (TextView) view.findViewById(R.id.lblListHeaderdes);
                duration = (TextView) view.findViewById(R.id.duration);

                price = (TextView) view.findViewById(R.id.price);
                serviceId = (TextView) view.findViewById(R.id.serviecid);

                // Custom colours and fonts apply only for category ids 7 to 11; other categories
                // keep the layout's styling and receive only the text set below.
                if (categoryId == 7
                        || categoryId == 8
                        || categoryId == 9
                        || categoryId == 10
                        || categoryId == 11) {
                    if (!(titleColor.equalsIgnoreCase(""))) {
                        lblListHeader.setTextColor(Color.parseColor(titleColor));
                    }
                    if (!(descColor.equalsIgnoreCase(""))) {
                        lblListHeaderdes.setTextColor(Color.parseColor(descColor));
                    }

                    // In those categories duration and price are always red, whatever colours were
                    // passed in.
                    duration.setTextColor(Color.RED);

                    price.setTextColor(Color.RED);


                    if (!(fontName.equalsIgnoreCase(""))) {

                        if (fontName.equalsIgnoreCase("Arial")) {
                            fontFile = "fonts/arial.ttf";

                        } else if (fontName.equalsIgnoreCase("Courier New")) {
                            fontFile = "fonts/courier new.ttf";

                        } else if (fontName.equalsIgnoreCase("Georgia")) {
                            fontFile = "fonts/georgia regular.ttf";

                        } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                            fontFile = "fonts/times new roman regular.ttf";

                        } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                            fontFile = "fonts/Trebuchet MS.ttf";

                        } else if (fontName.equalsIgnoreCase("Verdana")) {
                            fontFile = "fonts/verdana regular.ttf";

                        } else if (fontName.equalsIgnoreCase("Cambria")) {
                            fontFile = "fonts/cambria.ttf";

                        } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontFile = "fonts/franklin gothic book.ttf";

                        }

                        // Unlike the survey branch, this branch also applies the typeface to
                        // duration and price.
                        if (fontFile != null) typeface = Typeface.createFromAsset(activity.getAssets(), fontFile);
                        lblListHeader.setTypeface(typeface);
                        lblListHeaderdes.setTypeface(typeface);
                        duration.setTypeface(typeface);
                        price.setTypeface(typeface);
                    }
                }
                HashMap<String, String> tempServiceItems = new HashMap<String, String>();
                tempServiceItems = items.get(position);
                lblListHeader.setText(tempServiceItems.get("ServiceName"));
                lblListHeaderdes.setText(tempServiceItems.get("ServiceDescription"));
                String Duration = tempServiceItems.get("Duration");
                String Price = tempServiceItems.get("Price");
                String ServiceId = tempServiceItems.get("ServiceId");
                // Adds a min suffix, so a Duration of 45 shows as 45 min; a missing key shows as
                // null min.
                duration.setText(Duration + " min");
                price.setText(Price);
                serviceId.setText(ServiceId);
                view1 = view;
                break;
        }
        return view1;
    }
}
