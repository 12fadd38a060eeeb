/*
 * Holds the RecyclerView used by ground glass list bindings, which the subclass supplies; the 0
 * passed to ViewDataBinding reserves no local field observers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseGroundGlassBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  public BaseGroundGlassBinding(Object _bindingComponent, View _root,
      RecyclerView ground_glass_recyclerview) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = ground_glass_recyclerview;
  }
}
