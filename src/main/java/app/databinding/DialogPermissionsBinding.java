/*
 * Maps the permissions dialog's layout into a 4-slot array with mapBindings: slot 0 is the root
 * LinearLayout, and slots 1 to 3 are the views with ids message, cancel and confirm. The
 * constructor keeps the three TextViews, tags the root with this binding and calls invalidateAll.
 * executeBindings then clears the flag and sets nothing, because the layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

/**
 * Binding of dialog_permissions: the rationale text and the two buttons.
 */
public final class DialogPermissionsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.confirm, 3);
    }

    public final TextView message;
    public final TextView cancel;
    public final TextView confirm;

    public long mDirtyFlags = -1;

    public DialogPermissionsBinding(DataBindingComponent bindingComponent, View root) {
        // The length 4 is one more than the highest slot, 3, in sViewsWithIds. Adding a view needs
        // both a new slot and a larger length.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogPermissionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.message = (TextView) bindings[1];
        this.cancel = (TextView) bindings[2];
        this.confirm = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
