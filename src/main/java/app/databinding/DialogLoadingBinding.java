/*
 * Maps the loading dialog's layout into a 2-slot array through mapBindings: slot 0 is the root
 * LinearLayout and slot 1 is the view with id load_tag, found through sViewsWithIds. The
 * constructor casts slot 1 into loadTag, tags the root with this binding and marks it dirty.
 * executeBindings only clears the dirty flag, because nothing in the layout is bound to a
 * variable.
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
 * Binding of dialog_loading: the message view loadTag.
 */
public final class DialogLoadingBinding extends ViewDataBinding {

    /**
     * The map is created at its declaration, so the static block below only adds entries to it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.load_tag, 1);
    }

    public final TextView loadTag;

    public long mDirtyFlags = -1;

    public DialogLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loadTag = (TextView) bindings[1];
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
