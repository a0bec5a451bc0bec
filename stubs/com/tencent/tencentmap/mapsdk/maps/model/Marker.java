// Stand-in for the Tencent map SDK's Marker (native renderer not available): a marker's state on a map that draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

/**
 * A marker added to a TencentMap. It keeps its position, icon, rotation, z-index, visibility and
 * whether taps reach it; remove() takes it off the map's list.
 */
public class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private float zIndex;
    private boolean visible = true;
    private boolean clickable = true;
    private BaseAnimation animation;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setAnimation(BaseAnimation animation) {
        this.animation = animation;
    }

    /**
     * Nothing is drawn, so the animation is over as soon as it starts.
     */
    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        owner.remove(this);
    }
}
