/*
 * Schedules a repeating wakeup alarm that broadcasts to AlarmReceiver, first 90 seconds after this
 * broadcast arrives and then every 5 minutes, on the elapsed-since-boot clock so changes to wall
 * time do not shift it.
 */
package com.sellalin.ucom.broadcast_receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 and the same intent yield the same PendingIntent each time, so a repeated
		// broadcast replaces the schedule instead of adding a second alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
		
		// First alarm after 90 seconds, then every 5 minutes.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 90 * 1000, 5 * 60 * 1000L, pendingIntent); 
	}
}
