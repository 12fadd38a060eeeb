/*
 * Holds the views of the save screen for its binding: three action texts, a preview image, a back
 * image, a top view and a send text. It observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SaveBaseBinding extends ViewDataBinding {
    public final TextView continueEditing;
    public final TextView goHome;
    public final ImageView paintingsShow;
    public final ImageView saveBack;
    public final View saveTop;
    public final TextView share;
    public final TextView send;

    public SaveBaseBinding(Object _bindingComponent, View _root
            , TextView continueEditing, TextView goHome, ImageView paintingsShow, ImageView saveBack
            , View saveTop, TextView share, TextView send) {
        // The 0 registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.continueEditing = continueEditing;
        this.goHome = goHome;
        this.paintingsShow = paintingsShow;
        this.saveBack = saveBack;
        this.saveTop = saveTop;
        this.share = share;
        this.send = send;
    }

}
