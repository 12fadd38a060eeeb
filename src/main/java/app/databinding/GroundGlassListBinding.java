/*
 * Binds the ground glass list layout. A two-slot mapBindings pass supplies the RecyclerView to
 * BaseGroundGlassBinding and the root in slot 0. The constructor and invalidateAll() set
 * dirtyFlags to 1 and call requestRebind(). hasPendingBindings() and executeBindings() read and
 * clear the flag under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class GroundGlassListBinding extends BaseGroundGlassBinding {

    public static final SparseIntArray viewIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.ground_glass_recyclerview, 1);
    }

    public GroundGlassListBinding(DataBindingComponent bindingComponent, View root) {
        // 2 covers the single mapped id in slot 1 plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndices));
    }

    // Takes the views found by a single mapBindings pass.
    private GroundGlassListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[1]);
        ConstraintLayout groundGlassListView = (ConstraintLayout) bindings[0];
        // Slot 0 comes from the layout root, not from viewIndices; its tag is cleared once mapping
        // is done.
        groundGlassListView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the flag is set, so hasPendingBindings() is already true.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
