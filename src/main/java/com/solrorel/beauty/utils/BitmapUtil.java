package com.solrorel.beauty.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture helpers: the gallery, camera and crop intents for the avatar, and bitmap conversions.
 * Every picture is handed on as a file Uri, so callers can read it with new File(uri.getPath()).
 */
public class BitmapUtil {

    private static final int CROP_SIZE = 300;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables with no intrinsic size, such as a plain colour, report -1, and createBitmap
        // then throws.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // ARGB_8888 keeps alpha and uses 4 bytes per pixel: 100x100 takes 40,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the whole bitmap or the drawable draws at its old bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the bitmap to the given size, e.g. a share thumbnail.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int width, int height) {
        // The aspect ratio is not kept: 400x200 scaled to 100x100 is squashed. true turns on
        // filtering for smoother results.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void openGalleryForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The result Uri goes to handleGalleryResult to become a file Uri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return the file Uri the camera writes the picture to
     */
    public static Uri openCameraForResult(Activity activity, int requestCode) {
        // Names a file that does not exist yet; the camera writes it.
        Uri uri = Uri.fromFile(createImageFile(activity, "camera_"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        // With EXTRA_OUTPUT the camera writes to this file and its result Intent may carry no
        // data, so the caller must keep this Uri.
        return uri;
    }

    /**
     * Copies the picked picture into a file of its own; if it cannot be read, the picked Uri is
     * returned as it is.
     */
    public static Uri handleGalleryResult(Activity activity, Uri uri) {
        // A fresh file per pick, so a later pick never overwrites an earlier copy.
        File file = createImageFile(activity, "gallery_");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            return uri;
        }
    }

    /**
     * Opens the system crop screen for a square picture.
     *
     * @return the file Uri the cropped picture is written to
     */
    public static Uri openCropForResult(Activity activity, int requestCode, Uri source) {
        Uri output = Uri.fromFile(createImageFile(activity, "crop_"));
        // System crop Intent; the picture is written to output, not returned.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // 1:1 aspect, output scaled to CROP_SIZE x CROP_SIZE, i.e. 300x300.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        // Keeps the bitmap out of the result Intent; the picture arrives through the output file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the crop screen read the source when it is a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return output;
    }

    /**
     * A new picture file, on the external storage when it is mounted so the camera and crop
     * screens can write it.
     */
    private static File createImageFile(Context context, String prefix) {
        File dir = FileUtils.isExternalStrogeMount() ? context.getExternalCacheDir() : context.getCacheDir();
        // Named from the current ms with a kind prefix, e.g. crop_<ms>.jpg. Two calls with one
        // prefix in the same ms get the same file.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
