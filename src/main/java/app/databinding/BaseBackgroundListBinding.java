/*
 * Holds the RecyclerView shared by background list bindings, which the subclass supplies; the 0
 * passed to ViewDataBinding reserves no local field observers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseBackgroundListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  public BaseBackgroundListBinding(Object _bindingComponent, View _root,
      RecyclerView background_recyclerview) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = background_recyclerview;
  }
}
