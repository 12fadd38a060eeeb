/*
 * Binds the brush panel layout. One mapBindings pass fills a ten-slot array from sViewsWithIds,
 * and the private constructor passes every slot, including the root in slot 0, to
 * BaseBrushPanelBinding in that class's parameter order. dirtyFlags is set to 1 by the constructor
 * and invalidateAll(), both of which then call requestRebind(). hasPendingBindings() reports a
 * nonzero flag and executeBindings() clears it, each under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepaint.R;

public final class BrushPanelBinding extends BaseBrushPanelBinding {

    /**
     * Slots 1 to 9 belong to the panel's ids; slot 0 is the root and is not listed. For example,
     * cycle_View_brush maps to 4, so bindings[4] is passed as the fifth view argument and becomes
     * brushRecycler.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brush_brush, 1);
        sViewsWithIds.put(R.id.pattern_pen, 2);
        sViewsWithIds.put(R.id.no_have_something, 3);
        sViewsWithIds.put(R.id.cycle_View_brush, 4);
        sViewsWithIds.put(R.id.cycle_View_painting, 5);
        sViewsWithIds.put(R.id.brush_size, 6);
        sViewsWithIds.put(R.id.brush_progress_bar, 7);
        sViewsWithIds.put(R.id.image_size, 8);
        sViewsWithIds.put(R.id.image_progress_bar, 9);
    }

    public long dirtyFlags = -1L;

    public BrushPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 10 covers the nine mapped ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass.
    private BrushPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (SuperTextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (SeekBar) bindings[7]
                , (TextView) bindings[6]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]
                , (SeekBar) bindings[9]
                , (TextView) bindings[8]
                , (View) bindings[3]
                , (SuperTextView) bindings[2]);
        // Relies on the superclass constructor having set rootLayout from bindings[0], so this
        // clears the root view's tag.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the flag is set, so hasPendingBindings() already reports true.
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

    /**
     * Assigning 1 matches the constructor; only bit 0 is ever set in this class.
     */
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
