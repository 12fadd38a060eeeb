/*
 * Declares the view fields and the activity variable that the main screen's binding fills in.
 * Subclasses assign the views through the constructor and implement setActivity to store the
 * activity and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepaint.activity.MainActivity;

public abstract class MainBaseBinding extends ViewDataBinding {
    public final SuperTextView huaweiLoginWindow;
    public final SuperTextView gallery;
    public final SuperTextView myPainting;
    public final ImageView setting;
    public final SuperTextView backgroundButton;
    /**
     * Read by executeBindings in the subclass. It stays null until setActivity is called.
     */
    public MainActivity mActivity;

    public MainBaseBinding(Object _bindingComponent, View _root
        , SuperTextView huaweiLoginWindow, SuperTextView gallery, SuperTextView myPainting
        , ImageView setting, SuperTextView backgroundButton) {
        // No observable fields are tracked, so changes reach the views only through setActivity
        // and rebinding.
        super(_bindingComponent, _root, 0);
        this.huaweiLoginWindow = huaweiLoginWindow;
        this.gallery = gallery;
        this.myPainting = myPainting;
        this.setting = setting;
        this.backgroundButton = backgroundButton;
    }

    /**
     * Implementations store the activity, flag it as changed and schedule a rebind.
     */
    public abstract void setActivity(MainActivity activity);
}
