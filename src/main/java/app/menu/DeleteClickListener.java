/*
 * Asks for confirmation when a row's edit image is tapped, in a Yes/No dialog that cannot be
 * cancelled. The image is disabled first, so repeated taps cannot open more dialogs.
 * DeleteCancelListener and DeleteConfirmListener both receive this object and read its adapter,
 * image, id view and position. The message and button text are sized from dimension resources and
 * given the adapter's font.
 */
package app.menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

public class DeleteClickListener implements View.OnClickListener {
    public final AddressListAdapter adapter;
    public final ImageView editImage;
    public final TextView addressIdView;
    public final int position;

    public DeleteClickListener(AddressListAdapter adapter, ImageView editImage, TextView addressIdView, int position) {
        this.adapter = adapter;
        this.editImage = editImage;
        this.addressIdView = addressIdView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stays disabled until a handler of the dialog or of its request turns it back on.
        editImage.setEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setMessage("Are you sure you want to delete this address?");
        builder.setNegativeButton("No", new DeleteCancelListener(this));
        builder.setPositiveButton("Yes", new DeleteConfirmListener(this));

        AlertDialog dialog = builder.create();
        // Back and outside touches cannot close the dialog. Otherwise it would close without
        // running either button's handler, which is what re-enables the image.
        dialog.setCancelable(false);
        // The message view and buttons are looked up only after show(), because the dialog builds
        // its views at that point.
        dialog.show();

        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        // The negative button is No and the positive button Yes.
        Button b2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button b1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // getDimension returns pixels; dividing by density gives the dp figure, which
        // setTextSize(float) reads as sp. For example, 32 px at density 2.0 gives 16, and the int
        // cast drops any fraction.
        int dimension2 = (int) (adapter.activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / adapter.activity.getResources().getDisplayMetrics().density);
        b2.setTextSize(dimension2);
        b1.setTextSize(dimension2);
        int dimension = (int) (adapter.activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / adapter.activity.getResources().getDisplayMetrics().density);
        message.setTextSize(dimension);

        String fontAsset = null;
        // The typeface is applied only for a non-empty font name. A name outside the list reaches
        // FontUtil with fontAsset still null.
        if (!adapter.fontName.equalsIgnoreCase("")) {
            if (adapter.fontName.equalsIgnoreCase("Arial")) {
                fontAsset = "fonts/arial.ttf";
            } else if (adapter.fontName.equalsIgnoreCase("Courier New")) {
                fontAsset = "fonts/courier new.ttf";
            } else if (adapter.fontName.equalsIgnoreCase("Georgia")) {
                fontAsset = "fonts/georgia regular.ttf";
            } else if (adapter.fontName.equalsIgnoreCase("Times New Roman")) {
                fontAsset = "fonts/times new roman regular.ttf";
            } else if (adapter.fontName.equalsIgnoreCase("Trebuchet MS")) {
                fontAsset = "fonts/Trebuchet MS.ttf";
            } else if (adapter.fontName.equalsIgnoreCase("Verdana")) {
                fontAsset = "fonts/verdana regular.ttf";
            } else if (adapter.fontName.equalsIgnoreCase("Cambria")) {
                fontAsset = "fonts/cambria.ttf";
            } else if (adapter.fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAsset = "fonts/franklin gothic book.ttf";
            }

            FontUtil.applyTypeface(adapter.activity, fontAsset, b2, b1, message);
        }
    }
}
