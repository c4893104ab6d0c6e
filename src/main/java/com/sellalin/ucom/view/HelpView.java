/*
 * Shows the help list and implements LinkCallback so that it can either open a feedback email or
 * report a download error. onDone sets the session's active flag, hides progress and builds the
 * email through an app chooser. onLink hides progress, drops the link's URL from the image cache
 * and runs an error runnable on the UI thread.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.os.Bundle;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.LinkCallback;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.SessionState;

/**
 * Menu help item and pressable help links.
 *
 */
public class HelpView extends BaseListActivity implements LinkCallback
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestNoTitle();

        setContentView(R.layout.help);

        // sets the selected competition code
        setCompetitionCode(AppPrefs.getCompetition());

        bindAdapter(new HelpAdapter(this));
        
        removeDivider();
    }

    private void sendFeedbackEmail()
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL,
                new String[] { getString(R.string.email_us_addr) });
        i.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name_on_helppage));
        StringBuilder sb = new StringBuilder();
        // The body starts with ten empty lines, leaving room above the app details that follow.
        for (int line = 0; line < 10; line++) 
        {
        	sb.append("\n");
        }	
        sb.append(getString(R.string.app_name_helppage1)).append("\n");
        sb.append(getString(R.string.app_name_helppage2)).append("\n");
        sb.append(TextReplacer.replaceFirstOccurrence(getString(R.string.version_formatter),"{version}",getString(R.string.version))).append("\n");
        // Appends the controller's key after the unique-reference label, followed on the same line
        // by the session time zone in brackets.
        sb.append(getString(R.string.unique_app_ref)).append(" ").append(UcomController.getInstance().readKey());
        sb.append(" [GMT" + SessionState.getInstance().getTimeZone()+"]").append("\n");
        
        sb.append("S:ATZ="  + SessionState.getInstance().getStatusCode()).append("\n");
        i.putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivityForResult(Intent.createChooser(i, "Send email..."), 0);
    }
    
    
	@Override
	public final void onDone() 
	{
		SessionState.getInstance();
		String isoDate =SessionState.formatNow();
		// Active is true only when the formatted current time contains the session's time-zone
		// text.
		if (isoDate.contains(SessionState.getInstance().getTimeZone()))
		{
			SessionState.getInstance().setActive(true);
		}
		else 
		{
			SessionState.getInstance().setActive(false);
		}
		hideProgress();
		sendFeedbackEmail();
		
	}

	@Override
	public final void onLink(LinkModel link) 
	{
		hideProgress();
	    ImageCache.getInstance().remove(link.getUrl());
	    // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
	    // posts it there.
	    runOnUiThread(new HelpDownloadErrorRunnable(this));
	}

}
