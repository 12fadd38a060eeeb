/*
 * Holds ten brush panel views as public final fields for subclasses such as BrushPanelBinding to
 * fill. The constructor stores each argument in one field and passes 0 to ViewDataBinding, so no
 * local field observers are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.commont.widget.SuperTextView;

public abstract class BaseBrushPanelBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SeekBar brushSeekBar;

  @NonNull
  public final TextView brushSizeText;

  @NonNull
  public final RecyclerView brushRecycler;

  @NonNull
  public final RecyclerView patternRecycler;

  @NonNull
  public final SeekBar imageSeekBar;

  @NonNull
  public final TextView imageSizeText;

  @NonNull
  public final View divider;

  @NonNull
  public final SuperTextView footerText;

  /**
   * Arguments are matched only by position, and several are stored under another name: mainEffect
   * becomes rootLayout, noHaveSomething becomes divider and painting becomes footerText. The
   * paired SeekBar and RecyclerView parameters share a type, so swapping them still compiles.
   */
  public BaseBrushPanelBinding(Object _bindingComponent, View _root, SuperTextView title,
      ConstraintLayout mainEffect, SeekBar brushProgressBar, TextView brushSize,
      RecyclerView brushRecycle, RecyclerView patternRecycle, SeekBar imageProgressBar,
      TextView imageSize, View noHaveSomething, SuperTextView painting) {
    super(_bindingComponent, _root, 0);
    this.titleText = title;
    this.rootLayout = mainEffect;
    this.brushSeekBar = brushProgressBar;
    this.brushSizeText = brushSize;
    this.brushRecycler = brushRecycle;
    this.patternRecycler = patternRecycle;
    this.imageSeekBar = imageProgressBar;
    this.imageSizeText = imageSize;
    this.divider = noHaveSomething;
    this.footerText = painting;
  }
}
