/*
 * Builds the four horizontal page slides from one helper. Positions are fractions of the parent's
 * width, and the vertical offset stays 0.
 */
package com.sellalin.ucom.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The page slides of the flippers: a whole parent width in 300 ms.
 */
final class SlideAnimations {

	static Animation inFromRight() {
		return slide(1.0f, 0.0f);
	}

	static Animation outToLeft() {
		return slide(0.0f, -1.0f);
	}

	static Animation inFromLeft() {
		return slide(-1.0f, 0.0f);
	}

	static Animation outToRight() {
		return slide(0.0f, 1.0f);
	}

	/**
	 * Example: inFromRight slides from 1.0, one full width to the right, to 0.0, its resting
	 * place; each call returns a new Animation.
	 */
	private static Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(300);
		return animation;
	}
}
