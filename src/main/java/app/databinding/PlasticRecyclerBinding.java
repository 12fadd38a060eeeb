package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class PlasticRecyclerBinding extends PlasticRecyclerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so v() is true until r() clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plastic_recyclerview, 1);
    }
    public PlasticRecyclerBinding(androidx.databinding.c bindingComponent, View root) {
        // Length 2 covers the root at index 0 and the recycler view at index 1.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PlasticRecyclerBinding(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keyed tag so the root view alone is enough to recover this binding.
        root.setTag(R.id.dataBinding, this);
        w();
    }
    @Override
    public boolean v() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void w() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        A();
    }

    @Override
    public void r() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
