// Stand-in for the lcw ImagePicker's ImagePickerProvider: gives the authority of the app's FileProvider, which the
// manifest declares as the package name + ".provider".
package com.lcw.library.imagepicker.provider;

import android.content.Context;

public class ImagePickerProvider {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
