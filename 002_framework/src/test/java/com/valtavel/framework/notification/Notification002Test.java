/*
 * Runs 002's notification classes on the data set from NotificationRows. The first test creates
 * the stored WELCOME notification through the command factory; the second turns a notification
 * into an SMS and into a mail. The same refusals as in 001 are expected. An unknown template gives
 * NotificationException. A template whose syntax has no row gives a SystemException wrapping one.
 */
package com.valtavel.framework.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.mail.vo.MailVO;
import com.valtavel.framework.notification.exception.NotificationException;
import com.valtavel.framework.notification.support.NotificationCommandFactory;
import com.valtavel.framework.notification.support.NotificationHelper;
import com.valtavel.framework.notification.vo.NotificationVO;
import com.valtavel.framework.sms.vo.SMSVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** 002's own versions of the notification classes, on 001's stored template. */
public class Notification002Test {

	@BeforeClass
	public static void storeTemplate() throws Exception {
		NotificationRows.store();
	}

	@Test
	public void storedTemplateThroughTheCommandFactory() throws Exception {
		// The factory takes the template ID directly and gives the same parsed SUBJECT and BODY as
		// 001's service.
		NotificationCommandFactory factory = new NotificationCommandFactory();
		NotificationVO notification = factory.createNotification(NotificationRows.TEMPLATE,
				new NotificationRows.WelcomeTags(), NotificationRows.preferences());
		assertEquals("Welcome Ann", notification.getMessages().get("SUBJECT"));
		assertEquals(NotificationRows.PARSED_BODY, notification.getMessages().get("BODY"));
		assertArrayEquals(NotificationRows.ATTACHMENT, (byte[]) ((Map) notification.getAttachments().get(0)).get("object"));
		try {
			factory.createNotification("NO_SUCH_TEMPLATE", new NotificationRows.WelcomeTags(), NotificationRows.preferences());
			fail();
		} catch (NotificationException expected) {
		}
		try {
			factory.createNotification(NotificationRows.TEMPLATE_WITHOUT_SYNTAX, new NotificationRows.WelcomeTags(), NotificationRows.preferences());
			fail();
		} catch (SystemException commandFailure) {
			assertTrue(commandFailure.getNestedException() instanceof NotificationException);
		}
	}

	@Test
	public void notificationToSmsAndToMail() throws Exception {
		NotificationVO notification = new NotificationVO();
		Map messages = new HashMap();
		messages.put("SUBJECT", "Hello");
		messages.put("BODY", "Meet at noon");
		notification.setMessages(messages);
		// A LinkedHashMap keeps insertion order. The SMS takes the map's values, in that order, as
		// its numbers: alice's first, then bob's.
		Map<String, String> numbers = new LinkedHashMap<String, String>();
		numbers.put("alice", "5550001");
		numbers.put("bob", "5550002");

		SMSVO sms = NotificationHelper.getSMSVO(notification, numbers);
		assertEquals(Arrays.asList(new String[] { "5550001", "5550002" }), Arrays.asList(sms.getNumbers()));
		// The SMS text is exactly the BODY message, with no subject added.
		assertEquals("Meet at noon", sms.getMessage());
		try {
			// A map with no numbers at all is refused.
			NotificationHelper.getSMSVO(notification, new HashMap<String, String>());
			fail();
		} catch (NotificationException expected) {
		}

		Map destinations = new HashMap();
		destinations.put("TO", new String[] { "to@example.com" });
		// Only TO is given, so the sender stays the MailFrom default from MailVO's constructor.
		MailVO mail = NotificationHelper.getMailVO(notification, destinations);
		assertArrayEquals(new String[] { "to@example.com" }, mail.getTos());
		assertEquals("Hello", mail.getSubject());
		assertEquals("Meet at noon", mail.getBody());
		assertEquals("noreply@example.com", mail.getFrom());
	}
}
