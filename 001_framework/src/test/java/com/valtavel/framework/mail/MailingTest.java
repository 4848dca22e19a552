/*
 * Sends mail through the MailingService to an in-memory SMTP server, which a JUnit rule runs
 * around each test, then inspects what arrived. The tests check three things: one mail reaches its
 * To, Cc and Bcc addresses with an HTML body; each mail of an array is sent; and a mail with no
 * recipient raises MailingException and sends nothing. A last test writes and reads a FLOAT column
 * through the DAO's float helpers, including null.
 */
package com.valtavel.framework.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.valtavel.framework.core.sql.HexDBUtil;
import com.valtavel.framework.mail.exception.MailingException;
import com.valtavel.framework.mail.support.NotifyMessageDAOImpl;
import com.valtavel.framework.mail.vo.MailVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

public class MailingTest {

	/** The SMTP server on localhost:3025 that the test Application.properties names. */
	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

	/**
	 * Builds a mail with one To address and a body that wraps the subject in a paragraph; for
	 * example, subject Hello gives <p>Hello</p>. The host, port and sender come from MailVO's
	 * constructor.
	 */
	private static MailVO mail(String to, String subject) {
		MailVO mail = new MailVO();
		mail.setTos(new String[] { to });
		mail.setSubject(subject);
		mail.setBody("<p>" + subject + "</p>");
		return mail;
	}

	@Test
	public void oneMailReachesEveryRecipient() throws Exception {
		MailVO mail = mail("to@one.test", "Hello");
		mail.setCcs(new String[] { "cc@two.test" });
		mail.setBccs(new String[] { "bcc@three.test" });
		MailingFactory.getMailingService().sendEmail(mail);

		MimeMessage[] received = greenMail.getReceivedMessages();
		// The server keeps one copy per recipient, so three addresses give three received messages
		// from a single mail.
		assertEquals("one message for each of To, Cc and Bcc", 3, received.length);
		MimeMessage message = received[0];
		assertEquals("Hello", message.getSubject());
		assertEquals("noreply@example.com", message.getFrom()[0].toString());
		assertEquals("to@one.test", message.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("cc@two.test", message.getRecipients(Message.RecipientType.CC)[0].toString());
		// The Bcc address receives the mail but is not written into the headers, so the copy shows
		// no BCC recipients.
		assertNull(message.getRecipients(Message.RecipientType.BCC));
		assertTrue(GreenMailUtil.getBody(message).contains("<p>Hello</p>"));
		// The raw body text contains the text/html content type, which confirms the body went out
		// as HTML.
		assertTrue(GreenMailUtil.getBody(message).contains("text/html"));
	}

	@Test
	public void eachMailOfAnArrayIsSent() throws Exception {
		MailingFactory.getMailingService().sendEmail(new MailVO[] { mail("a@one.test", "First"), mail("b@two.test", "Second") });
		assertEquals("First", greenMail.getReceivedMessagesForDomain("one.test")[0].getSubject());
		assertEquals("Second", greenMail.getReceivedMessagesForDomain("two.test")[0].getSubject());
	}

	@Test
	public void aMailThatCannotBeSentStopsTheArray() throws Exception {
		MailingService service = MailingFactory.getMailingService();
		MailVO noRecipient = mail("a@one.test", "Nobody");
		// Only the To list is emptied, so the failure comes from the missing recipient alone.
		noRecipient.setTos(new String[0]);
		try {
			service.sendEmail(noRecipient);
			fail();
		} catch (MailingException expected) {
		}
		try {
			// The bad mail comes first in the array, so its exception ends the call before the
			// second mail. The count below confirms that nothing reached the server.
			service.sendEmail(new MailVO[] { noRecipient, mail("b@two.test", "Second") });
			fail();
		} catch (MailingException expected) {
		}
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void floatsAndNullsRoundTrip() throws Exception {
		NotifyMessageDAOImpl dao = new NotifyMessageDAOImpl();
		Connection connection = HexDBUtil.getInstance().getConnection();
		try {
			// CREATE OR REPLACE lets the test run again on the same database without a separate
			// drop step.
			connection.createStatement().executeUpdate("CREATE OR REPLACE TABLE FLOAT_TEST (ID INT, AMOUNT FLOAT)");
			PreparedStatement insert = connection.prepareStatement("INSERT INTO FLOAT_TEST VALUES (?, ?)");
			insert.setInt(1, 1);
			dao.setFloat(insert, 2, new Float(2.5f));
			insert.executeUpdate();
			insert.setInt(1, 2);
			// A null Float must be stored as SQL NULL. Reading it back below gives null, not 0.
			dao.setFloat(insert, 2, null);
			insert.executeUpdate();
			ResultSet rows = connection.createStatement().executeQuery("SELECT AMOUNT FROM FLOAT_TEST ORDER BY ID");
			rows.next();
			assertEquals(new Float(2.5f), dao.getFloat(rows, "AMOUNT"));
			rows.next();
			assertNull(dao.getFloat(rows, "AMOUNT"));
		} finally {
			connection.close();
		}
	}
}
