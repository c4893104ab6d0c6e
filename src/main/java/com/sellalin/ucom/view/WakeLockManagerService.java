/*
 * Keeps one process-wide partial wake lock. It is created lazily from the first caller's context,
 * and every acquireWakeLock call shares it. Starting the service does nothing extra. Destroying it
 * releases the lock if it is held, so the lock stays on until this service is destroyed.
 */
package com.sellalin.ucom.view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

public class WakeLockManagerService extends Service {

  private static PowerManager.WakeLock wakeLock = null;

  public static void acquireWakeLock(final Context context) {
    getWakeLock(context).acquire();
  }

  /**
   * Synchronized so that two concurrent first calls cannot create two separate locks.
   */
  private static synchronized PowerManager.WakeLock getWakeLock(
      final Context context) {
    if (wakeLock == null) {
      PowerManager mgr = (PowerManager) context.getSystemService(
          Context.POWER_SERVICE); 
      wakeLock =
        mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LOCK NAME STATIC");
      // Without reference counting, the one release in onDestroy frees the lock however many
      // alarms acquired it before the service ended.
      wakeLock.setReferenceCounted(false);
    }
    return (wakeLock);
  }  

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onStart(final Intent intent, final int startId) {
    super.onStart(intent, startId);
  }

  @Override
  public void onDestroy() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    
    super.onDestroy();
  }

  @Override
  public IBinder onBind(final Intent intent) {
    // Returning null means clients cannot bind to this service. They can only start and stop it.
    return (null);
  }
}
