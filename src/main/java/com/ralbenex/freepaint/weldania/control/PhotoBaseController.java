/*
 * Base for modal editing panels shown over the photo. initView inflates or finds the panel layout,
 * binds its views with ButterKnife, hides it, sets the title and slides the footer list out. The
 * static switchView swaps between panel and footer and adjusts the photo layout's constraints.
 * dismiss clears the listener, hides the tool icons, unbinds and slides the panel out. Every
 * controller shares one static animating flag; this class only ever sets it, and while it is set,
 * initView and dismiss on any instance return at once. Subclasses supply the stub and layout ids,
 * title, drawing, touch handling, confirm, close and refresh.
 */
package com.ralbenex.freepaint.weldania.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralbenex.freepaint.R;

import callback.SlideInEndAction;
import callback.SlideOutEndAction;
import app.editing.EditingController;
import app.filters.CanvasPool;
import app.filters.LayoutHelper;
import app.filters.ViewAnimator;

import java.util.Objects;

/**
 * 模态框基类
 */
public abstract class PhotoBaseController {
    //显示主体
    public View contentView = null;

    /**
     * Wraps the ConstraintLayout with id layout_photo. initView creates it and switchView(false)
     * sets it to null.
     */
    public LayoutHelper photoLayout;

    //是否是显示工具
    public boolean showTools = false;

    @BindView(R.id.iv_left_tool)
    public ImageView ivLeftTool;

    @BindView(R.id.iv_center_tool)
    public ImageView ivCenterTool;

    @BindView(R.id.iv_right_tool)
    public ImageView ivRightTool;

    @BindView(R.id.iv_tool_title)
    public TextView tvToolTitle;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Footer list found in initView. It slides out while the panel is shown and switchView(false)
     * sets it to null.
     */
    public View footListView;
    // set when showing or dismissing starts; a second call then returns early
    public static boolean animating = false;

    /**
     * Set only by markPending(true) and cleared only by unmarkPending(false).
     */
    public boolean pending;

    /**
     * Comes from ButterKnife.bind in initView and is used by dismiss. A second unbind on the same
     * binding throws IllegalStateException.
     */
    public Unbinder unbinder;

    /**
     * A non-null value marks the controller as active. isReleased checks it and dismiss sets it to
     * null.
     */
    public EditingController listener = null;

    public View rootView;

    public PhotoBaseController(View rootView) {
        this.rootView = rootView;

    }

    //是否释放
    public final boolean isReleased() {
        return listener == null;
    }

    public void initView(EditingController listener) {
        // Returns before anything is bound while any controller is animating, so the listener and
        // views stay as they were.
        if (animating) return;

        photoLayout = new LayoutHelper((ConstraintLayout) rootView.findViewById(R.id.layout_photo));
        animating = true;
        int stubId = getStubId();
        int layoutId = getLayoutId();


        View currentView;
        // The first call inflates the ViewStub, which takes the stub out of the hierarchy. Later
        // calls no longer find the stub id and look up layoutId instead.
        if (rootView.findViewById(stubId) != null) {
            ViewStub viewStub = rootView.findViewById(stubId);
            currentView = viewStub.inflate();
        } else {
            currentView = rootView.findViewById(layoutId);

        }

        footListView = rootView.findViewById(R.id.foot_list_view);
        contentView = currentView;
        this.listener = listener;
        // Must run after contentView is assigned, because the binding searches contentView for the
        // tool, title, close and confirm views and throws if any of them is missing.
        this.unbinder = ButterKnife.bind(this, contentView);

        // The panel always starts hidden here, even if it was inflated as visible.
        if (contentView.getVisibility() != View.GONE) contentView.setVisibility(View.GONE);

        showTools = shouldShowTools();


        int titleString = getTitleResId();
        // A title resource id of 0 means no title, so the title view is hidden instead of given
        // text.
        if (titleString != 0) {
            if (tvToolTitle.getVisibility() != View.VISIBLE)
                tvToolTitle.setVisibility(View.VISIBLE);
            tvToolTitle.setText(titleString);
        } else {
            if (tvToolTitle.getVisibility() != View.GONE)
                tvToolTitle.setVisibility(View.GONE);
        }
        // The false argument marks this as the opening slide-out of the footer, as opposed to
        // dismiss, which passes true with the panel.
        ViewAnimator.slideOut(footListView, new SlideOutEndAction(this, false));
    }

