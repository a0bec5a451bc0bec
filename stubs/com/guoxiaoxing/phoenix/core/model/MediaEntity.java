// Stand-in for the Phoenix picker's MediaEntity (the picker library is not served here): one picked file.
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {

    private final String localPath;
    private String compressPath;
    private String editPath;

    public MediaEntity(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** Null: the stand-in picker does not compress. */
    public String getCompressPath() {
        return compressPath;
    }

    /** Null: the stand-in picker has no editor. */
    public String getEditPath() {
        return editPath;
    }
}
