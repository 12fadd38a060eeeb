/*
 * Base for fragments that inflate a subclass-chosen layout, bind it with ButterKnife and call
 * subclass setup hooks in a fixed order. onCreateView builds the view and calls initView. The
 * lazy-init callback then calls initData, initObservers and initListeners. onDestroyView unbinds,
 * calls release and undoes the optional EventBus registration.
 */
package app.editing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.base.LazyFragment;
import app.filters.EventDispatcher;
import logging.DebugLog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends LazyFragment implements View.OnTouchListener {
    public View rootView;
    public Unbinder unbinder;

    /**
     * Back presses always pop this fragment and report the press as handled.
     */
    @Override
    public boolean onBackPressed() {
        pop();
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initObservers();

    public abstract void initView();

    /**
     * Read at both creation and destruction, so it should return the same value each time for
     * register and unregister to pair up.
     */
    public abstract boolean isEventBusEnabled();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log("getLayoutId===" + getLayoutId());
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.rootView.setOnTouchListener(this);
        DebugLog.log("isRegisterEventBus=====" + isEventBusEnabled());
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        initView();
        DebugLog.log("是否初始化完毕====");
        setRetainInstance(true);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        DebugLog.log("baseFragment_onDestroyView====");
        // An exception at any step skips the remaining steps and is only printed.
        try {
            if (this.unbinder != null) {
                this.unbinder.unbind();
            }
            super.onDestroyView();
            release();
            EventDispatcher.postShowEvent();
            if (isEventBusEnabled()) {
                unregisterEventBus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes this fragment's subscriptions from the default EventBus.
    public final void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        DebugLog.log("onLazeInitview_BaseFragment===");
        try {
            initData();
            initObservers();
            initListeners();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
