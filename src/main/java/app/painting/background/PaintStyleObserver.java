/*
 * Reacts to LiveData values by changing the painting view's background, drawing mode or
 * brushPaint, or by loading a brush image; kind, fixed at construction, picks the branch. Kind 0
 * sets or clears the background resource. Kind 1 switches between drawing types 0 to 5, each
 * setting mode flags and brushPaint attributes together. Kind 2 loads a bitmap through Glide into
 * BitmapLoadCallback. Any other kind turns on eraser mode with the given width.
 */
package app.painting.background;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import com.ralbenex.commont.widget.PaintingView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;

public final class PaintStyleObserver implements
        Observer
{

    private final int kind;
    private final FreePaintingFragment host;


    public PaintStyleObserver(FreePaintingFragment host, int kind)
    {
        this.kind = kind;
        this.host = host;

    }

    @Override
    public void onChanged(final Object t)
    {
        switch (kind)
        {
        case 0:
            Integer backgroundResId = ((Integer) t);

            Intrinsics.checkNotNullParameter(host, "this$0");

            // 0 serves as the no-background value, so posting 0 removes a background set earlier.
            if (backgroundResId != null && backgroundResId != 0)
            {
                host.getDataBinding().paintingView.setBackgroundResource(backgroundResId);
            } else
            {
                host.getDataBinding().paintingView.setBackground((Drawable)null);
            }

            break;

        case 1:
            Integer integer = ((Integer)t);
            Intrinsics.checkNotNullParameter(host, "this$0");
            PaintingView paintingView = host.getDataBinding().paintingView;
            Intrinsics.checkNotNullExpressionValue(integer, "it");
            int type = integer.intValue();
            DebugLog.log("test_log", type);
            if(0==type){
                // 绘制类型 默认\重置
                paintingView.resetPaint();
            }else if(1==type){
                paintingView.freehandMode = true;
                paintingView.pencilDraw = true;
                paintingView.airbrushDraw = false;
                paintingView.drawToBitmap = false;
                paintingView.brushPaint.setShader(null);
                paintingView.brushPaint.setStrokeWidth(5.0F);
                paintingView.brushPaint.setPathEffect(null);
                // Paint.set copies every attribute of savedPaint into brushPaint, so the brush
                // takes savedPaint's width and effects over those set just above. After type 4,
                // that stored width is 0.
                paintingView.brushPaint.set(paintingView.savedPaint);
            }else if(2==type){
                // Type 2 keeps the current colour and width, only drops the shader and dash
                // effect, and leaves freehandMode as it was.
                paintingView.pencilDraw = false;
                paintingView.drawToBitmap = false;
                paintingView.airbrushDraw = true;
                paintingView.brushPaint.setShader(null);
                paintingView.brushPaint.setPathEffect(null);
            }else if(3==type){
                paintingView.freehandMode = true;
                paintingView.brushPaint.setStrokeJoin(Paint.Join.ROUND);
                paintingView.brushPaint.setStrokeCap(Paint.Cap.ROUND);
                paintingView.brushPaint.setStyle(Paint.Style.STROKE);
                paintingView.brushPaint.setStrokeWidth(paintingView.strokeWidth);
                paintingView.brushPaint.setColor(paintingView.strokeColor);
                // The shadow uses the stroke colour with zero offset, so it surrounds the stroke
                // evenly, with a spread set by shadowRadius.
                paintingView.brushPaint.setShadowLayer(paintingView.shadowRadius, 0.0F, 0.0F, paintingView.strokeColor);
                paintingView.brushPaint.setShader(null);
                paintingView.brushPaint.setPathEffect(null);
                paintingView.airbrushDraw = false;
                paintingView.pencilDraw = false;
                paintingView.drawToBitmap = false;
            }else if(4==type){
                // Type 4 leaves the mode flags alone and changes only brushPaint, with square caps
                // and no shadow.
                paintingView.brushPaint.setStrokeJoin(Paint.Join.ROUND);
                paintingView.brushPaint.setStrokeCap(Paint.Cap.SQUARE);
                paintingView.brushPaint.setStyle(Paint.Style.STROKE);
                paintingView.brushPaint.setStrokeWidth(paintingView.strokeWidth);
                paintingView.brushPaint.setColor(paintingView.strokeColor);
                paintingView.brushPaint.setShader(null);
                paintingView.brushPaint.clearShadowLayer();
                // 保存当前画笔,供后续恢复
                paintingView.savedPaint.set(paintingView.brushPaint);
                // The saved copy keeps every attribute of the current brush except the width,
                // which is stored as 0.
                paintingView.savedPaint.setStrokeWidth(0.0F);
            } else if(5==type) {
                paintingView.pencilDraw = false;
                paintingView.airbrushDraw = false;
                paintingView.brushPaint.setStrokeJoin(Paint.Join.ROUND);
                paintingView.brushPaint.setStrokeCap(Paint.Cap.ROUND);
                paintingView.brushPaint.setStyle(Paint.Style.STROKE);
                paintingView.brushPaint.clearShadowLayer();
                // The gradient runs from x 15 to a third of the view's width and repeats. On a
                // 900-pixel-wide view, the palette colours cycle every 285 pixels.
                paintingView.brushPaint.setShader(new LinearGradient(15.0F, 0.0F, paintingView.getWidth() / 3.0F,
                        0.0F, paintingView.palette, null, Shader.TileMode.REPEAT));
                Path path = new Path();
                // The stamped shape is a dash half the advance long and as thick as the stroke.
                path.addRect(0.0F, -paintingView.strokeWidth / 2.0F, 25.0F, paintingView.strokeWidth / 2.0F, Path.Direction.CW);
                // PathDashPathEffect stamps the rectangle every 50 pixels along the path, starting
                // 10 pixels in, and MORPH bends each stamp to follow curves.
                paintingView.brushPaint.setPathEffect(new PathDashPathEffect(path, 50.0F, 10.0F,
                        PathDashPathEffect.Style.MORPH));
                paintingView.invalidate();
            }
            
            DebugLog.log("test_log", integer);
            break;
           
        case 2:
            Integer imageResId = ((Integer) t);

            Intrinsics.checkNotNullParameter(host, "this$0");
            BaseRequestOptions request = Glide.with(host.requireContext()).asBitmap()
                    .load(imageResId);
            // The brush image is requested at brushImageSize on both sides, and the loaded
            // result goes to BitmapLoadCallback.
            int brushImageSize = host.brushImageSize;
            ((RequestBuilder) request.override(brushImageSize, brushImageSize)).into(new BitmapLoadCallback(host));

            break;
        default:
            Integer eraserSize = ((Integer) t);
            Intrinsics.checkNotNullParameter(host, "this$0");
            PaintingView paintingView2 = host.getDataBinding().paintingView;
            // The eraser width goes only to brushPaint, not to strokeWidth, so the next colour
            // change in PaintSettingsObserver brings back the drawing width.
            float eraserWidth = eraserSize.intValue();
            paintingView2.widthChanged = true;
            paintingView2.freehandMode = true;
            paintingView2.pencilDraw = false;
            // Full alpha is set so the eraser stroke is opaque, whatever alpha the brush had
            // before.
            paintingView2.brushPaint.setAlpha(255);
            paintingView2.airbrushDraw = false;
            paintingView2.eraserEnabled = true;
            paintingView2.drawToBitmap = false;
            paintingView2.brushPaint.setStrokeWidth(eraserWidth);
            paintingView2.invalidate();
            break;
        }
    }
}
