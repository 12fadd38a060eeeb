package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class SaveBinding extends SaveBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so v() reports pending changes until r() first clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.save_top, 1);
        sViewsWithIds.put(R.id.save_back, 2);
        sViewsWithIds.put(R.id.save_share_top, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.paintings_show, 5);
        sViewsWithIds.put(R.id.continue_editing, 6);
        sViewsWithIds.put(R.id.go_home, 7);
    }
    public SaveBinding(androidx.databinding.c bindingComponent, View root) {
        // Length 8: the root at index 0 plus ids mapped to indices 1 to 7.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SaveBinding(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not index order: 6, 7, 5, 2, then 1.
        super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[7],
                (ImageView) bindings[5], (ImageView) bindings[2], (View) bindings[1]);
        // views without a field are still checked for their expected types
        final TextView saveShareTop = (TextView) bindings[3];
        final TextView share = (TextView) bindings[4];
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
