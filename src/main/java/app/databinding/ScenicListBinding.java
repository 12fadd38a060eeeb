/*
 * Binds the scenic list layout. A two-slot mapBindings pass gives the RecyclerView to
 * BaseScenicListBinding and the root in slot 0. The constructor and invalidateAll() set dirtyFlags
 * to 1 and call requestRebind(). hasPendingBindings() tests the flag and executeBindings() clears
 * it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class ScenicListBinding extends BaseScenicListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scenisspot_recyclerview, 1);
    }

    public long dirtyFlags = -1L;

    public ScenicListBinding(DataBindingComponent bindingComponent, View root) {
        // 2 covers scenisspot_recyclerview in slot 1 plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass.
    private ScenicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the key the library reads to
        // find an existing binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Runs after dirtyFlags is 1, so hasPendingBindings() already returns true when the
        // pending-binding pass is scheduled.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
