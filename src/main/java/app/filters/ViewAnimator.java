/*
 * Slides views vertically by their own height and plays a short scale pulse, using animatingViews
 * to skip views that are already pulsing. slideIn makes a hidden view visible and slides it up
 * from one height below. slideOut slides a visible view down by its height. Both go through
 * animateTranslationY.
 */
package app.filters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;

public final class ViewAnimator {
	/**
	 * Holds views while a pulse runs. Within this class only pulse adds and removes entries, and
	 * animateTranslationY also refuses any view held here.
	 */
	public static ArrayList animatingViews = new ArrayList();

	public static void slideIn(View view, final AnimatorListenerAdapter listener) {
		if (View.GONE == view.getVisibility() || View.INVISIBLE == view.getVisibility()) {
			view.setVisibility(View.VISIBLE);
			// A view with zero width or height has not been laid out yet, so its height is unknown
			// and the slide waits for SlideOnLayoutListener.
			if (view.getWidth() != 0 && view.getHeight() != 0) {
				animateTranslationY(view, view.getHeight(), 0f, 250, null, listener);
			} else {
				view.getViewTreeObserver().addOnGlobalLayoutListener(new SlideOnLayoutListener(view, listener));
			}
		}
	}

	public static void slideOut(View view, final AnimatorListenerAdapter listener) {
		if (view.getVisibility() == View.VISIBLE) {
			// Visibility is left unchanged; only translationY moves.
			animateTranslationY(view, 0f, view.getHeight(), 250, null, listener);
		}
	}

	public static void pulse(View view) {
		if (animatingViews.contains(view)) {
			return;
		}

		final View theView = view;
		// The keyframes go up by 0.15, down by 0.15 and back; e.g. a scale of 1 runs 1 to 1.15 to
		// 0.85 to 1 within 200 ms.
		ObjectAnimator upScaleX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), view.getScaleX() + 0.15f, view.getScaleX() - 0.15f, view.getScaleX());
		ObjectAnimator upScaleY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), view.getScaleY() + 0.15f, view.getScaleY() - 0.15f, view.getScaleY());

		AnimatorSet pulseDown = new AnimatorSet();
		pulseDown.play(upScaleX).with(upScaleY);
		pulseDown.setDuration(200);
		pulseDown.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// The view is added when the pulse starts rather than at the call, and removed on
				// end or cancel, so a repeat call during the pulse returns early.
				animatingViews.add(theView);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animatingViews.remove(theView);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				animatingViews.remove(theView);
			}
		});
		pulseDown.start();
	}

	public static void animateTranslationY(View view, float startY, float endY, int duration, TimeInterpolator interpolator, final AnimatorListenerAdapter listener) {
		if (animatingViews.contains(view)) {
			return;
		}

		ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", startY, endY).setDuration(duration);
		if (interpolator != null) {
			translationY.setInterpolator(interpolator);
		}
		translationY.addListener(new NoOpAnimatorListener());
		if (listener != null) {
			translationY.addListener(listener);
		}
		translationY.start();
	}
}
