package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class MyPaintingBinding extends MyPaintingBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so v() reports pending changes until r() first clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_log, 1);
        sViewsWithIds.put(R.id.my_painting_back, 2);
        sViewsWithIds.put(R.id.my_recycler, 3);
        sViewsWithIds.put(R.id.no_have, 4);
    }
    public MyPaintingBinding(androidx.databinding.c bindingComponent, View root) {
        // Length 5: the root at index 0 plus ids mapped to indices 1 to 4.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MyPaintingBinding(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not index order: 2, 3, 4, then parentLog
        // at 1.
        super(bindingComponent, root, (ImageView) bindings[2], (RecyclerView) bindings[3],
                (TextView) bindings[4], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets code holding only the root view get this binding back.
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
