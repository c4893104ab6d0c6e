package com.sellalin.ucom.view;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import com.sellalin.host.Host;
import com.sellalin.seucom.view.SEUcomView;
import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpTeamsShots {
	@Test
	public void shots() throws Exception {
		ContentServer.start();
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("CLUBS").tap("Northbridge FC");
		h.waitFor(2000);
		h.screenshot(new File("/tmp/teamshots/cal.png"));
		h.waitFor(2000);
		h.screenshot(new File("/tmp/teamshots/cal2.png"));
		android.widget.ListView l = h.top(TeamCalendarView.class).scrollMenuLater();
		System.out.println("DESC list " + l.getHeight() + " " + l.getChildCount() + " " + l.getAnimation() + " " + ((android.view.View)l.getParent()).getHeight()+ " alpha " + l.getAlpha());
		l.clearAnimation(); ((android.view.View)l.getParent()).clearAnimation();
		h.screenshot(new File("/tmp/teamshots/cal3.png"));
		h.tap("Northbridge FC v Valley Rovers");
		h.screenshot(new File("/tmp/teamshots/cal-msg.png"));
		h.tap("OK").tap("favourites_layout").waitFor(1000);
		h.screenshot(new File("/tmp/teamshots/cal-star.png"));
		h.back().menu("Search");
		((android.widget.EditText) h.find("search_box")).setText("riv");
		h.settle();
		h.screenshot(new File("/tmp/teamshots/search.png"));
		h.menu("Cancel search").longPress("Harbour City");
		h.screenshot(new File("/tmp/teamshots/long.png"));
		h.back().menu("My favourites").waitFor(1000);
		h.screenshot(new File("/tmp/teamshots/favs.png"));
		h.tap("add_team_btn");
		h.screenshot(new File("/tmp/teamshots/searchteam.png"));
		h.back().menu("Delete").waitFor(1000);
		h.screenshot(new File("/tmp/teamshots/delete.png"));
		System.out.println("DESC " + h.describe());
	}
}
