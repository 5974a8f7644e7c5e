/*
 * Adds pixel gaps around RecyclerView items, taking the gap size once from a dimension resource
 * and the side pattern from a layoutType string matched without case. An empty type puts the gap
 * on all four sides. Named types give bottom-only, fixed-top or zero offsets, or two-column
 * patterns that choose left or right by the parity of the adapter position, with any unnamed type
 * falling to the last two-column pattern.
 */
package app.mapui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  /**
   * Gap in whole pixels from getDimensionPixelSize; for example a 16dp resource at density 2 gives
   * 32.
   */
  public final int spacing;
  public String layoutType = "";

  /**
   * No type is given, so getItemOffsets takes the all-sides branch for every item.
   */
  public GridSpacingDecoration(Context context, int dimen) {
    spacing = context.getResources().getDimensionPixelSize(dimen);
    layoutType = "";
  }

  /**
   * layoutType must not be null, since getItemOffsets calls equalsIgnoreCase on it for every item.
   */
  public GridSpacingDecoration(Context context, int dimen, String layoutType) {
           spacing = context.getResources().getDimensionPixelSize(dimen);
           this.layoutType = "";
           this.layoutType = layoutType;
       }


  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
    int position = lp.getViewLayoutPosition();

       // Starts from zero offsets; each branch below then sets all four sides itself.
       outRect.set(0, 0, 0, 0);

       if(!layoutType.equalsIgnoreCase("")) {

           if (layoutType.equalsIgnoreCase("Vertical")) {
               // Half a gap below each item; integer division drops an odd pixel, so spacing 33
               // gives 16.
               outRect.set(0, 0, 0, spacing / 2);

           }
           else if (layoutType.equalsIgnoreCase("adapter")) {

               // A fixed 10 pixels on top, not taken from the dimension resource and not scaled by
               // density.
               outRect.set(0, 10, 0, 0);

           }
           else if (layoutType.equalsIgnoreCase("Template10Old")) {

               outRect.set(0, 0, 0, 0);

           }
           else if (layoutType.equalsIgnoreCase("Template1")) {

               outRect.set(0, 0, 0, spacing);

           }
           else if (layoutType.equalsIgnoreCase("Template11")) {

               // A view with no adapter position gives -1, and -1 % 2 is -1 in Java, so it lands
               // in the odd branch.
               int count = parent.getChildAdapterPosition(view);


               // Where the layout position is 0, only the bottom gets spacing. After that, even adapter positions get
               // left spacing and odd ones get right spacing, which is the reverse of Template9.
               if (parent.getChildLayoutPosition(view) ==0) {
                   outRect.set(0, 0, 0, spacing);
               }
               else if (count % 2 == 0) {
                   outRect.set(spacing, spacing, 0, spacing);
               }
               else {
                   outRect.set(0, spacing, spacing, spacing);

               }

           }
           else if (layoutType.equalsIgnoreCase("Template9")) {

               int count = parent.getChildAdapterPosition(view);
               // Even positions get the gap on the right and odd ones on the left, so two gaps
               // meet between the columns and the outer edges stay flush; with spacing 32 the
               // columns sit 64 pixels apart.
               if (count % 2 == 0) {
                   outRect.set(0, spacing, spacing, spacing);
               }
               else {
                   outRect.set(spacing, spacing, 0, spacing);

               }

           }
           else {

               int count = parent.getChildAdapterPosition(view);
               // Where the layout position is 0 or 1 there is no top spacing. Left or right spacing alternates
               // by the parity of the adapter position.
               if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                   // Example with spacing 32: layout position 1 at adapter position 1 gets left
                   // 32, top 0, right 0, bottom 32.
                   if (count % 2 == 0) {
                       outRect.set(0, 0, spacing, spacing);
                   } else {
                       outRect.set(spacing, 0, 0, spacing);
                   }
               } else {
                   if (count % 2 == 0) {
                       outRect.set(0, spacing, spacing, spacing);
                   } else {
                       outRect.set(spacing, spacing, 0, spacing);
                   }
               }
           }
       }
       else {

           // With all four sides padded, neighbouring items end up two gaps apart, e.g. 64 pixels
           // for spacing 32.
           outRect.set(spacing, spacing, spacing, spacing);
       }
        }

}
