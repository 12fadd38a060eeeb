/*
 * Holds two shape image views and the root layout for a subclass to supply, passing 0 local field
 * observers to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseShapeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView circularImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView straightLineImage;

  /**
   * Order is circular, root, straight line; mainEffect is stored as rootLayout.
   */
  public BaseShapeBinding(Object _bindingComponent, View _root, ImageView circular,
      ConstraintLayout mainEffect, ImageView straightLine) {
    super(_bindingComponent, _root, 0);
    this.circularImage = circular;
    this.rootLayout = mainEffect;
    this.straightLineImage = straightLine;
  }
}
