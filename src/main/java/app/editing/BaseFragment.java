package app.editing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.base.LazyFragment;
import app.filters.EventDispatcher;
import app.log.DebugLog;
import app.paint.EventBusUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscription;

/**
 * Inflates the layout, binds views, registers on the event bus when asked, and defers data setup
 * to lazy init.
 */
public abstract class BaseFragment extends LazyFragment implements View.OnTouchListener {
    public View rootView;
    public Unbinder unbinder;

    @Override
    public boolean onBackPressed() {
        pop();
        return true;
    }

    /**
     * The root view consumes every touch, so touches on empty areas never reach views underneath.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initObservers();

    public abstract void initView();

    public abstract boolean isEventBusEnabled();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log("getLayoutId===" + getLayoutId());
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        // 32 is SOFT_INPUT_ADJUST_PAN.
        getActivity().getWindow().setSoftInputMode(32);
        this.rootView.setOnTouchListener(this);
        DebugLog.log("isRegisterEventBus=====" + isEventBusEnabled());
        // Registration happens before initView, so subscribers are live while the view is set up.
        if (isEventBusEnabled()) {
            EventBusUtil.register(this);
        }
        initView();
        DebugLog.log("是否初始化完毕====");
        // Retain the instance by writing the fields directly. With a manager, add it to the
        // retained set now; otherwise record the change for when it attaches.
        this.mRetainInstance = true;
        if (this.mFragmentManager != null) {
            this.mFragmentManager.mNonConfig.addRetainedFragment(this);
        } else {
            this.mRetainInstanceChangedWhileDetached = true;
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        DebugLog.log("baseFragment_onDestroyView====");
        // Order: unbind views, call super, release, post the show event, then unregister.
        // Exceptions are printed, not rethrown.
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
        EventBus eventBus = EventBus.getDefault();
        // Holds the bus lock while editing its maps. After each in-place removal, i and size step
        // back so the next element is not skipped.
        synchronized (eventBus) {
            List list = (List) eventBus.typesBySubscriber.get(this);
            if (list != null) {
                for (Class eventType : (List<Class>) list) {
                    List list2 = (List) eventBus.subscriptionsByEventType.get(eventType);
                    if (list2 != null) {
                        int size = list2.size();
                        int i = 0;
                        while (i < size) {
                            Subscription subscription = (Subscription) list2.get(i);
                            if (subscription.subscriber == this) {
                                // Inactive, so an event already in delivery is not passed to this
                                // subscriber.
                                subscription.active = false;
                                list2.remove(i);
                                i--;
                                size--;
                            }
                            i++;
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this);
            } else {
                // Unregistering an unknown subscriber only logs a warning.
                eventBus.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + getClass());
            }
        }
    }

    @Override
    public final void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        DebugLog.log("onLazeInitview_BaseFragment===");
        try {
            // Order is data, then observers, then listeners. Any exception is printed and the
            // remaining steps are skipped.
            initData();
            initObservers();
            initListeners();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
