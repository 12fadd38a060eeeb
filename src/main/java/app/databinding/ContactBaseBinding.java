/*
 * Base binding that holds a single ImageView, ibtContact, which a subclass passes to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ContactBaseBinding extends ViewDataBinding {
    public final ImageView ibtContact;

    public ContactBaseBinding(Object _bindingComponent, View _root, ImageView ibtContact) {
        super(_bindingComponent, _root, 0);
        this.ibtContact = ibtContact;
    }
}
