/*
 * Butter Knife binding for the filter tool: the constructor assigns the view pager, tab indicator,
 * two image buttons, four value sliders and their layout to the controller's fields, wires three
 * click targets to onClick, and loads the filter tag strings. The four sliders are stored twice,
 * as sbVal1 to sbVal4 and as the valSeekBars array. unbind clears every field and listener it set,
 * then calls the base unbind.
 */
package com.ralbenex.freepaint.weldania.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PhotoFilterController_ViewBinding extends PhotoBaseController_ViewBinding {

    public PhotoFilterController target;

    public View collectionView;

    public View adjustmentView;

    public View transformView;

    /**
     * The base binding runs first; each lookup uses findRequiredView with a description naming the
     * field or method, so a missing id stops binding with that description in the error.
     */
    public PhotoFilterController_ViewBinding(final PhotoFilterController target, View source) {
        super(target, source);

        this.target = target;

        target.filterPager = Utils.castView(Utils.findRequiredView(source, R.id.filter_view_pager, "field 'filterPager'"), R.id.filter_view_pager, "field 'filterPager'", ViewPager.class);
        // Collection and adjustment are kept as ImageView fields and given click listeners; the
        // transform button only gets a listener.
        this.collectionView = Utils.findRequiredView(source, R.id.photo_filter_collection, "field 'photoFilterCollection' and method 'onClick'");
        target.photoFilterCollection = Utils.castView(collectionView, R.id.photo_filter_collection, "field 'photoFilterCollection'", ImageView.class);
        collectionView.setOnClickListener(new CollectionClickListener(target));

        this.adjustmentView = Utils.findRequiredView(source, R.id.photo_filter_adjustment, "field 'photoFilterAdjustment' and method 'onClick'");
        target.photoFilterAdjustment = Utils.castView(adjustmentView, R.id.photo_filter_adjustment, "field 'photoFilterAdjustment'", ImageView.class);
        adjustmentView.setOnClickListener(new AdjustmentClickListener(target));
        target.filterTagIndicator = Utils.castView(Utils.findRequiredView(source, R.id.view_pager_title, "field 'filterTagIndicator'"), R.id.view_pager_title, "field 'filterTagIndicator'", MagicIndicator.class);
        target.sbVal1 = Utils.castView(Utils.findRequiredView(source, R.id.sb_val1, "field 'sbVal1'"), R.id.sb_val1, "field 'sbVal1'", TextSeekbar.class);
        target.sbVal2 = Utils.castView(Utils.findRequiredView(source, R.id.sb_val2, "field 'sbVal2'"), R.id.sb_val2, "field 'sbVal2'", TextSeekbar.class);
        target.sbVal3 = Utils.castView(Utils.findRequiredView(source, R.id.sb_val3, "field 'sbVal3'"), R.id.sb_val3, "field 'sbVal3'", TextSeekbar.class);
        target.sbVal4 = Utils.castView(Utils.findRequiredView(source, R.id.sb_val4, "field 'sbVal4'"), R.id.sb_val4, "field 'sbVal4'", TextSeekbar.class);
        target.seekBarsLayout = Utils.findRequiredView(source, R.id.layout_seek_bar, "field 'seekBarsLayout'");
        this.transformView = Utils.findRequiredView(source, R.id.btn_transform, "method 'onClick'");
        transformView.setOnClickListener(new TransformClickListener(target));

        // Fresh lookups of the same ids, so each entry is the same view as the matching sbVal
        // field.
        TextSeekbar[] views = new TextSeekbar[4];
        views[0] = Utils.castView(Utils.findRequiredView(source, R.id.sb_val1, "field 'valSeekBars'"), R.id.sb_val1, "field 'valSeekBars'", TextSeekbar.class);
        views[1] = Utils.castView(Utils.findRequiredView(source, R.id.sb_val2, "field 'valSeekBars'"), R.id.sb_val2, "field 'valSeekBars'", TextSeekbar.class);
        views[2] = Utils.castView(Utils.findRequiredView(source, R.id.sb_val3, "field 'valSeekBars'"), R.id.sb_val3, "field 'valSeekBars'", TextSeekbar.class);
        views[3] = Utils.castView(Utils.findRequiredView(source, R.id.sb_val4, "field 'valSeekBars'"), R.id.sb_val4, "field 'valSeekBars'", TextSeekbar.class);

        // 去掉为空的控件
        int end = 0;
        // Moves non-null entries to the front in order; end counts them.
        for (int i = 0; i < views.length; i++) {
            TextSeekbar view = views[i];
            if (view != null) {
                views[end] = view;
                end++;
            }
        }
        // Trimmed with Arrays.copyOf only when an entry was dropped, e.g. three non-null views
        // give a length-3 array; with all four the array is kept as is.
        target.valSeekBars = end != views.length ? Arrays.copyOf(views, end) : views;
        Context context = source.getContext();
        // Read from the source view's resources at bind time; unbind leaves this field set.
        target.filterTags = context.getResources().getStringArray(R.array.tool_blend_filter_tag);
    }

    /**
     * Works once: target is cleared first, so a second call throws; every view field is nulled and
     * each listener removed before the base unbind.
     */
    @Override
    public final void unbind() {
        PhotoFilterController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterPager = null;
        target.photoFilterCollection = null;
        target.photoFilterAdjustment = null;
        target.filterTagIndicator = null;
        target.sbVal1 = null;
        target.sbVal2 = null;
        target.sbVal3 = null;
        target.sbVal4 = null;
        target.seekBarsLayout = null;
        target.valSeekBars = null;
        collectionView.setOnClickListener(null);
        this.collectionView = null;
        adjustmentView.setOnClickListener(null);
        this.adjustmentView = null;
        transformView.setOnClickListener(null);
        this.transformView = null;
        super.unbind();
    }

    /**
     * The three listeners differ only in name; each passes the clicked view to the controller's
     * one onClick method.
     */
    public static final class AdjustmentClickListener extends DebouncingOnClickListener {
        public final PhotoFilterController controller;

        public AdjustmentClickListener(PhotoFilterController controller) {
            this.controller = controller;
        }

        @Override
        public final void doClick(View view) {
            controller.onClick(view);
        }
    }

    public static final class CollectionClickListener extends DebouncingOnClickListener {
        public final PhotoFilterController controller;

        public CollectionClickListener(PhotoFilterController controller) {
            this.controller = controller;
        }

        @Override
        public final void doClick(View view) {
            controller.onClick(view);
        }
    }

    public static final class TransformClickListener extends DebouncingOnClickListener {
        public final PhotoFilterController controller;

        public TransformClickListener(PhotoFilterController controller) {
            this.controller = controller;
        }

        @Override
        public final void doClick(View view) {
            controller.onClick(view);
        }
    }
}
