/*
 * Binds the user agreement page. One mapBindings pass fills a four-slot array; the back image and
 * the WebView go to BaseWebViewBinding, while the title text and the root are cast from the array.
 * The constructor and invalidateAll() set dirtyFlags to 1 and call requestRebind().
 * hasPendingBindings() and executeBindings() test and clear the flag under synchronized(this).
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

public final class UserAgreementBinding extends BaseWebViewBinding {

    /**
     * Maps back to slot 1, tv_useragree to 2 and webView to 3; slot 0 is the root and is not
     * listed.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.back, 1);
        viewIndices.put(R.id.tv_useragree, 2);
        viewIndices.put(R.id.webView, 3);
    }

    public UserAgreementBinding(DataBindingComponent bindingComponent, View root) {
        // 4 covers the three mapped ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndices));
    }

    // Takes the views found by a single mapBindings pass.
    private UserAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes back and slot 3 becomes webView.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (WebView) bindings[3]);
        TextView tvUseragree = (TextView) bindings[2];
        ConstraintLayout parentLayout = (ConstraintLayout) bindings[0];
        // Slot 0 is the ConstraintLayout root filled by mapBindings; its tag is cleared after
        // mapping.
        parentLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the library can find it from
        // the view.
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
        // Any nonzero value, including the initial -1, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every bit until invalidateAll() sets the flag again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
