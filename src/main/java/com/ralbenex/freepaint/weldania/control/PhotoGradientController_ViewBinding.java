/*
 * ButterKnife view binding for PhotoGradientController. After the base binding runs, it looks up
 * the three gradient seekbars and both tool icons in the source view, and fails if any of them is
 * missing or of the wrong type. Each tool icon gets a debounced listener that forwards to the
 * controller's onClick, and the icon views are kept so unbind can detach them.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import butterknife.internal.Utils;

public class PhotoGradientController_ViewBinding extends PhotoBaseController_ViewBinding {
    public PhotoGradientController target;

    public View leftToolView;

    public View rightToolView;

    public PhotoGradientController_ViewBinding(final PhotoGradientController target, View source) {
        super(target, source);

        this.target = target;

        target.tsbGradientHsv = Utils.castView(Utils.findRequiredView(source, R.id.tsb_gradient_hsv, "field 'tsbGradientHsv'"), R.id.tsb_gradient_hsv, "field 'tsbGradientHsv'", TextSeekbar.class);
        target.tsbGradientAlpha = Utils.castView(Utils.findRequiredView(source, R.id.tsb_gradient_alpha, "field 'tsbGradientAlpha'"), R.id.tsb_gradient_alpha, "field 'tsbGradientAlpha'", TextSeekbar.class);
        target.tsbGradientRange = Utils.castView(Utils.findRequiredView(source, R.id.tsb_gradient_range, "field 'tsbGradientRange'"), R.id.tsb_gradient_range, "field 'tsbGradientRange'", TextSeekbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_tool, "method 'onClick'");
        this.leftToolView = view;
        view.setOnClickListener(new LeftToolClickListener(target));
        view = Utils.findRequiredView(source, R.id.iv_right_tool, "method 'onClick'");
        this.rightToolView = view;
        view.setOnClickListener(new RightToolClickListener(target));
    }

    @Override
    public void unbind() {
        PhotoGradientController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before anything else, so a second unbind hits the null check above
        // and throws.
        this.target = null;

        target.tsbGradientHsv = null;
        target.tsbGradientAlpha = null;
        target.tsbGradientRange = null;

        // The click listeners are removed so the icon views no longer reach the controller; the
        // base bindings are released last.
        this.leftToolView.setOnClickListener(null);
        this.leftToolView = null;

        this.rightToolView.setOnClickListener(null);
        this.rightToolView = null;

        super.unbind();
    }
}
