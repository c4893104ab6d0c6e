package com.sellalin.ucom.controller;

import android.content.Context;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.UcomModel;
import com.sellalin.ucom.view.NotificationService;
import com.sellalin.ucom.view.UcomView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The controller class for the UCOM application.
 * <p/>
 * Builds the menu and time zone urls, downloads the links through the <code>ImageCache</code>
 * and parses them on a background thread via the <code>ParseRunnable</code>.
 * <br><p/>
 * Only the current link and its listener are managed. The listener is notified
 * once the current link has been parsed or when loading it failed.
 * <br><br>
 * The <code>LinkLoadTask</code> is used when loading the link requires an <code>AsyncParseTask</code>
 * to handle the success or failure of the loading operation.
 */
public final class UcomController implements ImageCacheListener {
	
	/**
	 * Creation is lazy and unsynchronised, and one controller serves the whole application.
	 */
	private static UcomController instance = null;
	
	private UcomView view = null;
	/**
	 * link and callback describe only the current request. loadLink replaces both, and
	 * isCurrentUrl then drops results for older URLs.
	 */
	LinkModel link = null;
	LinkListener callback = null;
	
	private UcomController(){}
			
	public final void setView(final UcomView view){
		this.view = view;
	}
	
	public static UcomController getInstance(){	
		if(instance == null) {
			instance = new UcomController();
		}
		return instance;
	}
	
	public static boolean hasLanguageChanged(Context context){
		boolean changed = false;
		String language = AppPrefs.getLanguage();
		// A null stored language counts as unchanged, and nothing is saved. A mismatch is saved
		// and reported.
		if(language != null && !language.equalsIgnoreCase(resolveLanguage(context))){
			changed = true;
			AppPrefs.setLanguage(resolveLanguage(context));
		}
		return changed;
	}
	
	/**
	 * The device language is cut to two letters. An entry in the supported list is kept, and "uk"
	 * becomes "ua". Anything else falls back to the default language resource. The list check is
	 * case-sensitive.
	 */
	private static String resolveLanguage(Context context){
		String language = null;
		language = Locale.getDefault().getLanguage();
		if(language.length() > 2){
			language = language.substring(0,2);
		}
		String languages = context.getResources().getString(R.string.supported_languages);
		List list = Arrays.asList(languages.split(","));
		if(list.contains(language)){  // default language if no matches found
			if(language.equalsIgnoreCase("uk")){  // ucom uses ua for Ukrainian
				language = "ua";
			}
		}
		else {
			language = context.getResources().getString(R.string.language);
		}
		return language;
	}
	
		
	/**
	 * This follows the same rules as resolveLanguage but reads the view's resources, so setView
	 * must be called first.
	 */
	public final String getLanguage(){
		String language = null;
		language = Locale.getDefault().getLanguage();
		if(language.length() > 2){
			language = language.substring(0,2);
		}
		String languages = view.getResources().getString(R.string.supported_languages);
		List list = Arrays.asList(languages.split(","));
		if(list.contains(language)){  // default language if no matches found
			if(language.equalsIgnoreCase("uk")){  // ucom uses ua for Ukrainian
				language = "ua";
			}
		}
		else {
			language = view.getResources().getString(R.string.language);
		}
		return language;
	}
	
	public final void loadMenu(){
		
		String rootUrl = view.getResources().getString(R.string.root_url);
		// replaceFirst treats its first argument as a regular expression, and each placeholder is
		// replaced once. A replacement value containing $ or \ would be interpreted rather than
		// copied.
		rootUrl = rootUrl.replaceFirst("--platform--", view.getResources().getString(R.string.platform));
		rootUrl = rootUrl.replaceFirst("--cd--", view.getResources().getString(R.string.cd));
		// Until writeKey saves a valid key, readKey returns a new random value on every call. Each
		// URL may then carry a different key.
		rootUrl = rootUrl.replaceFirst("--bckey--", readKey());
		String language = getLanguage();
		AppPrefs.setLanguage(language);
		rootUrl = rootUrl.replaceFirst("--language--", language);
		String version = AppPrefs.getVersion();
		rootUrl = rootUrl.replaceFirst("--version--", version);
		// The link becomes current before loading, so callbacks for it are accepted.
		link = new LinkModel();
		link.setUrl(rootUrl);
		link.setCode("mixed_menu");
		link.setType("menu");
		loadLink(link, view);
	}
	
	public final void loadNotifications(final NotificationService service,final String rootUrl){
		// The service serves as both the task's context and its listener.
		AsyncParseTask loadTask = new NotificationLoadTask(this, service, service);
		NotificationsParser parser = new NotificationsParser();
		loadTask.setParser(parser);
		loadTask.setUrl(rootUrl);
		loadTask.execute();
	}
	
