// Stand-in for the ORCamera library's CameraActivity (it needs a camera): writes a small placeholder photo to the
// "outputFilePath" extra it is given and returns RESULT_OK, or RESULT_CANCELED when it cannot.
package com.gamerole.orcameralib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (path != null) {
            Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(96, 125, 139));
            try (FileOutputStream out = new FileOutputStream(path)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                result = RESULT_OK;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(result, new Intent());
        finish();
    }
}
