/*
 * Sets a view's height to a ratio of its width once layout has given it a width, using a global
 * layout listener that removes itself after it has applied the height.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * VIEW长宽比
 */
public class AspectRatioUtil {

    public static void applyAspectRatio(View view, float ratio){
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                int width = view.getWidth();
                // While layout still reports width 0, the listener stays attached and waits for a
                // later pass. Ratio 0.75 with width 333 gives 249.75, which the int cast truncates
                // to 249.
                if(width > 0){
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = (int) (ratio * width);
                    view.setLayoutParams(params);
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