	public final void fetchLink(final LinkListener callback, 
			final LinkModel link){
		// Unlike loadLink, this path does not change the current link. It parses the same way
		// ParseRunnable does: errors reset and the URL set as the registry key.
		AsyncParseTask loadTask = new LinkLoadTask(this, AppPrefs.getContext(),callback, link);
		UcomParserRegistry parseRegistry = UcomParserRegistry.getInstance();
		UcomModel.getModel().getErrorModel().reset();
		parseRegistry.setKey(link.getUrl());
		loadTask.setParser(parseRegistry);
		loadTask.setUrl(link.getUrl());
		loadTask.execute();
	}
	
	public final void loadLink(final LinkModel link, final LinkListener callback){
		this.link = link;
		this.callback = callback;
		loadUrl(link.getUrl());
	}
	
	private synchronized void loadUrl( final String url){
		ImageCache cache = ImageCache.getInstance();
		// A cached URL is parsed right away. Otherwise the download reports back through
		// onImageLoaded or onImageError.
		boolean exists = cache.isCached(url);
		if(exists){
			loadInBackground(url);
		}
		else {
			ImageCache.getInstance().load(url,this,true);
		}
	}
	
	final boolean isCurrentUrl(final String url){
		// The comparison uses the link that is current when the callback runs, not when the
		// request was made.
		return link != null && ( link.getUrl().equals(url));
	}
	
	@Override
	public final void onImageLoaded( final String url){
		loadInBackground(url);
	}
	
	@Override
	public final void onImageError( final String url, final Exception e) {
		if ( isCurrentUrl(url) ) {
			callback.onLinkFailed(link);
		}
	}
	
	private void loadInBackground(String url){
		Thread parseThread = new Thread(new ParseRunnable(this,url));
		// Each call starts its own parse thread.
		parseThread.setName("Controller");
		parseThread.start();
	}
	private static String randomKey(){
		// The key has five characters, each a-z or 0-9. a value below 26 becomes 97 + value, so 3
		// gives 'd'. Otherwise it becomes 48 + (value - 26), so 30 gives '4'.
		StringBuffer key = new StringBuffer();
		for(int i = 0; i < 5; i++){
			int value = (int)(Math.random() * 36);
			if(value < 26){
				value += 97;
				key.append((char)value);
			}
			else {
				value -= 26;
				key.append((char)(value +48));
			}
		}
		return key.toString();
	}
	
	public final String readKey(){
		// The stored key is returned when it is longer than five characters. If it is shorter, or
		// on any read error, a new random key is returned and not saved.
		String key = new String();
		try {
			FileInputStream in = view.openFileInput("bckey");
			InputStreamReader reader = new InputStreamReader(in);
			StringBuffer buf = new StringBuffer();
			char[] chars = new char[18];
			while(true) {
				int n = reader.read(chars);
				if(n == -1) {
					break;
				}
				buf.append(chars, 0, n);
			}
			reader.close();
			in.close();
			key = buf.toString();
			if(key.length() <= 5) {
				key = randomKey();  // not a valid key
			}
		}
		catch (Exception e) {
			key = randomKey();
		}
		return key;
	}
	
	public final void writeKey(String key) throws IOException{
		// The key is written only when no valid key is stored and the new key is non-empty, so a
		// stored valid key is never overwritten.
		if(readKey().length() <= 5 && key.length() != 0) {
			deleteKey();
			FileOutputStream out = view.openFileOutput("bckey", Context.MODE_PRIVATE);
			out.write(key.getBytes());
			out.flush();
			out.close();
		}
	}
	
	public final void deleteKey(){
		view.deleteFile("bckey");
	}

	
	/**
	 * Loads the settings from the time zone url.
	 * @param context -the context of the load task
	 * @param callback -notified once loading is done or has failed
	 * @param timestamp -the last updated timestamp
	 */
	public final void loadTimeZone(final Context context, final LinkCallback callback, String timestamp){
		
		// This builds the URL the same way loadMenu does, but fills its version from the version
		// resource and also fills a timestamp.
		String timeZoneUrl = view.getResources().getString(R.string.timezone_url);
		timeZoneUrl = timeZoneUrl.replaceFirst("--platform--", view.getResources().getString(R.string.platform));
		timeZoneUrl = timeZoneUrl.replaceFirst("--cd--", view.getResources().getString(R.string.cd));
		timeZoneUrl = timeZoneUrl.replaceFirst("--bckey--", readKey());
		String language = getLanguage();
		AppPrefs.setLanguage(language);
		timeZoneUrl = timeZoneUrl.replaceFirst("--language--", language);
		timeZoneUrl = timeZoneUrl.replaceFirst("--version--", view.getString(R.string.version));
		// timestamp must not be null, because replaceFirst rejects a null replacement.
		timeZoneUrl = timeZoneUrl.replaceFirst("--timestamp--", timestamp);
		AsyncParseTask loadTask = new TimeZoneLoadTask(this,context, callback, timeZoneUrl);
		ResponseHandler returnHandler = new ResponseHandler();
		loadTask.setParser(returnHandler);
		loadTask.setUrl(timeZoneUrl);
		loadTask.execute();
	}
}
