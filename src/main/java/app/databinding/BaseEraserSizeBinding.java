/*
 * Holds the eraser size panel's seek bar, size label and root layout for a subclass to supply,
 * with no local field observers reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseEraserSizeBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Order is SeekBar, TextView, root; eraserSizeSize is stored as sizeText and mainEffect as
   * rootLayout.
   */
  public BaseEraserSizeBinding(Object _bindingComponent, View _root, SeekBar eraserProgressBar,
      TextView eraserSizeSize, ConstraintLayout mainEffect) {
    super(_bindingComponent, _root, 0);
    this.seekBar = eraserProgressBar;
    this.sizeText = eraserSizeSize;
    this.rootLayout = mainEffect;
  }
}
