/*
 * Applies paint settings arriving as LiveData values, either to the host's painting view or to the
 * host itself; kind, fixed at construction, picks the branch. A colour update turns off
 * eraserEnabled and drawToBitmap before setting the colour. A brush-size update changes both the
 * view's strokeWidth field and brushPaint, so later strokes use the new width.
 */
package app.painting.background;

import androidx.lifecycle.Observer;

import com.ralbenex.commont.widget.PaintingView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 takes colour updates, 1 the image brush size, and any other value the brush size. The
 * value must be an Integer.
 */
public final class PaintSettingsObserver implements Observer
{
    private final int kind;
    private final FreePaintingFragment host;
    public PaintSettingsObserver(FreePaintingFragment host, int kind)
    {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onChanged(final Object t)
    {
        switch (kind){
            case 0:
                Integer integer = ((Integer) t);
                Intrinsics.checkNotNullParameter(host, "this$0");
                PaintingView paintingView = host.getDataBinding().paintingView;
                Intrinsics.checkNotNullExpressionValue(integer, "it");
                int color = integer.intValue();
                paintingView.eraserEnabled = false;
                paintingView.drawToBitmap = false;
                // The width is restored from the view's strokeWidth field, which replaces the
                // width that PaintStyleObserver's eraser branch put only on brushPaint.
                paintingView.brushPaint.setStrokeWidth(paintingView.strokeWidth);
                paintingView.strokeColor = color;
                paintingView.brushPaint.setColor(color);
                break;
            case 1:
                Integer imageSize = ((Integer) t);
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(imageSize, "it");
                int width = imageSize.intValue();
                // The size is only stored on the host. PaintStyleObserver kind 2 reads
                // brushImageSize as the Glide override size, so a new size applies to the next
                // brush image loaded.
                host.brushImageSize = width;
                break;
            default:
                Integer brushSize = ((Integer)t);
                Intrinsics.checkNotNullParameter(host, "this$0");
                PaintingView paintingView1 = host.getDataBinding().paintingView;
                float strokeSize = brushSize.intValue();
                paintingView1.widthChanged = true;
                paintingView1.pencilDraw = paintingView1.pencilDraw;
                paintingView1.strokeWidth = strokeSize;
                paintingView1.brushPaint.setStrokeWidth(strokeSize);
                // brushSize keeps the Integer as received, next to its float copy in strokeWidth.
                host.getDataBinding().paintingView.brushSize = brushSize;
                break;
        }
    }
}
