package com.sellalin.ucom.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellalin.ucom.model.Article;
import com.sellalin.ucom.model.FavouriteTeamModel;
import com.sellalin.ucom.view.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** 
 * SQLite database helper for the "FavouritesDB" database, which is copied
 * pre-populated from assets. Favourite teams are kept in SharedPreferences;
 * any left in the database "Teams" table are migrated there. The
 * "PendingNotifications" table holds notifications received for later display.
 * Used as a singleton, only one instance can be created.
 */
public final class FavouritesDatabaseHelper extends SQLiteOpenHelper {
	// singleton
	private static FavouritesDatabaseHelper instance = null;
	// the database
	private SQLiteDatabase database;
	/**
	 * The else branch of migrateFavourites relies on this being the file that getReadableDatabase
	 * creates for "FavouritesDB", so it is taken from the context.
	 */
	private static String DB_PATH = null;
	// application context required for database access
	private final Context context;
	
	/**
	 * Private constructor. Called by 'getInstance()'.
	 * @param context needed for database access.
	 */
	private FavouritesDatabaseHelper(Context context) {
		// Version 1 with an empty onUpgrade: onCreate makes the schema, and an asset copy, if
		// shipped, replaces it.
		super(context, "FavouritesDB", null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath("FavouritesDB").getPath();
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Teams (_id INTEGER PRIMARY KEY, name TEXT, competition_code TEXT, thumb_url TEXT)");
		db.execSQL("CREATE TABLE PendingNotifications (_id INTEGER PRIMARY KEY, title TEXT, content TEXT, time INTEGER)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Returns the single instance, creating it on first use.
	 * 
	 * @param context needed for database access.
	 * @return the helper instance.
	 */
	public static FavouritesDatabaseHelper getInstance(Context context) {
		// Later calls ignore their context argument; the first caller's context is kept.
		if (instance == null) {
			instance = new FavouritesDatabaseHelper(context);
		}
		return instance;
	}
	
	/**
	 * If the database exists, moves its favourite teams into SharedPreferences.
	 * Otherwise copies the pre-populated database in from assets.
	 */
	public final void migrateFavourites() {
		// if the database exists, read data from it and put it into SharedPreferences
		if (FavouritesDatabaseHelper.databaseExists()) {
			SharedPreferences sharedPrefs = context.getSharedPreferences("FAVOURITE_PREFS", Context.MODE_PRIVATE);
			// A missing key reads as true, so the first call with an existing database always
			// migrates.
			boolean migratePrefs = sharedPrefs.getBoolean("MIGRATE_PREFS", true);
			if (migratePrefs) {
				// store the migrate flag
				SharedPreferences.Editor editor = sharedPrefs.edit();
				// Stored in the same prefs as the teams; loadFavourites skips it because it is not
				// a String, and favouriteCount subtracts one for it.
				editor.putBoolean("MIGRATE_PREFS", false);
				// commit
				editor.commit();
				// read team ids from database and add them to prefs
				try {
					openDatabase();
					if (database != null) {
						Cursor dbCursor = database.query(true, 
								                                  "Teams", 
								                                  new String[] {"_id", "name", "competition_code", "thumb_url"},
								                                  null, null, null, null, "name ASC", null);
						if (dbCursor != null) {
							// On an empty cursor the count is 0, so the loop body never runs.
							dbCursor.moveToFirst();
							for (int i=0; i<dbCursor.getCount(); i++) {
								// ids were stored as long so check parsing here
								long teamId = Long.parseLong(dbCursor.getString(dbCursor.getColumnIndex("_id")));
								// Each team overwrites any prefs entry with the same id, so
								// duplicate rows end up as one favourite.
								addFavourite(null, teamId, dbCursor.getString(dbCursor.getColumnIndex("name")), dbCursor.getString(dbCursor.getColumnIndex("competition_code")), dbCursor.getString(dbCursor.getColumnIndex("thumb_url")));
								dbCursor.moveToNext();
							}
							dbCursor.close();
						}
						// clean up by deleting all migrated teams from database
						database.execSQL("DELETE FROM Teams;");
						// close database
						close();
					}
				} catch (SQLiteException e) {}
			}
		} else {
			// create database
			this.getReadableDatabase();
			// getReadableDatabase above creates an empty file at DB_PATH; this copy then
			// overwrites it with the asset contents.
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {}
		}
	}
	
	/**
	 * Check if the database already exists.
	 * @return true if the database exists.
	 */
	private static boolean databaseExists() {
		SQLiteDatabase db = null;
		try {
	        // Opening read-only throws SQLiteException when the file is absent; that exception is
	        // the "doesn't exist" signal.
	        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
		} catch(SQLiteException e) {
			// database doesn't exist
		}
		if (db != null) {
			// database exists
			db.close();
		}
		return db==null ? false:true;
	}
	
	/**
	 * Copy the database from assets.
	 * @throws IOException if there's a problem.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		// open local database as the input stream
		InputStream myInput = context.getAssets().open("FavouritesDB");
		// path to the just created empty db
		String outFileName = DB_PATH;
		// open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the copy of 1024-byte chunks.
		while ((length = myInput.read(buffer))>0) {
			myOutput.write(buffer, 0, length);
		}
		// ensure we get everything to the file
		myOutput.flush();
		// close files
		myOutput.close();
		myInput.close();
	}
	
	/**
	 * Opens the database for reading and writing if it isn't open yet.
	 */
	private void openDatabase() {
		// Reuses an open handle; close() sets it back to null so the next call reopens.
		if (database == null) {
			database = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
		}
	}

	/**
	 * Method to add an 'added to favourites' to SharedPreferences.
	 * @param callingActivity Optional (i.e. can be null) activity to display toast from or null if none.
	 * @param teamCode The unique code.
	 * @param teamName The team name.
	 * @param competitionCode The team competition code.
	 * @param thumbUrl The team thumbnail image url.
	 */
	public final void addFavourite(BaseActivity callingActivity, long teamCode, String teamName, String competitionCode, String thumbUrl) {
		// create team model
		FavouriteTeamModel team = new FavouriteTeamModel();
		team.setTeamId(Long.toString(teamCode));
		team.setTeamName(teamName);
		team.setCompetitionCode(competitionCode);
		team.setThumbUrl(thumbUrl);
		// add to SharedPreferences
		SharedPreferences favePrefs = context.getSharedPreferences("FAVOURITE_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = favePrefs.edit();
		// Key is the decimal team id, e.g. 42 gives "42"; the value is passed back to
		// FavouriteTeamModel's String constructor by loadFavourites.
		editor.putString(team.getTeamId(), team.toString());
		// commit
		editor.commit();
		// callingActivity is null when migrating favourites from database
		if (callingActivity != null) {
			// show toast
			callingActivity.showAddedToFavourites(callingActivity, teamName);
		}
	}
		
	/**
	 * Method to add a 'removed from favourites' to SharedPreferences.
	 * @param callingActivity Optional (i.e. can be null) activity to display toast from or null if none.
	 * @param teamCode The code identifying the team to remove.
	 * @param competitionCode The text passed on to the toast.
	 */
	public final void removeFavourite(BaseActivity callingActivity, long teamCode, String competitionCode) {
		// remove team from SharedPreferences
		SharedPreferences favePrefs = context.getSharedPreferences("FAVOURITE_PREFS", Context.MODE_PRIVATE);
		// key is the team id as a string
		SharedPreferences.Editor editor = favePrefs.edit();
		// Same key form as addFavourite; removing an id that isn't stored changes nothing.
		editor.remove(Long.toString(teamCode));
		// commit
		editor.commit();
		if (callingActivity != null) {
			// show toast
			callingActivity.showRemovedFromFavourites(callingActivity, competitionCode);
		}
	}
	
	/**
	 * Read favourite entries and put them into a list
	 * @param listener the parse listener to notify of completion.
	 */
	public final void loadFavourites(ParseCallback listener) {
		try {
			List teamList = new ArrayList<FavouriteTeamModel>();
			FavouriteTeamModel favourite;
			SharedPreferences favePrefs = context.getSharedPreferences("FAVOURITE_PREFS", Context.MODE_PRIVATE);
			Map<String,?> favouriteIds = favePrefs.getAll();
			String team;
			for (Map.Entry<String, ?> entry : favouriteIds.entrySet()) {
				Object teamId = entry.getValue();
				// Only String values are teams; this skips the Boolean MIGRATE_PREFS flag.
				if (teamId instanceof String) {
					team = (String)teamId;
					favourite = new FavouriteTeamModel(team);
					teamList.add(favourite);
				}
			}
			// Order comes from FavouriteTeamModel's compareTo.
			Collections.sort(teamList);
			listener.onParsed(teamList);
		} catch (Exception e) {
			// Any failure reports onFinished instead of onParsed, with no list.
			listener.onFinished();
		}
	}
	
	/**
	 * Does the team exist in SharedPreferences? Check using the team id.
	 * @param teamId the team id.
	 * @return true if the team id exists in SharedPreferences.
	 */
	public final boolean isFavourite(Long teamId) {
		SharedPreferences favePrefs = context.getSharedPreferences("FAVOURITE_PREFS", Context.MODE_PRIVATE);
		// A null teamId throws NullPointerException here.
		return favePrefs.contains(teamId.toString());
	}
	
	/**
	 * How many teams are in favourites?
	 * @return count
	 */
	public final int favouriteCount() {
		// MIGRATE_PREFS is stored with the teams, e.g. the flag plus 3 teams gives 3.
		SharedPreferences favePrefs = context.getSharedPreferences("FAVOURITE_PREFS", Context.MODE_PRIVATE);
		// don't count the migrate prefs key
		return favePrefs.getAll().size() - (favePrefs.contains("MIGRATE_PREFS") ? 1 : 0);
	}

	/**
	 * Method to add a pending notification to the database, so that it can be read back later.
	 * @param article the article notification.
	 */
	public final void addPendingNotification(Article article) {
		try {
			// open database
			openDatabase();
			if (database != null) {
				// Column mapping: time millis to _id, title to title, category to content, code to
				// time; getPendingNotifications reads them back the same way.
				String sql = "INSERT INTO PendingNotifications (_id, title, content, time) VALUES (?, ?, ?, ?)";
				database.execSQL(sql, new Object[] {article.getTimeMillis(), article.getTitle(), article.getCategory(), article.getCode()});
			}
		} catch (SQLiteException e) {
			// The database is closed only on failure; on success it stays open for reuse.
			e.printStackTrace();
			// close database
			close();
		}
	}
	
	/**
	 * Method to read all the pending notifications from the database into a list.
	 * A pending notification is like that from 'addPendingNotification'
	 * @return the list of articles from the database, or null if there are none.
	 */
	public final List getPendingNotifications() {
		Cursor cursor = null;
		try {
			// open database
			openDatabase();
			if (database != null) {
				cursor = database.query(true, 
						                             "PendingNotifications", 
						                             new String[] {"_id", "title", "content", "time"},
						                             null, null, null, null, null, null);
				// An empty table returns null rather than an empty list.
				if (cursor != null && cursor.getCount() > 0) {
					// create article list
					List articles = new ArrayList<Article>();
					// position at first
					cursor.moveToFirst();
					// fill list
					for (int i=0; i<cursor.getCount(); i++) {
						Article article = new Article();
						// Column indexes follow the projection order above.
						article.setTimeMillis(cursor.getLong(0));
						article.setTitle(cursor.getString(1));
						article.setCategory(cursor.getString(2));
						article.setCode(cursor.getLong(3));
						// The date is the time of reading, not a stored value.
						article.setDate(new Date(System.currentTimeMillis()));
						articles.add(article);
						cursor.moveToNext();
					}
					// close cursor
					cursor.close();
					// close database
					close();					
					return articles;
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			// close database
			close();
			return null;
		}
		// Reached when the table is empty or the database didn't open; both cases close and return
		// null.
		if (cursor != null) {
			// close cursor
			cursor.close();
		}
		// close database
		close();
		return null;
	}

	/**
	 * Method to remove entries from the pending notifications database by their _id values.
	 * @param articles The list of _id values to remove from the database.
	 */
	public final void removePendingNotifications(List articles) {
		try {
			// open database
			openDatabase();
			if (database != null) {
				// begin transaction
				database.beginTransaction();
				// All deletes share one transaction, so on SQLiteException none of them commit.
				for (int i=0; i<articles.size(); i++) {
					// Each element's string form goes straight into the WHERE clause, so elements
					// are expected to be numeric _id values.
					database.execSQL("DELETE FROM PendingNotifications WHERE _id="+articles.get(i));
				}
				// mark complete for commit
				database.setTransactionSuccessful();
				// commit
				database.endTransaction();					
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			// end the transaction, rolling it back
			if (database != null) {
				database.endTransaction();
			}
			// close database
			close();
		}
	}

	@Override
	public final synchronized void close() {
		// Closes and nulls this handle so openDatabase reopens it; super.close then closes the
		// helper's own database.
		if (database != null) {
			database.close();
			database = null;
		}
		super.close();
	}
}
