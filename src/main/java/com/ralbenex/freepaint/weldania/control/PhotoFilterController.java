/*
 * Drives the photo-filter tool panel. initView loads favourite filters stored with LitePal, builds
 * a tabbed filter pager with a title indicator, and registers this controller as range listener on
 * the bottom seek bar and four parameter seek bars. While currentFilter holds a filter, each
 * slider change in onRangeChanged rebuilds that filter's GPU filter through FilterManager and
 * passes it to the editing listener through applyFilter. The collection button saves or deletes
 * the current filter as a favourite, both in the database and in the list shared with
 * FilterManager. Close and confirm are ignored while the shared animating flag is set; otherwise
 * dismiss asks the listener to finish editing, and releaseResources runs in its callback to detach
 * listeners and drop references.
 */
package com.ralbenex.freepaint.weldania.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import app.callbacks.CallbackHandler;
import app.editing.EditingController;
import app.editing.Rotate3DPageTransformer;
import app.weldania.filter.FilterAdapter;
import app.weldania.filter.FilterPagerAdapter;
import app.weldania.filter.TabTitleAdapter;
import filterdata.FilterBeanConverter;
import gpufilter.OpacityFilter;
import rangeseekbar.OnRangeChangedListener;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.filters.EventDispatcher;
import app.filters.FilterManager;
import app.filters.ViewAnimator;

import com.ralbenex.freepaint.BaseApp;
import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.FilterCateFragment;
import com.ralbenex.freepaint.weldania.bean.DoubleBean;
import com.ralbenex.freepaint.weldania.bean.FilterBean;
import com.ralbenex.freepaint.weldania.bean.FilterRangeBean;
import com.ralbenex.freepaint.weldania.bean.FiltersBean;
import com.ralbenex.freepaint.weldania.bean.LitePalFilterBean;
import com.ralbenex.freepaint.weldania.bean.LitePalFilterRangeBean;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.litepal.LitePal;

public class PhotoFilterController extends PhotoBaseController implements FilterAdapter.FilterSelectListener, OnRangeChangedListener {

    @BindView(R.id.photo_filter_collection)
    public ImageView photoFilterCollection;
    @BindView(R.id.photo_filter_adjustment)
    public ImageView photoFilterAdjustment;
    @BindView(R.id.sb_val1)
    public TextSeekbar sbVal1;
    @BindView(R.id.sb_val2)
    public TextSeekbar sbVal2;
    @BindView(R.id.sb_val3)
    public TextSeekbar sbVal3;
    @BindView(R.id.sb_val4)
    public TextSeekbar sbVal4;
    /**
     * The same four bars as sbVal1 to sbVal4 in array form; index i is paired with the i-th entry
     * of currentFilter's range list in both showSeekBars and onRangeChanged.
     */
    @BindViews({R.id.sb_val1, R.id.sb_val2, R.id.sb_val3, R.id.sb_val4})
    public TextSeekbar[] valSeekBars;
    /**
     * One tab per tag; the tag count also sets the pager's page count and its offscreen page
     * limit, and a null array counts as zero.
     */
    @BindArray(R.array.tool_blend_filter_tag)
    public String[] filterTags;
    @BindView(R.id.view_pager_title)
    public MagicIndicator filterTagIndicator;
    @BindView(R.id.filter_view_pager)
    public ViewPager filterPager;
    /**
     * True after initView, so the first tap on the adjustment button configures the bars from
     * currentFilter; later taps pass isSwitchFilter true, which only slides the panel in with the
     * bars as they already are.
     */
    public boolean isFirstAdjustment;
    /**
     * Page selected when the pager is built (1 in initView); onClick hides the collection button
     * instead of deselecting it when this is 0 and a favourite is removed.
     */
    public int currentPage;
    /**
     * Set only by onConfirm; it decides whether dismiss posts the hide event, what finishEditing
     * receives, and whether releaseResources posts the show event.
     */
    public boolean isResultSet;

    @BindView(R.id.layout_seek_bar)
    public View seekBarsLayout;
    /**
     * Looked up by id in initView rather than bound; its left value is the opacity used in
     * applyFilter and the single parameter in onRangeChanged.
     */
    public TextSeekbar bottomSeekbar;


