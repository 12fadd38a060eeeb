/*
 * Holds the views of the my-painting screen for its binding: a back image, the list, an
 * empty-state text, a parent view and a new-painting button. It tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MyPaintingBaseBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final RecyclerView myRecycler;
    public final TextView noHaveText;
    public final View parentLog;
    public final TextView newPaintingButton;

    public MyPaintingBaseBinding(Object _bindingComponent, View _root
        , ImageView backImage, RecyclerView myRecycler, TextView noHaveText, View parentLog,
        TextView newPaintingButton) {
        // The 0 registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.backImage = backImage;
        this.myRecycler = myRecycler;
        this.noHaveText = noHaveText;
        this.parentLog = parentLog;
        this.newPaintingButton = newPaintingButton;
    }

}
