/*
 * Binds the background screen's layout. mapBindings fills a 3-slot array with the root
 * ConstraintLayout at 0, the RecyclerView at 1 and the info ImageView at 2, each found by id
 * through sViewsWithIds. The constructor casts the slots into fields, tags the root with this
 * binding and calls invalidateAll, which sets the dirty flag and asks for a rebind.
 * executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class ActivityBackgroundBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final RecyclerView backGroundRecyclerview;
    public final ImageView infoButton;
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_ground_recyclerview, 1);
        sViewsWithIds.put(R.id.info_button, 2);
    }
    public ActivityBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts follow the slot numbers in the static block. Moving an id to another slot
        // there without changing it here gives a ClassCastException or the wrong view.
        this.backGroundRecyclerview = (RecyclerView) bindings[1];
        this.infoButton = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
