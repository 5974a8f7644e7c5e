/*
 * Lets an activity or fragment obtain a photo from the camera or the gallery and turn an image
 * reference into a downsampled, rotation-corrected bitmap. A caller passes request code 1 (camera)
 * or 2 (gallery) to checkPermissionForActivity or checkPermissionForFragment, which launch at once
 * when storage permission is held and otherwise request it, sometimes after an explanatory dialog.
 * Launches go through the fragment when usesFragment is set, so results reach that host's
 * onActivityResult with TAKE_PHOTO_CODE or PICK_GALLERY_IMAGE_CODE. The camera writes into
 * imageUri, and getPathFromUri or decodeScaledBitmap resolve a URI to a file path for decoding.
 */
package app.mapui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SdCardPath")
public class ImageCaptureHelper {

    public File imageFile = null;

    public final Activity activity;

    /**
     * Set by launchCamera to the new MediaStore row the camera writes into; each launch replaces
     * it, so the result handler must read it before another launch.
     */
    public Uri imageUri;

    /**
     * Same object as activity; used for content resolver queries and string lookups.
     */
    public Context context;

    /**
     * The constructor casts the passed fragment to this type, so a non-null fragment that does not
     * implement it makes construction throw ClassCastException.
     */
    public interface ImageCallback {
        void onImageResult(int requestCode, String imagePath, Bitmap bitmap, Uri uri);
    }

    public final ImageCallback callback;

    /**
     * Activity-result codes, distinct from the permission request codes 1 and 2 that the
     * permission checks map to camera and gallery.
     */
    static final int TAKE_PHOTO_CODE = 0;
    static final int PICK_GALLERY_IMAGE_CODE = 1;

    public int pendingRequest = 0;

    public AlertDialog dialog;
    public boolean usesFragment = false;
    public Fragment fragment;


