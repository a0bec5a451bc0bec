// Stand-in for the wikikii banner library's BannerInfo (the library is not served here): one banner's image.
package com.wikikii.bannerlib.banner.bean;

public class BannerInfo {

    public final String url;

    public BannerInfo(String url, String title) {
        this.url = url;
    }
}
