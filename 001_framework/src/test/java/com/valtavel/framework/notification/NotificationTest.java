/*
 * Tests the notification service, the Hex command, the helper that turns a notification into a
 * MailVO, and the DAO and service lookups. All of it runs against the rows that NotificationRows
 * stores once before the class. The cases are: building a notification from the stored WELCOME
 * template; refusing an unknown template or a missing syntax; building one from a template held
 * only in memory; building a mail from a destinations map; and reading back each kind of stored
 * row by its key.
 */
package com.valtavel.framework.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtavel.framework.core.exception.FinderException;
import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.mail.vo.MailVO;
import com.valtavel.framework.notification.exception.NotificationException;
import com.valtavel.framework.notification.impl.HexNotificationCommandImpl;
import com.valtavel.framework.notification.impl.NotificationServiceImpl;
import com.valtavel.framework.notification.support.NotificationDAOImpl;
import com.valtavel.framework.notification.support.NotificationHelper;
import com.valtavel.framework.notification.vo.NotificationSyntaxTagPK;
import com.valtavel.framework.notification.vo.NotificationSyntaxVO;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentPK;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentVO;
import com.valtavel.framework.notification.vo.NotificationTemplateMessagePK;
import com.valtavel.framework.notification.vo.NotificationTemplateMessageVO;
import com.valtavel.framework.notification.vo.NotificationVO;
import com.valtavel.framework.notification.vo.UnparsedNotificationVOX;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class NotificationTest {

	@BeforeClass
	public static void storeTemplate() throws Exception {
		// Runs once for the whole class. The tests here only read the rows, so they share one data
		// set.
		NotificationRows.store();
	}

	@Test
	public void storedTemplateGivesTheParsedMessagesAndAttachments() throws Exception {
		// Uses the stored rows end to end: the template, its syntax, the labels for the en_US
		// preferences, and the attachment.
		NotificationVO notification = NotificationFactory.getNotificationService().createNotification(
				NotificationRows.TEMPLATE, new NotificationRows.WelcomeTags(), NotificationRows.preferences());
		assertEquals("Welcome Ann", notification.getMessages().get("SUBJECT"));
		assertEquals(NotificationRows.PARSED_BODY, notification.getMessages().get("BODY"));
		assertEquals(1, notification.getAttachments().size());
		// Each attachment is a map keyed attmtName and object, carrying the stored filename and
		// bytes.
		Map attachment = (Map) notification.getAttachments().get(0);
		assertEquals("terms.pdf", attachment.get("attmtName"));
		assertArrayEquals(NotificationRows.ATTACHMENT, (byte[]) attachment.get("object"));
	}

	@Test
	public void unknownTemplateAndMissingSyntaxAreRefused() throws Exception {
		// An unknown template ID and a template with a null syntax ID both raise
		// NotificationException directly.
		String[] templates = { "NO_SUCH_TEMPLATE", NotificationRows.TEMPLATE_WITHOUT_SYNTAX_ID };
		for (int i = 0; i < templates.length; i++) {
			try {
				NotificationFactory.getNotificationService().createNotification(templates[i],
						new NotificationRows.WelcomeTags(), NotificationRows.preferences());
				fail(templates[i]);
			} catch (NotificationException expected) {
			}
		}
		// A template that names a syntax with no stored row fails differently. The thrown
		// SystemException carries the NotificationException as its nested exception.
		try {
			NotificationFactory.getNotificationService().createNotification(NotificationRows.TEMPLATE_WITHOUT_SYNTAX,
					new NotificationRows.WelcomeTags(), NotificationRows.preferences());
			fail();
		} catch (SystemException commandFailure) {
			assertTrue(commandFailure.getNestedException() instanceof NotificationException);
		}
	}

	/**
	 * Builds a message of a made-up template MEMORY, with only its ID and text set.
	 */
	private static NotificationTemplateMessageVO message(String id, String text) {
		NotificationTemplateMessageVO message = new NotificationTemplateMessageVO();
		message.setNotificationTemplateID("MEMORY");
		message.setMessageID(id);
		message.setMessage(text);
		return message;
	}

	@Test
	public void unparsedTemplateHeldInMemory() throws Exception {
		NotificationSyntaxVO syntax = new NotificationSyntaxVO();
		syntax.setStartLoopSyntax("[[");
		syntax.setEndLoopSyntax("]]");
		NotificationTemplateAttachmentVO attachment = new NotificationTemplateAttachmentVO();
		attachment.setFilename("a.txt");
		attachment.setAttachment(new byte[] { 7 });
		UnparsedNotificationVOX vox = new UnparsedNotificationVOX();
		vox.setUnparsedMessageVOs(new NotificationTemplateMessageVO[] { message("SUBJECT", "For <NAME/>"),
				message("BODY", "[[<ITEM/>,]] <NAME/>") });
		vox.setAttachmentVOs(new NotificationTemplateAttachmentVO[] { attachment });

		// Calls the command directly, so the syntax, messages and attachments come only from the
		// vox, not from stored rows.
		HexNotificationCommandImpl command = new HexNotificationCommandImpl();
		try {
			// The vox has no syntax yet, so the command refuses it.
			command.createNotification(vox, new NotificationRows.WelcomeTags(), NotificationRows.preferences());
			fail();
		} catch (NotificationException expected) {
		}
		vox.setSyntaxVO(syntax);
		NotificationVO notification = command.createNotification(vox, new NotificationRows.WelcomeTags(), NotificationRows.preferences());
		assertEquals("For Tom & Jerry", notification.getMessages().get("SUBJECT"));
		// The loop [[<ITEM/>,]] repeats once per ITEM value, giving one,two,three, and then the
		// plain <NAME/> follows the space.
		assertEquals("one,two,three, Tom & Jerry", notification.getMessages().get("BODY"));
		// Attachments carry over, with the filename under attmtName.
		assertEquals("a.txt", ((Map) notification.getAttachments().get(0)).get("attmtName"));

		// Settings naming a database without the label tables: the label can't be read
		vox.setUnparsedMessageVOs(new NotificationTemplateMessageVO[] { message("SUBJECT", NotificationRows.SUBJECT) });
		// The failure must come out as NotificationException. The clearProperty call in finally
		// restores the usual settings even if that check fails, so later tests still read labels
		// normally.
		System.setProperty("Database.config", "src/test/resources/conf/DB-information-schema.properties");
		try {
			command.createNotification(vox, new NotificationRows.WelcomeTags(), NotificationRows.preferences());
			fail();
		} catch (NotificationException expected) {
		} finally {
			System.clearProperty("Database.config");
		}

		// Now the syntax has a start marker but no end marker, and it must be refused.
		syntax.setEndLoopSyntax(null);
		try {
			command.createNotification(vox, new NotificationRows.WelcomeTags(), NotificationRows.preferences());
			fail();
		} catch (NotificationException expected) {
		}
	}

	@Test
	public void notificationToMail() throws Exception {
		NotificationVO notification = new NotificationVO();
		Map messages = new HashMap();
		messages.put("SUBJECT", "Hello");
		messages.put("BODY", "<p>Body</p>");
		notification.setMessages(messages);
		notification.setAttachments(new java.util.ArrayList());
		Map destinations = new HashMap();
		destinations.put("TO", new String[] { "to@example.com" });
		destinations.put("CC", new String[] { "cc@example.com" });
		destinations.put("BCC", new String[] { "bcc@example.com" });
		destinations.put("REPLYTO", new String[] { "reply@example.com" });
		destinations.put("FROM", "from@example.com");

		// Each destination key fills its own field: TO, CC, BCC and REPLYTO give arrays, and FROM
		// gives a string. SUBJECT and BODY come from the messages map.
		MailVO mail = NotificationHelper.getMailVO(notification, destinations);
		assertArrayEquals(new String[] { "to@example.com" }, mail.getTos());
		assertArrayEquals(new String[] { "cc@example.com" }, mail.getCcs());
		assertArrayEquals(new String[] { "bcc@example.com" }, mail.getBccs());
		assertArrayEquals(new String[] { "reply@example.com" }, mail.getReplyTo());
		assertEquals("from@example.com", mail.getFrom());
		assertEquals("Hello", mail.getSubject());
		assertEquals("<p>Body</p>", mail.getBody());
		// The attachment list is handed over as the same object, not a copy.
		assertSame(notification.getAttachments(), mail.getAttmts());

		destinations.remove("TO");
		// Both an empty map and a full map that lacks TO are refused, so TO must be present.
		Map[] refused = { new HashMap(), destinations };
		for (int i = 0; i < refused.length; i++) {
			try {
				NotificationHelper.getMailVO(notification, refused[i]);
				fail();
			} catch (NotificationException expected) {
			}
		}
	}

	@Test
	public void storeLookUps() throws Exception {
		NotificationDAOImpl dao = new NotificationDAOImpl();
		// Unknown IDs give null or false rather than an exception.
		assertEquals("com.valtavel.framework.notification.impl.HexNotificationCommandImpl", dao.getCommandName("HEX"));
		assertNull(dao.getCommandName("NONE"));
		assertTrue(dao.isValidNotificationSyntax("HEX"));
		assertFalse(dao.isValidNotificationSyntax("NONE"));
		assertTrue(dao.isValidNotificationSyntaxTag(new NotificationSyntaxTagPK("HEX", "<NAME/>")));
		assertFalse(dao.isValidNotificationSyntaxTag(new NotificationSyntaxTagPK("HEX", "<NONE/>")));
		assertTrue(dao.isValidNotificationTemplate(NotificationRows.TEMPLATE));
		assertFalse(dao.isValidNotificationTemplate("NONE"));
		assertTrue(dao.isValidNotificationTemplateMessage(new NotificationTemplateMessagePK(NotificationRows.TEMPLATE, "BODY")));
		assertFalse(dao.isValidNotificationTemplateMessage(new NotificationTemplateMessagePK(NotificationRows.TEMPLATE, "NONE")));
		assertTrue(dao.isValidNotificationTemplateAttachment(new NotificationTemplateAttachmentPK(NotificationRows.TEMPLATE, "1")));
		assertFalse(dao.isValidNotificationTemplateAttachment(new NotificationTemplateAttachmentPK(NotificationRows.TEMPLATE, "2")));
		assertEquals("Name", dao.getNotificationSyntaxTagVO(new NotificationSyntaxTagPK("HEX", "<NAME/>")).getDescription());
		assertEquals(NotificationRows.BODY, dao.getNotificationTemplateMessageVO(
				new NotificationTemplateMessagePK(NotificationRows.TEMPLATE, "BODY")).getMessage());
		// The bytes read back equal the stored array, zero bytes included.
		assertArrayEquals(NotificationRows.ATTACHMENT, dao.getNotificationTemplateAttachmentVO(
				new NotificationTemplateAttachmentPK(NotificationRows.TEMPLATE, "1")).getAttachment());

		NotificationServiceImpl service = new NotificationServiceImpl();
		assertEquals("[[", service.getNotificationSyntaxVO("HEX").getStartLoopSyntax());
		assertEquals("HEX", service.getNotificationTemplateVO(NotificationRows.TEMPLATE).getNotificationSyntaxID());
		// WELCOME has two messages, and BODY is returned first; the next assertion depends on that
		// order.
		assertEquals(2, service.getNotificationTemplateMessageVOs(NotificationRows.TEMPLATE).length);
		assertEquals("BODY", service.getNotificationTemplateMessageVOs(NotificationRows.TEMPLATE)[0].getMessageID());
		// An unknown template gives null attachments, not an empty array.
		assertNull(service.getNotificationTemplateAttachmentVOs("NONE"));
		try {
			// Unlike the attachment lookup, a missing template raises FinderException.
			service.getNotificationTemplateVO("NONE");
			fail();
		} catch (FinderException expected) {
		}
	}
}
