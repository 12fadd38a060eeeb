/*
 * Base binding with no view fields, used by bindings that only need the root; it reserves zero
 * local field observers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BaseSimpleBinding extends ViewDataBinding {

  public BaseSimpleBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
