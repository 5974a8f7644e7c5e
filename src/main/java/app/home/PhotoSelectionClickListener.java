/*
 * Turns the photo picker's checkbox states into the fragment's grid of selected photos. On click
 * it collects the checked paths. If any are checked, it shows them in a three-column grid and
 * closes the picker dialog. Otherwise it shows a toast and leaves the dialog open.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.menu2.PhotoGridAdapter;
import app.menu2.PhotoSelectionAdapter;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;

import app.alerts.ToastHelper;
import app.mapui.GridSpacingDecoration;

public class PhotoSelectionClickListener implements View.OnClickListener {

    public final SupportFragment fragment;

    public PhotoSelectionClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedPaths = new ArrayList<>();
        PhotoSelectionAdapter photoAdapter = fragment.photoAdapter;
        // Paths are copied in adapter order. For example, paths [a, b, c] with states [true,
        // false, true] give [a, c].
        ArrayList<String> selected = new ArrayList<>();
        // checkedStates must have at least as many entries as photoPaths, in the same order.
        for (int i = 0; i < photoAdapter.photoPaths.size(); i++) {
            if (photoAdapter.checkedStates.get(i)) {
                selected.add(photoAdapter.photoPaths.get(i));
            }
        }
        fragment.selectedPaths = selected;
        if (fragment.selectedPaths != null && fragment.selectedPaths.size() > 0) {
            // Each successful click builds a new adapter from that click's selection.
            fragment.selectedAdapter = new PhotoGridAdapter(fragment.getActivity(), fragment.selectedPaths);
            GridLayoutManager grid_layout_manager = new GridLayoutManager(fragment.getActivity(), 3);
            fragment.selectedGrid.setLayoutManager(grid_layout_manager);
            fragment.selectedGrid.setItemAnimator(new DefaultItemAnimator());
            // The spacing between grid items comes from the item_offset dimension resource.
            fragment.selectedGrid.addItemDecoration(new GridSpacingDecoration
                    (fragment.getActivity(), R.dimen.item_offset));
            fragment.selectedGrid.setAdapter(fragment.selectedAdapter);
            fragment.photoDialog.dismiss();
        } else {
            ToastHelper.show(fragment.getActivity(), "Please select at least one photo.", fragment.fontStyle);
        }
    }
}
