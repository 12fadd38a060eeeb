/*
 * Binds the my-painting layout. mapBindings fills six slots, the root plus five id-mapped views.
 * The constructor passes them to the base class in the order the base constructor expects, which
 * is not slot order, then marks the binding dirty. One dirty flag is shared by invalidateAll,
 * executeBindings and hasPendingBindings under the instance monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class MyPaintingBinding extends MyPaintingBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings() reports pending changes until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is parent_log, which is passed to the base as the fourth view, not the first.
        sViewsWithIds.put(R.id.parent_log, 1);
        sViewsWithIds.put(R.id.my_painting_back, 2);
        sViewsWithIds.put(R.id.my_recycler, 3);
        sViewsWithIds.put(R.id.no_have, 4);
        sViewsWithIds.put(R.id.new_painting_button, 5);
    }
    public MyPaintingBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root and five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MyPaintingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as my_painting_back 2 to backImage, my_recycler 3 to myRecycler, no_have 4 to
        // noHaveText, parent_log 1 to parentLog and new_painting_button 5 to newPaintingButton.
        // Reordering either side breaks this pairing.
        super(bindingComponent, root, (ImageView) bindings[2], (RecyclerView) bindings[3],
                (TextView) bindings[4], (View) bindings[1], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be found from there.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and schedules the first rebind.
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
            // No values are bound, so the rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
