/*
 * Plays a video full screen from the VIDEO_EXTRAS URL. The VIDEO_KEY extra names its cache file.
 * If that file already exists in the external video cache directory, the video plays from the
 * file. Otherwise the URL streams through a VideoView, with error, completion and prepared
 * listeners that get this activity. downloadVideo copies a URL into the same cache file on the
 * calling thread and posts percent progress to the UI thread. It reports the outcome in
 * downloadError, which it shares with those helpers along with progressLayout and handler.
 */
package com.sellalin.ucom.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.sellalin.seucom.view.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An activity that plays videos from local storage or network.
 * 
 */
public class VideoPlayerView extends Activity {
	/*
	 * Video Url and Key passed in from ucom activity.
	 */
	String videoUrl = null;
	/**
	 * Used as the cache file name by both the cache check and downloadVideo.
	 */
	String videoKey = null;
	private String videoTitle = null;
	LinearLayout progressLayout;
	Handler handler = new VideoPlayerHandler(this);
	/**
	 * Reset in onCreate. It becomes false after a complete download and true after an IOException.
	 */
	boolean downloadError;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		downloadError = false;

		/*
		 * Retrieve the video url and Title.
		 */

		videoUrl = getIntent().getStringExtra("VIDEO_EXTRAS");
		videoKey = getIntent().getStringExtra("VIDEO_KEY");
		videoTitle = getIntent().getStringExtra("VIDEO_TITLE_KEY");
		
		/**
		 * Add the video resolution to the url.
		 */
		try{
		if (videoUrl != null && videoKey != null) {

			// Only the first token is replaced: "a/--Preferred_Video--" becomes "a/480x320.mp4".
			videoUrl = videoUrl.replaceFirst(
				"--Preferred_Video--", "480x320.mp4");

			
		}
			}catch(Exception e){

			e.printStackTrace();

			
		}

		// A missing URL or key ends the activity before any layout is set.
		if (videoUrl == null || videoKey == null) {
			finish();
		} else {

			setProgressBarVisibility(true);

			// Window features must be requested before setContentView, which Android requires.
			requestWindowFeature(Window.FEATURE_PROGRESS);

			requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.video_player);

			progressLayout = (LinearLayout) findViewById(R.id.progress_layout);

			// Any existing file counts as a full cache hit, which is why downloadVideo deletes its
			// file when it fails.
			if (videoKey != null && getCachedVideoFile(videoKey).exists()) {
				/*
				 * Load the video from the local storage.
				 */

				progressLayout.setVisibility(View.GONE);

				// The progress layout is hidden first because a local file needs no loading
				// indicator.
				playVideoFromPath(getCachedVideoFile(videoKey).getAbsolutePath());

			} else {
			 
				/*
				 * Load the video from the network.
				 */ 
				final VideoView videoView = (VideoView) findViewById(R.id.video_view);

				videoView.setVisibility(View.VISIBLE);

				MediaController mediaController = new MediaController(this);

				mediaController.setAnchorView(videoView);
				mediaController.setMediaPlayer(videoView);

				Uri video = Uri.parse(videoUrl);

				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video);

				videoView.setOnErrorListener(new VideoErrorListener(this));

				videoView.setOnCompletionListener(new VideoCompletionListener(
					this));

				// The prepared listener is where streaming playback gets to react once the source
				// is ready.
				videoView.setOnPreparedListener(new VideoProgressPreparedListener(
					this));


			}
		}
	}

	/**
	 * Return the video cache directory.
	 */
	static final  File getVideoCacheDir() {

		// The cache lives in a fixed subdirectory of the external storage root, so it outlives the
		// activity.
		return new File(Environment.getExternalStorageDirectory(),
		"UEFA.com/cache/videos");
	}
	/**
	 * Return the video download file.
	 * 
	 * @return
	 */

	static final File getCachedVideoFile(final String name) {

		// The key is used as a bare file name: key "123" maps to a file named 123 inside the cache
		// directory.
		return new File(getVideoCacheDir(), name);
	}

	/**
	 * plays video from local storage.
	 */
	final void playVideoFromPath(String path) {

		final VideoView videoView = (VideoView) findViewById(R.id.video_view);

		videoView.setVisibility(View.VISIBLE);

		MediaController mediaController = new MediaController(this);

		mediaController.setAnchorView(videoView);
		mediaController.setMediaPlayer(videoView);

	    // Local playback uses different completion and prepared listeners from the streaming path.
	    videoView.setOnCompletionListener(new VideoPlayerCompletionListener(
			this));

		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		videoView.setMediaController(mediaController);

		videoView.setVideoPath(path);

	    
	}

	/**
	 * Downloads the video into the cache directory and posts the progress
	 * in percent.
	 */
	void downloadVideo(String url) {
		try {
			int total = 0;

			HttpURLConnection connection =
				(HttpURLConnection) new URL(url).openConnection();

			connection.setRequestMethod("GET");
			// Only a 15 second connect timeout is set. Reads have none.
			connection.setConnectTimeout(15000);
			connection.setDoInput(true);
			connection.connect();

			File dir = getVideoCacheDir();

			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The data goes straight into the final cache file, so the file exists while the
			// download is still running.
			FileOutputStream os = new FileOutputStream(new File(dir, videoKey));

			InputStream is = connection.getInputStream();

			String lengthHeader = connection.getHeaderField("content-length");

			int length;

			// Without a content-length header, length stays -1 and no progress is ever posted.
			if (lengthHeader != null) {
				length = Integer.parseInt(lengthHeader);
			} else {
				length = -1;
			}

			byte[] buffer = new byte[1024];

			int lastPercent = 0;

			while (true) {
				int read = is.read(buffer);

				// End of stream closes both streams and the connection and then clears
				// downloadError.
				if (read == -1) {
					os.close();
					is.close();
					connection.disconnect();

					downloadError = false;
					return;
				}

				os.write(buffer, 0, read);

				total += read;

				if (length != -1) {
					// The product is taken in long so large sizes don't overflow int. For example,
					// 512000 bytes read of 2048000 gives 25.
					int percent = (int) (total * 100L / length);

					// A post happens only when the whole percent changes, so there are at most
					// about 100 UI posts. Because lastPercent starts at 0, 0 percent is never
					// posted.
					if (percent != lastPercent) {
						runOnUiThread(new ProgressPercentRunnable(this, percent));

						lastPercent = percent;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();

			// A partial file would count as cached and play instead of the stream next time.
			getCachedVideoFile(videoKey).delete();
			downloadError = true;
		}
	}
}
