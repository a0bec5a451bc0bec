/*
 * Holds one work sub-type's id, image and name as public fields, each read back through a plain
 * getter.
 */
package com.dorrivan.lws.model;

/**
 * A work sub-type.
 */
public class WoCaSubItemModel {

    public String id;
    public String image;
    public String name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
