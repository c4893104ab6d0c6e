package com.sellalin.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Lets the host honour finishActivity(requestCode), which Robolectric leaves to a system service.
 */
@Implements(Activity.class)
public class HostShadowActivity extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	protected void finishActivity(int requestCode) {
		Host.finishChild(activity, requestCode);
	}
}
