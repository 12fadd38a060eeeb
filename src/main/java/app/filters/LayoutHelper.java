package app.filters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class LayoutHelper {
	public ConstraintLayout layout;
	public ConstraintSet constraintSet = new ConstraintSet();
	public AnimatorHandle animator;

	public LayoutHelper(ConstraintLayout layout) {
		ConstraintSet snapshot = new ConstraintSet();
		this.layout = layout;
		snapshot.c(layout);
	}

	/**
	 * The handle is created once under a class-wide lock. constraintSet is still refreshed from
	 * the layout on every call, not only the first.
	 */
	public final AnimatorHandle getAnimator() {
		synchronized (AnimatorHandle.class) {
			if (this.animator == null) {
				this.animator = new AnimatorHandle();
			}
		}

		this.constraintSet.c(this.layout);
		return this.animator;
	}

	public final class AnimatorHandle {
	}
}