    public abstract int getTitleResId();

    abstract public void onDraw(Canvas canvas, Paint paint);

    public boolean shouldShowTools() {
        return false;
    }

    public abstract boolean onTouchEvent(MotionEvent event);


    @OnClick(R.id.iv_confirm)
    public abstract void onConfirm(View v);

    @OnClick(R.id.iv_close)
    public abstract void onClose(View v);


    public abstract int getLayoutId();


    public abstract int getStubId();

    public abstract void refresh();

    public void dismiss() {
        if (animating)
            return;
        animating = true;

        // Cleared before the animation, so isReleased reports true straight away.
        listener = null;
        // Tool icons are only touched if shouldShowTools returned true during initView. Each
        // visible icon is hidden and its drawable released.
        if (showTools) {
            if (ivLeftTool.getVisibility() == View.VISIBLE) {
                ivLeftTool.setVisibility(View.GONE);
                ivLeftTool.setImageDrawable(null);
            }


            if (ivCenterTool.getVisibility() == View.VISIBLE) {
                ivCenterTool.setVisibility(View.GONE);
                ivCenterTool.setImageDrawable(null);
            }

            if (ivRightTool.getVisibility() == View.VISIBLE) {
                ivRightTool.setVisibility(View.GONE);
                ivRightTool.setImageDrawable(null);
            }

        }


        // Unbinding sets the bound view fields to null, so they must not be used after this point.
        // contentView is not a bound field and stays valid for the slide-out.
        unbinder.unbind();
        ViewAnimator.slideOut(contentView, new SlideOutEndAction(this, true));
    }

    /**
     * Only true has an effect; false leaves pending unchanged.
     */
    public void markPending(boolean fling) {
        if (fling) pending = true;
    }

    /**
     * The parameter shadows the field. Only false clears the field, and true does nothing.
     */
    public void unmarkPending(boolean pending) {
        if (!pending) this.pending = false;
    }

    /**
     * true shows the panel and slides it in, after hiding the footer and moving the guideline 10dp
     * from the bottom. false hides and drops the panel, moves the guideline to 50dp, drops
     * photoLayout and slides the footer in.
     */
    public static void switchView(PhotoBaseController entity, boolean isCurrentView) {
        View lastView;
        Objects.requireNonNull(entity);
        com.blankj.utilcode.util.LogUtils.a("iscurrentView====" + isCurrentView);
        if (isCurrentView) {
            lastView = entity.contentView;
            entity.footListView.setVisibility(View.GONE);
            entity.refresh();
            LayoutHelper.AnimatorHandle placeholder = entity.photoLayout.getAnimator();
            // Removes controllerLayout's top constraint before the guideline moves, so the layout
            // can follow the new bottom offset.
            placeholder.unset(R.id.controllerLayout, ConstraintSet.TOP);
            int bottom = (int) CanvasPool.dpToPx(10);
            placeholder.setGlBottom(bottom);
            placeholder.apply();
        } else {
            lastView = entity.footListView;
            // lastView keeps the footer reference, so the footer can still slide in after this
            // field is cleared.
            entity.footListView = null;
            entity.contentView.setVisibility(View.GONE);
            entity.contentView = null;
            entity.refresh();
            LayoutHelper.AnimatorHandle placeholder = entity.photoLayout.getAnimator();
            placeholder.unset(0, ConstraintSet.BOTTOM);
            int bottom = (int) CanvasPool.dpToPx(50);
            placeholder.setGlBottom(bottom);
            placeholder.apply();

            // After this branch, contentView, footListView and photoLayout are all null, so
            // initView must run again before the next switchView.
            entity.photoLayout = null;
        }


        ViewAnimator.slideIn(lastView, new SlideInEndAction(entity, isCurrentView));

    }


}