    /**
     * Favourites loaded from the database; null when the table is empty or loading failed, and it
     * is the same object as FilterManager's favouriteFilters.
     */
    public FiltersBean filters;

    public FilterPagerAdapter pagerAdapter;

    public TabTitleAdapter tagAdapter;

    public CommonNavigator navigator;

    /**
     * onClick's collection branch and onRangeChanged do nothing while this is null;
     * releaseResources sets it back to null.
     */
    public FilterBean currentFilter;
    /**
     * Created on first use in applyFilter and reused for later opacity changes until
     * releaseResources drops it.
     */
    public OpacityFilter opacityFilter;
    /**
     * Set when the user picks a filter from a list.
     */
    public boolean userSelected;

    public PhotoFilterController(final View rootView) {
        super(rootView);
    }

    @Override
    public final int getStubId() {
        return R.id.tool_filter_stub;
    }

    @Override
    public final int getLayoutId() {
        return R.id.tool_filter_inflated;
    }

    @Override
    public final int getTitleResId() {
        return R.string.label_filter;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return false;
    }

    @Override
    public final void onDraw(final Canvas canvas, final Paint textPaint) {
    }

    /**
     * Runs the base handling first; only when fireAction is true is editing re-enabled on the
     * listener.
     */
    @Override
    public final void markPending(final boolean fireAction) {
        DebugLog.log("photofilltercontroll_animEnd====");
        super.markPending(fireAction);
        if (fireAction) {
            listener.enableEditing();
        }
    }

    /**
     * Hides the seek-bar panel and both tool buttons, then hands the result flag to the listener;
     * the cleanup in releaseResources runs only from the finishEditing callback, so all fields
     * stay set until the listener is done.
     */
    @Override
    public final void dismiss() {
        DebugLog.log("photofiltercontroller_end====");
        DebugLog.log("isSetResult====" + isResultSet);
        // The hide event is posted only for a confirmed result and is matched by the show event in
        // releaseResources.
        if (isResultSet) {
            EventDispatcher.postHideEvent();
        }
        if (seekBarsLayout.getVisibility() == View.VISIBLE) {
            seekBarsLayout.setVisibility(View.GONE);
        }

        if (photoFilterAdjustment.getVisibility() == View.VISIBLE) {
            photoFilterAdjustment.setVisibility(View.GONE);
        }
        if (photoFilterCollection.getVisibility() == View.VISIBLE) {
            photoFilterCollection.setVisibility(View.GONE);
        }
        DebugLog.log("disEnableGupImage====" + listener);
        listener.finishEditing(isResultSet, loaded -> releaseResources());
    }

