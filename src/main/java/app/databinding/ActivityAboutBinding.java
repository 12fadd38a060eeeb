/*
 * Binds the about screen's layout to two fields. mapBindings walks the root view once and fills an
 * array of 3 slots: slot 0 is the root ConstraintLayout, and slots 1 and 2 are the views whose ids
 * sViewsWithIds maps there. The constructor copies those views into the fields and marks the
 * binding dirty. executeBindings then only clears the flag, because no variable is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class ActivityAboutBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final TextView versionText;
    public final TextView homepageButton;
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot must stay below the length 3 given to mapBindings and must match the index the
        // constructor casts.
        sViewsWithIds.put(R.id.version_text, 1);
        sViewsWithIds.put(R.id.homepage_button, 2);
    }
    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.versionText = (TextView) bindings[1];
        this.homepageButton = (TextView) bindings[2];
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
