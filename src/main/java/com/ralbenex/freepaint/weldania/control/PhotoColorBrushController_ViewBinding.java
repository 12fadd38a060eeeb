/*
 * Butter Knife binding for the color-brush tool: the constructor looks up the brush-size slider
 * and wires both side tool buttons to the controller's onClick, and unbind undoes exactly that
 * before calling the base unbind.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoColorBrushController_ViewBinding extends PhotoBaseController_ViewBinding {

    public PhotoColorBrushController target;

    public View leftToolView;

    public View rightToolView;

    /**
     * The base binding runs first; each lookup uses findRequiredView, so every id must exist under
     * source.
     */
    public PhotoColorBrushController_ViewBinding(final PhotoColorBrushController target, View source) {
        super(target, source);
        this.target = target;
        target.tsbBrushSize = Utils.castView(Utils.findRequiredView(source, R.id.tsb_brush_size, "field 'tsbBrushSize'"), R.id.tsb_brush_size, "field 'tsbBrushSize'", TextSeekbar.class);
        this.leftToolView = Utils.findRequiredView(source, R.id.iv_left_tool, "method 'onClick'");
        leftToolView.setOnClickListener(new LeftToolClickListener(target));
        this.rightToolView = Utils.findRequiredView(source, R.id.iv_right_tool, "method 'onClick'");
        rightToolView.setOnClickListener(new RightToolClickListener(target));
    }

    /**
     * Works once: target is cleared first, so a second call throws.
     */
    @Override
    public final void unbind() {
        PhotoColorBrushController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tsbBrushSize = null;

        leftToolView.setOnClickListener(null);
        this.leftToolView = null;
        rightToolView.setOnClickListener(null);
        this.rightToolView = null;
        super.unbind();
    }

    /**
     * Both listeners pass the clicked view to the same onClick, which tells the buttons apart by
     * id; repeated taps are filtered by DebouncingOnClickListener.
     */
    public static final class LeftToolClickListener extends DebouncingOnClickListener {

        public final PhotoColorBrushController controller;

        public LeftToolClickListener(PhotoColorBrushController controller) {
            this.controller = controller;
        }

        @Override
        public final void doClick(View view) {
            controller.onClick(view);
        }
    }

    public static final class RightToolClickListener extends DebouncingOnClickListener {

        public final PhotoColorBrushController controller;

        public RightToolClickListener(PhotoColorBrushController controller) {
            this.controller = controller;
        }

        @Override
        public final void doClick(View view) {
            controller.onClick(view);
        }
    }
}
