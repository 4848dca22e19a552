/*
 * Checks that the Verizon and Teleflip services send a text as email through a local GreenMail
 * SMTP server, with each number addressed at its carrier's gateway domain. It also checks that
 * empty input sends nothing and that the factory returns null for a name it does not know. The
 * rule runs a fresh server around each test, so the count of received messages starts at zero
 * every time.
 */
package com.valtavel.framework.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

public class SMSTest {

	/** The SMTP server on localhost:3025 that the test Application.properties names. */
	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

	private void assertTextMailedTo(String gateway) throws Exception {
		String[] numbers = { "5550001", "5550002" };
		SMSFactory.getInstance(gateway.equals("@vtext.com") ? "VerizonSMSService" : "TeleflipSMSService")
				.sendSMS(numbers, "Meet at noon");
		// The caller's array must come back unchanged, so the service may not write the gateway
		// suffix into its input in place.
		assertEquals("5550001", numbers[0]);
		MimeMessage[] received = greenMail.getReceivedMessages();
		// There are two received copies, yet the first one lists both numbers as To recipients. So
		// one message goes to both addresses, and GreenMail keeps a copy for each recipient.
		assertEquals(2, received.length);
		assertEquals("5550001" + gateway, received[0].getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("5550002" + gateway, received[0].getRecipients(Message.RecipientType.TO)[1].toString());
		// sendSMS is given no sender, so this address has to come from the service's own settings.
		assertEquals("noreply@example.com", received[0].getFrom()[0].toString());
		assertEquals(true, GreenMailUtil.getBody(received[0]).contains("Meet at noon"));
	}

	@Test
	public void verizonMailsItsGateway() throws Exception {
		assertTextMailedTo("@vtext.com");
	}

	@Test
	public void teleflipMailsItsGateway() throws Exception {
		assertTextMailedTo("@teleflip.com");
	}

	@Test
	public void nothingToSendAndUnknownServices() throws Exception {
		// An empty number list here, and an empty text on the next line, must both leave the
		// server with no mail, which the zero count below checks.
		SMSFactory.getInstance("VerizonSMSService").sendSMS(new String[0], "text");
		SMSFactory.getInstance("TeleflipSMSService").sendSMS(new String[] { "5550001" }, "");
		assertEquals(0, greenMail.getReceivedMessages().length);
		// An unknown service name gives null rather than an exception.
		assertNull(SMSFactory.getInstance("PigeonSMSService"));
	}
}
