// Stand-in for the wikikii banner library's LoopStyle (the library is not served here); Empty means no indicator.
package com.wikikii.bannerlib.banner;

public enum LoopStyle {
    Empty
}
