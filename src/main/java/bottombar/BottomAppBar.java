package bottombar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

/**
 * Material's BottomAppBar with the state that the listeners in bottombar.listeners reach (the
 * library keeps its own private): the running mode and menu animators, the menu to inflate once
 * an animation ends, and the fab's and menu's horizontal offsets.
 */
public class BottomAppBar extends com.google.android.material.bottomappbar.BottomAppBar {

    public Animator modeAnimator;
    public Animator menuAnimator;
    public int pendingMenuResId;

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The fab's offset from the centre for an alignment mode: none when centred. */
    public float getFabTranslationX(int fabAlignmentMode) {
        if (fabAlignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0;
        }
        int direction = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL ? -1 : 1;
        return direction * (getMeasuredWidth() / 2f - getResources().getDimensionPixelOffset(
                com.google.android.material.R.dimen.mtrl_bottomappbar_fabOffsetEndMode));
    }

    @Override
    public int getActionMenuViewTranslationX(ActionMenuView actionMenuView, int fabAlignmentMode,
            boolean fabAttached) {
        return super.getActionMenuViewTranslationX(actionMenuView, fabAlignmentMode, fabAttached);
    }
}
