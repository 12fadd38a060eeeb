/*
 * Base binding with no view fields; it passes the root on with zero local field observers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRootBinding extends ViewDataBinding {

  public BaseRootBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
