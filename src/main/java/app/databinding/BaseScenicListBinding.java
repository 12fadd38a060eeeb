/*
 * Holds the RecyclerView that scenic list bindings pass in, and reserves no local field observers
 * through the 0 given to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseScenicListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public BaseScenicListBinding(Object _bindingComponent, View _root,
      RecyclerView scenicssportRecyclerview) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = scenicssportRecyclerview;
  }
}
