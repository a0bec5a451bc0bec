// Stand-in for the Tencent map SDK's marker ScaleAnimation (native renderer not available): keeps its scale values.
package com.tencent.tencentmap.mapsdk.maps.model;

public class ScaleAnimation extends BaseAnimation {

    public final float fromX, toX, fromY, toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
