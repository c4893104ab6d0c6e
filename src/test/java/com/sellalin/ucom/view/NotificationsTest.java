/*
 * Tests the notification settings, the boot-time alarm and NotificationService against the stub
 * feed under Robolectric. Each service test first calls appRanBefore to set up preferences and the
 * favourites database as after an earlier run, adds favourites, then runs the service until it
 * stops itself and reads each posted notification by inflating its content view. The interval of
 * the alarm left in ShadowAlarmManager shows how often the service will poll next. The class-level
 * Config instruments the view package so the service reads ShadowSystemClock, which the highlight
 * test moves on by a day.
 */
package com.sellalin.ucom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.sellalin.host.Host;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;
import com.sellalin.ucom.broadcast_receiver.AlarmReceiver;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.FavouritesDatabaseHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.ContentServer;

/** Issue 12: notification settings, the boot alarm, and the service's notifications from the stub feed. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sellalin.ucom.view") // the service's System.currentTimeMillis follows the test clock
public class NotificationsTest {
	/**
	 * Preference keys of the six notification kinds; each is a CheckBoxPreference on the settings
	 * screen.
	 */
	private static final String[] KEYS = { "GOALS_KEY", "MATCH_EVENT_KEY", "MATCH_TIMING_KEY", "HIGHLIGHT_KEY", "NEWS_KEY",
			"VIDEOS_KEY" };
	/**
	 * The Robolectric application, taken afresh for each test and used for system services and
	 * preferences.
	 */
	private Application app;

	@Before
	public void setUp() {
		ContentServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	/** The app has run before: context set, database made, its first batch already consumed. */
	private FavouritesDatabaseHelper appRanBefore() {
		Host.resetProcess();
		// The preference context and the database are set up after the process reset, in the order
		// the service expects to find them.
		AppPrefs.setContext(app);
		FavouritesDatabaseHelper db = FavouritesDatabaseHelper.getInstance(app);
		db.migrateFavourites();
		AppPrefs.consumeFirstNotification();
		return db;
	}

	/** Starts NotificationService as the alarm does and waits until it stops itself. */
	private ServiceController<NotificationService> runService() throws InterruptedException {
		// startCommand(0, 1) gives no flags and start id 1, as one alarm-started run would.
		ServiceController<NotificationService> c = Robolectric.buildService(NotificationService.class).create()
				.startCommand(0, 1);
		// Waits at most 10 s of wall time, idling the main looper every 20 ms so work the service
		// posts there can run; it returns even if the service never stops itself.
		long end = System.currentTimeMillis() + 10000;
		while (!shadowOf(c.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One last idle runs anything posted just before the service stopped.
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	private List<String> shown() {
		List<String> texts = new ArrayList<String>();
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE))
				.getAllNotifications()) {
			// Each notification's custom view is inflated and its two texts joined as "top |
			// dynamic", the form the tests compare against.
			View v = n.contentView.apply(app, null);
			texts.add(((TextView) v.findViewById(R.id.notify_top_txt)).getText() + " | "
					+ ((TextView) v.findViewById(R.id.notify_dynamic_txt)).getText());
		}
		return texts;
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(app.ALARM_SERVICE));
	}

	@Test
	public void settingsFromMenuHaveSixKindsOnByDefaultAndStoreAChange() {
		Host h = Host.start(SEUcomView.class);
		h.tap("Agree");
		// Settings opens from the options menu, and every kind starts checked.
		h.menu("Settings");
		Settings settings = h.top(Settings.class);
		for (String key : KEYS) {
			assertTrue(key, ((CheckBoxPreference) settings.findPreference(key)).isChecked());
		}
		// Tapping Goals unchecks it and stores false; the defaults passed to getBoolean are the
		// opposite of the expected values, so a missing key would fail both checks.
		h.tap("Goals");
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("GOALS_KEY", true));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("NEWS_KEY", false));
	}

	@Test
	public void bootSetsTheAlarmWhichTakesTheWakeLockAndStartsTheService() {
		Host.resetProcess();
		// The boot broadcast alone schedules a repeating wake-up alarm every 5 minutes, 300000 ms,
		// whose intent targets AlarmReceiver.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		assertEquals(5 * 60 * 1000L, alarm.getIntervalMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

		// Running the receiver with the alarm's intent takes a wake lock and starts
		// NotificationService.
		new AlarmReceiver().onReceive(app, fired);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertEquals(NotificationService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// a second alarm before the service ends: its end still frees the lock
		new AlarmReceiver().onReceive(app, fired);
		// The service is created and destroyed without a start command, and its end still releases
		// the lock.
		Robolectric.buildService(NotificationService.class).create().destroy();
		assertFalse(lock.isHeld());
	}

	@Test
	public void serviceShowsTheFavouriteTeamsAndEveryonesEventsWithTheirTexts() throws Exception {
		// Only team 102 is a favourite, so its own goal and kick-off notifications are shown.
		appRanBefore().addFavourite(null, 102, "Northbridge FC", "ucl", null);
		runService();
		List<String> shown = shown();
		assertTrue(shown.toString(), shown.contains("Riverside United 1-0 Northbridge FC | Own goal: Kai Lund (Riverside United)"));
		assertTrue(shown.toString(), shown.contains("Riverside United v Northbridge FC | Match started at Riverside Park"));
		assertEquals(shown.toString(), 2, shown.size()); // team 101's events are not shown

		Notification n = shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		// Tapping the notification opens SEUcomView.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SEUcomView.class.getName(), open.getComponent().getClassName());
		View v = n.contentView.apply(app, null);
		// The time reads as two digits, a colon and two digits, or as a date of two, two and four
		// digits.
		assertTrue(((TextView) v.findViewById(R.id.notification_time)).getText().toString().matches("\\d\\d:\\d\\d|\\d\\d/\\d\\d/\\d{4}"));
	}

	@Test
	public void kindTurnedOffInSettingsIsNotShown() throws Exception {
		appRanBefore().addFavourite(null, 102, "Northbridge FC", "ucl", null);
		// GOALS_KEY is off before the run, so of the two notifications seen with all kinds on only
		// the kick-off one remains.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("GOALS_KEY", false).commit();
		runService();
		List<String> shown = shown();
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.toString(), shown.get(0).endsWith("Match started at Riverside Park"));
	}

	@Test
	public void highlightAnnouncedForLaterIsShownByALaterRun() throws Exception {
		appRanBefore().addFavourite(null, 101, "Riverside United", "ucl", null);
		runService();
		// The first run, at the current clock, shows no highlight for team 101's match.
		assertFalse(shown().toString(), shown().toString().contains("Highlights now available"));

		// A day later on the test clock, which the instrumented service reads, the second run
		// shows the highlight.
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		runService();
		assertTrue(shown().toString(), shown().contains("Northbridge FC 2-1 Riverside United | Highlights now available"));
	}

	@Test
	public void alarmPollsSoonerWhileAFavouritesCompetitionIsLive() throws Exception {
		FavouritesDatabaseHelper db = appRanBefore();
		// With the favourite only in uel, the run leaves an hourly alarm, 3600000 ms.
		db.addFavourite(null, 102, "Northbridge FC", "uel", null);
		runService();
		assertEquals(60 * 60 * 1000L, alarms().getNextScheduledAlarm().getIntervalMs());

		// Adding the same team under ucl, whose match is live in the stub feed, shortens the
		// interval to 2 minutes, 120000 ms.
		db.addFavourite(null, 102, "Northbridge FC", "ucl", null);
		runService();
		assertEquals(2 * 60 * 1000L, alarms().getNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void noFavouritesOrEveryKindOffCancelsTheAlarmAndStops() throws Exception {
		FavouritesDatabaseHelper db = appRanBefore();
		// With no favourites the service stops itself and leaves no alarm scheduled.
		assertTrue(shadowOf(runService().get()).isStoppedBySelf());
		assertNull(alarms().getNextScheduledAlarm());

		db.addFavourite(null, 102, "Northbridge FC", "ucl", null);
		// With a favourite but all six kinds off, the service stops likewise, leaves no alarm and
		// posts nothing.
		for (String key : KEYS) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, false).commit();
		}
		assertTrue(shadowOf(runService().get()).isStoppedBySelf());
		assertNull(alarms().getNextScheduledAlarm());
		assertTrue(shown().isEmpty());
	}
}
