/*
 * Binds the main screen and wires one view's click to the activity. mapBindings fills eight slots:
 * the root, the click target at slot 1, and six id-mapped views. setActivity stores the activity
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * the flags under the monitor, then, if either bit is set, points a reused listener at the current
 * activity and attaches it to huaweiLoginWindow. The listener is created once and only its target
 * is replaced afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.activity.MainActivity;

public final class MainBinding extends MainBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first rebind that has an activity. Later rebinds only change its value.
     */
    public ToFreePaintingClickListener mActivityToFreePaintingViewAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the activity changed; bit 0x2 means everything was invalidated.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at 2 because slot 1 has no id entry, so mapBindings must fill it from the
        // view's tag.
        sViewsWithIds.put(R.id.huawei_login_window, 2);
        sViewsWithIds.put(R.id.gallery, 3);
        sViewsWithIds.put(R.id.my_painting, 4);
        sViewsWithIds.put(R.id.setting, 5);
        sViewsWithIds.put(R.id.make_log, 6);
        sViewsWithIds.put(R.id.background_button, 7);
    }
    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes huaweiLoginWindow, while the view with the huawei_login_window id sits in
        // slot 2 as a FrameLayout.
        super(bindingComponent, root, (SuperTextView) bindings[1], (SuperTextView) bindings[3],
                (SuperTextView) bindings[4], (ImageView) bindings[5], (SuperTextView) bindings[7]);
        // views without a field are still checked for their expected types
        final FrameLayout loginWindow = (FrameLayout) bindings[2];
        final FrameLayout makeLog = (FrameLayout) bindings[6];
        // Clears the tag that located this view for mapBindings.
        this.huaweiLoginWindow.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // After this call the flags are 0x2. A later setActivity makes them 0x3, and either value
        // passes the 0x3 test.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2; setActivity sets 0x1, and executeBindings() rebinds when either bit of the mask 0x3
            // is set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a setActivity arriving mid-rebind
            // sets a fresh bit and is picked up next time.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the null check and the listener using the same activity.
        MainActivity activity = mActivity;
        ToFreePaintingClickListener activityToFreePaintingViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // If there is no activity, the listener stays null and the view below gets no
                // click listener.
                if (activity != null) {
                    // read activity::toFreePainting(view)
                    activityToFreePaintingViewAndroidViewViewOnClickListener = (mActivityToFreePaintingViewAndroidViewViewOnClickListener == null) ? (mActivityToFreePaintingViewAndroidViewViewOnClickListener = new ToFreePaintingClickListener()) : mActivityToFreePaintingViewAndroidViewViewOnClickListener;
                    // A rebind only retargets the existing listener; it does not allocate a new
                    // one.
                    activityToFreePaintingViewAndroidViewViewOnClickListener.value = activity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes any listener attached by an earlier rebind.
            this.huaweiLoginWindow.setOnClickListener(activityToFreePaintingViewAndroidViewViewOnClickListener);
        }
    }
    @Override
    public void setActivity(MainActivity Activity) {
        // The field is written before the flag is set, so the scheduled rebind reads the new
        // activity.
        this.mActivity = Activity;
        synchronized(this) {
            // OR keeps a 0x2 set by invalidateAll: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // left empty: nothing to notify here
        synchronized (this) {
        }
        // Schedules executeBindings to apply the new activity.
        requestRebind();
    }

    /**
     * The click handler forwards each click to the stored activity.
     */
    public static final class ToFreePaintingClickListener implements android.view.View.OnClickListener{
        public MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            // Assumes value is set; executeBindings attaches this listener only after assigning an
            // activity.
            this.value.toFreePainting(view); 
        }
    }
}
