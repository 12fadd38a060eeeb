package bottombar.listeners;

import bottombar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

/**
 * Callback for the button that shifts it horizontally by the bar's fab offset for the stored
 * alignment mode.
 */
public final class FabTranslateCallback extends FloatingActionButton.OnVisibilityChangedListener
{
    public final BottomAppBar bottomBar;
    public final int fabAlignmentMode;

    @Override
    public final void onHidden(FloatingActionButton button) {
        button.setTranslationX(this.bottomBar.getFabTranslationX(this.fabAlignmentMode));
        // After the shift the button is shown again; that callback only checks that the bar is
        // non-null.
        button.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown(FloatingActionButton fab) {
                Objects.requireNonNull(bottomBar);
            }
        });
    }

    
    public FabTranslateCallback(BottomAppBar bottomBar, int fabAlignmentMode) {
        this.bottomBar = bottomBar;
        this.fabAlignmentMode = fabAlignmentMode;
    }
}
