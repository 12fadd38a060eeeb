/*
 * Binds the free-painting fragment layout, including a nested toolbar layout with its own binding.
 * mapBindings fills ten slots: the root, the included binding at slot 1, and eight id-mapped
 * views. The constructor links the child binding back to this one. invalidateAll, executeBindings
 * and hasPendingBindings each act on this binding's flag and then on the child, so the two rebind
 * and report as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepaint.R;

public final class FragmentFreePaintingBinding extends FreePaintingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 with all bits set, so hasPendingBindings() reports pending changes even before invalidateAll() first runs.
     */
    public long mDirtyFlags = -1;
    static {
        // Sized 10 to match the ten slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 0 of each array describes includes placed directly inside the view at bindings[0],
        // the root layout.
        sIncludes.layouts[0] = new String[] {"top_fragment_freepainting"};
        // The 1 matches bindings[1], which the constructor casts to TopFragmentFreePaintingBinding;
        // change both together.
        sIncludes.indexes[0] = new int[] {1};
        // The inflated layout resource for that include. It pairs with the layout name and index
        // at the same position.
        sIncludes.layoutIds[0] = new int[] { R.layout.top_fragment_freepainting};
        // Ids start at 2 because slot 0 is the root and slot 1 is the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.free_brush, 2);
        sViewsWithIds.put(R.id.main_painting_view, 3);
        sViewsWithIds.put(R.id.free_color, 4);
        sViewsWithIds.put(R.id.free_rubber, 5);
        sViewsWithIds.put(R.id.free_shape, 6);
        sViewsWithIds.put(R.id.free_background, 7);
        sViewsWithIds.put(R.id.one_view, 8);
        sViewsWithIds.put(R.id.fragment_view, 9);
    }
    public FragmentFreePaintingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentFreePaintingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. For example, slot 9
        // (fragment_view) comes first and slot 2 (free_brush) third.
        super(bindingComponent, root, (ViewPager2) bindings[9], (SuperTextView) bindings[7],
                (SuperTextView) bindings[2], (SuperTextView) bindings[4], (SuperTextView) bindings[5],
                (SuperTextView) bindings[6], (PaintingView) bindings[3], (View) bindings[8],
                (ConstraintLayout) bindings[0], (TopFragmentFreePaintingBinding) bindings[1]);
        // Clears the layout tag the root layout carried for mapBindings.
        this.rootLayout.setTag(null);
        // the included layout's binding reports to this one
        ViewDataBinding containedBinding = this.toolbar;
        if (containedBinding != null) {
            // With the parent set, a rebind requested by the child is routed through this binding.
            containedBinding.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        // Also invalidates the child, so both start out pending.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clearing happens before the child runs, so a change flagged during the child's
                // rebind is not lost.
                mDirtyFlags = 0;
        }
        // The child has no scheduler of its own here, so its pending work runs as part of this
        // pass.
        toolbar.executePendingBindings();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the child is dirty, for example after the child alone was
        // invalidated.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks this binding pending.
            mDirtyFlags = 2;
        }
        // Invalidates the child before scheduling, so the single rebind that follows also
        // refreshes the toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }


}
