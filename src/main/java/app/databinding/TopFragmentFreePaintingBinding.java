/*
 * Collects five TextViews from an inflated view tree into public fields and tracks whether a
 * rebind is pending. The static id table tells mapBindings which array slot each view fills, and
 * the constructor copies slots 1 to 5 into the fields. It then tags the root with this binding and
 * calls invalidateAll, which sets the dirty flag and requests a rebind. executeBindings only
 * clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

/**
 * The painting screen's toolbar: save, exit, undo, redo and clear, from first to fifth.
 */
public final class TopFragmentFreePaintingBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final TextView fourth;
    public final TextView fifth;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first, 1);
        sViewsWithIds.put(R.id.second, 2);
        sViewsWithIds.put(R.id.third, 3);
        sViewsWithIds.put(R.id.fourth, 4);
        sViewsWithIds.put(R.id.fifth, 5);
    }
    public TopFragmentFreePaintingBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 6 covers slot 0 for the root and slots 1 to 5 for the ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TopFragmentFreePaintingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.first = (TextView) bindings[1];
        this.second = (TextView) bindings[2];
        this.third = (TextView) bindings[3];
        this.fourth = (TextView) bindings[4];
        this.fifth = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
