/*
 * Base for the glass list layout's binding. It holds the single RecyclerView and watches no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GlassRecyclerBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public GlassRecyclerBaseBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        // The 0 tells ViewDataBinding this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

}
