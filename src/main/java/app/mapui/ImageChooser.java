/*
 * Lets the user add a picture from the camera or the gallery, and turns a chosen image into a
 * scaled, upright bitmap. showPickerDialog offers the two sources. On Android 6.0 and later each
 * choice goes through requestPermissionsAndPick, which starts the camera or gallery only once both
 * storage and camera permissions are granted. The camera writes to a new MediaStore entry whose
 * URI is kept in imageUri, and results reach the activity with request code 0 for the camera and 1
 * for the gallery. The hosting activity must implement ImageChooserListener, because the
 * constructor casts it.
 */
package app.mapui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SdCardPath")
public class ImageChooser {

    /**
     * Set to the same object as activity.
     */
    public Context context;
    /**
     * Set by launchCamera to the MediaStore row handed to the camera as its output, so the photo
     * is found there after the camera returns.
     */
    public Uri imageUri;
    public final Activity activity;
    public AlertDialog pickerDialog;
    public File photoFile = null;
    /**
     * The caller's code from showPickerDialog, kept apart from the 0/1 activity request codes and
     * the 1/2 permission codes.
     */
    public int requestCode = 0;
    /**
     * The host activity itself, cast in the constructor.
     */
    public final ImageChooserListener listener;

    /**
     * Decodes the image at a content or file URI scaled to fit maxHeight by maxWidth, keeping the
     * aspect ratio and applying EXIF rotation. Returns null if memory runs out while decoding or
     * if the EXIF data cannot be read.
     */
    public Bitmap decodeScaledBitmap(String path, float maxHeight, float maxWidth) {
        // When the resolver returns no cursor, the URI's own path part is used as the file path.
        Uri uri = Uri.parse(path);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        String picturePath = "";
        if (cursor == null) {
            picturePath = uri.getPath();
        } else {
            try {
                // Reads only the first row; the DATA column holds a filesystem path that
                // BitmapFactory and ExifInterface can open.
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
                picturePath = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }

        Bitmap bmp = null;
        // Get bitmap info, but don't load bitmap to memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // Calculate image size while keeping aspect ratio.
        int desiredWidth = actualWidth;
        int desiredHeight = actualHeight;
        // Example: a 3000-wide, 4000-tall image with maxWidth 800 and maxHeight 600 has ratio
        // 0.75, below 1.333, so height is pinned; the factor 600/4000 = 0.15 gives 450 by 600.
        // Images within both limits keep their size.
        if ((actualHeight > maxHeight) || (actualWidth > maxWidth)) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / (float) actualHeight;
                desiredWidth = (int) (imgRatio * actualWidth);
                desiredHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / (float) actualWidth;
                desiredHeight = (int) (imgRatio * actualHeight);
                desiredWidth = (int) maxWidth;
            } else {
                desiredHeight = (int) maxHeight;
                desiredWidth = (int) maxWidth;
            }
        }
        // Take the smaller of the height and width ratios as the sample size,
        // then raise it until the decoded image is at most twice the target size.
        int maxSampleSize;
        if ((actualHeight <= desiredHeight) && (actualWidth <= desiredWidth)) {
            maxSampleSize = 1;
        } else {
            // Continuing the example, 4000/600 and 3000/450 both round to 7.
            maxSampleSize = Math
                    .round((float) actualHeight / (float) desiredHeight);
            int ms2 = Math.round((float) actualWidth / (float) desiredWidth);
            if (maxSampleSize >= ms2) {
                maxSampleSize = ms2;
            }
        }

        // Continuing the example, 12,000,000 / 7² is about 244,898, already below 540,000, so the
        // loop leaves the sample size at 7.
        float dim = actualWidth * actualHeight; // Total picture size
        float cls = desiredWidth * desiredHeight * 2; // Twice the target size
        while (dim / (maxSampleSize * maxSampleSize) > cls) {
            maxSampleSize++;
        }

        // Load the bitmap into memory.
        options.inSampleSize = maxSampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            // BitmapFactory rounds inSampleSize down to a power of two, so the decoded bitmap can
            // be larger than the actual size divided by the sample size.
            bmp = BitmapFactory.decodeFile(picturePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight,
                    Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }

        // options.outWidth and outHeight now hold the decoded size, so these ratios stretch that
        // bitmap to exactly desiredWidth by desiredHeight.
        float ratioX = desiredWidth / (float) options.outWidth;
        float ratioY = desiredHeight / (float) options.outHeight;

