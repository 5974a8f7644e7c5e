package app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.ToastHelper;
import app.menu.ButtonStyler2;
import app.menu2.PhotoGridAdapter;
import app.menu2.PhotoSelectionAdapter;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import network.ResponseListener;
import network.ServiceRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "App Support" entry of the home screen: a message form that mails the business's support
 * address, with photos from the device attached. The photo picker dialog and the button styling are
 * done by PhotoSelectionClickListener, DismissClickListener and ButtonTouchListener; after a sent
 * message, HomeDialogClickListener returns to the home screen.
 */
public class SupportFragment extends Fragment {

    public ArrayList<String> selectedPaths = new ArrayList<>();
    public PhotoSelectionAdapter photoAdapter;
    public PhotoGridAdapter selectedAdapter;
    public RecyclerView selectedGrid;
    public Dialog photoDialog;
    public String fontStyle, buttonOpacity, tabColor, buttonHighlightColor, buttonTextColor, buttonShadowColor;
    public EditText nameField, emailField, subjectField, messageField;
    public Button attachButton, sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        fontStyle = prefs.getString("FontStyle", "");
        tabColor = prefs.getString("TabColor", "");
        buttonTextColor = prefs.getString("ButtonTextColor", "");
        buttonShadowColor = prefs.getString("ButtonShadowColor", "");
        buttonOpacity = prefs.getString("ButtonOpacity", "");
        buttonHighlightColor = prefs.getString("ButtonHighlightColor", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_support, container, false);
        // The title sits in the host's toolbar, as on the other entries of the home screen.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            TextView title = toolbar.findViewById(R.id.Title);
            if (title != null) {
                title.setText("App Support");
            }
        }
        nameField = rootView.findViewById(R.id.supportName);
        emailField = rootView.findViewById(R.id.supportEmail);
        subjectField = rootView.findViewById(R.id.supportSubject);
        messageField = rootView.findViewById(R.id.supportMessage);
        selectedGrid = rootView.findViewById(R.id.supportPhotos);
        attachButton = rootView.findViewById(R.id.supportAttach);
        sendButton = rootView.findViewById(R.id.supportSend);

        if (!tabColor.equalsIgnoreCase("") && !buttonShadowColor.equalsIgnoreCase("") && !buttonOpacity.equalsIgnoreCase("")) {
            ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, sendButton);
            sendButton.setOnTouchListener(new ButtonTouchListener(this, sendButton));
        }
        attachButton.setOnClickListener(v -> showPhotoDialog());
        sendButton.setOnClickListener(v -> sendMessage());
        return rootView;
    }

    /** The device's photos (newest first) in a three-column grid with a check box each. */
    public void showPhotoDialog() {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
        }
        photoAdapter = new PhotoSelectionAdapter(getActivity(), paths);
        photoDialog = new Dialog(getActivity());
        photoDialog.setContentView(R.layout.dialog_support_photos);
        RecyclerView grid = photoDialog.findViewById(R.id.photosGrid);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(photoAdapter);
        photoDialog.findViewById(R.id.photosDone).setOnClickListener(new PhotoSelectionClickListener(this));
        photoDialog.findViewById(R.id.photosCancel).setOnClickListener(new DismissClickListener(this));
        photoDialog.show();
    }

    /** Mails the message and the chosen photos through the email service. */
    public void sendMessage() {
        String message = messageField.getText().toString().trim();
        if (message.equalsIgnoreCase("")) {
            ToastHelper.show(getActivity(), "Please enter your message.", fontStyle);
            return;
        }
        try {
            JSONArray attachments = new JSONArray();
            for (String path : selectedPaths) {
                File file = new File(path);
                byte[] data = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    int read = 0;
                    while (read < data.length) {
                        int n = in.read(data, read, data.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                }
                JSONObject attachment = new JSONObject();
                attachment.put("FileName", file.getName());
                attachment.put("FileContent", Base64.encodeToString(data, Base64.NO_WRAP));
                attachments.put(attachment);
            }
            String body = "Name:" + nameField.getText().toString() + "\nEmail:" + emailField.getText().toString()
                    + "\n\n" + message;
            JSONObject email = new JSONObject();
            email.put("Attachements", attachments);
            email.put("Body", body);
            email.put("BccEmail", "support@vendor.example");
            email.put("FromEmail", "info@sender.example");
            email.put("Subject", subjectField.getText().toString());
            email.put("ToEmail", "support@vendor.example");
            JSONObject root = new JSONObject();
            root.put("Email", email);
            sendButton.setEnabled(false);
            new ServiceRequest().send(responseListener, root,
                    "EmailService.svc/json/SendEmailWithAttachements?APIKEY=YOUR_API_KEY",
                    "SendEmailWithAttachements");
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(getActivity(), "Unable to attach the photos, please try again.", fontStyle);
        }
    }

    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String method) {
            if (getActivity() == null) {
                return;
            }
            sendButton.setEnabled(true);
            new AlertDialog.Builder(getActivity())
                    .setMessage("Thank you. Your message has been sent.")
                    .setPositiveButton("OK", new HomeDialogClickListener(SupportFragment.this))
                    .setCancelable(false)
                    .show();
        }

        @Override
        public void onError() {
            if (getActivity() == null) {
                return;
            }
            sendButton.setEnabled(true);
            ToastHelper.show(getActivity(), "Unable to send your message, please try again.", fontStyle);
        }
    };
}
