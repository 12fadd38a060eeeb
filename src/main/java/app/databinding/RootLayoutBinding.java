/*
 * Binds a layout whose only mapped view is its root. The binding tracks one dirty flag, set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings under the instance
 * monitor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class RootLayoutBinding extends BaseSimpleBinding {

    /**
     * Starts nonzero; the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1;
    public RootLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id table, so the array holds only the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RootLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No child views are passed, only the component and the root.
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes the binding retrievable from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
