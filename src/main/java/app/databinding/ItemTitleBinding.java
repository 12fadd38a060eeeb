/*
 * Binds a single title item layout. A two-slot mapBindings pass finds the AutoFitTextView in slot
 * 1 and the LinearLayout root in slot 0, and BaseSimpleBinding receives only the root. A one-bit
 * dirtyFlags field under synchronized(this) tracks pending work between the constructor or
 * invalidateAll() and executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;
import com.ralbenex.commont.widget.autofit.AutoFitTextView;

public final class ItemTitleBinding extends BaseSimpleBinding {

    public static final SparseIntArray viewIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.item_title, 1);
    }

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        // 2 covers item_title in slot 1 plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndices));
    }

    // Takes the views found by a single mapBindings pass.
    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The cast throws ClassCastException if the view with id item_title is not an
        // AutoFitTextView.
        AutoFitTextView itemTitle = (AutoFitTextView) bindings[1];
        LinearLayout parentLayout = (LinearLayout) bindings[0];
        parentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the flag is set, so hasPendingBindings() already reports true.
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
        // No view is written; clearing the flag is the only effect.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
