package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepaint.R;

/**
 * Binding for a layout that includes a toolbar layout; its pending-change check and rebinding also
 * reach the included toolbar binding.
 */
public final class TopFragmentFreepaintingBinding extends FreePaintingBinding {

    public static final ViewDataBinding.c sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 with all bits set, so v() reports pending changes even before w() first runs.
     */
    public long mDirtyFlags = -1;
    static {
        sIncludes = new ViewDataBinding.c();
        sIncludes.a[0] = new String[] {"top_fragment_freepainting"};
        // The 1 matches bindings[1], which the constructor casts to FreePaintingToolbarBinding;
        // change both together.
        sIncludes.b[0] = new int[] {1};
        sIncludes.c[0] = new int[] { R.layout.top_fragment_freepainting};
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
    public TopFragmentFreepaintingBinding(androidx.databinding.c bindingComponent, View root) {
        // The length 10 must exceed the highest index read below, which is 9 for the ViewPager2.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TopFragmentFreepaintingBinding(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ViewPager2) bindings[9], (SuperTextView) bindings[7],
                (SuperTextView) bindings[2], (SuperTextView) bindings[4], (SuperTextView) bindings[5],
                (SuperTextView) bindings[6], (PaintingView) bindings[3], (View) bindings[8],
                (ConstraintLayout) bindings[0], (FreePaintingToolbarBinding) bindings[1]);
        this.mboundView0.setTag(null);
        // the included layout's binding reports to this one
        ViewDataBinding containedBinding = this.toolbar;
        if (containedBinding != null) {
            containedBinding.A = this;
        }
        // The keyed tag lets code that holds only the root view get this binding back.
        root.setTag(R.id.dataBinding, this);
        // Called last, once every field, tag and the toolbar link are in place.
        w();
    }

    @Override
    public void r() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        toolbar.s();
    }
    @Override
    public boolean v() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included toolbar binding count as pending here too.
        if (toolbar.v()) {
            return true;
        }
        return false;
    }

    @Override
    public void w() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        toolbar.w();
        A();
    }


}
