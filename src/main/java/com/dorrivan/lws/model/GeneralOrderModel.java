package com.dorrivan.lws.model;

import java.io.Serializable;

/**
 * A work or recruit category as listed on the home page and in the pickers.
 */
public class GeneralOrderModel implements Serializable {

    public String bg;
    public int id;
    public String image;
    public String name;
    public String nickName;
    public int showText;
    public String typeName;

    public String getBg() {
        return bg;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getShowText() {
        return showText;
    }

    public String getTypeName() {
        return typeName;
    }
}
