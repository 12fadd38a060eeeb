/*
 * Binds the privacy layout. mapBindings fills four slots: the root, the back image, a text view
 * and the WebView. The image and WebView go to the base class, and the text view is only cast. One
 * dirty flag, guarded by the instance monitor, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepaint.R;

public final class PrivacyBinding extends PrivacyBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings() stays true until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is pri_back and slot 3 is pri_webView; these are the two slots passed to the base
        // class.
        sViewsWithIds.put(R.id.pri_back, 1);
        sViewsWithIds.put(R.id.tv_useragree, 2);
        sViewsWithIds.put(R.id.pri_webView, 3);
    }
    public PrivacyBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are slot 1 then slot 3. Slot 2 is skipped here and only cast below.
        super(bindingComponent, root, (ImageView) bindings[1], (WebView) bindings[3]);
        // views without a field are still checked for their expected types
        final TextView tvUseragree = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root for lookup from the view.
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
            // The rebind sets nothing on the views, so it only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
