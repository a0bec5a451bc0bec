// Part of the stand-in for the Phoenix picker (the picker library is not served here): instead of a gallery, it
// writes one placeholder image and returns it after the files already picked.
package com.guoxiaoxing.phoenix.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhoenixPickerActivity extends Activity {

    public static final String EXTRA_PATHS = "phoenix_paths";
    public static final String EXTRA_MAX = "phoenix_max";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        if (paths.size() < getIntent().getIntExtra(EXTRA_MAX, 1)) {
            File dir = getExternalFilesDir("Pictures");
            File file = new File(dir != null ? dir : getFilesDir(), "PICK_" + System.currentTimeMillis() + ".jpg");
            Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.rgb(255, 152, 0));
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, paths));
        finish();
    }
}
