package com.sellalin.ucom.view;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;
import com.sellalin.ucom.broadcast_receiver.AlarmReceiver;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.FavouritesDatabaseHelper;
import com.sellalin.ucom.controller.LinkListener;
import com.sellalin.ucom.controller.ParseCallback;
import com.sellalin.ucom.model.Article;
import com.sellalin.ucom.model.ContentItem;
import com.sellalin.ucom.model.FavouriteTeamModel;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.LiveFeedManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Service which polls the notification feed and shows notifications for the
 * favourite teams.
 */
public class NotificationService extends WakeLockManagerService implements ParseCallback, LinkListener {
	private boolean goalsEnabled;
	private boolean matchEventsEnabled;
	private boolean matchTimingEnabled;
	private boolean highlightsEnabled;
	private boolean newsEnabled;
	private boolean videosEnabled;
	private List favouriteTeams;
	private List pendingNotifications;
	private LiveFeedManager notificationStore;
	private CharSequence tickerText = "";
	private CharSequence topText = "";
	private CharSequence dynamicText = "";
	private boolean highlightScheduled = false;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	/**
	 * When created, schedule the polling alarm.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Polling starts at the 2-minute interval; later runs replace it through rescheduleAlarm,
		// because an alarm set with a matching PendingIntent replaces the earlier one.
		scheduleAlarm(this, 2);
	}

	/**
	 * Take any additional action required to destroy this class
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Load the favourites
	 * 
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);
		
		// AppPrefs needs a context before any of its getters or setters are used below.
		AppPrefs.setContext(this);
		
		FavouritesDatabaseHelper.getInstance(this).loadFavourites(this);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		goalsEnabled = prefs.getBoolean("GOALS_KEY", true);
		matchEventsEnabled = prefs.getBoolean("MATCH_EVENT_KEY", true);
		matchTimingEnabled = prefs.getBoolean("MATCH_TIMING_KEY", true);
		highlightsEnabled = prefs.getBoolean("HIGHLIGHT_KEY", true);
		newsEnabled = prefs.getBoolean("NEWS_KEY", true);
		videosEnabled = prefs.getBoolean("VIDEOS_KEY", true);
		
		
		// favouriteTeams is filled only through onParsed. If it is still null or empty, or every
		// type is switched off, polling stops.
		if (favouriteTeams == null || favouriteTeams.size() == 0 ||
			(!goalsEnabled && !matchEventsEnabled && !matchTimingEnabled && !highlightsEnabled && !newsEnabled && !videosEnabled)) {
			// No favourites selected or no notification type enabled
			AppPrefs.setAlarmEnabled(false);
			// This PendingIntent is built the same way as in scheduleAlarm (request code 0,
			// AlarmReceiver), so cancel matches the repeating alarm.
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent serviceIntent = new Intent(this, AlarmReceiver.class);
			PendingIntent notificationUpdater = PendingIntent.getBroadcast(this, 0, serviceIntent, 0);
			alarmManager.cancel(notificationUpdater);
			
			this.stopSelf();
		} else  {
			String platform = getString(R.string.platform);
			String pushUrl = getString(R.string.notifications_url);
			pushUrl = pushUrl.replaceFirst("--platform--", platform);
			pushUrl = pushUrl.replaceFirst("--cd--", getString(R.string.cd));
			
			String lang = Locale.getDefault().getLanguage();
			// Language codes longer than two letters are cut to their first two, so only
			// two-letter entries in supported_languages can match.
			if (lang.length() > 2) { // Keep only the first two letters of the language code
				lang = lang.substring(0, 2);
			}
			
			// Check if the language is supported
			List supportedLangs = Arrays.asList(getResources().getString(R.string.supported_languages).split(","));
			// The match is exact and case-sensitive against the comma-separated list. The list
			// must contain "uk" for the "ua" mapping to be reached.
			if (supportedLangs.contains(lang)) {
				if (lang.equalsIgnoreCase("uk")) { 
					// Map Android's "uk" language code to the server's "ua"
					lang = "ua";
				}
			} else { // Use default as not a supported language
				lang = getResources().getString(R.string.language);
			}
			
			pushUrl = pushUrl.replaceFirst("--language--", lang);
		
			NotificationThread loader = new NotificationThread(this, pushUrl);
			loader.start();
		}
	}
	
	private void showNotification(ContentItem item){
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Set the icon, scrolling text and timestamp
		long when = System.currentTimeMillis();
		// These fields are shared between calls, so they are reset for every item.
		tickerText = "";
		topText = getString(R.string.app_name);
		dynamicText = "";
		List eventData = item.getEvents();
		int rank = item.getRank();
		// Points select the category and rank selects the message. A disabled category or unknown
		// points returns without notifying. A rank not listed leaves the message empty but still
		// notifies.
		switch (item.getPoints()) {
			// Goal related notifications
			case 100 : // Goal
				if (goalsEnabled){
					if (eventData != null) {
						String message = "";
						switch (rank) {
							case 3 : message = getString(R.string.goal);
							break;
							case 4 : message = getString(R.string.own_goal);
							break;
							case 5 : message = getString(R.string.penalty_scored);
							break;
							case 6 : message = getString(R.string.penalty_missed);
							break;
						}
						// Event data is positional: 0 is the teams line, 1 the player, 2 the team,
						// 3 the second player. A missing position leaves its placeholder in the
						// text.
						for (int j = 0; j < eventData.size(); j++) {
							if (j == 0) { // Teams
								topText = (CharSequence) eventData.get(j);
							} else if (j == 1) { // Player
								message = message.replace("{playerName}", (CharSequence) eventData.get(j));
							} else if (j == 2) {
								message = message.replace("{teamName}", (CharSequence) eventData.get(j));
							}
						}						
						dynamicText = message;
						tickerText = dynamicText;
					} 
				} else{
					return;
				}
				break;
				
			// Match event related notifications
			case 150 : // Match event
				if (matchEventsEnabled){
					if (eventData != null) {
						String message = "";
						switch (rank) {
							case 7 : message = getString(R.string.red_card);
							break;
							case 8 : message = getString(R.string.yellow_card);
							break;
							case 9 : message = getString(R.string.substitution);
							break;
							case 17 : message = getString(R.string.see_trophy_lift);
							break;
						}
						for (int j = 0; j < eventData.size(); j++) {
							if (j == 0) { // Teams
								topText = (CharSequence) eventData.get(j);
							} else if (j == 1) { // Player
								message = message.replace("{playerName}", (CharSequence) eventData.get(j));
							} else if (j == 2) {
								message = message.replace("{teamName}", (CharSequence) eventData.get(j));
							} else if (j == 3) {
								message = message.replace("{playerName2}", (CharSequence) eventData.get(j));
							}
						}						
						dynamicText = message;
						tickerText = dynamicText;
					} 
				} else{
					return;
				}
				break;
			// Match timing related events.
			case 200 : // Match start, Periods and breaks, Lineups
				if (matchTimingEnabled){
					if (eventData != null) {
						String message = "";
						switch (rank) {
							case 1 : message = getString(R.string.lineups_announced);
							break;
							case 2 : message = getString(R.string.match_started_at_stadium);
							break;
							case 10 : message = getString(R.string.push_half_time);
							break;
							case 11 : message = getString(R.string.second_half_started);
							break;
							case 12 : message = getString(R.string.second_half_over);
							break;
							case 13 : message = getString(R.string.extra_time_first_half_started);
							break;
							case 14 : message = getString(R.string.extra_time_first_half_over);
							break;
							case 15 : message = getString(R.string.extra_time_second_half_started);
							break;
							case 16 : message = getString(R.string.extra_time_second_half_over);
							break;
							case 18 : message = getString(R.string.match_over);
							break;
						}
						for (int j = 0; j < eventData.size(); j++) {
							if (j == 0) { // Teams
								topText = (CharSequence) eventData.get(j);
							} else if (j == 1) { // Stadium
								// For timing events, position 1 is the stadium.
								message = message.replace("{stadiumName}", (CharSequence) eventData.get(j));
							}
						}						
						dynamicText = message;
						tickerText = dynamicText;
					} 
				} else{
					return;
				}
				break;
			
			// News Notifications
			case 250 : // News
				if (newsEnabled){
					if (eventData != null) {
						switch (rank) {
							case 20 : topText = getString(R.string.push_news);
							break;
						}
						// With no event data the body stays empty. The ticker is the top text,
						// which stays the app name unless rank is 20.
						if(eventData.size()>0)
							dynamicText = (CharSequence)eventData.get(0);
						tickerText = topText;
					}
				} else {
					return;
				}
				break;
			// Video Notifications
			case 300 : // Highlights and videos
				if (highlightsEnabled){	
					if (eventData != null) {
						switch (rank) {
							// Highlights are not shown now. They are stored as pending with the
							// show time in code, and sendPendingNotifications shows them once that
							// time has passed.
							case 19 : 
								if(eventData.size()>0){
									topText = (CharSequence)eventData.get(0);
								}
								dynamicText = getString(R.string.push_highlight_available);
								tickerText = dynamicText;
								
								// Schedule the notification for midnight at the start of the next day:
								long eventTime = item.getTimeMillis();

								Article highlightArticle = new Article();
										// The event time is kept as timeMillis, which is the key
										// removePendingNotifications uses and the source of the
										// notification id.
										highlightArticle.setTimeMillis(eventTime);
										highlightArticle.setTitle(topText.toString());
										highlightArticle.setCategory(dynamicText.toString());

								// When to show notification:
								long showAt = System.currentTimeMillis();
								// Set calendar to current date and reset to 00:00:00:
								Calendar cal = Calendar.getInstance();
					            cal.setTimeInMillis(showAt);
					            cal.set(Calendar.HOUR_OF_DAY, 0);
					            cal.set(Calendar.MINUTE, 0);
					            cal.set(Calendar.SECOND, 0);
					            cal.set(Calendar.MILLISECOND, 0);
								
					            // Add one day to current date at midnight:
					            showAt = cal.getTimeInMillis() + (24 * 60 * 60 * 1000L);

					            highlightArticle.setCode(showAt);
								
								// Add notification to DB:
								FavouritesDatabaseHelper.getInstance(this).addPendingNotification(highlightArticle);
								// The flag makes case 300 return below, so scheduling a highlight
								// never also posts it immediately.
								highlightScheduled = true;
								
								break;
							case 21 : topText = getString(R.string.push_video);
							tickerText = topText;
							if(eventData.size()>0) {
								dynamicText = (CharSequence)eventData.get(0);
							}
							break;
						}
					} 
					if(this.highlightScheduled){
						// The flag is cleared before returning so the next call starts unset.
						this.highlightScheduled = false;
						return;
					}
				} else{
					return;
				}
				break;
				// Match articles, notifications for article published to favourite team
			case 350 : 
				// Articles ignore the preference flags. A non-Article item posts with the app name
				// and empty text.
				if (item instanceof Article) {
					Article article = (Article) item;
					
					topText = article.getTitle();
					dynamicText = article.getCategory();
					tickerText = dynamicText;
				}
				break;
			case 400 : // Videos
				if (videosEnabled){
					if (eventData != null) {
						topText = getString(R.string.push_video);
						tickerText = topText;
						if(eventData.size()>0)
							dynamicText = (CharSequence)eventData.get(0);
					}
				} else {
					return;
				}
				break;
			default: return;
		}
		
		Notification notification = new Notification(R.drawable.icon_status_notify, tickerText, when);
		// The notification is removed when tapped and plays the default sound.
		notification.flags = Notification.FLAG_AUTO_CANCEL; // Cancel notification on click
		notification.defaults |= Notification.DEFAULT_SOUND; // Automatically add a sound
	
		
		Intent notificationIntent = new Intent(this, SEUcomView.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Every notification uses the same request code and intent, so they share one
		// PendingIntent that opens SEUcomView at the top of its task.
		PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		
		// RemoteViews allows us to set the text for the notification
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
		contentView.setTextViewText(R.id.notify_dynamic_txt, dynamicText);
		contentView.setTextViewText(R.id.notify_top_txt, topText);
		String dateStr = "";
		if(item.getDate()!=null){
			Date notifyDate = item.getDate();
			boolean isToday = false; 
			if(notifyDate!=null){
				Calendar today = Calendar.getInstance();
				int yearDate = today.get(Calendar.YEAR);
				int dayYear = today.get(Calendar.DAY_OF_YEAR);
				// The day keys are compared only for equality, to choose time ("14:05") for today
				// or date ("dd/MM/yyyy") otherwise. A year has up to 366 days, so no two days share
				// a key.
				int todayVal = yearDate*366+dayYear;
				today.setTime(notifyDate);
				yearDate = today.get(Calendar.YEAR);
				dayYear = today.get(Calendar.DAY_OF_YEAR);
				int notifyDay = yearDate*366+dayYear;
				isToday = (notifyDay==todayVal);
			}
			
			if(isToday){
				dateStr = timeFormat.format(item.getDate());
			} else{
				dateStr = dateFormat.format(item.getDate());
			}
		}
		contentView.setTextViewText(R.id.notification_time, dateStr);
		notification.contentView = contentView;
		notification.contentIntent = intent;
		
		// The cast keeps the low 32 bits of the event time. Items with the same timeMillis replace
		// each other's notification.
		int notifyId = (int) item.getTimeMillis();

		// Send the notification
		notificationManager.notify(notifyId, notification);
	}

	/**
	 * Schedule the next alarm
	 * 
	 * @param context
	 *            - the application context
	 * @param pollFrequency 
	 * 			  - the interval in minutes between alarms
	 */
	private void scheduleAlarm(final Context context, int pollFrequency) {
		// pollFrequency is in minutes: 2 gives 120000 ms before the first alarm and between
		// repeats. ELAPSED_REALTIME_WAKEUP wakes the device.
		AppPrefs.setContext(this);
		
		AppPrefs.setAlarmEnabled(true);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent serviceIntent = new Intent(context, AlarmReceiver.class);

		PendingIntent notificationUpdater = PendingIntent.getBroadcast(context, 0, serviceIntent, 0);

		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + pollFrequency * 60 * 1000L, pollFrequency * 60 * 1000L, notificationUpdater);
	}

	/**
	 * Start processing the notifications detected
	 */
	private void processNotifications() {
		this.notificationStore = LiveFeedManager.getInstance();
	
	
		// Filtering runs before getEntries so only the filtered entries are processed.
		this.notificationStore.filterWeighted();
		this.pendingNotifications = this.notificationStore.getEntries();

		// When this returns true the whole batch is dropped, including pending highlights, and
		// only the alarm is rescheduled.
		if (AppPrefs.consumeFirstNotification()) {
			rescheduleAlarm();
			this.stopSelf();
		} else {
			if (pendingNotifications.size() > 0) {
				Iterator iterator = pendingNotifications.iterator();
				while (iterator.hasNext()) {
					ContentItem item = (ContentItem) iterator.next();
					if (isFavouriteNotification(item)) {
						showNotification(item);
					}
				}
			}
			
			// Pending highlights are sent after the live items in every processed batch.
			sendPendingNotifications();
			rescheduleAlarm();
			this.stopSelf();
		}
	}

	/**
	 * A pending article is shown once the current time is past its code. Shown ones are gathered
	 * and removed after the loop, keyed by timeMillis. A null list does nothing.
	 */
	private void sendPendingNotifications(){
		List pending = FavouritesDatabaseHelper.getInstance(this).getPendingNotifications();
		List pendingToRemove = new ArrayList();

		if(pending!=null){
			Iterator pendingIterator = pending.iterator();
			while (pendingIterator.hasNext()) {
				Article article = (Article) pendingIterator.next();
				
				if(System.currentTimeMillis() > article.getCode()){
					article.resetPoints();

					pendingToRemove.add(new Long(article.getTimeMillis()));
					showNotification(article);
				}
			}
			
			if(pendingToRemove.size()>0){
				FavouritesDatabaseHelper.getInstance(this).removePendingNotifications(pendingToRemove);
			}
		}
	}
	
	
	/**
	 * Private method to work out if this article is for one of our favourite
	 * teams
	 * 
	 * @param article
	 *            - the article to test
	 * @return whether or not the favourite matches
	 */
	private boolean isFavouriteNotification(final ContentItem article) {
		// An empty tag matches any user. Team ids compare case-insensitively. Requires non-null
		// tags and favouriteTeams.
		boolean isFavourite = false; 
		Iterator tagIterator = article.getTags().iterator();
		tags : while (tagIterator.hasNext()) {
			String tagId = (String) tagIterator.next();
			if(tagId.length()==0){
				isFavourite = true;
				// Allow for empty tagIds to be notified.
				break tags;
			}
			// Iterate through the favourites
			Iterator iterator = favouriteTeams.iterator();
			while (iterator.hasNext()) {
				FavouriteTeamModel favouriteTeam = (FavouriteTeamModel) iterator.next();
				if (tagId.equalsIgnoreCase(favouriteTeam.getTeamId())) {
					isFavourite = true;
					break tags;
				}
			}
		}

		return isFavourite;
	}
	
	/**
	 * Uses information about the live competitions to see if a service call should be performed sooner than usual
	 */
	private void rescheduleAlarm() {
		// The interval is 2 minutes while any live competition is one of a favourite team's
		// competitions, and 60 minutes otherwise. notificationStore and favouriteTeams must
		// already be set.
		if(this.notificationStore.hasLiveCompetitions()){
			boolean reduce = false;
			// Compile list of favourite team competitions
			ArrayList favouriteCompetitions = new ArrayList();
			Iterator iterator = this.favouriteTeams.iterator();
			while (iterator.hasNext()) {
				FavouriteTeamModel team = (FavouriteTeamModel) iterator.next();
				if(!favouriteCompetitions.contains(team.getCompetitionCode())){
					favouriteCompetitions.add(team.getCompetitionCode());
				}
			}
			List liveCompetitions = this.notificationStore.getLiveCompetitions();
			Iterator live = liveCompetitions.iterator();
			while (live.hasNext()) {
				String nextCompetition = (String) live.next();
				if(favouriteCompetitions.contains(nextCompetition)){
					reduce = true;
					break;
				}
			}
			if(reduce){
				// One of the favourites is going out live right now, so reduce the update to 2 minute intervals
				scheduleAlarm(this, 2);
			} else{
				// None of the favourites is going out live. Set back to normal
				scheduleAlarm(this, 60);
			}
		}else{
			// No live competitions. Set back to normal
			scheduleAlarm(this, 60);
		}
	}

	@Override
	public final void onLinkFailed(final LinkModel link) {
		this.stopSelf();
	}

	@Override
	public final void onLinkLoaded(final LinkModel link) {
		// As in onNotificationsParsed, notificationStore is set for the branch that reaches
		// rescheduleAlarm without processNotifications.
		notificationStore = LiveFeedManager.getInstance();
		// Only a feed newer than the last stored event time is processed. The time is stored
		// first, so the same feed is not processed twice.
		if( LiveFeedManager.getInstance().getTimestamp() > AppPrefs.getLastEventTime()){
			AppPrefs.setLastEventTime(LiveFeedManager.getInstance().getTimestamp());
			processNotifications();
		}else{
			sendPendingNotifications();
			this.stopSelf();
		}
		// After processNotifications this sets the same interval again, replacing the alarm it
		// just set.
		rescheduleAlarm();
	}
	
	public final void onNotificationsParsed(final int code) {
		// notificationStore is set here because the else branch reaches rescheduleAlarm without
		// processNotifications.
		notificationStore= LiveFeedManager.getInstance();
		
		if( LiveFeedManager.getInstance().getTimestamp() > AppPrefs.getLastEventTime()){
			AppPrefs.setLastEventTime(LiveFeedManager.getInstance().getTimestamp());
			processNotifications();
		}else{
			sendPendingNotifications();
			rescheduleAlarm();
			this.stopSelf();
		}
	}

	@Override
	public final void onFinished() {
		this.stopSelf();
	}

	@Override
	public final void onParsed(List result) {
		this.favouriteTeams = result;
	
	}
}
