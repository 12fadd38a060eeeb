/*
 * Starts a 250 ms slide-up of a view once it has been laid out, then unregisters itself, so it
 * runs only on the first layout pass after being added.
 */
package app.filters;

import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewTreeObserver;

public final class SlideOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final View view;
	public final int duration;
	public final TimeInterpolator interpolator;
	public final AnimatorListenerAdapter listener;

	public SlideOnLayoutListener(View view, AnimatorListenerAdapter listener) {
		this.view = view;
		this.duration = 250;
		this.interpolator = null;
		this.listener = listener;
	}

	@Override
	public void onGlobalLayout() {
		// getHeight is read here, after layout, so the slide starts a full view height below the
		// resting place.
		ViewAnimator.animateTranslationY(view, view.getHeight(), 0f, duration, interpolator, listener);
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
