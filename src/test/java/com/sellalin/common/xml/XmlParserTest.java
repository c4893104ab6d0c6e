/*
 * Parses XML from strings with a root handler, in two tests. The first goes through MenuHandler
 * into the shared UcomModel. The second uses a bare handler to show how text inside a nested
 * element of the same name is delivered.
 */
package com.sellalin.common.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sellalin.ucom.controller.MenuHandler;
import com.sellalin.ucom.model.MenuModel;
import com.sellalin.ucom.model.UcomModel;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {
	@Test
	public void parsesMenuFeedIntoModel() throws Exception {
		RootElementHandler root = new RootElementHandler();
		// MenuHandler writes into the global model, which is read back below through
		// UcomModel.getModel.
		root.addChild(new MenuHandler());
		XmlParser parser = new XmlParser();
		parser.setRootHandler(root);
		parser.parse(new StringReader("<?xml version=\"1.0\"?>"
				+ "<menu key=\"abcdef\" allowPurchasesGlobal=\"1\" voucherEnabled=\"0\">"
				+ "<link code=\"mixed_products\" type=\"products\" url=\"http://h/p.xml\"/>"
				+ "<competitions><competition code=\"ucl\" competitionName=\"Champions\" allowPurchase=\"true\""
				+ " isLive=\"false\" fetchLiveMatches=\"false\">"
				+ "<link code=\"ucl_news\" type=\"news\" url=\"http://h/news.xml\"/>"
				+ "</competition></competitions></menu>"));

		MenuModel menu = UcomModel.getModel().getMenuModel();
		assertEquals("abcdef", menu.getBCKey());
		// A link directly under menu is found by code, and one inside a competition by type.
		assertEquals("http://h/p.xml", menu.getLinkByCode("mixed_products").getUrl());
		assertEquals("Champions", menu.getCompetition("ucl").getCompetitionName());
		assertEquals("http://h/news.xml", menu.getCompetition("ucl").getLinkByType("news").getUrl());
	}

	@Test
	public void nestedElementOfTheSameNameDoesNotCloseTheHandler() throws Exception {
		final StringBuilder text = new StringBuilder();
		RootElementHandler root = new RootElementHandler();
		root.addChild(new ElementHandler("p") {
			@Override
			public void onText(String t) {
				text.append(t).append('|');
			}
		});
		XmlParser parser = new XmlParser();
		parser.setRootHandler(root);
		parser.parse(new StringReader("<p>a<p>b</p>c</p>"));
		// The assertion expects one onText call with all three pieces, a then b then c, so the
		// inner p neither starts a second handler call nor ends the outer one.
		assertEquals("abc|", text.toString());
	}
}
