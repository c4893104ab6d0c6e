package com.sellalin.ucom.view;

import java.io.File;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import com.sellalin.host.Host;
import com.sellalin.seucom.view.SEUcomView;
import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class M9Scratch {
	@Test
	public void run() throws Exception {
		ContentServer.start();
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("MATCHES").tap("top_left_btn").tap("Northbridge FC");
		MatchEventsView v = h.top(MatchEventsView.class);
		ListView l = v.scrollMenuLater();
		View ll = v.findViewById(com.sellalin.seucom.view.R.id.list_layout);
		System.out.println("list children " + l.getChildCount() + " count " + l.getCount() + " h " + l.getHeight() + " anim " + l.getAnimation() + " ll " + ll.getHeight() + " " + ll.getAnimation() + " alpha " + ll.getAlpha());
		if (l.getAnimation() != null) System.out.println("start " + l.getAnimation().getStartTime() + " now " + android.os.SystemClock.uptimeMillis() + " ended " + l.getAnimation().hasEnded());
		h.waitFor(1000);
		h.screenshot(new File("/tmp/m9scratch/a.png"));
		System.out.println(h.describe());
	}
}
