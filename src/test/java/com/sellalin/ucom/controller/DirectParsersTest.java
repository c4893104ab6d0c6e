/*
 * Exercises handlers that are given to XmlParser directly as the root handler, with no registry
 * key. It then reads back what they filled: the SessionState singleton, UcomModel's buy model, a
 * Reminder passed in by the caller, and LiveFeedManager. LiveFeedManager's parse depends on the
 * last event time stored in AppPrefs. The tests share these singletons, so the order of parses
 * within a test matters.
 */
package com.sellalin.ucom.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.common.xml.XmlParser;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.BuyModel;
import com.sellalin.ucom.model.ContentItem;
import com.sellalin.ucom.model.LiveFeedManager;
import com.sellalin.ucom.model.Reminder;
import com.sellalin.ucom.model.SessionState;
import com.sellalin.ucom.model.UcomModel;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.SAXException;

/** The documents parsed with their own root handler rather than the registry. */
@RunWith(RobolectricTestRunner.class)
public class DirectParsersTest {

	/**
	 * A fresh parser is made for each call and only the root handler differs, so the result comes
	 * from that handler alone. Any exception a handler throws comes out of parse.
	 */
	static void parse(ElementHandler root, String xml) throws Exception {
		XmlParser parser = new XmlParser();
		parser.setRootHandler(root);
		parser.parse(new StringReader(xml));
	}

	@Test
	public void sessionBuyAndVoucher() throws Exception {
		// The timezone attributes land in the SessionState singleton, and this document alone is
		// expected to leave hasCredentials true.
		parse(new ResponseHandler(), "<response version='v1' lastUpdated='2010-05-01 10:00:00' timezone='+10:00' timezone_name='AEST'/>");
		SessionState session = SessionState.getInstance();
		assertEquals("+10:00", session.getTimeZone());
		assertEquals("AEST", session.getTimeZoneName());
		assertTrue(session.hasCredentials());

		parse(new BuyHandler(), "<buy version='1' success='true'><product name='Season' cost='9.99' currency_code='EUR' type='season' id='1'/>"
				+ "<payment url='http://h/pay'/></buy>");
		BuyModel buy = UcomModel.getModel().getBuy();
		assertEquals("http://h/pay", buy.getUrl());
		assertEquals("EUR", buy.getCurrency());

		Reminder voucher = new Reminder();
		// The Reminder is filled in place rather than through a model; success='false' must read
		// back as isSuccess false.
		parse(new RedeemVoucherParser(voucher), "<redeemVoucher version='1' success='false' voucherCode='X1' failCode='2'/>");
		assertFalse(voucher.isSuccess());
	}

	@Test
	public void notificationsAndUpToDate() throws Exception {
		AppPrefs.setContext(RuntimeEnvironment.getApplication());
		// A stored time of 10 is below latestEventId 12, so this feed counts as new and is parsed.
		AppPrefs.setLastEventTime(10);
		String events = "<events latestEventId='12' liveCompetitions='ucl,uel'>"
				+ "<event id='12' typeId='3' timestamp='2010-05-01 10:00:00' references='TC:50,MC:900'>"
				+ "<argument> Bayern v Inter </argument><argument>Milito</argument></event>"
				+ "<event id='11' typeId='20' references=''/></events>";
		parse(new NotificationsParser(), events);
		LiveFeedManager feed = LiveFeedManager.getInstance();
		// The feed timestamp takes latestEventId, 12.
		assertEquals(12, feed.getTimestamp());
		// Of the two codes listed in liveCompetitions, only the first is expected in the live set.
		assertEquals("[ucl]", feed.getLiveCompetitions().toString());
		List entries = feed.getEntries();
		assertEquals(2, entries.size());
		// Entries are in reverse document order: index 1 holds event 12 and index 0 holds event
		// 11.
		ContentItem goal = (ContentItem) entries.get(1);
		// From references "TC:50,MC:900" only the TC value becomes a tag. The argument texts
		// become events with their outer whitespace trimmed.
		assertEquals("[50]", goal.getTags().toString());
		assertEquals("[Bayern v Inter, Milito]", goal.getEvents().toString());
		assertEquals("[]", ((ContentItem) entries.get(0)).getTags().toString());

		// The stored time now equals latestEventId, so the parser aborts with a SAXException whose
		// message names ModelUpToDateException.
		AppPrefs.setLastEventTime(12);
		try {
			parse(new NotificationsParser(), events);
			fail("expected an up-to-date abort");
		} catch (SAXException e) {
			assertEquals("ModelUpToDateException", e.getMessage());
		}
		// The aborted parse neither clears nor adds entries, so the two from the first parse
		// remain.
		assertEquals(2, LiveFeedManager.getInstance().count());
	}
}
