// Stand-in for the vendor's android.widget.AmojaVideoView (outside code that can't be had): a plain VideoView.
package android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video view the player layout names; VideoView already offers everything VideoPlayerView uses
 * (MediaPlayerControl, setMediaController, setVideoURI/Path, listeners, start).
 */
public class AmojaVideoView extends VideoView {

	public AmojaVideoView(Context context) {
		super(context);
	}

	public AmojaVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmojaVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
