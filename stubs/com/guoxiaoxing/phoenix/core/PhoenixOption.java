// Stand-in for the Phoenix picker's PhoenixOption (the picker library is not served here): the picker's settings,
// and start(), which opens the stand-in picker activity.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.PhoenixPickerActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {

    public static final int THEME_RED = 2;

    // The stand-in picker has no gallery screen, so only the pick limit and the files already
    // picked are kept; the other settings are accepted and have no effect.
    private int maxPickNumber = 9;
    private List<MediaEntity> pickedMediaList = new ArrayList<>();

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enableCompress) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int size) {
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int size) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int thumbnailHeight) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int thumbnailWidth) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        return this;
    }

    public PhoenixOption pickedMediaList(List<MediaEntity> pickedMediaList) {
        this.pickedMediaList = pickedMediaList != null ? pickedMediaList : new ArrayList<>();
        return this;
    }

    public PhoenixOption videoFilterTime(int videoFilterTime) {
        return this;
    }

    public PhoenixOption mediaFilterSize(int mediaFilterSize) {
        return this;
    }

    /**
     * Opens the picker for a result under requestCode. The files already picked stay picked,
     * and the picker adds one new image while fewer than maxPickNumber are picked.
     */
    public void start(Activity activity, int mode, int requestCode) {
        ArrayList<String> picked = new ArrayList<>();
        for (MediaEntity entity : pickedMediaList) {
            picked.add(entity.getLocalPath());
        }
        Intent intent = new Intent(activity, PhoenixPickerActivity.class);
        intent.putStringArrayListExtra(PhoenixPickerActivity.EXTRA_PATHS, picked);
        intent.putExtra(PhoenixPickerActivity.EXTRA_MAX, maxPickNumber);
        activity.startActivityForResult(intent, requestCode);
    }
}
