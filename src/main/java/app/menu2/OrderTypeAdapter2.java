/*
 * Lists order types as rows of a radio button and a name, with at most one checked row tracked by
 * selectedPosition. Each bind styles the row from the "PageStyles" preferences and scales the
 * radio button from the text_size dimension. Clicking the radio button or the name runs
 * selectItem. It then reports the row's name, id and previousPosition to the SubmitOrder listener,
 * which must be set through setListener before any click.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import model.OrderTypeItem;

import java.util.List;

public class OrderTypeAdapter2 extends BaseAdapter {

	    public final LayoutInflater inflater;
	    public final Context context;
	    public final List<OrderTypeItem> items;
	    public int selectedPosition = -1; // -1 means no item is selected in the beginning
	    /**
	     * Starts at 0, so a first click with nothing selected reports 0 as previous unless a row
	     * flagged selected was bound first.
	     */
	    public  int previousPosition=0;
	    public SubmitOrder listener;
	    public OrderTypeAdapter2(SubmitOrder activity, List<OrderTypeItem> items) {
	        this.context = activity;
	        this.items = items;
	        this.inflater = LayoutInflater.from(context);
	    }
	    
	    public void setListener(SubmitOrder listener) {
	        this.listener = listener;
	    }

	    /**
	     * The new position comes from the view's tag, which getView sets to the row index on both
	     * the radio button and the label; a view without an Integer tag would fail the cast. The
	     * new item's selected flag isn't set, so the checked state comes from selectedPosition
	     * alone when notifyDataSetChanged rebinds the rows.
	     */
	    public static void selectItem(OrderTypeAdapter2 adapter, View view) {
	        if (adapter.selectedPosition != -1) {
	            // Deselect the previously selected item
	            adapter.items.get(adapter.selectedPosition).selected = false;
	            adapter.previousPosition=adapter.selectedPosition;
	        }

	        adapter.selectedPosition = (int) view.getTag();
	        adapter.notifyDataSetChanged(); // Notify the adapter that data has changed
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
	        // The row position doubles as its id.
	        return position;
	    }
	    
	    public class OrderTypeHolder {
	    	public TextView label;
	    	public TextView labelId;
	    	public RadioButton radioButton;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        final OrderTypeHolder holder;
	        // Views are recycled: a row is inflated and its holder stored as the tag only when
	        // convertView is null.
	        if (convertView == null) {
	            holder = new OrderTypeHolder();
	            convertView = inflater.inflate(R.layout.custom_ordertype_grid_items, parent, false);
	            holder.label = (TextView) convertView.findViewById(R.id.label);
	            holder.labelId = (TextView) convertView.findViewById(R.id.labelid);
	            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
	            convertView.setTag(holder);
	        } else {
	            holder = (OrderTypeHolder) convertView.getTag();
	        }
	        // Scale the radio button to the configured text size
	        float pixels = context.getResources().getDimension(R.dimen.text_size);
	        float densityDpi = context.getResources().getDisplayMetrics().density;
	        int textSize = (int) (pixels / densityDpi);
	        switch (textSize) {
	          	case 24:
		        	holder.radioButton.setScaleX(1.2f);
		        	holder.radioButton.setScaleY(1.2f);
	        	break;
	        	case 28:
	  	          	holder.radioButton.setScaleX(1.5f);
	  	          	holder.radioButton.setScaleY(1.5f);
	          	break;
	        	case 16:
  	          holder.radioButton.setScaleX(1f);
  	          holder.radioButton.setScaleY(1f);
          	break;
	          default:
	        		holder.radioButton.setScaleX(1f);
		        	holder.radioButton.setScaleY(1f);
	          	break;
	        }
	     // Access SharedPreferences data from Page Styles
	        SharedPreferences sharedPreferences = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
	        // Empty defaults mean no custom font or colour was saved.
	        String PageStylesBodyFont = sharedPreferences.getString("PageStylesBodyFont", "");	
	        String BodyTextColor = sharedPreferences.getString("PageStylesBodyTextColor", "");	
	        
	        holder.label.setText(items.get(position).name);
	        String regularFont=null;
	        // If the name matches none of the listed fonts, regularFont stays null and the
	        // default typeface is kept.
	        if (!PageStylesBodyFont.equalsIgnoreCase("")) {
				if (PageStylesBodyFont.equalsIgnoreCase("Arial"))
					regularFont = "fonts/arial.ttf";
				else if (PageStylesBodyFont.equalsIgnoreCase("Courier New"))
					regularFont = "fonts/courier new.ttf";
				else if (PageStylesBodyFont.equalsIgnoreCase("Georgia"))
					regularFont = "fonts/georgia regular.ttf";
				else if (PageStylesBodyFont.equalsIgnoreCase("Times New Roman"))
					regularFont = "fonts/times new roman regular.ttf";
				else if (PageStylesBodyFont.equalsIgnoreCase("Trebuchet MS"))
					regularFont = "fonts/Trebuchet MS.ttf";
				else if (PageStylesBodyFont.equalsIgnoreCase("Verdana"))
					regularFont = "fonts/verdana regular.ttf";
				 else if (PageStylesBodyFont.equalsIgnoreCase("Cambria"))
                 regularFont = "fonts/cambria.ttf";
       else if (PageStylesBodyFont.equalsIgnoreCase("Franklin Gothic Book"))
                 regularFont = "fonts/franklin gothic book.ttf";


	    				
	    			if (regularFont != null) {
	    				Typeface	typeFace = Typeface.createFromAsset(context.getAssets(),
	    							regularFont);
	    				holder.label.setTypeface(typeFace);
	    				holder.radioButton.setTypeface(typeFace);
	    			}
			}
	        // labelId carries the item's id so the click handlers can read it back.
	        holder.labelId.setText(items.get(position).id);
	        // Without a saved colour the label is black and the radio tint is left unchanged.
	        if(BodyTextColor.equalsIgnoreCase("")){
		        holder.label.setTextColor(Color.parseColor("#000000"));
	        }
	        else {
	        	holder.label.setTextColor(Color.parseColor(BodyTextColor));
	        	// The same colour is used whether the button is enabled or disabled.
	        	ColorStateList colorStateList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_enabled},
								new int[]{android.R.attr.state_enabled}
						},
						new int[] {
								Color.parseColor(BodyTextColor),
								Color.parseColor(BodyTextColor)
						}
				);
	        	holder.radioButton.setButtonTintList(colorStateList);
	        }	     
	        // An item whose selected flag is set takes over selectedPosition each time its row is
	        // bound; if nothing was selected yet, it also becomes its own previousPosition.
	        if (items.get(position).selected) {
	            // Handle selection for this item
	        	if (selectedPosition == -1) {
	        		
                    // Store the previously selected position
                    previousPosition = position;
                   
                }
	            selectedPosition = position;
	        }
	        // Set on every bind so a recycled view never keeps the check of the row it showed
	        // before.
	        holder.radioButton.setChecked(position == selectedPosition);
	        holder.radioButton.setTag(position);
			holder.label.setTag(position);
	        // Set a click listener for the radio button
	        holder.radioButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            	 // Deselect the previously selected item
	                selectItem(OrderTypeAdapter2.this, view);
	                // Notify the activity about the clicked item
	                listener.placeOrder(holder.label.getText().toString(),holder.labelId.getText().toString(),previousPosition);

	            }
	        });
	        holder.label.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // Deselect the previously selected item
	                selectItem(OrderTypeAdapter2.this, v);

	                // Notify the activity about the clicked item
	                listener.placeOrder(holder.label.getText().toString(),holder.labelId.getText().toString(),previousPosition);
	               
	            }
	        });

	        return convertView;
	    }

	}
