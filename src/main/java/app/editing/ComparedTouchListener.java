package app.editing;

import android.view.MotionEvent;
import android.view.View;

import com.ralbenex.freepaint.weldania.WeldaNiaFragment;

public final class ComparedTouchListener implements View.OnTouchListener {
    public final WeldaNiaFragment fragment;

    public ComparedTouchListener(WeldaNiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WeldaNiaFragment weldaNiaFragment = this.fragment;
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Pressing shows the comparison;
        // releasing or a cancelled gesture ends it. Returning true keeps the gesture's later
        // events arriving.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                weldaNiaFragment.comparedBar.setSelected(true);
                weldaNiaFragment.weldaNiaView.setCompared(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                weldaNiaFragment.comparedBar.setSelected(false);
                weldaNiaFragment.weldaNiaView.setCompared(false);
                break;
        }
        return true;
    }
}
