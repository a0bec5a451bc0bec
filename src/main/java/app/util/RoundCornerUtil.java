/*
 * Rounds chosen corners of a bitmap by drawing an opaque mask and then drawing the bitmap into it
 * with SRC_IN. The corner constants are bit flags combined with |. roundCorners rounds every
 * corner of the mask, then fills a radius-sized square at each corner whose flag is not set, which
 * makes that corner square again. scaleBitmap resizes a bitmap to exact dimensions.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundCornerUtil {

    /**
     * 无圆角
     */
    public static final int NO_CORNERS = 0;
    /**
     * 左上角圆角标志位
     */
    public static final int TOP_LEFT = 1;
    /**
     * 右上角圆角标志位
     */
    public static final int TOP_RIGHT = 1 << 1;
    /**
     * 左下角圆角标志位
     */
    public static final int BOTTOM_LEFT = 1 << 2;
    /**
     * 右下角圆角标志位
     */
    public static final int BOTTOM_RIGHT = 1 << 3;

    /**
     * 四个角都有圆角
     */
    public static final int ALL_CORNERS = TOP_LEFT | TOP_RIGHT
            | BOTTOM_LEFT | BOTTOM_RIGHT;
    /**
     * 左边两个圆角
     */
    public static final int LEFT_CORNERS = TOP_LEFT | BOTTOM_LEFT;
    /**
     * 右边两个圆角
     */
    public static final int RIGHT_CORNERS = TOP_RIGHT | BOTTOM_RIGHT;
    /**
     * 上边两个圆角
     */
    public static final int TOP_CORNERS = TOP_LEFT | TOP_RIGHT;
    /**
     * 下边两个圆角
     */
    public static final int BOTTOM_CORNERS = BOTTOM_LEFT | BOTTOM_RIGHT;

    /**
     * Fills the radius-by-radius square at the bottom-left corner. The other three helpers do the
     * same at their own corners, each turning a rounded corner of the mask back into a square one.
     */
    public static void drawBottomLeft(Canvas canvas, Paint paint, int radius,
                                      int width, int height) {
        Rect leftrect = new Rect(0, height - radius, radius, height);
        canvas.drawRect(leftrect, paint);
    }

    public static void drawBottomRight(Canvas canvas, Paint paint, int radius,
                                       int width, int height) {
        Rect rightrect = new Rect(width - radius, height - radius, width, height);
        canvas.drawRect(rightrect, paint);
    }

    public static void drawTopLeft(Canvas canvas, Paint paint, int radius,
                                   int width, int height) {
        Rect rightrect = new Rect(0, 0, radius, radius);
        canvas.drawRect(rightrect, paint);
    }

    public static void drawTopRight(Canvas canvas, Paint paint, int radius,
                                    int width, int height) {
        Rect rightrect = new Rect(width - radius, 0, width, radius);
        canvas.drawRect(rightrect, paint);
    }

    /**
     * Drawing rounded bitmap
     *
     * @param bitmap
     * @param radius
     * @return rounded bitmap
     */

    public static Bitmap roundCorners(Bitmap bitmap, int radius, int corners) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Bitmap output = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Clearing to fully transparent means every pixel outside the mask stays transparent
            // in the output.
            canvas.drawARGB(0, 0, 0, 0);

            // Only the mask's alpha matters here, because SRC_IN later keeps the bitmap's own
            // colors wherever the mask is opaque.
            final int color = 0xff000000;
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            final RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // XOR with ALL_CORNERS flips the flags to the corners that must be squared off.
            // TOP_CORNERS (3) becomes 12, so both bottom corners are filled and only the top two
            // stay rounded. NO_CORNERS becomes 15 and squares all four.
            corners = corners ^ ALL_CORNERS;
            if ((corners & TOP_LEFT) != 0) {
                drawTopLeft(canvas, paint, radius, width, height);
            }
            if ((corners & TOP_RIGHT) != 0) {
                drawTopRight(canvas, paint, radius, width, height);
            }
            if ((corners & BOTTOM_LEFT) != 0) {
                drawBottomLeft(canvas, paint, radius, width, height);
            }
            if ((corners & BOTTOM_RIGHT) != 0) {
                drawBottomRight(canvas, paint, radius, width, height);
            }

            // SRC_IN keeps the source bitmap only where the mask already drew, so the mask must be
            // complete before this step.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            final Rect rect = new Rect(0, 0, width, height);
            // Using the same rect for source and destination copies the bitmap 1:1 with no
            // scaling.
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Exception e) {
            // On any exception the input bitmap is returned as is, without rounding.
            return bitmap;
        }

    }

    /**
     * Scales each axis separately, so the aspect ratio can change: 200x100 to 100x100 uses factors
     * 0.5 and 1.0. The final true argument enables filtering for smoother scaled pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHight = ((float) newHeight) / height;
        // 定义矩阵 用于缩放图片
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHight);
        // 得到新的图片
        Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                true);
        return newBm;
    }

}