    @Override
    public final void initView(EditingController controller) {
        DebugLog.log("photofiltercontroller_begin====");
        super.initView(controller);
        DebugLog.log("photofilltercontroll_init====");
        // State is reset before the panel is rebuilt, so reopening the tool always starts
        // unconfirmed, with first-adjustment behaviour and page 1.
        isResultSet = false;
        isFirstAdjustment = true;
        currentPage = 1;
        FiltersBean filtersBean = null;
        // Each stored favourite has its ranges loaded before conversion; any exception is logged
        // and leaves filtersBean null.
        try {
            List<LitePalFilterBean> list = LitePal.findAll(LitePalFilterBean.class);
            // An empty or null result also leaves filters null rather than an empty FiltersBean;
            // onClick creates the bean on the first save.
            if (list != null && list.size() > 0) {
                for (LitePalFilterBean bean : list) {
                    FilterBeanConverter.loadRanges(bean);
                }
                filtersBean = new FiltersBean();
                filtersBean.setFilters(FilterBeanConverter.toFilterBeans(list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        filters = filtersBean;
        // Sharing the same object means later additions and removals in onClick are seen through
        // FilterManager too.
        FilterManager.getInstance().favouriteFilters = filters;
        photoFilterCollection.setVisibility(View.INVISIBLE);
        DebugLog.log("photofilltercontroll_initMagicIndicator====");
        try {
            // An adapter already attached to the pager, left there by an earlier session, is
            // reused; otherwise a new one gets one page per tag.
            if (filterPager.getAdapter() instanceof FilterPagerAdapter) {
                pagerAdapter = (FilterPagerAdapter) filterPager.getAdapter();
            } else
                pagerAdapter = new FilterPagerAdapter(filterTags == null ? 0 : filterTags.length, listener.fragmentManager);

            navigator = new CommonNavigator(listener.context);
            tagAdapter = new TabTitleAdapter(filterTags);
            // Tab clicks on the indicator are routed back to this controller through
            // CallbackHandler.
            tagAdapter.listener = new CallbackHandler(this, 0);
            navigator.setScrollPivotX(0.35f);
            navigator.setAdapter(tagAdapter);

            // The pager adapter reports filter selection and re-clicks to this controller as its
            // FilterSelectListener.
            pagerAdapter.setListener(this);

            filterTagIndicator.setNavigator(navigator);
            try {
                // The 3D transformer is built reflectively; if that fails the error is only logged
                // and the pager pages without the effect.
                filterPager.setPageTransformer(false, Rotate3DPageTransformer.class.newInstance());
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
            // With the limit equal to the page count, every page's fragment stays created while
            // another page is shown, so the first page's fragment can be updated from onClick.
            filterPager.setOffscreenPageLimit(filterTags == null ? 0 : filterTags.length);
            filterPager.setAdapter(pagerAdapter);
            // Keeps the tag indicator in sync with the pager
            ViewPagerHelper.bind(filterTagIndicator, filterPager);
            filterPager.setCurrentItem(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLog.log("photofilltercontroll_initseekbar====");
        bottomSeekbar = rootView.findViewById(R.id.tsb_bottom);
        // The bottom bar is shown without a title and in indicator mode 0 for this tool;
        // releaseResources restores the title and mode 1.
        bottomSeekbar.setShowTitle(false);
        bottomSeekbar.setIndicatorShowMode(0);
        bottomSeekbar.setOnRangeChangedListener(this);
        sbVal1.setOnRangeChangedListener(this);
        sbVal2.setOnRangeChangedListener(this);
        sbVal3.setOnRangeChangedListener(this);
        sbVal4.setOnRangeChangedListener(this);
    }

    /**
     * Dispatches on the clicked view's id; onFilterReClick also calls this directly with the
     * adjustment button.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_transform:
                // The transform button only hides the seek-bar panel.
                showSeekBars(false, false);
                break;

            case R.id.photo_filter_collection:
                // The pulse plays on every tap, even when no filter is selected and nothing else
                // happens.
                ViewAnimator.pulse(v);
                if (currentFilter == null) {
                    break;
                }
                // A selected button means the current filter is stored as a favourite, so this tap
                // removes it; an unselected button saves it.
                if (photoFilterCollection.isSelected()) {
                    // On page 0 the button is hidden instead of being shown as deselected.
                    if (currentPage == 0) {
                        photoFilterCollection.setVisibility(View.INVISIBLE);
                    } else {
                        photoFilterCollection.setSelected(false);
                    }
                    FilterBean filter = currentFilter;
                    if (filter != null) {
                        DebugLog.log("delete name:" + filter.getNameEn());
                        // Every stored row whose nameEn matches is deleted, so duplicates go too;
                        // children are deleted before their parent: each DoubleBean, then its
                        // range row, then the filter row.
                        List<LitePalFilterBean> list = LitePal.where("nameEn=?", filter.getNameEn()).find(LitePalFilterBean.class);
                        if (list != null) {
                            for (LitePalFilterBean bean : list) {
                                FilterBeanConverter.loadRanges(bean);
                                List<LitePalFilterRangeBean> rangeBeans = bean.getLitePalFilterRange();
                                if (rangeBeans != null) {
                                    for (LitePalFilterRangeBean rangeBean : rangeBeans) {
                                        List<DoubleBean> doubleBeans = rangeBean.getDoubleBeans();
                                        if (doubleBeans != null) {
                                            for (DoubleBean doubleBean : doubleBeans) {
                                                doubleBean.delete();
                                            }
                                        }
                                        rangeBean.delete();
                                    }
                                }
                                bean.delete();
                            }
                        }
                    }

                    if (filters != null && currentFilter != null) {

                        // Only the first in-memory entry with the same nameEn is removed; the
                        // break stops the loop right after the removal.
                        for (int i = 0; i < filters.getFilters().size(); i++) {
                            if (currentFilter.getNameEn().equals(filters.getFilters().get(i).getNameEn())) {
                                filters.getFilters().remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    photoFilterCollection.setSelected(true);
                    FilterBean filter = currentFilter;
                    if (filter != null) {
                        DebugLog.log("save name:" + filter.getNameEn());

                        LitePalFilterBean bean = new LitePalFilterBean();
                        // The favourite is copied field by field into a new database bean instead
                        // of being saved from the FilterBean itself.
                        bean.setFilterClass(filter.getFilterClass());

                        List<FilterRangeBean> rangeBeans = filter.getFilterRange();
                        List<LitePalFilterRangeBean> litePalFilterRangeBeans = null;
                        if (rangeBeans != null) {
                            litePalFilterRangeBeans = new ArrayList<>(rangeBeans.size());
                            LitePalFilterRangeBean rangeBean;
                            for (FilterRangeBean filterRange : rangeBeans) {
                                rangeBean = new LitePalFilterRangeBean();
                                // Two setRange overloads are used: the first stores the list of
                                // values, the second the isRange flag.
                                rangeBean.setRange(filterRange.getRange());
                                rangeBean.setRange(filterRange.isRange());
                                // The display name is stored in the device language at save time:
                                // the Chinese name when the locale's language ends with "zh", the
                                // English name otherwise; nameEn is always stored as well.
                                if (BaseApp.instance.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
                                    rangeBean.setName(filterRange.getName());
                                } else {
                                    rangeBean.setName(filterRange.getNameEn());
                                }
                                rangeBean.setId(filterRange.getId());
                                rangeBean.setNameEn(filterRange.getNameEn());
                                rangeBean.setNumFormat(filterRange.getNumFormat());
                                rangeBean.setValType(filterRange.getValType());
                                litePalFilterRangeBeans.add(rangeBean);
                            }
                        }
                        bean.setLitePalFilterRange(litePalFilterRangeBeans);

                        bean.setId(filter.getId());
                        bean.setName(filter.getName());
                        bean.setNameEn(filter.getNameEn());
                        bean.setType(filter.getType());
                        // Saving goes from the inside out: each range's DoubleBeans, then all
                        // range rows, and the filter row last.
                        List<LitePalFilterRangeBean> list = bean.getLitePalFilterRange();
                        if (list != null) {
                            for (LitePalFilterRangeBean rangeBean : list) {
                                List<DoubleBean> beanList = rangeBean.getDoubleBeans();
                                if (beanList != null) {

                                    LitePal.saveAll(beanList);
                                }
                            }
                            LitePal.saveAll(list);
                        }

                        DebugLog.log("save name:" + bean.getNameEn());
                        bean.save();
                    }
                    // The first favourite ever saved creates the FiltersBean and shares it with
                    // FilterManager, just as initView does.
                    if (filters == null) {
                        filters = new FiltersBean();
                        FilterManager.getInstance().favouriteFilters = filters;
                    }
                    try {
                        if (filters.getFilters() == null) {
                            filters.setFilters(new ArrayList<>());
                        }
                        // A clone is added rather than currentFilter itself; if cloning fails the
                        // error is only logged and nothing is added to the list.
                        filters.getFilters().add(currentFilter.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // The first page's list is refreshed with the updated favourites, but only when
                // that page shows category 0.
                if (pagerAdapter != null && pagerAdapter.getFirstFragment() != null) {
                    FilterCateFragment firstFragment = pagerAdapter.getFirstFragment();
                    FiltersBean filtersBean = filters;
                    if (firstFragment.filterCategory == 0) {
                        BaseQuickAdapter<FilterBean, ?> adapter = firstFragment.filterAdapter;
                        if (adapter != null) {
                            LogUtils.a("update:" + filtersBean.getFilters().size());
                            adapter.setList(filtersBean.getFilters());
                        }
                    }
                }
                break;
            case R.id.photo_filter_adjustment:
                // Example: the first tap calls showSeekBars(true, false) and sets up the bars from
                // the filter's ranges; a second tap calls showSeekBars(true, true), which only
                // slides the panel in.
                if (isFirstAdjustment) {
                    isFirstAdjustment = false;
                    showSeekBars(true, false);
                } else {
                    showSeekBars(true, true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onClose(View v) {
        // Ignored while an animation is running, so dismiss is never started in the middle of a
        // slide.
        DebugLog.log("photofilltercontroll_onclose====" + animating);
        if (animating) {
            return;
        }
        dismiss();
    }

    @Override
    public final void onConfirm(View v) {
        DebugLog.log("onConfirm====" + animating);
        if (animating) {
            return;
        }
        // The flag is set before dismiss so that dismiss and releaseResources both see the
        // confirmed result.
        isResultSet = true;
        dismiss();
    }

    /**
     * show true slides the panel in, with AnimationFlagResetListener clearing the animating flag;
     * the bars are set up from currentFilter only when isSwitchFilter is false and the filter has
     * more than one range. show false slides the panel out, then hides it and clears the flag when
     * the slide ends or is cancelled.
     */
    public final void showSeekBars(boolean show, boolean isSwitchFilter) {
        if (animating)
            return;
        // The flag is set before the animation starts, so a second call while it is still set
        // returns at once.
        animating = true;
        if (show) {
            ViewAnimator.slideIn(seekBarsLayout, new AnimationFlagResetListener());
            // Filters with zero or one range leave the four bars as they already are.
            if (!isSwitchFilter && currentFilter != null && currentFilter.getFilterRange() != null && currentFilter.getFilterRange().size() > 1) {
                // Bars 3 and 4 are hidden first and shown again only if the loop reaches them;
                // with two ranges, bars 1 and 2 are set up and shown while bars 3 and 4 stay gone.
                sbVal3.setVisibility(View.GONE);
                sbVal4.setVisibility(View.GONE);
                LitePalFilterRangeBean rangeBean;
                for (int i = 0; i < currentFilter.getFilterRange().size(); i++) {
                    rangeBean = currentFilter.getFilterRange().get(i);
                    if (BaseApp.instance.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
                        valSeekBars[i].setTitle(rangeBean.getName());
                    } else {
                        valSeekBars[i].setTitle(rangeBean.getNameEn());
                    }
                    if (rangeBean.isRange())
                        valSeekBars[i].setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
                    else
                        valSeekBars[i].setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_SINGLE);

                    valSeekBars[i].setSeekBarHsvColor(false);
                    // Both thumbs get a plain "%s" label by default; only the PointF case below
                    // switches them to x and y labels.
                    valSeekBars[i].setLeftProgressKey("%s");
                    valSeekBars[i].setRightProgressKey("%s");

                    valSeekBars[i].setIndicatorShowMode(0);
                    // The indicator text uses the range's own number format, so each parameter
                    // shows its own precision.
                    valSeekBars[i].setIndicatorTextDecimalFormat(rangeBean.getNumFormat());
                    switch (rangeBean.getValType()) {
                        case "PointF":
                            // A PointF range is read as four values: bounds from entries 0 and 3,
                            // thumbs from 1 and 2; for example [0, 0.3, 0.7, 1] gives bounds 0 to
                            // 1 with thumbs at 0.3 and 0.7. Any other size leaves the bar's values
                            // untouched.
                            if (rangeBean.getRange().size() == 4) {
                                valSeekBars[i].setRangeValues(rangeBean.getRange().get(0).floatValue(), rangeBean.getRange().get(3).floatValue());
                                valSeekBars[i].setProgressRange(rangeBean.getRange().get(1).floatValue(), rangeBean.getRange().get(2).floatValue());
                                valSeekBars[i].setLeftProgressKey("x：%s");
                                valSeekBars[i].setRightProgressKey("y：%s");
                            }
                            break;
                        case "float[]":
                            // A float[] range becomes a hue bar from 0 to 361 with a colour
                            // indicator; entries 1, 4 and 7 are read as red, green and blue in 0
                            // to 1, scaled to 0 to 255 and converted to HSV.
                            valSeekBars[i].setSeekBarHsvColor(true);
                            valSeekBars[i].setRangeValues(0, 361);
                            valSeekBars[i].setIndicatorShowMode(1);
                            if (rangeBean.getRange().size() == 9) {
                                float[] values = new float[3];
                                Color.RGBToHSV((int) (rangeBean.getRange().get(1).floatValue() * 255),
                                        (int) (rangeBean.getRange().get(4).floatValue() * 255),
                                        (int) (rangeBean.getRange().get(7).floatValue() * 255),
                                        values);
                                DebugLog.log(values[0]);
                                // White (hue 0, saturation 0, value 1) maps to 0 and black to 361;
                                // any other colour maps to 361 minus its hue, so pure green, hue
                                // 120, gives 241.
                                if (values[0] == 0 && values[1] == 0 && values[2] == 1) {
                                    valSeekBars[i].setProgress(0.0f);
                                } else if (values[0] == 0 && values[1] == 0 && values[2] == 0) {
                                    valSeekBars[i].setProgress(361.0f);
                                } else {
                                    float progress = 361 - values[0];
                                    valSeekBars[i].setProgress(progress);
                                }
                            }
                            break;
                        case "float":
                            // A float range is read as [min, value, max]; for example [0, 0.5, 1]
                            // gives bounds 0 to 1 with the thumb at 0.5.
                            if (rangeBean.getRange().size() == 3) {
                                valSeekBars[i].setRangeValues(rangeBean.getRange().get(0).floatValue(), rangeBean.getRange().get(2).floatValue());
                                valSeekBars[i].setProgress(rangeBean.getRange().get(1).floatValue());
                            }
                            break;
                        case "int":
                            // Same three-value layout as float, but each value is truncated to an
                            // int before use.
                            if (rangeBean.getRange().size() == 3) {
                                valSeekBars[i].setRangeValues(rangeBean.getRange().get(0).intValue(), rangeBean.getRange().get(2).intValue());
                                valSeekBars[i].setProgress(rangeBean.getRange().get(1).intValue());
                            }
                            break;
                    }
                    // Each bar that was set up for a range is made visible, including bars 3 and 4
                    // when the filter has that many ranges.
                    valSeekBars[i].setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The panel is hidden and the flag cleared on both end and cancel, so an interrupted
            // slide-out does not leave the flag set.
            ViewAnimator.slideOut(seekBarsLayout, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    seekBarsLayout.setVisibility(View.GONE);
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    seekBarsLayout.setVisibility(View.GONE);
                    animating = false;
                }

            });
        }
    }

    /**
     * Nothing happens when the filter has no GPU filter. A GPUImageOpacityFilter is swapped for
     * this controller's reusable OpacityFilter, set to the bottom bar's left value; any other GPU
     * filter is passed to the listener as it is. Exceptions are only logged.
     */
    public final void applyFilter(final FilterBean filterbean) {
        try {
            if (filterbean.getGpuImageFilter() != null) {
                if (filterbean.getGpuImageFilter() instanceof GPUImageOpacityFilter) {
                    if (opacityFilter == null) {
                        opacityFilter = new OpacityFilter();
                    }
                    opacityFilter.setOpacity(bottomSeekbar.getProgress()[0]);
                    listener.applyFilter(opacityFilter);
                } else
                    listener.applyFilter(filterbean.getGpuImageFilter());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A tap on the filter already selected opens its adjustment bars when it has several
     * parameters, as the adjustment button does.
     */
    public final void onFilterReClick(final FilterBean filterBean) {
        if (filterBean.getFilterRange() != null && filterBean.getFilterRange().size() > 1) {
            onClick(photoFilterAdjustment);
        }
    }

    /**
     * Every slider change rebuilds currentFilter's GPU filter and applies it at once, whether or
     * not the change came from the user.
     */
    @Override
    public final void onRangeChanged(final RangeSeekBar view, final float min, final float max, final boolean isFromUser) {
        if (currentFilter == null) {
            return;
        }
        // The bottom bar is recognised by an Integer tag equal to its id; it supplies one value,
        // typed by the first range's valType, and with any other type the filter stays unchanged
        // but is still applied.
        if (view.getTag() instanceof Integer && (Integer) view.getTag() == R.id.tsb_bottom) {

            if (TextUtils.equals(currentFilter.getFilterRange().get(0).getValType(), "float")) {
                currentFilter.setGpuImageFilter(FilterManager.getInstance().applyFilterParams(currentFilter.getGpuImageFilter(),
                        currentFilter.getFilterClass(), min));
            } else if (TextUtils.equals(currentFilter.getFilterRange().get(0).getValType(), "int")) {
                currentFilter.setGpuImageFilter(FilterManager.getInstance().applyFilterParams(currentFilter.getGpuImageFilter(),
                        currentFilter.getFilterClass(), (int) min));
            }
        } else {
            // Each bar gives the argument type its range names: float and int the left value,
            // PointF both thumbs, float[] the colour of the bar's hue.
            Object[] params = new Object[currentFilter.getFilterRange().size()];
            for (int i = 0; i < params.length; i++) {
                // All bars are read on every change, not just the one that moved, so params always
                // holds the full set in range order; for ranges [float, PointF] it is {bar 1 left
                // value, PointF(bar 2 left, bar 2 right)}.
                float[] progress = valSeekBars[i].getProgress();
                switch (currentFilter.getFilterRange().get(i).getValType()) {
                    case "int": params[i] = (int) progress[0]; break;
                    case "PointF": params[i] = new PointF(progress[0], progress[1]); break;
                    case "float[]": params[i] = FilterManager.getInstance().hueToRgb(progress[0]); break;
                    default: params[i] = progress[0];
                }
            }
            currentFilter.setGpuImageFilter(FilterManager.getInstance().applyFilterParams(currentFilter.getGpuImageFilter(),
                    currentFilter.getFilterClass(), params));
        }
        // Applied after both branches, so the image always reflects the filter's current
        // parameters.
        applyFilter(currentFilter);
    }

    @Override
    public final void onStartTrackingTouch(final RangeSeekBar view, final boolean isLeft) {

    }

    @Override
    public final void onStopTrackingTouch(final RangeSeekBar view, final boolean isLeft) {

    }


    // Runs once the GPU image has been disabled; detaches listeners and drops references
    private void releaseResources() {

        DebugLog.log("获取成功");
        // The parameter bars stop reporting before the references below are cleared, so
        // onRangeChanged no longer runs during teardown.
        for (TextSeekbar textSeekbar : valSeekBars) {
            DebugLog.log("");
            textSeekbar.setOnRangeChangedListener(null);
        }

        // The show event is posted only for a confirmed result, matching the hide event posted in
        // dismiss.
        if (isResultSet) {
            EventDispatcher.postShowEvent();
        }
        // The base dismiss runs before local cleanup, while the adapters and bars are still set.
        super.dismiss();
        DebugLog.log("Photofilercontroller_onDestroy====");

        navigator = null;
        // The adapters' links back to this controller are cut; the pager adapter itself stays
        // attached to filterPager, so the next initView reuses it.
        tagAdapter.listener = null;
        tagAdapter = null;
        pagerAdapter.setListener(null);
        pagerAdapter = null;

        // The bottom bar gets back the title and indicator mode 1 that initView changed, and is
        // hidden and detached.
        bottomSeekbar.setShowTitle(true);
        bottomSeekbar.setIndicatorShowMode(1);
        bottomSeekbar.setVisibility(View.GONE);
        bottomSeekbar.setOnRangeChangedListener(null);
        bottomSeekbar = null;
        // Only this controller's reference is dropped; FilterManager's favouriteFilters still
        // refers to the same list.
        filters = null;
        currentFilter = null;
        opacityFilter = null;
    }

}
