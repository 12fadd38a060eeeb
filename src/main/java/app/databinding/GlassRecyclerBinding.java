/*
 * Binds a layout whose root holds one RecyclerView. mapBindings fills two slots, the root and the
 * list, and the constructor passes the list to the base class. The dirty flag is the only state:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class GlassRecyclerBinding extends GlassRecyclerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 with all bits set, so hasPendingBindings() is true until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.glass_recyclerview, 1);
    }
    public GlassRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and glass_recyclerview.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GlassRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings.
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
            // No view properties are bound, so resetting the flag is all that a rebind does.
            mDirtyFlags = 0;
        }
    }
}
