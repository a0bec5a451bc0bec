// Stand-in for the Phoenix picker's MimeType (the picker library is not served here): the kinds of media to pick.
package com.guoxiaoxing.phoenix.core.model;

public class MimeType {

    public static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