        float middleX = desiredWidth / 2.0f;
        float middleY = desiredHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre while drawing the bitmap centred on that same point makes it
        // fill the target exactly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2,
                middleY - bmp.getHeight() / 2, new Paint(
                        Paint.FILTER_BITMAP_FLAG));

        ExifInterface exif;
        try {
            exif = new ExifInterface(picturePath);
            // EXIF orientations 6, 3 and 8 mean 90, 180 and 270 degrees clockwise. Any other
            // value, including the default 0 when the tag is absent, leaves the image unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            // A 90 or 270 degree turn swaps width and height, so 450 by 600 comes back as 600 by
            // 450.
            bmp = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return bmp;

    }

    /**
     * Shows the camera/gallery dialog and remembers code. imageView is re-enabled when the dialog
     * is cancelled or either option is chosen; this method never disables it.
     */
    public void showPickerDialog(final int code, final ImageView imageView) {
        requestCode = code;

        context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        LayoutInflater dialogInflater = LayoutInflater.from(activity);
        final View view1 = dialogInflater.inflate(R.layout.profile_alert_dailog, null);
        TextView cameraBtn = view1.findViewById(R.id.camera_btn);
        TextView galleryBtn = view1.findViewById(R.id.gallery_btn);

        builder.setView(view1);

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                imageView.setEnabled(true);
            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setEnabled(true);
                // Closes the picker first so it is not left open behind the camera, the gallery or
                // a permission prompt.
                if ((pickerDialog != null) && (pickerDialog.isShowing())) {
                    pickerDialog.dismiss();
                }
                requestCode = code;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 1 selects the camera path in requestPermissionsAndPick and is also the
                    // permission request code.
                    requestPermissionsAndPick(1);
                } else {
                    launchCamera();
                }
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setEnabled(true);
                if ((pickerDialog != null) && (pickerDialog.isShowing())) {
                    pickerDialog.dismiss();
                }
                requestCode = code;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionsAndPick(2);
                } else {
                    launchGallery();
                }

            }
        });
        // show() creates and displays the dialog; the reference lets both button handlers dismiss
        // it.
        this.pickerDialog = builder.show();
    }

    /**
     * OK runs onOkListener; Cancel only closes the dialog.
     */
    public final void showPermissionRationale(String message, DialogInterface.OnClickListener onOkListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setPositiveButton("OK", onOkListener)
                .setNegativeButton("Cancel", null)
                .create().show();
    }

    public interface ImageChooserListener {
        void onPhotoResult(int code, String path, Bitmap resultBitmap, Uri uri);
    }

    /**
     * The activity must implement ImageChooserListener, or this cast throws ClassCastException.
     */
    public ImageChooser(Activity activity) {
        this.context = activity;
        this.activity = activity;
        this.listener = (ImageChooserListener) activity;
    }

    /**
     * Inserts an empty image row first so the camera has a target URI for the full-size photo; the
     * result reaches the activity with request code 0.
     */
    public void launchCamera() {
        ContentValues values = new ContentValues();
        imageUri = activity.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The result reaches the activity with request code 1, and the picked image's URI is in the
     * returned intent's data.
     */
    public void launchGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        activity.startActivityForResult(photoPickerIntent, 1);
    }

    /**
     * Same lookup as at the start of decodeScaledBitmap, but getColumnIndexOrThrow throws when the
     * provider has no DATA column. A null cursor falls back to the URI's path part.
     */
    public String getPathFromUri(Uri contentUri) {
        String path = null;
        String[] proj = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }else{
            path = contentUri.getPath();
        }
        return path;
    }

    public void requestPermissionsAndPick(final int code) {
        int permissionStorageCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
        // permissions are granted.
        if (permissionStorageCamera + cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // When the system would show a rationale for both permissions, the request goes out
            // directly. Otherwise an explanation dialog appears first and its OK makes the same
            // request. Either way the answer reaches the activity's permission callback with
            // request code equal to code.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, code);
            } else {
                String message = "For adding picture, you will need to provide permission for " + context.getResources().getString(R.string.app_name) + " to access your camera under Settings.";
                showPermissionRationale(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        }, code);
                    }
                });
            }
        } else {
            // Once both permissions are held, codes other than 1 and 2 do nothing.
            if (code == 1) {
                launchCamera();
            } else if (code == 2) {
                launchGallery();
            }
        }
    }

    /**
     * Writes the bitmap as PNG to photoFile, replacing its contents. Errors are printed and
     * swallowed, so the caller cannot tell that a save failed.
     */
    public void saveBitmap(File photoFile, Bitmap photoBitmap) {
        try {
            FileOutputStream out = new FileOutputStream(photoFile);
            photoBitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            // PNG is lossless, so the quality value is ignored
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
