/*
 * Shows a list of products, one row per map in the supplied list, with a Base64-encoded image,
 * name, description, cost and an optional discounted price. getView reuses a recycled row when
 * given one and looks its views up again. For a product with no discount it removes the
 * strike-through and empties the sale price, so a reused row does not keep another product's
 * discount. Colors come from the constructor's color strings, and the font from a fixed mapping of
 * names to asset files, with fontPath and typeface kept on the adapter between rows.
 */
package app.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.BusinessProducts;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListAdapter extends BaseAdapter {

    public final Context context;
    /**
     * The caller's list, kept by reference; each map is read for productimage, ProductName,
     * Description, Cost, ProductDiscount and SalePrice.
     */
    public final ArrayList<HashMap<String, String>> items;
    public String descriptionColor;
    public Typeface typeface;
    public String fontName;
    public String fontPath;
    public String nameColor;

    public ProductListAdapter(BusinessProducts businessProducts, ArrayList<HashMap<String, String>> arraylist,
                              int itemcolor, String description, String nameColorParam, String font) {
        context = businessProducts;
        items = arraylist;
        descriptionColor = description;
        fontName = font;
        nameColor = nameColorParam;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.themeonelist_product_items, null);

        // No view holder is used, so these lookups repeat on every bind.
        ImageView image = (ImageView) convertView.findViewById(R.id.productimage);
        TextView productname = (TextView) convertView.findViewById(R.id.productname);
        TextView pastprice = (TextView) convertView.findViewById(R.id.pastprice);
        TextView pricedetail = (TextView) convertView.findViewById(R.id.pricedetails);
        TextView productdesc = (TextView) convertView.findViewById(R.id.producydesc);

        HashMap<String, String> obj = items.get(position);
        String base64 = obj.get("productimage");

        // When there is no image key, the not-available image is shown.
        if (base64 != null) {
            image.setAdjustViewBounds(true);
            // Base64.decode throws IllegalArgumentException on malformed input.
            byte[] byteArr = Base64.decode(base64, Base64.DEFAULT);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // An inSampleSize of 0 is treated like 1, so the bitmap decodes at full size.
            o.inSampleSize = 0;
            Bitmap imageDecoded = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length, o);
            // decodeByteArray returns null when the bytes are not a decodable image, which also
            // falls back to the placeholder.
            if (imageDecoded != null) {
                // The bitmap is scaled to exactly 90 by 120 pixels whatever its shape, with
                // filtering on.
                image.setImageBitmap(Bitmap.createScaledBitmap(imageDecoded, 90, 120, true));
                image.setAdjustViewBounds(true);
            } else {
                image.setImageResource(R.drawable.imgnotavailable);
            }
        } else {
            image.setImageResource(R.drawable.imgnotavailable);
        }

        productname.setText(obj.get("ProductName"));
        productdesc.setText(obj.get("Description"));
        pastprice.setText(obj.get("Cost"));
        StringBuilder priceStr = new StringBuilder();
        // Every map needs a ProductDiscount key, since a missing one returns null and this call
        // throws NullPointerException; a non-empty discount turns Cost into the crossed-out old
        // price.
        if (!obj.get("ProductDiscount").equalsIgnoreCase("")) {
            // The strike-through flag is cleared again below for rows with no discount.
            pastprice.setPaintFlags(pastprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceStr.append(obj.get("SalePrice"));
            priceStr.append("  (" + obj.get("ProductDiscount") + " off)");
            // setText replaces any text already in the view. For example, SalePrice "5" and
            // discount "10%" show "5  (10% off)".
            pricedetail.setText(priceStr.toString());
        } else {
            // Needed because convertView may be a row that last showed a discounted product.
            pastprice.setPaintFlags(pastprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            pricedetail.setText("");
        }
        // Cost is always red, whatever color strings were passed in.
        pastprice.setTextColor(Color.RED);
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
        // otherwise; an empty string leaves the layout's color.
        if (!nameColor.equalsIgnoreCase(""))
            productname.setTextColor(Color.parseColor(nameColor));
        if (!descriptionColor.equalsIgnoreCase("")) {
            productdesc.setTextColor(Color.parseColor(descriptionColor));
            pricedetail.setTextColor(Color.parseColor(descriptionColor));
        }
        // A font name outside the list below keeps the earlier fontPath. If no path has been set
        // yet, no typeface is applied.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial"))
                fontPath = "fonts/arial.ttf";
            else if (fontName.equalsIgnoreCase("Courier New"))
                fontPath = "fonts/courier new.ttf";
            else if (fontName.equalsIgnoreCase("Georgia"))
                fontPath = "fonts/georgia regular.ttf";
            else if (fontName.equalsIgnoreCase("Times New Roman"))
                fontPath = "fonts/times new roman regular.ttf";
            else if (fontName.equalsIgnoreCase("Trebuchet MS"))
                fontPath = "fonts/Trebuchet MS.ttf";
            else if (fontName.equalsIgnoreCase("Verdana"))
                fontPath = "fonts/verdana regular.ttf";
            else if (fontName.equalsIgnoreCase("Cambria"))
                fontPath = "fonts/cambria.ttf";
            else if (fontName.equalsIgnoreCase("Franklin Gothic Book"))
                fontPath = "fonts/franklin gothic book.ttf";

            // Typeface.createFromAsset reads the font asset again for every row bound.
            if (fontPath != null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                productname.setTypeface(typeface);
                productdesc.setTypeface(typeface);
                pastprice.setTypeface(typeface);
                pricedetail.setTypeface(typeface);
            }
        }
        return convertView;
    }

}
