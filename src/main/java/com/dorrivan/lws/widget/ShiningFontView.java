/*
 * Layout that sweeps a translucent gradient band once across itself after startShining is called.
 * onSizeChanged builds the paint, gradient and matrix the first time a positive width is known.
 * startShining enables drawing and sets shining after 200 ms. onDraw then moves the band by
 * width/20 per frame and redraws every 20 ms until offset passes width. offset is never reset, so
 * each instance sweeps only once.
 */
package com.dorrivan.lws.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressLint("AppCompatCustomView")
public class ShiningFontView extends LinearLayout {

    public Context context;
    public int offset; //偏移数
    public int width; //view的宽度
    public Paint paint;
    public Matrix matrix;
    public LinearGradient gradient;
    public boolean shining; //是否开始闪光

    public ShiningFontView(Context context) {
        super(context);
        this.context = context;
    }

    public ShiningFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShiningFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    //开始切换闪光
    public void startShining(){
        // A layout draws itself only when told to, so onDraw also runs without a background.
        setWillNotDraw(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                shining = true;
                invalidate();
            }
        },200);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // matrix stays null until a positive width is measured, so shining before layout draws
        // nothing.
        if(shining && matrix!=null){
            // Example: width 400 gives steps of 20; the twenty-first frame reaches 420 and stops
            // the loop.
            offset = offset+(width/20);
            if(offset > width){
                return;
            }
            // The gradient spans x from -width to 0, so a shift of offset*2 puts the band at
            // 2*offset-width to 2*offset; at offset 400 it lies at 400 to 800, past the right
            // edge.
            matrix.setTranslate(offset*2, 0);
            gradient.setLocalMatrix(matrix);
            // onDraw runs before the children are drawn, so this fill sits beneath them.
            canvas.drawPaint(paint);
            this.postInvalidateDelayed(20);
        }
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Guard so the shader objects are built once; later size changes keep the first width.
        if(width == 0){
            //获取布局的宽度
            width = getMeasuredWidth() ;
            if(width>0){
                paint = new Paint();
                gradient = new LinearGradient(-getWidth(),0, 0, 0, new int[] {Color.parseColor("#05000000"),Color.parseColor("#55218868"),Color.parseColor("#05000000")}, new float[]{0,.5f,1}, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                matrix = new Matrix();
            }
        }
    }
}
