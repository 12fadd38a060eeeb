/*
 * Binds the dialog layout: a title, a button list and a cancel view. One mapBindings pass fills a
 * four-slot array, and the views are cast from it while BaseSimpleBinding receives only the root.
 * A one-bit dirtyFlags field, guarded by synchronized(this), is set by the constructor and
 * invalidateAll(), read by hasPendingBindings() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.R;

public final class DialogBinding extends BaseSimpleBinding {

    public static final SparseIntArray viewIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.dialog_title, 1);
        viewIndices.put(R.id.dialog_btn_list_view, 2);
        viewIndices.put(R.id.dialog_cancel, 3);
    }

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        // 4 covers slots 1 to 3 for the title, button list and cancel ids, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndices));
    }

    // Takes the views found by a single mapBindings pass.
    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        RecyclerView dialogButtonListView = (RecyclerView) bindings[2];
        TextView dialogCancel = (TextView) bindings[3];
        TextView dialogTitle = (TextView) bindings[1];
        LinearLayout parentLayout = (LinearLayout) bindings[0];
        // Slot 0 is the LinearLayout root filled by mapBindings; its tag is cleared once mapping
        // is done.
        parentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the flag is set, so hasPendingBindings() already reports true.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock as the writers keeps the 64-bit value whole and current.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
