/*
 * RecyclerView adapter that shows a list of local photo paths as centre-cropped thumbnails in a
 * grid. Each row gets a checkbox whose state is tracked by position in checkedStates, and a remove
 * button wired to PhotoRemoveClickListener with the row's position. The checkbox is hidden on
 * every bind, so the tracked state only changes if something else makes it visible.
 */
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final SparseBooleanArray checkedStates;
    public ArrayList<String> photoPaths = new ArrayList<>();

    public PhotoGridAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.checkedStates = new SparseBooleanArray();
        // The given list replaces the empty default, so this adapter reads the caller's list and
        // sees the caller's changes to it.
        this.photoPaths = photoPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiphoto_item1, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        String path = photoPaths.get(position);
        Glide.with(context)
                .load("file://" + path)
                .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(
                        new CenterCrop())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(photoHolder.photoImage);
        // The tag is set before setChecked, so the shared listener, which may still be attached
        // from an earlier bind, writes under this row's position. A position that was never
        // toggled reads as false.
        photoHolder.checkBox.setTag(position);
        photoHolder.checkBox.setChecked(checkedStates.get(position));
        photoHolder.checkBox.setOnCheckedChangeListener(checkChangeListener);
        photoHolder.checkBox.setVisibility(View.GONE);
        photoHolder.removeButton.setOnClickListener(new PhotoRemoveClickListener(PhotoGridAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The tag holds the row position set at bind time.
            checkedStates.put((int) compoundButton.getTag(), b);
        }
    };

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage,removeButton;
        public CheckBox checkBox;

        public PhotoViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
            photoImage = (ImageView) view.findViewById(R.id.imageView1);
            removeButton = (ImageView) view.findViewById(R.id.remove);
        }
    }

}
