/*
 * RecyclerView adapter for a grid of images, each described by a HashMap read for its "Title" and
 * "FilePath" keys and loaded with Glide. Holders size their cell as a square from the screen width
 * when created; binding sets the title's visibility and attaches an ImageClickListener carrying
 * the bound position. The static clickEnabled flag and inflater are shared by all instances.
 */
package app.menu;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageGridAdapter extends RecyclerView.Adapter {
   /**
    * Checked and cleared by ImageClickListener; being static, one cleared flag blocks clicks in
    * every grid until something sets it true again.
    */
   public static boolean clickEnabled = true;
   /**
    * Overwritten by each new adapter's constructor and used by onCreateViewHolder.
    */
   public static LayoutInflater inflater;
   /**
    * Kept by reference, so changes to the caller's list show up here and need a notify call to
    * reach the grid.
    */
   public final ArrayList<HashMap<String, String>> images;
   public final Activity activity;
   public final String categoryId;

   public ImageGridAdapter(Activity activity, ArrayList<HashMap<String, String>> images, String categoryId) {
      this.activity = activity;
      this.images = images;
      this.categoryId = categoryId;
      inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ImageGridAdapter.ImageViewHolder holder = (ImageGridAdapter.ImageViewHolder)viewHolder;
      new HashMap<>();
      HashMap<String, String> item = this.images.get(position);
      // An empty title hides the view; a missing Title key would throw a
      // NullPointerException here.
      if (item.get("Title").equalsIgnoreCase("")) {
         // Recycled holders are made visible again in the other branch when reused.
         holder.title.setVisibility(View.GONE);
      } else {
         holder.title.setVisibility(View.VISIBLE);
         holder.title.setText(item.get("Title"));
      }

      // Glide loads the FilePath value into the image view, replacing any image left in a recycled
      // holder.
      Glide.with(this.activity).load(item.get("FilePath")).into(holder.image);
      // A fresh listener per bind captures this position and replaces the one from any earlier
      // bind.
      holder.image.setOnClickListener(new ImageClickListener(this, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.activity_grid_image, parent, false);
      return new ImageGridAdapter.ImageViewHolder(view);
   }

   @Override
   public int getItemCount() {
      // Item count follows the list size, so an empty list shows an empty grid.
      return this.images.size();
   }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
      public ImageView image;
      public TextView title;
      public LinearLayout tempLayout;

      public ImageViewHolder(View view) {
         super(view);
         this.image = (ImageView)view.findViewById(R.id.grid_image);
         this.title = (TextView)view.findViewById(R.id.Title);
         this.tempLayout = (LinearLayout)view.findViewById(R.id.TempLay);
         DisplayMetrics metrics = new DisplayMetrics();
         ImageGridAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // Two cells per row, each shrunk by a twelfth of its width.
         int halfWidth = metrics.widthPixels / 2;
         // For example a 1080-pixel-wide screen gives halfWidth 540 and size 540 - 45 = 495 pixels
         // square.
         int size = halfWidth - halfWidth / 12;
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
         // The square size goes on the TempLay container, not on the image view.
         this.tempLayout.setLayoutParams(params);
      }
   }
}
