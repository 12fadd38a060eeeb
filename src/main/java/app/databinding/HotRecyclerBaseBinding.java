/*
 * Base for the hot list layout's binding. It stores its single RecyclerView and watches no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HotRecyclerBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public HotRecyclerBaseBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

}
