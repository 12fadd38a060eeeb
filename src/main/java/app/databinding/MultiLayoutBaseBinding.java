package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MultiLayoutBaseBinding extends ViewDataBinding {
  public final ConstraintLayout layoutOne;

  public final ConstraintLayout layoutTwo;

  public final ConstraintLayout layoutThree;

  public final ImageView imageView;

  public final ConstraintLayout layoutFour;

  public final ConstraintLayout layoutFive;

  /**
   * Order matters: imageView sits between layoutThree and layoutFour, and the five layouts share
   * one type, so swapping any two still compiles but binds the wrong views.
   */
  public MultiLayoutBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree,
      ImageView imageView, ConstraintLayout layoutFour, ConstraintLayout layoutFive) {
    super(_bindingComponent, _root, 0);
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.imageView = imageView;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
  }

}
