package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks a picture from the album and crops it with the system crop screen.
 */
public class PhotoUtils {

    public static void openAlbum(Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the crop screen on the picture with the given aspect ratio, and returns the path of
     * the file the cropped picture is written to, e.g. ".../head_1700000000000.jpg".
     */
    public static String cropPhoto(Context context, Uri uri, int requestCode, String name, int aspectX, int aspectY) {
        File out = new File(FileUtils.getStorageDirectory(context), name + "_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", "JPEG");
        ((Activity) context).startActivityForResult(intent, requestCode);
        return out.getAbsolutePath();
    }
}
