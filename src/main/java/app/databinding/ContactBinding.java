/*
 * Binds the contact layout. mapBindings collects the root and six id-mapped views into a
 * seven-slot array. The private constructor passes the image view to the base class, casts the
 * text views and marks the binding dirty. The only state is the dirty flag: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it, each under
 * the instance monitor. Binding sets no view properties.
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

public final class ContactBinding extends ContactBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the ids
     * start at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings() stays true until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibt_contact, 1);
        sViewsWithIds.put(R.id.tv_contact, 2);
        sViewsWithIds.put(R.id.textView_word, 3);
        sViewsWithIds.put(R.id.textView_mail, 4);
        sViewsWithIds.put(R.id.textView_emailid, 5);
        sViewsWithIds.put(R.id.textView_contact, 6);
    }
    public ContactBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the root plus the six mapped ids. The count must grow if another id is
        // mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is ibt_contact. If the layout changes that view's type, this cast throws
        // ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[1]);
        // views without a field are still checked for their expected types
        final TextView textViewContact = (TextView) bindings[6];
        final TextView textViewEmailid = (TextView) bindings[5];
        final TextView textViewMail = (TextView) bindings[4];
        final TextView textViewWord = (TextView) bindings[3];
        final TextView tvContact = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every view is in place: it sets the dirty flag and schedules the first
        // executeBindings.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same monitor that invalidateAll() and executeBindings() write under.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending, because hasPendingBindings only tests against
            // zero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
