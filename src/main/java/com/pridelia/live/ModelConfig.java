/*
 * Mutable settings holder for a size, name, scale, x/y shifts and a resize flag. Each accessor
 * just reads or writes its public field.
 */
package com.pridelia.live;

public class ModelConfig {
    /**
     * Starts false. The numeric fields start at zero and name at null until set.
     */
    public boolean org_resize = false;

    public int height;
    public int width;
    public String name;
    /**
     * Left at 0.0 unless a caller sets it.
     */
    public float scale;
    public float shift_x;
    public float shift_y;

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return scale;
    }

    public float getShift_x() {
        return shift_x;
    }

    public float getShift_y() {
        return shift_y;
    }

    public int getWidth() {
        return width;
    }

    public boolean isOrg_resize() {
        return org_resize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg_resize(boolean org_resize) {
        this.org_resize = org_resize;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setShift_x(float shift_x) {
        this.shift_x = shift_x;
    }

    public void setShift_y(float shift_y) {
        this.shift_y = shift_y;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
