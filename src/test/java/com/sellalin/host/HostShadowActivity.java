/*
 * Replaces two Activity methods for every activity under Robolectric. The @RealObject field
 * supplies the real instance, so the finish path can hand the request code to Host. The start path
 * notes the starter with Host and then hands off to the framework method.
 */
package com.sellalin.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * Lets the host honour finishActivity(requestCode), which Robolectric leaves to a system service, and
 * tells it which activity started an intent (the caller that gets its result, top or not).
 */
@Implements(Activity.class)
public class HostShadowActivity extends ShadowActivity {
	/**
	 * Injected by Robolectric with the activity this shadow wraps, and passed to Host by both
	 * overrides.
	 */
	@RealObject
	private Activity activity;

	@Implementation
	protected void finishActivity(int requestCode) {
		Host.finishChild(activity, requestCode);
	}

	@Implementation
	protected void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// The starter is recorded before the real start runs, so the pairing already exists while
		// the launch is in progress.
		Host.noteStarter(intent, activity);
		// Goes through the @Direct reflector to reach the original Activity code; calling
		// activity.startActivityForResult here would re-enter this shadow and recurse.
		Reflector.reflector(DirectActivity.class, activity).startActivityForResult(intent, requestCode, options);
	}

	@ForType(Activity.class)
	interface DirectActivity {
		@Direct
		void startActivityForResult(Intent intent, int requestCode, Bundle options);
	}
}
