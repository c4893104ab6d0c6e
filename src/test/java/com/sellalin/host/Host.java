/*
 * Drives app screens in tests through a Host that owns the activity stack. start resets the app's
 * statics, launches an activity and settles. tap, swipe, longPress, menu and back act on the top
 * screen and settle again. find, texts and describe read the visible views, a showing dialog
 * first. settle ties these together: it idles the main looper, launches what the top activity
 * started, pops what finished and hands results back, then advances the fake clock to delayed
 * tasks.
 */
package com.sellalin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part under Robolectric, which runs one activity at a time: keeps the activity stack
 * (starts what an activity started, delivers a finished activity's result to its caller, honours
 * finishActivity), runs the main looper and delayed tasks until the screen settles, and delivers a
 * user's taps. It holds no logic of the app.
 */
public final class Host {
	/** Real time a settle may take, and the quiet time after which background work counts as done. */
	private static final long SETTLE_MS = 15000, QUIET_MS = 400;
	/** Delayed tasks further off than this are left alone; a settle advances the clock this much at most. */
	private static final long NEXT_TASK_MS = 10000, ADVANCE_MS = 30000;

	/**
	 * One activity on the stack, with the activity that started it and the request code its result
	 * answers.
	 */
	private static final class Entry {
		ActivityController<? extends Activity> controller;
		/**
		 * Null for the activity that start launched.
		 */
		Activity caller;
		/**
		 * -1 when no result is expected; popFinished queues a result only for 0 or more.
		 */
		int requestCode;
		/** Results that wait until this activity comes back to the front (Android delivers them before onResume). */
		final List<Runnable> results = new ArrayList<Runnable>();
	}

	/**
	 * Runs queued results oldest first, removing each, so none runs twice.
	 */
	private static void deliver(Entry e) {
		while (!e.results.isEmpty()) {
			e.results.remove(0).run();
		}
	}

	/**
	 * The Host of the latest start; finishChild reaches the stack through it.
	 */
	private static Host current;
	/** Which activity started each intent (by identity), so its result goes back to that caller. */
	private static final Map<Intent, Activity> starters = Collections.synchronizedMap(new IdentityHashMap<Intent, Activity>());

	/**
	 * Bottom first; the last entry is the resumed top activity.
	 */
	private final List<Entry> stack = new ArrayList<Entry>();

	/**
	 * The app's static state, set back to what a new process has: Robolectric keeps loaded classes
	 * from one test to the next.
	 */
	private static final String[][] STATICS = {
			{ "com.sellalin.common.image.ImageCache", "instance" },
			{ "com.sellalin.ucom.model.BannerCatalog", "instance" },
			{ "com.sellalin.ucom.model.LiveFeedManager", "instance" },
			{ "com.sellalin.ucom.model.LineupModel", "mInstance" },
			{ "com.sellalin.ucom.model.SessionState", "instance" },
			{ "com.sellalin.ucom.model.SessionManager", "instance" },
			{ "com.sellalin.ucom.model.UcomModel", "mModel" },
			{ "com.sellalin.ucom.controller.UcomController", "instance" },
			{ "com.sellalin.ucom.controller.UcomParserRegistry", "instance" },
			{ "com.sellalin.ucom.controller.FavouritesDatabaseHelper", "instance", "DB_PATH" },
			{ "com.sellalin.ucom.controller.MatchLineupParser", "isHomeLineup" },
			{ "com.sellalin.ucom.config.AppPrefs", "context" },
			{ "com.sellalin.ucom.view.UcomView", "initialised" },
			{ "com.sellalin.ucom.view.BaseActivity", "upgradePending" },
			{ "com.sellalin.ucom.view.BasePhotoArticleView", "currentArticle", "articleIndex=-1" },
			{ "com.sellalin.ucom.view.CompositeAdapter", "viewTypeBase" },
			{ "com.sellalin.ucom.view.WakeLockManagerService", "wakeLock" } };

