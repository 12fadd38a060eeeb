/*
 * Binds the container layout. mapBindings fills a 2-slot array: slot 0 is the root FrameLayout and
 * slot 1 is the FrameLayout with id container. The constructor keeps slot 1, tags the root with
 * this binding and marks it dirty. With no bound variables, executeBindings only resets the flag
 * to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

/**
 * Binding for activity_container: the frame that a screen's fragment is put into.
 */
public final class ActivityContainerBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout container;
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }
    public ActivityContainerBinding(DataBindingComponent bindingComponent, View root) {
        // The length 2 is one more than the highest slot used, so the array holds both the root
        // and the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // hasPendingBindings treats any value but 0 as pending, and executeBindings sets it back
        // to 0.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
