/*
 * Lists one menu category's items as sections, following the same request and parse flow as
 * ItemsFragment. Both the first request and each subcategory request send the order type stored in
 * the "MenuOrderType" preferences. Top-level item names are trimmed, and rows are shown through
 * SectionAdapter. The single responseListener dispatches by tag: parseItems handles the category
 * reply and starts one loadSubCategory call per SubCategory entry. parseSubCategoryItems then
 * appends each subcategory reply as a titled section, and a new adapter is attached after each
 * parse.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuItemAdapter;
import app.menu2.AddressForm;
import app.menu2.SectionAdapter;
import app.database.MenuSection;
import network.ResponseListener;
import network.ServiceRequest;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeItemsFragment extends Fragment
{
    // Store instance variables
    public String categoryId;
    /**
     * Category lookup passed to each SectionAdapter; onCreate replaces it with the "Categorylist"
     * argument, which may be null if absent.
     */
    public HashMap<String, String> categoryList = new HashMap<String, String>();
    public RecyclerView recyclerView;
    /**
     * Created in parseItems and appended to by parseSubCategoryItems, so subcategory replies rely
     * on parseItems having run first.
     */
    public ArrayList<MenuSection> sections;
    /**
     * Rows of the section being built; each parse method replaces this list.
     */
    public ArrayList<HashMap<String,String>> menuItems;

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment needs an arguments bundle before
        // onCreate.
        int page = getArguments().getInt("someInt", 0);
        String title = getArguments().getString("someTitle");
        // Category whose items onCreateView requests.
        categoryId = getArguments().getString("someId");
        categoryList = (HashMap<String, String>) getArguments().getSerializable("Categorylist");
    }

    // Inflate the fragment layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.itemsfragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        String categoryId=this.categoryId;
        try {
            // getActivity() must be attached here; a null activity throws, and the exception is
            // only logged, leaving the list empty.
            SharedPreferences mainPrefs = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            // With no stored order type this sends "", which makes the request identical to the
            // one ItemsFragment sends.
            String OrderType = mainPrefs.getString("OrderType", "");

            JSONObject jscategoryId = new JSONObject();
            jscategoryId.put("Id", categoryId);
            jscategoryId.put("OrderType",OrderType);
            ServiceRequest request = new ServiceRequest();
            getActivity();
            // The tag text before the colon selects parseItems in responseListener; the "1" is not
            // read.
            request.sendRequest(responseListener, jscategoryId, "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY","GetCategoryItemsByCategoryIdForImageUrl1:1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
    /**
     * Shared by the first request and every subcategory request. The tag prefix picks the parser,
     * and the text after the first colon becomes the subcategory section title.
     */
    public ResponseListener responseListener=new ResponseListener() {
        @Override
        public void onError() {
            // An error only hides the HUD, leaving whatever rows are already shown.
            AppController.dismissProgressHud();
        }
        @Override
        public void onResponse(JSONObject response,String tag) {
            try {
                // Example: "GetCategoryItemsByCategoryIdForImageUrl2:Sides" yields the type and
                // "Sides". If the name is empty, split drops the trailing empty part, so index 1
                // throws and is caught below.
                String requestTypeWithSubRequestType[] = tag.split(":");
                if(requestTypeWithSubRequestType[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl1"))
                    parseItems(response);
                else if(requestTypeWithSubRequestType[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl2")){
                    parseSubCategoryItems(response,requestTypeWithSubRequestType[1]);
                }
            } catch (Exception e) {
                // Also receives NumberFormatException from a non-numeric Price, which the parsers'
                // JSONException handlers let through.
                e.printStackTrace();
            }
        }
    };

    /**
     * Turns the "restuarantMenuList" array into the untitled first section. Elements with
     * EntityType SubCategory are requested separately rather than listed. An empty array or a
     * missing required field leaves the list without an adapter, and the HUD is dismissed on both
     * paths.
     */
    public void parseItems(JSONObject response){
        try{
            menuItems = new ArrayList<HashMap<String, String>>();
            // A fresh sections list discards any earlier sections, so subcategory replies append
            // to this parse's list.
            sections = new ArrayList<MenuSection>();
            // Pattern "0.00" keeps exactly two decimals.
            DecimalFormat df2 = new DecimalFormat("0.00");
            JSONArray jsonArray = response.getJSONArray("restuarantMenuList");
            if(jsonArray.length()!=0)
            {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    // isNull also returns true for a missing key, so optional fields that are
                    // absent become empty strings.
                    if (jsonObject.isNull("Description")) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", jsonObject.getString("Description"));
                    }
                    if (jsonObject.isNull("ImageUrl")) {
                        map.put("ImageUrl", "");
                    } else {
                        map.put("ImageUrl", jsonObject.getString("ImageUrl"));
                    }
                    if (jsonObject.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", "");
                    } else {
                        map.put("VideoLinkURL", jsonObject.getString("VideoLinkURL"));
                    }

                    if (jsonObject.isNull("RecipeExist")) {
                        map.put("RecipeExist", "");
                    } else {
                        map.put("RecipeExist", jsonObject.getString("RecipeExist"));
                    }

                    // Only this top-level name is trimmed. Example: Name " Waffles " is stored as
                    // "Waffles". A subcategory title still comes from the untrimmed Name passed to
                    // loadSubCategory.
                    map.put("Name", jsonObject.getString("Name").trim());
                    // Price, Name, Id, Calories, EntityType and the flag fields must be present; a
                    // missing one throws JSONException and stops the whole parse.
                    String price = jsonObject.getString("Price");
                    Double p = Double.parseDouble(price);
                    // Example: "7.5" is stored as "7.50"; a non-numeric string makes parseDouble
                    // throw NumberFormatException, which escapes this method.
                    map.put("Price", df2.format(p));
                    map.put("Id", jsonObject.getString("Id"));
                    map.put("Calories", jsonObject.getString("Calories"));
                    map.put("EntityType", jsonObject.getString("EntityType"));
                    map.put("PopularItem",jsonObject.getString("PopularItem"));
                    map.put("SpicyItem",jsonObject.getString("SpicyItem"));
                    map.put("Vegetarian",jsonObject.getString("Vegetarian"));
                    map.put("GlutenFreeItem",jsonObject.getString("GlutenFreeItem"));
                    map.put("RawItem",jsonObject.getString("RawItem"));
                    if (jsonObject.isNull("ThumbnailURL")) {
                        map.put("ThumbnailURL", "");
                    } else {
                        map.put("ThumbnailURL", jsonObject.getString("ThumbnailURL"));
                    }
                    if (jsonObject.has("RecipeExist") && jsonObject.isNull("RecipeExist")==false) {
                        map.put("RecipeExist", jsonObject.getString("RecipeExist"));
                    } else {
                        map.put("RecipeExist","");
                    }

                    if (jsonObject.has("VideoLinkURL") && jsonObject.isNull("VideoLinkURL")==false) {
                        map.put("VideoLinkURL", jsonObject.getString("VideoLinkURL"));
                    } else {
                        map.put("VideoLinkURL", "");
                    }

                    // A subcategory gets its own request; the map built for it is dropped, and its
                    // rows arrive later in a titled section.
                    if (jsonObject.getString("EntityType").equalsIgnoreCase("SubCategory")) {
                        loadSubCategory(jsonObject.getString("Id"),jsonObject.getString("Name"));
                    } else {
                        menuItems.add(map);
                    }

                }
                // The top-level section is titled "" and is added even if every element was a
                // subcategory.
                sections.add(new MenuSection("", menuItems));
                // A new SectionAdapter over the shared sections list is attached after each parse,
                // so later sections become visible.
                SectionAdapter adapter = new SectionAdapter(getActivity(), sections, categoryList);
                recyclerView.setAdapter(adapter);
                AppController.dismissProgressHud();
            }
            else{
                AppController.dismissProgressHud();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }

    /**
     * Parses one subcategory reply and appends it as a section titled with tag, the name carried
     * in the request tag. It assumes parseItems already created sections. EntityType is not
     * checked here, so a nested subcategory is listed as an ordinary row, and Name is stored
     * untrimmed.
     */
    public void parseSubCategoryItems(JSONObject response,String tag){
        try{
            // menuItems now points at this subcategory's rows.
            menuItems = new ArrayList<HashMap<String, String>>();
            DecimalFormat df2 = new DecimalFormat("0.00");
            JSONArray jsonArray = response.getJSONArray("restuarantMenuList");
            if(jsonArray.length()!=0) {
                menuItems = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    if (jsonObject.isNull("Description")) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", jsonObject.getString("Description"));
                    }
                    if (jsonObject.isNull("ImageUrl")) {
                        map.put("ImageUrl", "");
                    } else {
                        map.put("ImageUrl", jsonObject.getString("ImageUrl"));
                    }
                    if (jsonObject.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", "");
                    } else {
                        map.put("VideoLinkURL", jsonObject.getString("VideoLinkURL"));
                    }
                    if (jsonObject.isNull("RecipeExist")) {
                        map.put("RecipeExist", "");
                    } else {
                        map.put("RecipeExist", jsonObject.getString("RecipeExist"));
                    }
                    map.put("Name", jsonObject.getString("Name"));
                    String price = jsonObject.getString("Price");
                    Double p = Double.parseDouble(price);
                    map.put("Price", df2.format(p));
                    map.put("Id", jsonObject.getString("Id"));
                    map.put("Calories", jsonObject.getString("Calories"));
                    map.put("EntityType", jsonObject.getString("EntityType"));
                    map.put("PopularItem",jsonObject.getString("PopularItem"));
                    map.put("SpicyItem",jsonObject.getString("SpicyItem"));
                    map.put("Vegetarian",jsonObject.getString("Vegetarian"));
                    map.put("GlutenFreeItem",jsonObject.getString("GlutenFreeItem"));
                    map.put("RawItem",jsonObject.getString("RawItem"));

                    if (jsonObject.isNull("ThumbnailURL")) {
                        map.put("ThumbnailURL", "");
                    } else {
                        map.put("ThumbnailURL", jsonObject.getString("ThumbnailURL"));
                    }
                    if (jsonObject.has("RecipeExist") && jsonObject.isNull("RecipeExist")==false) {
                        map.put("RecipeExist", jsonObject.getString("RecipeExist"));
                    } else {
                        map.put("RecipeExist","");
                    }

                    if (jsonObject.has("VideoLinkURL") && jsonObject.isNull("VideoLinkURL")==false) {
                        map.put("VideoLinkURL", jsonObject.getString("VideoLinkURL"));
                    } else {
                        map.put("VideoLinkURL","");
                    }

                    menuItems.add(map);
                }
                // Sections are appended in the order replies are parsed.
                sections.add(new MenuSection(tag, menuItems));
                SectionAdapter adapter = new SectionAdapter(getActivity(), sections, categoryList);
                recyclerView.setAdapter(adapter);
            }
            // Reached whether or not the array had items; a JSONException skips it, and the HUD is
            // not dismissed on that path.
            AppController.dismissProgressHud();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one subcategory's items from the same endpoint. The section name is appended to the
     * tag after "GetCategoryItemsByCategoryIdForImageUrl2:" so that the reply can be titled.
     */
    public void loadSubCategory(String id, String sectionName){

        try {
            // The order type is read from preferences again on each call, so each subcategory
            // request uses the value stored at the moment it is sent.
            SharedPreferences mainPrefs = getActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            String OrderType = mainPrefs.getString("OrderType", "");

            JSONObject jscategoryId = new JSONObject();
            jscategoryId.put("Id", id);
            jscategoryId.put("OrderType",OrderType);
            ServiceRequest request = new ServiceRequest();
            getActivity();
            request.sendRequest(responseListener, jscategoryId, "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY","GetCategoryItemsByCategoryIdForImageUrl2:"+sectionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Every start sets these static flags, shared with AddressForm and MenuItemAdapter, to
        // true, whatever other screens set them to.
        AddressForm.deliveryAllowed = true;
        MenuItemAdapter.dialogEnabled = true;
    }
}
