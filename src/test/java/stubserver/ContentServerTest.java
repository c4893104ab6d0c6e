/*
 * Runs one Robolectric test that starts the stub HTTP server and builds the entry URL from the
 * app's root_url string resource. It then pushes each fetched document through the app's own XML
 * parsers, so the shared model singletons fill up as the app would fill them. Control goes from
 * the test through load, which keys the parser registry by URL, to parse, which fetches the body
 * and hands it to an XmlParser under a chosen root handler. The menu must be parsed first, because
 * every later URL is read from the MenuModel it fills.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.common.xml.XmlParser;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.BuyHandler;
import com.sellalin.ucom.controller.ModelUpToDateException;
import com.sellalin.ucom.controller.RedeemVoucherParser;
import com.sellalin.ucom.controller.ResponseHandler;
import com.sellalin.ucom.controller.UcomParserRegistry;
import com.sellalin.ucom.model.*;

import android.content.Context;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.SAXException;

/** The URL the app builds from root_url, and every link of its menu, read by the app's own parsers from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ContentServerTest {

	/**
	 * Runs once after all tests of the class, so the stub's HttpServer is stopped and its port
	 * freed.
	 */
	@AfterClass
	public static void stopServer() {
		ContentServer.stop();
	}

	/**
	 * A 404 from the stub makes openStream throw, so a missing document fails the test instead of
	 * being parsed as error text.
	 */
	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** As ParseRunnable parses a link: the URL is the registry key, an up-to-date abort counts as success. */
	private static void load(String url) throws Exception {
		UcomParserRegistry registry = UcomParserRegistry.getInstance();
		registry.setKey(url);
		try {
			parse(registry, url);
		} catch (SAXException e) {
			// SAX wraps the exception a handler throws, so the up-to-date abort has to be
			// unwrapped here; any other parse error still fails the test.
			if (!(e.getException() instanceof ModelUpToDateException)) {
				throw e;
			}
		}
	}

	/**
	 * Takes an explicit root handler for documents that are not dispatched through the registry,
	 * such as buy and voucher answers.
	 */
	private static void parse(ElementHandler root, String url) throws Exception {
		XmlParser parser = new XmlParser();
		parser.setRootHandler(root);
		parser.parse(new StringReader(fetch(url)));
	}

	@Test
	public void menuAndEveryLinkParse() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AppPrefs.setContext(context);
		// Repeated starts in the same JVM reuse the running server, because the stub keeps it in a
		// system property shared across Robolectric sandboxes.
		ContentServer.start();
		UcomModel model = UcomModel.getModel();

		// Fixed values fill each placeholder once; these placeholders contain no regex
		// metacharacters, so replaceFirst matches them literally.
		String root = context.getString(R.string.root_url).replaceFirst("--platform--", "android")
				.replaceFirst("--cd--", "seucom").replaceFirst("--bckey--", "k3x9q")
				.replaceFirst("--language--", "en").replaceFirst("--version--", "1.0");
		load(root);
		MenuModel menu = model.getMenuModel();
		MenuCompetitionModel ucl = menu.getCompetition("ucl");
		menu.setCurrentCompetition(ucl);
		// Pins the menu order in the stub data: the fourth link must be the video gallery.
		assertEquals("mixed_videoGallery", ((LinkModel) menu.getLinks().get(3)).getCode());

		for (Object link : menu.getLinks()) {
			load(((LinkModel) link).getUrl());
		}
		for (String type : new String[] { "calendar", "matches", "news", "photos", "standings", "teams", "products" }) {
			load(ucl.getLinkByType(type).getUrl());
		}
		// The templates are filled with team 103 and match 2001, which the stub looks up as blocks
		// in teamcalendars.xml and matches.xml.
		load(ucl.getTeamCalendarUrl().replaceFirst("--team--", "103"));
		load(ucl.getMatchUrl().replaceFirst("--match--", "2001"));
		// replaceAll, so every --match-- in the lineup template is filled.
		load(ucl.getMatchLineUpUrl().replaceAll("--match--", "2001"));

		// These counts mirror the documents in stubs/data and must change with them.
		assertEquals(2, model.getCompetitionModel().getRounds().size());
		assertEquals(2, BannerCatalog.getInstance().getMatches().size());
		model.getNewsModel().findFeaturedAndLatestArticles();
		assertEquals(2, model.getNewsModel().getFeaturedArticles().size());
		assertEquals(3, model.getPhotosModel().getArticles().size());
		assertEquals(4, model.getTeamsModel().getTeams().size());
		assertEquals(2, model.getStandingsModel().getGroups().size());
		assertEquals(Long.valueOf(103), model.getTeamCalendarModel().getTeamId());
		assertEquals(11, model.getMatchEventModel().getEvents().size());
		assertTrue(LineupModel.getInstance().hasLineup());
		assertEquals(3, model.getAvailableVideos().getAvailableVideos().size());
		assertEquals(2, model.getVideoGalleryModel().getCategories().size());
		assertTrue(model.getProductsModel().isMatchPurchasable(2001));
		// Nothing is purchased yet, because the stub's purchased set starts empty.
		assertFalse(model.getProductsModel().isMatchPurchased(2001));

		// billing answers unpaid unless the test marks a purchase
		ContentServer.markPurchased("2001");
		load(menu.getLinkByCode("mixed_products").getUrl());
		assertTrue(model.getProductsModel().isMatchPurchased(2001));
		// The purchased set is static on the server, so it is cleared here to leave it empty for
		// later requests.
		ContentServer.clearPurchases();
		parse(new BuyHandler(), ucl.getLinkByType("buy").getUrl().replace("--productType--", "stage").replace("--productId--", "1"));
		assertTrue(model.getBuy().getSuccess());
		assertTrue(model.getBuy().getUrl().contains("payment_form"));
		Reminder voucher = new Reminder();
		parse(new RedeemVoucherParser(voucher), ucl.getLinkByType("voucher").getUrl() + "?voucher=ABC");
		// The stub refuses every voucher, so failure is the expected answer.
		assertFalse(voucher.isSuccess());

		// Encoding keeps the '+' of a positive offset from being decoded as a space.
		String timeZone = context.getString(R.string.timezone_url).replaceFirst("--timestamp--",
				URLEncoder.encode(SessionState.formatNow(), "UTF-8"));
		parse(new ResponseHandler(), timeZone);
		// The stub echoes the offset it received back as timezone, so the app's own formatted time
		// must contain it.
		assertTrue(SessionState.formatNow().contains(SessionState.getInstance().getTimeZone()));
	}
}
