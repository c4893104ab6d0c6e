// Stand-in for the app's content server, which can't be had: a small HTTP server on localhost that
// serves the documents of stubs/data/ (menu, notifications and every feed the menu links to), answers
// the time-zone request from the request's own timestamp, serves a placeholder PNG for any image (one
// solid colour, taken from a hash of its path) and a few bytes for any video, serves the terms page
// (terms.html) for /terms, and as a billing stand-in answers unpaid (buy opens a payment page that
// never completes, every voucher is refused, nothing is purchased unless a test calls markPurchased).
// Data files may carry @BASE@ (this server's address), @DATE+n@ (today plus n days, yyyy-MM-dd),
// @NOW-m@ (now minus m minutes, yyyy-MM-dd HH:mm:ss) and @TIME-m@ (HH:mm).
// Start: java stubs/server/stubserver/ContentServer.java [port]  (or -Dstub.port=..., -Dstub.data=...)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ContentServer {

	private static final Pattern DATE_TOKEN = Pattern.compile("@(DATE|NOW|TIME)([+-]\\d+)@");
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Set<String> purchased = ConcurrentHashMap.newKeySet();
	private static final AtomicInteger revision = new AtomicInteger();
	private static final Map<String, Queue<String>> answers = new ConcurrentHashMap<>();
	private static ContentServer instance;

	private final HttpServer server;
	private final Path data;
	private final String base;

	private ContentServer(int port, Path data) throws IOException {
		this.data = data;
		this.base = "http://localhost:" + port;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Where the running server is kept for every copy of this class (each Robolectric sandbox loads its own). */
	private static final String RUNNING = "stubserver.running";

	/** Starts the server once on stub.port (default 8089) and returns it; later calls return the same one. */
	public static synchronized ContentServer start() {
		if (instance == null || System.getProperties().get(RUNNING) != instance.server) {
			stop();
			try {
				instance = new ContentServer(Integer.getInteger("stub.port", 8089),
						Paths.get(System.getProperty("stub.data", "stubs/data")));
			} catch (IOException e) {
				throw new IllegalStateException("stub content server did not start", e);
			}
			System.getProperties().put(RUNNING, instance.server);
		}
		return instance;
	}

	public static synchronized void stop() {
		Object running = System.getProperties().remove(RUNNING);
		if (running instanceof HttpServer) {
			((HttpServer) running).stop(0);
		}
		instance = null;
	}

	public String getBaseUrl() {
		return base;
	}

	/** Test hook: the products document lists this product (code or iphoneProductId) as purchased. */
	public static void markPurchased(String productId) {
		purchased.add(productId);
		revision.incrementAndGet();
	}

	/**
	 * Test hook: the next requests for a path (e.g. "/menu.xml") get these files in turn (paths from the
	 * working directory, placeholders filled; a missing file answers 404), then the path is served as usual.
	 */
	public static void answer(String path, String... files) {
		answers.put(path, new ConcurrentLinkedQueue<>(Arrays.asList(files)));
	}

	/** Test hook: nothing purchased again. */
	public static void clearPurchases() {
		purchased.clear();
		revision.incrementAndGet();
	}

	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("stub.port", args[0]);
		}
		System.out.println("stub content server on " + start().getBaseUrl() + " serving " + instance.data.toAbsolutePath());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String answer = answers.containsKey(path) ? answers.get(path).poll() : null;
			if (answer != null) {
				xml(ex, fill(new String(Files.readAllBytes(Paths.get(answer)), StandardCharsets.UTF_8)));
			} else if (path.startsWith("/img/") || path.matches(".*\\.(png|jpg|jpeg|gif)")) {
				send(ex, 200, "image/png", placeholderPng(path));
			} else if (path.startsWith("/video/") || path.matches(".*\\.(mp4|3gp)")) {
				send(ex, 200, "video/mp4", "stub video".getBytes(StandardCharsets.US_ASCII));
			} else if (path.equals("/timezone.xml")) {
				xml(ex, timeZone(q.get("timestamp")));
			} else if (path.equals("/products.xml")) {
				xml(ex, products());
			} else if (path.equals("/buy.xml")) {
				xml(ex, "<buy version=\"1\" lastUpdated=\"" + fill("@NOW+0@") + "\" success=\"true\">"
						+ "<product name=\"Stub product\" description=\"Stub payment, never completes\" cost=\"0.99\""
						+ " currency_code=\"EUR\" date=\"" + fill("@NOW+0@") + "\" type=\"" + esc(q.get("type"))
						+ "\" id=\"" + esc(q.get("id")) + "\"/><payment url=\"" + base + "/payment_form?product="
						+ esc(q.get("id")) + "\"/></buy>");
			} else if (path.equals("/voucher.xml")) {
				xml(ex, "<redeemVoucher version=\"1\" lastUpdated=\"" + fill("@NOW+0@") + "\" success=\"false\""
						+ " voucherCode=\"" + esc(q.get("voucher")) + "\" failCode=\"invalid\"/>");
			} else if (path.equals("/terms")) {
				send(ex, 200, "text/html; charset=utf-8", read("terms.html").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/payment_form")) {
				send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>Payment</h3><p>Stub payment form: "
						+ "this stand-in takes no payment and never completes.</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/teamcalendar.xml")) {
				xml(ex, block("teamcalendars.xml", "teamCalendar", "teamId", q.get("team")));
			} else if (path.equals("/match.xml")) {
				xml(ex, block("matches.xml", "match", "code", q.get("match")));
			} else if (path.equals("/lineup.xml")) {
				xml(ex, block("matches.xml", "matchLineup", "code", q.get("match")));
			} else {
				xml(ex, read(path.substring(1)));
			}
		} catch (Exception e) {
			send(ex, 404, "text/plain", ("not found: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The app sends its local time as yyyy-MM-ddTHH:mm:ss+hh:mm; the answer's timezone is that offset. */
	private String timeZone(String timestamp) {
		Matcher m = Pattern.compile("T\\d\\d:\\d\\d:\\d\\d(.+)$").matcher(timestamp == null ? "" : timestamp);
		String offset = m.find() ? m.group(1).replace(' ', '+') : ZoneId.systemDefault().getRules()
				.getOffset(Instant.now()).getId();
		LocalDateTime now;
		try {
			now = LocalDateTime.now(ZoneOffset.of(offset));
		} catch (Exception e) {
			now = LocalDateTime.now();
		}
		return "<response version=\"1\" lastUpdated=\"" + now.format(STAMP) + "\" timezone=\"" + esc(offset)
				+ "\" timezone_name=\"GMT" + esc(offset) + "\"/>";
	}

	/** products.xml with each marked product moved from purchasable into purchased; lastUpdated changes with the marks. */
	private String products() throws IOException {
		String doc = read("products.xml").replace("@REV@", "rev" + revision.get());
		StringBuilder stages = new StringBuilder();
		StringBuilder matches = new StringBuilder();
		for (String id : purchased) {
			Matcher m = Pattern.compile("<(product|match)(?=\\s)[^>]*?\\s(?:code|iphoneProductId)=\"" + Pattern.quote(id)
					+ "\"[^>]*?(?:/>|>.*?</\\1>)", Pattern.DOTALL).matcher(doc);
			if (m.find()) {
				(m.group(1).equals("product") ? stages : matches).append(m.group());
				doc = doc.substring(0, m.start()) + doc.substring(m.end());
			}
		}
		return doc.replace("@PURCHASED_STAGES@", stages).replace("@PURCHASED_MATCHES@", matches);
	}

	/** The element of a multi-document data file whose attribute has the requested value. */
	private String block(String file, String element, String attribute, String value) throws IOException {
		Matcher m = Pattern.compile("<" + element + "(?=\\s)[^>]*?\\s" + attribute + "=\"" + Pattern.quote(String.valueOf(value))
				+ "\"[^>]*?(?:/>|>.*?</" + element + ">)", Pattern.DOTALL).matcher(read(file));
		if (!m.find()) {
			throw new IOException(file + " has no " + element + " " + attribute + "=" + value);
		}
		return m.group();
	}

	private String read(String name) throws IOException {
		Path file = data.resolve(name).normalize();
		if (!file.startsWith(data.normalize()) || !Files.isRegularFile(file)) {
			throw new IOException(name);
		}
		return fill(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}

	private String fill(String text) {
		text = text.replace("@BASE@", base);
		Matcher m = DATE_TOKEN.matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			int n = Integer.parseInt(m.group(2));
			String value = m.group(1).equals("DATE") ? LocalDate.now().plusDays(n).toString()
					: LocalDateTime.now().plusMinutes(n).format(DateTimeFormatter.ofPattern(
							m.group(1).equals("NOW") ? "yyyy-MM-dd HH:mm:ss" : "HH:mm"));
			m.appendReplacement(out, value);
		}
		return m.appendTail(out).toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/** One solid colour from the path's hash, kept off near-black and near-white, so that different images are told apart. */
	private static byte[] placeholderPng(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int colour = 0x404040 + (path.hashCode() & 0x7F7F7F);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void xml(HttpExchange ex, String doc) throws IOException {
		if (!doc.startsWith("<?xml")) {
			doc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + doc;
		}
		send(ex, 200, "text/xml; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
