package com.dorrivan.lws.model;

/**
 * One activity banner on the home page.
 */
public class ActivityBannerModel {

    public String image;
    public int type;

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
