// Stand-in for the Tencent map SDK's BitmapDescriptor (native renderer not available): an icon source, kept but never drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

/**
 * A marker or texture image: either a bitmap or the name of an asset.
 */
public class BitmapDescriptor {

    public final Bitmap bitmap;
    public final String assetName;

    BitmapDescriptor(Bitmap bitmap, String assetName) {
        this.bitmap = bitmap;
        this.assetName = assetName;
    }
}