    /**
     * Builds and shows a two-button dialog on the activity: OK runs the given listener, while
     * Cancel has no listener and only dismisses.
     */
    public final void showDialog(String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * usesFragment decides whether launches and permission requests go through the fragment; when
     * false the fragment is still cast to the callback but not stored, so fragment stays null.
     */
    public ImageCaptureHelper(Activity activity, Fragment fragment, boolean usesFragment) {
        this.context = activity;
        this.activity = activity;
        this.callback = ((ImageCallback) fragment);

        if (usesFragment) {
            this.usesFragment = true;
            this.fragment = fragment;
        }
    }

    /**
     * Returns the image scaled to fit within decodedWidth x decodedHeight, with its aspect ratio
     * kept and its EXIF rotation applied, or null if memory runs out while decoding. Height comes
     * before width in the parameters.
     */
    public Bitmap decodeScaledBitmap(String uri, float decodedHeight, float decodedWidth) {

        // Resolves the string to a file path: a query that returns a cursor supplies the DATA
        // column of its first row, while a null cursor means the URI's path part is used directly.
        Uri parsedUri = Uri.parse(uri);
        Cursor cursor = context.getContentResolver().query(parsedUri, null, null, null, null);
        if (cursor == null) {
            uri = parsedUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                uri = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } finally {
                cursor.close();
            }
        }


        int actualHeight = 0;
        int actualWidth = 0;

        float imgRatio = 0;
        float maxRatio = 0;


        float maxHeight = decodedHeight;
        float maxWidth = decodedWidth;
        Bitmap scaledBitmap = null;


        // First pass reads only the dimensions: with inJustDecodeBounds set no pixels are decoded
        // and outWidth and outHeight are filled in.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(uri,options);

        actualHeight = options.outHeight;
        actualWidth = options.outWidth;
        imgRatio = ((float) actualWidth / (float) actualHeight);
        maxRatio = maxWidth / maxHeight;

//width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth)
        {
            // Example: a 4000x3000 image with height 816 and width 612 gives imgRatio 1.33 against
            // maxRatio 0.75, so the width-bound branch runs: scale 612/4000 = 0.153, height
            // becomes 459 and width 612. An image already inside both limits keeps its size.
            if (imgRatio < maxRatio)
            {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            }
            else if (imgRatio > maxRatio)
            {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            }
            else
            {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
           
            }
        }

        //setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        // Second pass decodes real pixels, shrunk by the inSampleSize just chosen.
        options.inJustDecodeBounds = false;

        //inPurgeable is used to free up memory while required

        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer for the decoder to use while reading the file.
        options.inTempStorage = new byte[16 * 1024];
        try
        {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(uri,options);
        }
        catch (OutOfMemoryError exception)
        {
            exception.printStackTrace();
            // Running out of memory here returns null rather than crashing, so callers must handle
            // a null bitmap.
            return null;
        }
        try
        {
            // A blank bitmap of the exact target size; the sampled bitmap is drawn into it, since
            // sampling alone only shrinks by whole-number steps.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight,Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError exception)
        {
            exception.printStackTrace();
            return null;
        }

        // options.outWidth and outHeight now describe the sampled bitmap from the second decode,
        // so these ratios map it onto the target size.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre, together with drawing the bitmap centred on the same point
        // below, makes the scaled image fill the target exactly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth()/2, middleY - bmp.getHeight()/2, new Paint(Paint.FILTER_BITMAP_FLAG));

        //check the rotation of the image and display it properly
        ExifInterface exif;
        try
        {
            exif = new ExifInterface(uri);

            // EXIF orientation 6, 3 and 8 are the standard codes for 90, 180 and 270 degree
            // rotation; any other value, including the default 0 when the tag is absent, leaves
            // the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6)
            {
                matrix.postRotate(90);
            }
            else if (orientation == 3)
            {
                matrix.postRotate(180);
            }
            else if (orientation == 8)
            {
                matrix.postRotate(270);
            }
            // Copies the bitmap through the matrix; for 90 or 270 degrees width and height swap,
            // so 612x459 becomes 459x612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Failing to read the EXIF data also returns null, even though the scaled bitmap was
            // already built.
            return null;
        }
        return scaledBitmap;
    }

    /**
     * Picks a whole-number shrink factor: the smaller of the rounded height and width ratios, then
     * raised until the sampled pixel count is at most twice the requested count. Example:
     * 4000x3000 to 612x459 gives ratios 7 and 7, so 7; 12,000,000 / 49 ≈ 244,898 is under the
     * 561,816 cap, so 7 is returned. An image within both limits keeps 1 unless its pixel count
     * still exceeds the cap.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

//anything more than 2x the requested pixels we'll sample down further

        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Needed when the image's shape differs from the target: the smaller ratio can still leave
        // far more pixels than requested.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
        {
            inSampleSize++;
        }

        return inSampleSize;
    }


    /**
     * Opens the camera to capture a photo into a new MediaStore entry.
     */
    public void launchCamera() {
        ContentValues values = new ContentValues();
        // Inserting an empty row reserves the MediaStore URI the camera saves into; the photo ends
        // up there, so the result handler reads imageUri rather than the result intent.
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Starting from the fragment sends the result to the fragment's onActivityResult,
        // otherwise to the activity's.
        if (usesFragment)
            fragment.startActivityForResult(intent, TAKE_PHOTO_CODE);
        else activity.startActivityForResult(intent, TAKE_PHOTO_CODE);
    }

    /**
     * Opens the Android image picker to pick an image of choice.
     */
    public void launchGallery() {
        // Asks the system picker for an item from the external images collection, limited to image
        // MIME types.
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (usesFragment)
            fragment.startActivityForResult(intent, PICK_GALLERY_IMAGE_CODE);
        else activity.startActivityForResult(intent, PICK_GALLERY_IMAGE_CODE);
    }


    /**
     * Returns the DATA column of the first row for a content URI, or the URI's path part when the
     * resolver returns no cursor; throws IllegalArgumentException if the cursor lacks that column,
     * and closes the cursor either way.
     */
    public String getPathFromUri(Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                res = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }else {
            res =  contentUri.getPath();
        }

        return res;
    }

    /**
     * With WRITE_EXTERNAL_STORAGE already granted, requestCode 1 launches the camera and 2 the
     * gallery, and any other code does nothing. Without it, the same code goes to the permission
     * request, and a later call after a grant takes the launch branch.
     */
    public void checkPermissionForActivity(final int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the system suggests no rationale, as on a first request or after a permanent
            // denial, the request is sent only after OK in the explanatory dialog; otherwise it is
            // sent at once.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = "For adding your picture, you will need to provide permission for " + context.getResources().getString(R.string.app_name) + " to access your camera under Settings.";
                showDialog(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        } else {
            if (requestCode == 1) {
                launchCamera();
            } else if (requestCode == 2) {
                launchGallery();
            }
        }
    }

    /**
     * Same flow as the activity version, but requests go through fragment, so fragment must be
     * non-null (usesFragment true) and the result arrives in the fragment's
     * onRequestPermissionsResult.
     */
    public void checkPermissionForFragment(final int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = "For adding your picture, you will need to provide permission for " + context.getResources().getString(R.string.app_name) + " to access your camera under Settings.";
                showDialog(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                    }
                });
            } else {
                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        }else {
            if (requestCode == 1) {
                launchCamera();
            } else if (requestCode == 2) {
                launchGallery();
            }
        }
    }

    /**
     * Writes the bitmap to dest as PNG, which is lossless, so the quality value 80 has no effect;
     * any exception is printed and swallowed, so the caller gets no failure signal.
     */
    public void saveBitmap(File dest, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close(); // close outputstream.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
