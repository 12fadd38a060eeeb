package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MultiLayoutBaseBinding extends ViewDataBinding {
  public final ConstraintLayout about;

  public final ConstraintLayout feedback;

  public final ConstraintLayout privacy;

  public final ImageView settingBack;

  public final ConstraintLayout systemSetting;

  public final ConstraintLayout userAgreement;

  /**
   * Order matters: settingBack sits between privacy and systemSetting, and the five layouts share
   * one type, so swapping any two still compiles but binds the wrong views.
   */
  public MultiLayoutBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout about, ConstraintLayout feedback, ConstraintLayout privacy,
      ImageView settingBack, ConstraintLayout systemSetting, ConstraintLayout userAgreement) {
    super(_bindingComponent, _root, 0);
    this.about = about;
    this.feedback = feedback;
    this.privacy = privacy;
    this.settingBack = settingBack;
    this.systemSetting = systemSetting;
    this.userAgreement = userAgreement;
  }

}
