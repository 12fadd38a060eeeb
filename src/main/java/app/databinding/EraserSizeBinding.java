/*
 * Binds the eraser size panel. One mapBindings pass fills a four-slot array from sViewsWithIds,
 * and the seek bar, size text and root go to BaseEraserSizeBinding. The constructor and
 * invalidateAll() set dirtyFlags to 1 and call requestRebind(). hasPendingBindings() tests the
 * flag for nonzero and executeBindings() clears it, each under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class EraserSizeBinding extends BaseEraserSizeBinding {

    /**
     * Slots 1 to 3 for the panel ids; eraserSize_size maps to 2 and becomes sizeText, and
     * eraser_progress_bar maps to 3 and becomes seekBar.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eraser_size, 1);
        sViewsWithIds.put(R.id.eraserSize_size, 2);
        sViewsWithIds.put(R.id.eraser_progress_bar, 3);
    }

    public long dirtyFlags = -1L;

    public EraserSizeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass.
    private EraserSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (SeekBar) bindings[3]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]);
        TextView eraserSizeLabel = (TextView) bindings[1];
        // rootLayout came from bindings[0] through the superclass, so this clears the root view's
        // tag after mapping.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the flag is set, so hasPendingBindings() returns true from here on.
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
            // Sets the same value as the constructor, so hasPendingBindings() returns true until
            // the next executeBindings().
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
