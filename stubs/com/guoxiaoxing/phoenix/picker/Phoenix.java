// Stand-in for the Phoenix picker's entry point (the picker library is not served here): builds the options and
// reads the picked files back from the result intent.
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public class Phoenix {

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> result = new ArrayList<>();
        List<String> paths = data == null ? null : data.getStringArrayListExtra(PhoenixPickerActivity.EXTRA_PATHS);
        if (paths != null) {
            for (String path : paths) {
                result.add(new MediaEntity(path));
            }
        }
        return result;
    }
}