	/**
	 * Sets every listed field: booleans to false, ints to 0 or the number after =, anything else
	 * to null. Example: articleIndex=-1 looks up the field articleIndex and sets it to -1. A
	 * missing class or field fails the test as an AssertionError.
	 */
	public static void resetProcess() {
		try {
			for (String[] c : STATICS) {
				Class<?> cls = Class.forName(c[0]);
				for (int i = 1; i < c.length; i++) {
					java.lang.reflect.Field f = cls.getDeclaredField(c[i].split("=")[0]);
					f.setAccessible(true);
					if (f.getType() == boolean.class) {
						f.setBoolean(null, false);
					} else if (f.getType() == int.class) {
						f.setInt(null, c[i].contains("=") ? Integer.parseInt(c[i].split("=")[1]) : 0);
					} else {
						f.set(null, null);
					}
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Starts an activity as a new process of the app would. */
	public static Host start(Class<? extends Activity> cls) {
		// The previous process ends first, so its threads stop before the statics are cleared.
		if (current != null) {
			current.end();
		}
		resetProcess();
		starters.clear();
		current = new Host();
		// No caller and request code -1, so this activity's finish delivers no result.
		current.launch(new Intent(RuntimeEnvironment.getApplication(), cls), null, -1);
		return current.settle();
	}

	/**
	 * Ends the last start's process: pauses and destroys its activities, so that the threads they
	 * run (refresh loops) stop instead of posting into the next start.
	 */
	private void end() {
		// Top down: only the top activity is still resumed, since launch paused and stopped each
		// one below it before covering it.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i).controller;
			try {
				c.get().finish();
				if (i == stack.size() - 1) {
					c.pause().stop();
				}
				c.destroy();
			} catch (RuntimeException e) {
				// an activity that has ended itself already
			}
		}
		stack.clear();
		try {
			Thread.sleep(300); // a stopping loop posts its last task within 100 ms
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Runs whatever the stopped loops posted, so it does not leak into the next start.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Records the activity that sent this intent object; startStarted looks it up by identity.
	 */
	static void noteStarter(Intent intent, Activity caller) {
		starters.put(intent, caller);
	}

	/**
	 * Finishes each stacked activity started by caller with this request code, and the next settle
	 * pops it. Does nothing before any start.
	 */
	static void finishChild(Activity caller, int requestCode) {
		if (current != null) {
			for (Entry e : current.stack) {
				if (e.caller == caller && e.requestCode == requestCode) {
					e.controller.get().finish();
				}
			}
		}
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/**
	 * The top activity cast to cls; otherwise an AssertionError naming what is on top, with its
	 * texts.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> cls) {
		Activity a = top();
		if (!cls.isInstance(a)) {
			throw new AssertionError("top is " + (a == null ? "nothing" : a.getClass().getName()) + ", not " + cls.getName()
					+ "\n" + describe());
		}
		return (T) a;
	}

	/**
	 * Bottom to top.
	 */
	public List<Activity> activities() {
		List<Activity> l = new ArrayList<Activity>();
		for (Entry e : stack) {
			l.add(e.controller.get());
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, Activity caller, int requestCode) {
		Class<? extends Activity> cls;
		try {
			// An intent without a component also throws here and is skipped the same way.
			cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (Exception e) {
			return; // not one of the app's activities (a browser, a mail client): nothing to run here
		}
		if (!stack.isEmpty()) {
			// The covered activity is paused and stopped before the new one is set up.
			stack.get(stack.size() - 1).controller.pause().stop();
		}
		Entry e = new Entry();
		e.caller = caller;
		e.requestCode = requestCode;
		stack.add(e);
		e.controller = Robolectric.buildActivity(cls, intent);
		// setup runs create, start, post-create, resume and visible, so the new activity is in
		// front when this returns.
		e.controller.setup();
	}

	private boolean startStarted() {
		// Takes the next pending start request that the top activity made, or null.
		IntentForResult next = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
		if (next == null) {
			return false;
		}
		Activity caller = starters.remove(next.intent);
		// The recorded starter wins while it is still on the stack; otherwise the top activity
		// counts as the caller.
		launch(next.intent, caller != null && entryOf(caller) != null ? caller : top(), next.requestCode);
		return true;
	}

	private boolean popFinished() {
		// Top down, one finished activity per call; settle calls again until none is left.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Entry e = stack.get(i);
			Activity a = e.controller.get();
			if (a.isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				stack.remove(i);
				e.controller.pause();
				// A result goes back only when a request code was given and the caller is still
				// stacked.
				Entry to = e.caller != null && e.requestCode >= 0 ? entryOf(e.caller) : null;
				if (to != null) {
					// One that finishes behind the front screen (it started another and finished) leaves its result waiting.
					final Activity caller = e.caller;
					final int code = e.requestCode, result = shadowOf(a).getResultCode();
					final Intent data = shadowOf(a).getResultIntent();
					to.results.add(() -> shadowOf(caller).callOnActivityResult(code, result, data));
				}
				// Only removing the top brings another activity to the front; its results run
				// before restart and resume, as onActivityResult precedes onResume on a device.
				if (wasTop) {
					if (to != null) {
						// Runs the caller's queued results at once, whether or not it is the new
						// top.
						deliver(to);
					}
					if (!stack.isEmpty()) {
						deliver(stack.get(stack.size() - 1));
						stack.get(stack.size() - 1).controller.restart().resume();
					}
				}
				// Stopped and destroyed last, after the caller has its result.
				e.controller.stop().destroy();
				return true;
			}
		}
		return false;
	}

	/**
	 * Null when a is no longer stacked.
	 */
	private Entry entryOf(Activity a) {
		for (Entry e : stack) {
			if (e.controller.get() == a) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Runs the main looper, the started and finished activities and the delayed tasks due soon,
	 * until nothing more happens; bounded in time, since some screens refresh forever.
	 */
	public Host settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// end bounds real time to 15 s, quiet marks the last work, and advanced sums the fake time
		// moved.
		long end = System.currentTimeMillis() + SETTLE_MS, quiet = System.currentTimeMillis(), advanced = 0;
		while (System.currentTimeMillis() < end) {
			boolean worked = false;
			if (!main.isIdle()) {
				main.idle();
				worked = true;
			}
			// || stops at the first that works, so a start is handled before a finish and the loop
			// comes back for the other.
			worked |= startStarted() || popFinished();
			if (worked) {
				quiet = System.currentTimeMillis();
				continue;
			}
			// Background threads may still post, so this waits until 400 ms of real time pass with
			// nothing to do; each clock step below also costs this wait.
			if (System.currentTimeMillis() - quiet < QUIET_MS) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					break;
				}
				continue;
			}
			long next = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
			// Stops when nothing is scheduled, when the next task is over 10 s away, or when
			// moving to it would take the total past 30 s. Example: with 27000 ms already
			// advanced, a task 5000 ms away stops the loop.
			if (main.getNextScheduledTaskTime().toMillis() == 0 || next > NEXT_TASK_MS || advanced + next > ADVANCE_MS) {
				break;
			}
			// At least 1 ms, so a task that is already due still moves the clock and runs.
			main.idleFor(java.time.Duration.ofMillis(Math.max(next, 1)));
			advanced += Math.max(next, 1);
			quiet = System.currentTimeMillis();
		}
		return this;
	}

	/** Advances the clock, running what falls due, then settles. */
	public Host waitFor(long millis) {
		// Fake time only; the quiet wait in settle still uses the real clock.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
		return settle();
	}

	/**
	 * The latest dialog still showing, or null.
	 */
	private Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	private List<View> roots() {
		// Dialog first, so find and texts prefer it over the activity beneath.
		List<View> roots = new ArrayList<View>();
		Dialog d = dialog();
		if (d != null) {
			roots.add(d.getWindow().getDecorView());
		}
		if (top() != null) {
			roots.add(top().getWindow().getDecorView());
		}
		return roots;
	}

	private static void collect(View v, List<View> out) {
		// A hidden view hides its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		out.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** A visible view by its text (exact, then contained, ignoring case) or by its id name. */
	public View find(String what) {
		// Three passes over all roots: id name, then exact text ignoring case, then contained
		// text. Example: find of save first tries a view with id save, then a TextView reading
		// Save, then one reading Save all.
		for (int pass = 0; pass < 3; pass++) {
			for (View root : roots()) {
				List<View> all = new ArrayList<View>();
				collect(root, all);
				for (View v : all) {
					// Ids of 0 or less, such as NO_ID, are skipped.
					if (pass == 0 && v.getId() > 0 && what.equals(idName(v))) {
						return v;
					}
					if (v instanceof TextView) {
						String t = String.valueOf(((TextView) v).getText()).trim();
						if (pass == 1 && t.equalsIgnoreCase(what) || pass == 2 && t.toLowerCase().contains(what.toLowerCase())) {
							return v;
						}
					}
				}
			}
		}
		// The message lists what is on screen.
		throw new AssertionError("no view «" + what + "» on\n" + describe());
	}

	private static String idName(View v) {
		try {
			// Ids with no resource entry throw; the null returned then never matches.
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Taps a view by its text or id name: a clickable view itself, a list row as an item click, else the nearest clickable view. */
	public Host tap(String what) {
		View v = find(what);
		AdapterView<?> list = adapterViewOf(v);
		if (list != null && !v.isClickable()) { // a button in a row takes its own click
			// The row is the list's direct child that holds the view; its position drives the item
			// click.
			View row = rowOf(list, v);
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else {
			View c = v;
			// Climbs to the nearest clickable ancestor; if there is none, the found view is
			// clicked anyway.
			while (!c.isClickable() && c.getParent() instanceof View) {
				c = (View) c.getParent();
			}
			(c.isClickable() ? c : v).performClick();
		}
		return settle();
	}

	/** A quick horizontal swipe (a fling) across a view by its text or id name, as touches through the top activity. */
	public Host swipe(String what, boolean left) {
		View v = find(what);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// Example: a left swipe on a view at x 0 with width 400 moves through 360, 280, 200, 120
		// and 40.
		float from = at[0] + v.getWidth() * (left ? 0.9f : 0.1f), to = at[0] + v.getWidth() * (left ? 0.1f : 0.9f);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 4; i++) {
			// Down, three moves, then up, 10 ms apart at the view's vertical centre, dispatched to
			// the top activity even when a dialog shows.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, from + (to - from) * i / 4, at[1] + v.getHeight() / 2f, 0);
			top().dispatchTouchEvent(e);
			e.recycle();
		}
		return settle();
	}

	/** A long press on a view by its text or id name. */
	public Host longPress(String what) {
		View v = find(what);
		AdapterView<?> list = adapterViewOf(v);
		// The item long-click listener is called directly, without going through the list.
		if (list != null && list.getOnItemLongClickListener() != null) {
			View row = rowOf(list, v);
			int position = list.getPositionForView(row);
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		} else {
			v.performLongClick();
		}
		return settle();
	}

	private static AdapterView<?> adapterViewOf(View v) {
		// Nearest AdapterView ancestor, or null.
		for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof AdapterView) {
				return (AdapterView<?>) p;
			}
		}
		return null;
	}

	private static View rowOf(AdapterView<?> list, View v) {
		// Climbs until the parent is the list itself.
		while (v.getParent() != list) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Chooses an options-menu item of the top activity by its title. */
	public Host menu(String title) {
		Activity a = top();
		// A fresh menu on each call, built and prepared by the activity, so items added or hidden
		// in onPrepareOptionsMenu are honoured.
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (String.valueOf(item.getTitle()).equalsIgnoreCase(title)) {
				a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				return settle();
			}
		}
		throw new AssertionError("no menu item «" + title + "» on\n" + describe());
	}

	/** Presses back: to the showing dialog, else to the top activity. */
	public Host back() {
		Dialog d = dialog();
		// Both halves of a key press, sent to the dialog when one shows.
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		if (d != null) {
			d.dispatchKeyEvent(down);
			d.dispatchKeyEvent(up);
		} else if (top() != null) {
			top().dispatchKeyEvent(down);
			top().dispatchKeyEvent(up);
		}
		return settle();
	}

	/** The texts that show on the top screen, the dialog's first. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (View root : roots()) {
			List<View> all = new ArrayList<View>();
			collect(root, all);
			for (View v : all) {
				// Empty texts are left out; the order follows the view tree, depth first.
				if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
					texts.add(((TextView) v).getText().toString());
				}
			}
		}
		return texts;
	}

	/**
	 * The top activity's simple name, whether a dialog shows, the texts and the latest toast, for
	 * failure messages.
	 */
	public String describe() {
		Activity a = top();
		return (a == null ? "(no activity)" : a.getClass().getSimpleName()) + (dialog() != null ? " + dialog" : "")
				+ ": " + texts() + (ShadowToast.getTextOfLatestToast() != null ? " toast: " + ShadowToast.getTextOfLatestToast() : "");
	}

	/** Saves a PNG of the top screen (and its dialog). */
	private static void endAnimations(View v) {
		// Clears animations through the whole tree, so every view draws without an animation's
		// transform.
		if (v.getAnimation() != null) {
			v.clearAnimation();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				endAnimations(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/**
	 * Draws the activity first and any dialog over it, each centred on the activity's size; a size
	 * of 0 is raised to 1 because a bitmap needs at least one pixel.
	 */
	public void screenshot(File file) throws Exception {
		file.getParentFile().mkdirs();
		List<View> roots = roots();
		for (View r : roots) {
			endAnimations(r); // no frames run here, so an animation shared by several views never ends by itself
		}
		View base = roots.get(roots.size() - 1);
		Bitmap b = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		for (int i = roots.size() - 1; i >= 0; i--) {
			View r = roots.get(i);
			c.save();
			c.translate((base.getWidth() - r.getWidth()) / 2f, (base.getHeight() - r.getHeight()) / 2f);
			r.draw(c);
			c.restore();
		}
		FileOutputStream out = new FileOutputStream(file);
		// PNG ignores the quality argument.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
