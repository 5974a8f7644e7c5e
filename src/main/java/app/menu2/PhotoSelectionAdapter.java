package app.menu2;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;

/**
 * Shows image files as centre-cropped thumbnails, each with a checkbox. Checked state is kept in a
 * SparseBooleanArray keyed by adapter position rather than by view, so it survives row recycling.
 * A single listener shared by all rows finds the position from the checkbox tag.
 */
public class PhotoSelectionAdapter extends RecyclerView.Adapter<PhotoSelectionAdapter.PhotoViewHolder> {
    public ArrayList<String> photoPaths;
    /**
     * A position with no entry reads as unchecked.
     */
    public final SparseBooleanArray checkedStates;
    public final Context context;

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_multiphoto_item, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(v);
        return viewHolder;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
            imageView = (ImageView) view.findViewById(R.id.imageView1);
        }
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder,
                                 final int position) {

        final String path = photoPaths.get(position);

        Glide.with(context)
                .load("file://" + path)
                .centerCrop()
                .placeholder(
                        R.mipmap.ic_launcher)
                .error(
                        R.mipmap.ic_launcher)
                .into(holder.imageView);

        // The tag is updated before setChecked, so if the shared listener fires during setChecked
        // it writes the stored value back to this position rather than to the row's previous one.
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(this.checkedStates.get(position));
        holder.checkBox
                .setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * This one listener instance serves every row, so it must take the position from the tag
     * rather than from a captured variable.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            checkedStates.put((Integer) compoundButton.getTag(),
                    isChecked);
        }
    };

    /**
     * photoPaths ends up as the caller's list itself; getItemCount and binding read it directly,
     * so the list must be non-null.
     */
    public PhotoSelectionAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.checkedStates = new SparseBooleanArray();
        this.photoPaths = new ArrayList<>();
        this.photoPaths = paths;
    }
}
