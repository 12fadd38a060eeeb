/*
 * Binds the shape picker layout. One mapBindings pass fills a three-slot array, and the circular
 * image, the root and the straight line image go to BaseShapeBinding in that order. The
 * constructor and invalidateAll() set dirtyFlags to 1 and call requestRebind().
 * hasPendingBindings() and executeBindings() test and clear the flag under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class ShapeBinding extends BaseShapeBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // circular maps to slot 1 and becomes circularImage; straight_line maps to slot 2 and
        // becomes straightLineImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circular, 1);
        sViewsWithIds.put(R.id.straight_line, 2);
    }

    public long dirtyFlags = -1L;

    public ShapeBinding(DataBindingComponent bindingComponent, View root) {
        // 3 covers the two mapped ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass.
    private ShapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]);
        // rootLayout holds bindings[0] once super() returns, so this clears the root view's tag.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the flag is set, so hasPendingBindings() is already true.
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
