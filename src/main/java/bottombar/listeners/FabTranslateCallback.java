package bottombar.listeners;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

/**
 * Callback for the button that shifts it horizontally by the bar's A value for the stored index.
 */
public final class FabTranslateCallback extends FloatingActionButton.a_2
{
    public final BottomAppBar bottomBar;
    public final int index;

    @Override
    public final void a(FloatingActionButton button) {
        button.setTranslationX(this.bottomBar.A(this.index));
        // After the shift, m gets a nested callback and true; that callback only checks that the
        // bar is non-null.
        button.m(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                Objects.requireNonNull(bottomBar);
            }
        }, true);
    }

    
    public FabTranslateCallback(BottomAppBar bottomBar, int i) {
        this.bottomBar = bottomBar;
        this.index = i;
    }
}
