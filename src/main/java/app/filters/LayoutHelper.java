package app.filters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralbenex.freepaint.R;

public final class LayoutHelper {
	public ConstraintLayout layout;
	public ConstraintSet constraintSet = new ConstraintSet();
	public AnimatorHandle animator;

	public LayoutHelper(ConstraintLayout layout) {
		ConstraintSet snapshot = new ConstraintSet();
		this.layout = layout;
		snapshot.clone(layout);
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

		this.constraintSet.clone(this.layout);
		return this.animator;
	}

	/**
	 * Edits the constraints cloned by getAnimator; apply() puts them on the layout.
	 */
	public final class AnimatorHandle {
		public void unset(int viewId, int anchor) {
			constraintSet.clear(viewId, anchor);
		}

		// The bottom margin of the photo view above the tool panel.
		public void setGlBottom(int bottom) {
			constraintSet.setMargin(R.id.gl_photo_editing_view, ConstraintSet.BOTTOM, bottom);
		}

		public void apply() {
			constraintSet.applyTo(layout);
		}
	}
}
