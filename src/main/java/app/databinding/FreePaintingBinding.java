/*
 * Holds the painting screen's views as final fields that a subclass's constructor supplies in a
 * fixed argument order; the base only stores them. Some parameter names differ from the field
 * names: freeBackground becomes backgroundButton, mainPaintingView becomes paintingView and
 * mainEffect becomes rootLayout. Callers must therefore pass each view in its parameter's
 * position, not by field name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.commont.widget.SuperTextView;

/**
 * Base for the painting screen's layout: the canvas, the tool pager, the five tool buttons and the
 * included toolbar, passed by position.
 */
public abstract class FreePaintingBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 fragmentView;

  @NonNull
  public final SuperTextView backgroundButton;

  @NonNull
  public final SuperTextView brushButton;

  @NonNull
  public final SuperTextView colorButton;

  @NonNull
  public final SuperTextView rubberButton;

  @NonNull
  public final SuperTextView shapeButton;

  @NonNull
  public final PaintingView paintingView;

  @NonNull
  public final View oneView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The included toolbar's own binding. FragmentFreePaintingBinding passes its invalidateAll,
   * executeBindings and hasPendingBindings on to this one.
   */
  @NonNull
  public final TopFragmentFreePaintingBinding toolbar;

  public FreePaintingBinding(Object _bindingComponent, View _root, ViewPager2 fragmentView,
      SuperTextView freeBackground, SuperTextView freeBrush, SuperTextView freeColor,
      SuperTextView freeRubber, SuperTextView freeShape, PaintingView mainPaintingView,
      View oneView, ConstraintLayout mainEffect, TopFragmentFreePaintingBinding toolbar) {
    // 0 tells ViewDataBinding that no fields are observed.
    super(_bindingComponent, _root, 0);
    this.fragmentView = fragmentView;
    this.backgroundButton = freeBackground;
    this.brushButton = freeBrush;
    this.colorButton = freeColor;
    this.rubberButton = freeRubber;
    this.shapeButton = freeShape;
    this.paintingView = mainPaintingView;
    this.oneView = oneView;
    // mainEffect is the layout's root ConstraintLayout, which is slot 0 in the subclass.
    this.rootLayout = mainEffect;
    this.toolbar = toolbar;
  }
}
