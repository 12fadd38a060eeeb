/*
 * Holds the RecyclerView used by sculpture list bindings, which the subclass supplies; the 0
 * passed to ViewDataBinding reserves no local field observers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSculptureListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  public BaseSculptureListBinding(Object _bindingComponent, View _root,
      RecyclerView sculpture_recyclerview) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = sculpture_recyclerview;
  }
}
