package com.valtavel.framework.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtavel.framework.core.dateoffset.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the example's web.xml in Jetty, with core's pages from its META-INF/resources, and drives
 * the date offset tool over HTTP as a person does with the pages' forms.
 */
public class DateOffsetWebTest {

	private static Server server;
	private static String base;

	@BeforeClass
	public static void startJetty() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		Configuration.ClassList.setServerDefault(server).addBefore(
				"org.eclipse.jetty.webapp.JettyWebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration");
		WebAppContext webapp = new WebAppContext();
		webapp.setContextPath("/example");
		String pages = DateOffsetWebTest.class.getResource("/META-INF/resources/jsp/Display.jsp").toString();
		webapp.setBaseResource(new ResourceCollection(new Resource[] { Resource.newResource("src/main/webapp"),
				Resource.newResource(pages.substring(0, pages.length() - "jsp/Display.jsp".length())) }));
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		base = "http://localhost:" + connector.getLocalPort() + "/example/";
	}

	@AfterClass
	public static void stopJetty() throws Exception {
		server.stop();
	}

	private static HttpURLConnection send(String path, Map form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		if (form != null) {
			StringBuffer body = new StringBuffer();
			for (Object key : form.keySet()) {
				body.append(body.length() > 0 ? "&" : "").append(key).append('=')
						.append(URLEncoder.encode((String) form.get(key), "UTF-8"));
			}
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
		}
		return connection;
	}

	private static String request(String path, Map form) throws Exception {
		HttpURLConnection connection = send(path, form);
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			page.write(buffer, 0, n);
		}
		return page.toString("UTF-8");
	}

	/** The named fields of a page's form with their values. */
	private static Map fields(String page) {
		Map fields = new LinkedHashMap();
		Matcher m = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
		while (m.find()) {
			fields.put(m.group(1), m.group(2));
		}
		return fields;
	}

	/** Display, then the Display form posted with the given offsets and button, then the Confirm form. */
	private static String setOffsets(String user, String years, String hours, String button) throws Exception {
		Map display = fields(request("HexDateOffsetDisplayServlet?userName=" + user, null));
		display.put("hexYearOffset", years);
		display.put("hexHourOffset", hours);
		display.remove("submit".equals(button) ? "delete" : "submit");
		Map confirm = fields(request("HexDateOffsetConfirmServlet", display));
		assertEquals(button, confirm.get("action12"));
		return request("HexDateOffsetUpdateServlet", confirm);
	}

	private static int yearsAhead(String user) {
		HexUtil util = new HexUtil();
		util.setUser(user);
		Calendar shifted = new GregorianCalendar();
		shifted.setTime(util.getCurrentTimestamp());
		return shifted.get(Calendar.YEAR) - new GregorianCalendar().get(Calendar.YEAR);
	}

	@Test
	public void propertyLoaderSetTheSettingsFolder() {
		assertEquals("home", System.getProperty("Application.home"));
	}

	@Test
	public void setConfirmUpdateAndDeleteAnOffset() throws Exception {
		Map display = fields(request("HexDateOffsetDisplayServlet?userName=alice", null));
		assertEquals("alice", display.get("userName"));
		assertEquals("0", display.get("hexYearOffset"));

		String update = setOffsets("alice", "1", "2", "submit");
		Matcher shown = Pattern.compile("id=\"currentTimestamp\">([^<]+)<").matcher(update);
		assertTrue(update, shown.find());
		Calendar expected = new GregorianCalendar();
		expected.add(Calendar.YEAR, 1);
		expected.add(Calendar.HOUR_OF_DAY, 2);
		long shownDrift = Timestamp.valueOf(shown.group(1)).getTime() - expected.getTimeInMillis();
		assertTrue(shownDrift + " ms", Math.abs(shownDrift) < 120000);
		assertTrue(update, update.matches("(?s).*id=\"dateNow\">\\d\\d/\\w+/\\d{4}<.*"));
		HexUtil util = new HexUtil();
		util.setUser("alice");
		long drift = util.getCurrentTimestamp().getTime() - expected.getTimeInMillis();
		assertTrue(drift + " ms", Math.abs(drift) < 120000);

		setOffsets("alice", "1", "2", "delete");
		assertTrue(Math.abs(util.getCurrentTimestamp().getTime() - System.currentTimeMillis()) < 120000);
	}

	@Test
	public void aUserWithoutOffsetsTakesThoseForAll() throws Exception {
		setOffsets("", "3", "0", "submit");
		assertEquals("3", fields(request("HexDateOffsetDisplayServlet?userName=bob", null)).get("hexYearOffset"));
		assertEquals(3, yearsAhead(null));
		assertEquals(3, yearsAhead("bob"));
		setOffsets("", "0", "0", "delete");
	}

	@Test
	public void invalidOffsetsAreRefusedAndNoValuesCarryOver() throws Exception {
		Map display = fields(request("HexDateOffsetDisplayServlet?userName=carol", null));
		display.put("hexYearOffset", "5");
		display.remove("delete");
		Map confirm = fields(request("HexDateOffsetConfirmServlet", display));
		assertEquals("0", fields(request("HexDateOffsetConfirmServlet?userName=dave&submit=submit", null)).get("hexYearOffset"));

		display.put("hexYearOffset", "five");
		assertEquals(400, send("HexDateOffsetConfirmServlet", display).getResponseCode());
		confirm.put("hexYearOffset", "");
		assertEquals(400, send("HexDateOffsetUpdateServlet", confirm).getResponseCode());
		assertEquals(0, yearsAhead("carol"));
	}
}
