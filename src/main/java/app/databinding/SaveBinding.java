/*
 * Binds the save screen. mapBindings fills nine slots: the root plus eight id-mapped views. The
 * constructor passes seven of them to the base class in the base constructor's order, which is not
 * slot order, and only casts the eighth. The dirty flag is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each under the instance monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class SaveBinding extends SaveBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings() reports pending changes until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this id order, not the order of the base class fields.
        sViewsWithIds.put(R.id.save_top, 1);
        sViewsWithIds.put(R.id.save_back, 2);
        sViewsWithIds.put(R.id.save_share_top, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.paintings_show, 5);
        sViewsWithIds.put(R.id.continue_editing, 6);
        sViewsWithIds.put(R.id.go_home, 7);
        sViewsWithIds.put(R.id.send, 8);
    }
    public SaveBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root and eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as continue_editing 6, go_home 7, paintings_show 5, save_back 2, save_top 1,
        // share 4 and send 8. Slot 3 is not passed to the base class.
        super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[7],
                (ImageView) bindings[5], (ImageView) bindings[2], (View) bindings[1],
                (TextView) bindings[4], (TextView) bindings[8]);
        // views without a field are still checked for their expected types
        final TextView saveShareTop = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and schedules the first executeBindings.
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
            // Nothing is copied into the views, so the rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
