/*
 * Binds the background list layout. One mapBindings pass fills a three-slot array, and slot 1 goes
 * to BaseBackgroundListBinding as its RecyclerView. A one-bit dirtyFlags field, guarded by
 * synchronized(this), is set by the constructor and invalidateAll(), read by hasPendingBindings()
 * and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class BackgroundListBinding extends BaseBackgroundListBinding {

    public static final SparseIntArray viewIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.background_recyclerview, 1);
        viewIndices.put(R.id.every_back_fragment_log, 2);
    }

    public BackgroundListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 covers the two mapped ids in slots 1 and 2 plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices));
    }

    // Takes the views found by a single mapBindings pass.
    private BackgroundListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[1]);
        FrameLayout everyBackFragmentLog = (FrameLayout) bindings[2];
        ConstraintLayout backFragment = (ConstraintLayout) bindings[0];
        // Slot 0 is filled by mapBindings from the layout root rather than from viewIndices; its
        // tag is cleared once mapping is done.
        backFragment.setTag(null);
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
            // No view is written here; resetting the flag to zero is the only effect.
            this.dirtyFlags = 0;
        }
    }
}
