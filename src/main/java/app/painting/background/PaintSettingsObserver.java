package app.painting.background;

import androidx.lifecycle.Observer;

import com.ralbenex.commont.widget.PaintingView;

import app.databinding.FreePaintingBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 takes colour updates, 1 the default stroke width, and any other value the brush size. The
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
                final FreePaintingFragment drawBoardFragment = host;
                Integer integer = ((Integer) t);
                FreePaintingFragment.Companion companion = FreePaintingFragment.Companion;
                Intrinsics.checkNotNullParameter(drawBoardFragment, "this$0");
                PaintingView paintingView = ((FreePaintingBinding)drawBoardFragment.getDataBinding()).paintingView;
                Intrinsics.checkNotNullExpressionValue(integer, "it");
                int color = ((Number)((Integer)integer)).intValue();
                // Choosing a colour turns the eraser off and restores the stored stroke width,
                // because the eraser case in PaintStyleObserver writes its own width into
                // brushPaint.
                paintingView.eraserEnabled = false;
                paintingView.drawToBitmap = false;
                paintingView.brushPaint.setStrokeWidth(paintingView.strokeWidth);
                paintingView.strokeColor = color;
                paintingView.brushPaint.setColor(color);
                break;
            case 1:
                final FreePaintingFragment drawBoardFragment1 = host;
                Integer integer1 = ((Integer) t);
                FreePaintingFragment.Companion companion1 = FreePaintingFragment.Companion;
                Intrinsics.checkNotNullParameter(drawBoardFragment1, "this$0");
                Intrinsics.checkNotNullExpressionValue(integer1, "it");
                int width = ((Number)((Integer)integer1)).intValue();
                // Only stored here; PaintStyleObserver later uses it as the size for the brush
                // image it loads.
                drawBoardFragment1.defaultStrokeWidth = width;
                break;
            default:
                final FreePaintingFragment drawBoardFragment2 = host;
                Integer integer2 = ((Integer)t);
                FreePaintingFragment.Companion companion2 = FreePaintingFragment.Companion;
                Intrinsics.checkNotNullParameter(drawBoardFragment2, "this$0");
                PaintingView paintingView1 = ((FreePaintingBinding)drawBoardFragment2.getDataBinding()).paintingView;
                // Widened from int to float, so 12 becomes 12.0f.
                float strokeSize = integer2.intValue();
                paintingView1.widthChanged = true;
                paintingView1.pencilDraw = paintingView1.pencilDraw;
                paintingView1.strokeWidth = strokeSize;
                paintingView1.brushPaint.setStrokeWidth(strokeSize);
                ((FreePaintingBinding)drawBoardFragment2.getDataBinding()).paintingView.brushSize = integer2;
                break;
        }
    }
}
