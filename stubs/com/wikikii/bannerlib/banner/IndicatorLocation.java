// Stand-in for the wikikii banner library's IndicatorLocation (the library is not served here).
package com.wikikii.bannerlib.banner;

public enum IndicatorLocation {
    Center, Left, Right
}
