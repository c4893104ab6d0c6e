/*
 * Feeds each document type through UcomParserRegistry, the shared root handler that picks its
 * handlers from the key set before parsing. It checks the state left in the UcomModel singleton
 * and in separate singletons such as LineupModel and BannerCatalog. When a document repeats a
 * stored lastUpdated value, the parse aborts with a ModelUpToDateException wrapped in a
 * SAXException, and the model keeps its earlier contents. Documents without lastUpdated parse
 * again every time. Parses within a test build on one another; for example, a lineup fills the
 * team ids of the match parsed just before it.
 */
package com.sellalin.ucom.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.xml.XmlParser;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.SAXException;

/** Each registry document parsed into its model, as ParseRunnable parses it. */
@RunWith(RobolectricTestRunner.class)
public class RegistryFeedsTest {
	/**
	 * Every test reads results through this one model reference, which the registry parses fill.
	 */
	private final UcomModel model = UcomModel.getModel();

	@Before
	public void setUp() {
		// AppPrefs is given a context before each test, because the parses below run with it set.
		AppPrefs.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * setKey must come before parse, because the key decides which handlers take the document. The
	 * registry is a shared instance, so every call sets it again.
	 */
	static void parse(String url, String xml) throws Exception {
		UcomParserRegistry registry = UcomParserRegistry.getInstance();
		registry.setKey(url);
		XmlParser parser = new XmlParser();
		parser.setRootHandler(registry);
		parser.parse(new StringReader(xml));
	}

	static void assertUpToDate(String url, String xml) throws Exception {
		try {
			parse(url, xml);
			fail("expected an up-to-date abort");
		} catch (SAXException e) {
			// The abort arrives wrapped: the cause is read with getException rather than taken
			// from the message.
			assertTrue(e.getException() instanceof ModelUpToDateException);
		}
	}

	/**
	 * Only lastUpdated and key vary, so a test can send the same date with a different key and see
	 * from the key whether the model changed.
	 */
	static String menu(String lastUpdated, String key) {
		return "<menu lastUpdated='" + lastUpdated + "' key='" + key + "' allowPurchasesGlobal='1' voucherEnabled='0' version='2'>"
				+ "<override url='http://h/d' bg='http://h/bg' button='http://h/b' content='http://h/c' bgColor='#000000'/>"
				+ "<link code='mixed_news' type='news' url='http://h/news.xml'/>"
				+ "<upgrade upgradeStatus='1' upgradeUrl='http://h/up' latestVersion='3'>Get it</upgrade>"
				+ "<competitions><competition code='ucl' competitionName='Champions' allowPurchase='true' isLive='false' fetchLiveMatches='false'>"
				+ "<link code='ucl_news' type='news' url='http://h/ucl/news.xml'/></competition></competitions></menu>";
	}

	@Test
	public void menuUpToDateAndError() throws Exception {
		parse("http://h/menu", menu("2010-05-01 10:00:00", "abcdefg"));
		MenuModel menu = model.getMenuModel();
		// getBCKey returns the key attribute of the parsed menu.
		assertEquals("abcdefg", menu.getBCKey());
		assertTrue(menu.isPurchaseAllowed());
		assertTrue(menu.hasOverrideModel());
		assertEquals("Get it", menu.getUpgradeModel().getUpgradeDetails());
		// A top-level link is not a competition link; a link nested under a competition is.
		assertFalse(menu.getLinkByCode("mixed_news").isCompetitionLink());
		// The lookup uses "UCL" to find the competition coded "ucl", so getCompetition matches
		// regardless of case.
		LinkModel link = menu.getCompetition("UCL").getLinkByType("news");
		assertTrue(link.isCompetitionLink());
		// The view is set after parsing, so the round trip below shows that write and read keep a
		// field that does not come from the XML.
		link.setView(5);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		link.write(out);
		// DocumentObject.read rebuilds the object from the bytes that write produced and returns
		// it as a LinkModel.
		LinkModel copy = (LinkModel) DocumentObject.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(5, copy.getView());
		assertEquals("http://h/ucl/news.xml", copy.getUrl());

		// the same lastUpdated aborts and keeps the model; the next document starts from its root
		assertUpToDate("http://h/menu", menu("2010-05-01 10:00:00", "zzzzzzz"));
		assertEquals("abcdefg", menu.getBCKey());
		// A later lastUpdated parses again and replaces the key.
		parse("http://h/menu", menu("2010-05-02 10:00:00", "hijklmn"));
		assertEquals("hijklmn", menu.getBCKey());
		// The link count stays at one after the second menu, so a re-parse replaces the links
		// rather than appending to them.
		assertEquals(1, menu.getLinks().size());

		// An error root under the menu key fills ErrorModel instead of the menu.
		parse("http://h/menu", "<error code='500' lastModified='2010-05-01 10:00:00' version='1' message='Oops'>"
				+ "<message>trace</message></error>");
		ErrorModel error = model.getErrorModel();
		assertTrue(error.hasError());
		assertEquals(Integer.valueOf(500), error.getCode());
		assertEquals("Oops", error.getMessage());
		// The message attribute becomes getMessage, and the text of the nested message element
		// becomes getTrace.
		assertEquals("trace", error.getTrace());
		error.reset();
		assertFalse(error.hasError());
	}

	@Test
	public void calendarsTeamsAndStandings() throws Exception {
		parse("http://h/cal", "<competition code='ucl' version='3' lastUpdated='2010-05-02 10:00:00'>"
				+ "<round code='7' name='Final' localisedName='Finale' hasMatches='true' startDate='2010-05-22' endDate='2010-05-22'>"
				+ "<matchday code='1'><session date='2010-05-22' session='1'>"
				+ "<match code='900' time='20:45' timestamp='2010-05-22 20:45:00' homeTeamId='50' homeTeamName='Bayern'"
				+ " awayTeamId='200' awayTeamName='Inter' score='0-2' isAvailable='1' aggregate='0-2'/>"
				+ "</session></matchday></round></competition>");
		CompetitionModel competition = model.getCompetitionModel();
		assertEquals("ucl", competition.getCode());
		// Matches sit under rounds, then matchdays, then sessions; firstMatch walks the first item
		// at each level.
		RoundModel round = (RoundModel) competition.getRounds().get(0);
		assertEquals("Final", round.getRoundName());
		MatchModel match = firstMatch(round);
		assertEquals("Inter", match.getAwayTeamName());
		// The aggregate attribute is read back through getAggScore.
		assertEquals("0-2", match.getAggScore());
		assertNotNull(match.getTimeStamp());

		String calendar = "<teamCalendar teamId='200' teamName='Inter' version='1' lastUpdated='2010-05-03 10:00:00'>"
				+ "<round code='7' name='Final'><matchday code='1'><session date='2010-05-22' session='1'>"
				+ "<match code='900' time='20:45' homeTeamId='50' awayTeamId='200' score='' isAvailable='1'/>"
				+ "</session></matchday></round></teamCalendar>";
		parse("http://h/team/200", calendar);
		TeamCalendarModel teamCalendar = model.getTeamCalendarModel();
		// The teamId attribute becomes a Long.
		assertEquals(Long.valueOf(200), teamCalendar.getTeamId());
		assertEquals("20:45", firstMatch((RoundModel) teamCalendar.getRounds().get(0)).getMatchTime());
		// The same calendar with the same lastUpdated aborts as up to date.
		assertUpToDate("http://h/team/200", calendar);

		// This teams document has no lastUpdated, and the teams keep their document order.
		parse("http://h/teams", "<teams version='4'><team code='50' name='Bayern'/><team code='200' name='Inter'/></teams>");
		List teams = model.getTeamsModel().getTeams();
		assertEquals(2, teams.size());
		assertEquals("Inter", ((TeamModel) teams.get(1)).getName());

		String standings = "<standings version='5'><group code='A'><team code='50' name='Bayern' rank='1' played='6' points='13'/></group></standings>";
		parse("http://h/standings", standings);
		// It is parsed twice with no lastUpdated, so there is no up-to-date abort. The second
		// parse replaces the groups, and the count stays at one.
		parse("http://h/standings", standings);
		List groups = model.getStandingsModel().getGroups();
		assertEquals(1, groups.size());
		TeamModel team = (TeamModel) ((GroupModel) groups.get(0)).getTeams().get(0);
		// The points attribute is parsed into an Integer.
		assertEquals(Integer.valueOf(13), team.getPoints());
	}

	private static MatchModel firstMatch(RoundModel round) {
		MatchdayModel matchday = (MatchdayModel) round.getMatchdays().get(0);
		return (MatchModel) ((SessionModel) matchday.getSessions().get(0)).getMatches().get(0);
	}

	@Test
	public void newsAndPhotos() throws Exception {
		String news = "<news><article code='11' title='Final' date='2010-05-22' competitionName='UCL' competitionCode='ucl' category='featured'>"
				+ "<images credits='Getty'><image type='thumb' src='http://h/t.jpg' width='80' height='60'/></images>"
				+ "<text copyright='Stub Press'><p>First  para</p><p>Second</p></text></article></news>";
		parse("http://h/ucl/news.xml", news);
		NewsArticleModel article = (NewsArticleModel) model.getNewsModel().getArticles().get(0);
		assertEquals("Final", article.getTitle());
		assertEquals("Getty", article.getImages().getCredits());
		assertEquals("http://h/t.jpg", article.getImages().getImageByType("thumb").getUrl());
		assertEquals("Stub Press", article.getText().getCopyright());
		// The double space inside the first paragraph collapses to one, and each p element becomes
		// one paragraph.
		assertEquals("[First para, Second]", article.getText().getParagraphs().toString());

		// The same document under a photogallery key fills the photos model while the news model
		// keeps article 11, so the URL key decides the target.
		parse("http://h/photogallery/1.xml", news.replace("code='11'", "code='12'"));
		// The article's only image, typed thumb, makes up the whole thumbnail list.
		assertEquals("[http://h/t.jpg]", model.getPhotosModel().getThumbnailUrls().toString());
		assertEquals(Long.valueOf(11), ((NewsArticleModel) model.getNewsModel().getArticles().get(0)).getCode());
	}

	@Test
	public void matchEventsLineupAndLiveMatches() throws Exception {
		parse("http://h/match/900", "<match code='900' stadiumName='Bernabeu' score='0-2' homeTeamId='50' homeTeamName='Bayern'"
				+ " awayTeamId='200' awayTeamName='Inter' hasStarted='true' hasFinished='true' hasLineup='true' refresh='60' version='1'>"
				+ "<event id='1' code='e1' typeId='5' subTypeId='X' minute='70' firstPlayerName='Robben'>"
				+ "<video duration='30' url='http://h/v.mp4'/></event>"
				+ "<event id='2' code='e2' typeId='16' subTypeId='N' minute='90'/>"
				+ "<event id='3' code='e3' typeId='4' minute='80' firstPlayerName='Milito'/>"
				+ "<ticker><valueText location='pitch'>Full time</valueText></ticker></match>");
		MatchEventModel match = model.getMatchEventModel();
		assertEquals("Bernabeu", match.getStadiumName());
		assertEquals(3, match.getEvents().size());
		// getEvent looks an event up by its id attribute as a Long.
		EventModel penalty = match.getEvent(Long.valueOf(1));
		assertEquals("Robben", penalty.getFirstPlayerName());
		assertNotNull(penalty.getVideo());
		// typeId 5 with subTypeId X resolves to the event_5_missed icon and the penalty_missed
		// text.
		assertEquals(R.drawable.event_5_missed, penalty.getIcon());
		assertEquals(R.string.penalty_missed, penalty.getTextFormatter());
		// a goal without a subtype is an ordinary goal
		assertEquals(R.string.goal, match.getEvent(Long.valueOf(3)).getTextFormatter());
		// The match state comes back as a string resource id, full_time for this finished match.
		assertEquals(R.string.full_time, match.getMatchState());

		parse("http://h/lineup/900", "<matchLineup><teams>"
				+ "<team code='50' name='Bayern' location='home'><player code='501' name='Butt' number='1' onBench='0' isGoalkeeper='1'/></team>"
				+ "<team code='200' name='Inter' location='away'><player code='601' name='Julio Cesar' number='12' onBench='0' isGoalkeeper='1'/>"
				+ "<player code='602' name='Balotelli' number='45' onBench='1' isGoalkeeper='0'/></team></teams></matchLineup>");
		// LineupModel is a singleton of its own, read directly rather than through UcomModel.
		LineupModel lineup = LineupModel.getInstance();
		assertTrue(lineup.hasLineup());
		// The sorted away lineup is a list of player lists: the first group holds the player with
		// onBench='0' and the second the one with onBench='1'.
		List away = lineup.getSortedAwayLineup();
		assertEquals("Julio Cesar", ((LineupPlayerModel) ((List) away.get(0)).get(0)).getPlayerName());
		assertEquals("Balotelli", ((LineupPlayerModel) ((List) away.get(1)).get(0)).getPlayerName());
		// Parsing the lineup also fills the player ids for each side of the match event model
		// parsed above.
		assertEquals(List.of(501L), match.getHomeTeamIds());
		assertEquals(List.of(601L, 602L), match.getAwayTeamIds());

		parse("http://h/live", "<liveMatches refresh='30' competitionCode='ucl'>"
				+ "<match code='900' startTime='2010-05-22 20:45:00' score='0-2' aggregateScore='1-3' penaltyScore=''/></liveMatches>");
		BannerCatalog live = BannerCatalog.getInstance();
		assertEquals(30, live.getRefresh());
		Banner banner = (Banner) live.getMatches().get(0);
		// The code attribute comes back as an int, and the score and aggregateScore attributes
		// keep their text.
		assertEquals(900, banner.getCode());
		assertEquals("0-2", banner.getScore());
		assertEquals("1-3", banner.getAggregateScore());
	}

	@Test
	public void productsAndVideos() throws Exception {
		String products = "<products lastUpdated='p1'><purchasable><stages>"
				+ "<product code='1' iphoneProductId='season' isSeasonPass='true' cost='9.99' currencyCode='EUR' name='Season'><round code='7'/></product>"
				+ "</stages><matches><match code='900' iphoneProductId='m900' cost='0.99' currencyCode='EUR'/></matches></purchasable><purchased/></products>";
		parse("http://h/products", products);
		PurchaseModel purchasable = model.getProductsModel().getPurchasable();
		// Product 1 lists round 7 as a child, so isRoundProduct(7) holds.
		assertTrue(purchasable.getProduct(Long.valueOf(1)).isRoundProduct(Long.valueOf(7)));
		// The cost is kept as the text given, not converted to a number.
		assertEquals("0.99", purchasable.getMatch(Long.valueOf(900)).getCost());
		// Repeating the same lastUpdated value aborts, even though this value is a plain token
		// rather than a timestamp.
		assertUpToDate("http://h/products", products);

		parse("http://h/videos", "<availableVideos><video matchCode='900' roundCode='7' date='2010-05-22' homeTeamCode='50'"
				+ " awayTeamCode='200' homeTeamName='Bayern' awayTeamName='Inter' score='0-2' competitionCode='ucl' url='http://h/m.mp4'/></availableVideos>");
		AvailableVideoModel video = (AvailableVideoModel) model.getAvailableVideos().getAvailableVideos().get(0);
		assertEquals("http://h/m.mp4", video.getUrl());
		// The awayTeamCode attribute is read back through getAwayTeamId.
		assertEquals(200, video.getAwayTeamId());

		parse("http://h/gallery", "<videoGallery><categories><category name='Goals'>1</category></categories>"
				+ "<article code='5' title='Milito' category='1' date='2010-05-22' videoPath='http://h/g.mp4'>"
				+ "<images><image type='mediumWide' src='http://h/mw.jpg'/></images></article></videoGallery>");
		VideoArticleModel article = (VideoArticleModel) model.getVideoGalleryModel().getArticles().get(0);
		// category='1' is resolved through the categories list to that category's name.
		assertEquals("Goals", article.getCategory());
		assertEquals("http://h/g.mp4", article.getUrl());
		assertEquals("http://h/mw.jpg", article.getImages().getImageByType("mediumWide").getUrl());
	}
}
