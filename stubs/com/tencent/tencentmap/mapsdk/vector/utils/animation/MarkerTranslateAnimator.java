// Stand-in for the Tencent map utilities' MarkerTranslateAnimator (it animates a marker of the native map): the app
// only declares a field of this type, so the stand-in is the type alone.
package com.tencent.tencentmap.mapsdk.vector.utils.animation;

public class MarkerTranslateAnimator {
}
