/*
 * Builds each highlight video row: team names and logos, the match date, a formatted score and a
 * play or buy button styled by video status, with a per-competition background in some cases. Rows
 * are backed by the owning VideosView's videos list. Team logo URLs are loaded through the shared
 * ImageCache at construction. Each loaded bitmap is handed to videosView.putBitmap and the whole
 * list is refreshed on the UI thread, while getView reads logos back through videosView.getBitmap.
 * The current row's views and video are kept in fields that each getView call overwrites.
 */
package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.AvailableVideoModel;

/**
 * Adapts an <code>AvailableVideoModel</code> object to a <code>View</code>, in order to supply the data forming
 * an item in the highlight videos list.
 *
 */
final class VideoRowAdapter extends ArrayAdapter implements ImageCacheListener {

    /**
     * The row text views.
     */
    private TextView homeTeamNameView, awayTeamNameView, scoreView, playBuyTextView, matchDateView;

    /**
     * The row image views.
     */
    private ImageView homeLogoView, awayLogoView, playBuyImageView;

    /**
     * The score text.
     */
    private String scoreText;

    /**
     * The play/buy button layout.
     */
    private LinearLayout playBuyButton;

    /**
     * The row layout.
     */
    private RelativeLayout rowLayout;

    /**
     * The view displaying the list of highlight videos.
     */
    private VideosView videosView;

    /*
    * The Video object.
    */
    private AvailableVideoModel video;

    /**
     * Create a new <code>VideoRowAdapter</code>.
     *
     * @param context the <code>VideosView</code> holding the videos the <code>VideoRowAdapter</code> will use.
     */
    VideoRowAdapter(VideosView context) {
        // videos backs the adapter, and getCount reads the size of that same list directly.
        super(context, R.layout.highlight_video_row, context.videos);
        videosView = context;
        if (videosView.teamLogoUrls.size() > 0) {
            // Passing this makes onImageLoaded and onImageError the callbacks; nothing is
            // requested when teamLogoUrls is empty.
            ImageCache.getInstance().load(videosView.teamLogoUrls, this, false);
        }  
    }

    /**
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = videosView.getLayoutInflater(); 
        View rowView = convertView;
        
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.highlight_video_row, parent, false);
        }

        // The fields set from here on are reassigned on every call, so they describe only the row
        // being bound right now.
        video = (AvailableVideoModel) videosView.videos.get(position);

        homeTeamNameView = (TextView) rowView.findViewById(R.id.hometeam_name);
        awayTeamNameView = (TextView) rowView.findViewById(R.id.awayteam_name);
        scoreView = (TextView) rowView.findViewById(R.id.score);
        playBuyTextView = (TextView) rowView.findViewById(R.id.play_buy_txt);
        matchDateView = (TextView) rowView.findViewById(R.id.match_date);
        playBuyImageView = (ImageView) rowView.findViewById(R.id.play_buy_image);
        homeLogoView = (ImageView) rowView.findViewById(R.id.home_logo);
        awayLogoView = (ImageView) rowView.findViewById(R.id.away_logo);
        playBuyButton = (LinearLayout) rowView.findViewById(R.id.play_buy_button);
        
        // Rows are tinted per competition only when videosCompetitionCode is null. Otherwise the row
        // keeps the background from its layout.
        if (videosView.videosCompetitionCode == null) {
	        rowLayout = (RelativeLayout) rowView.findViewById(R.id.highlight_video_row);
	        // Any code other than ucl, compared ignoring case, takes the uefacup backgrounds.
	        // Status 1 gets the plain carbon tile and every other status gets a selector drawable.
	        if (video.getCompetitionCode().equalsIgnoreCase("ucl")) {
	            if (video.getVideoStatus() != 1) {
	                rowLayout.setBackgroundResource(R.drawable.mixed_videos_ucl_selector);
	            } else {
	                rowLayout.setBackgroundResource(R.drawable.carbon_row_tile_ucl);
	            }
	        } else {
	            if (video.getVideoStatus() != 1) {
	                rowLayout.setBackgroundResource(R.drawable.mixed_videos_uefacup_selector);
	            } else {
	                rowLayout.setBackgroundResource(R.drawable.carbon_row_tile_uefacup);
	            }
	        }
        }

        // Each logo is looked up by URL, and getTeamLogoUrl resolves that URL from the team id and
        // the video.
        homeLogoView.setImageBitmap(videosView.getBitmap(videosView.getTeamLogoUrl(video.getHomeTeamId(), video)));
        awayLogoView.setImageBitmap(videosView.getBitmap(videosView.getTeamLogoUrl(video.getAwayTeamId(), video)));
        homeTeamNameView.setText(video.getHomeTeamName());
        awayTeamNameView.setText(video.getAwayTeamName());

        matchDateView.setText(videosView.formatDate(video.getDate(), 6));

        // Status 2 shows a buy label with a locked padlock on the highlights background, and 0
        // shows a white play button with black text. Any other status, including 1, shows a grey
        // play button with light grey text.
        if (video.getVideoStatus() == 2) {
            playBuyButton.setBackgroundResource(R.drawable.btn_highlights);
            playBuyTextView.setText(videosView.getResources().getString(R.string.buy_video_uc));
            playBuyTextView.setTextColor(videosView.getResources().getColor(R.color.white));
            playBuyImageView.setImageResource(R.drawable.padlock_locked);
        } else if (video.getVideoStatus() == 0) {
            playBuyButton.setBackgroundResource(R.drawable.btn_white);
            playBuyTextView.setText(videosView.getResources().getString(R.string.play_uc));
            playBuyTextView.setTextColor(videosView.getResources().getColor(R.color.black));
            playBuyImageView.setImageResource(R.drawable.play_button);
        } else {
            playBuyButton.setBackgroundResource(R.drawable.btn_grey);
            playBuyTextView.setText(videosView.getResources().getString(R.string.play_uc));
            playBuyTextView.setTextColor(videosView.getResources().getColor(R.color.light_grey));
            playBuyImageView.setImageResource(R.drawable.play_button);
        }

        scoreText = video.getScore();
        // A null score or one of two characters or fewer is shown blank, for example "10" or "-".
        // A longer score with one dash is spaced out, so "2-1" becomes "2 - 1".
        if (scoreText == null || scoreText.length() <= 2) {
            scoreView.setText("");
        } else if (scoreText.contains("-")) {
        	String[] scores = video.getScore().split("-");
            // split drops trailing empty parts, so "12-" yields one part and is shown unchanged,
            // as is "3-1-0" with three parts.
            if (scores.length == 2) {
                scoreView.setText(scores[0] + " - " + scores[1]);
            } else {
                scoreView.setText(video.getScore());
            }
        } else {
    		scoreView.setText(video.getScore());
    	}
        
        return rowView;
    };

    /**
     * @see android.widget.ArrayAdapter#getCount()
     */
    @Override
    public final int getCount() {
        return videosView.videos.size();
    }

    @Override
    public final void onImageError(String url, Exception exception) {
        // no-op
    }

    @Override
    public final void onImageLoaded(String url) {
        // Callbacks that arrive while the activity is finishing are dropped, so nothing is stored
        // or refreshed for a closing screen.
        if (!videosView.isFinishing()) {
            Bitmap bitmap = ImageCache.getInstance().getBitmap(url);
            // A null bitmap is not stored, but the refresh below is still posted.
            if (bitmap != null) {
                videosView.putBitmap(url, bitmap);
            }
            // Every accepted callback refreshes the whole list, with no visible-range check.
            videosView.runOnUiThread(new ListRefreshTask(this));
        }
    }
}
