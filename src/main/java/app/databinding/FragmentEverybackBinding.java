/*
 * Maps fragment_everyback into a 2-slot array: slot 0 is the root ConstraintLayout and slot 1 is
 * the view with id every_back_recyclerview, kept as recyclerView. The constructor then tags the
 * root with this binding and calls invalidateAll. hasPendingBindings stays true until
 * executeBindings runs, which only resets mDirtyFlags to 0 because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

/**
 * Binding for fragment_everyback: one RecyclerView.
 */
public final class FragmentEverybackBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.every_back_recyclerview, 1);
    }
    public FragmentEverybackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentEverybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags locks this, so executeBindings clearing the flag and
        // invalidateAll setting it happen one after the other.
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
            mDirtyFlags = 0;
        }
    }
}
