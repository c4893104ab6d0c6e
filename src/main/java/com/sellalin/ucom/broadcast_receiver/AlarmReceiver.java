/*
 * On each alarm broadcast, takes a wake lock before starting NotificationService, because the
 * device may sleep again once onReceive returns.
 */
package com.sellalin.ucom.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellalin.ucom.view.NotificationService;
import com.sellalin.ucom.view.WakeLockManagerService;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WakeLockManagerService.acquireWakeLock(context);
		context.startService(new Intent(context, NotificationService.class));
	}
}
