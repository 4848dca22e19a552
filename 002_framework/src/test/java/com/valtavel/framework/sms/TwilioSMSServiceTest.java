/*
 * Runs the Twilio service, obtained from the factory, against a local HTTPS TwilioStandIn that is
 * started once for the class, then reads back what it recorded. One test checks that every
 * destination number causes its own request carrying the account SID, the sender, the recipient
 * and the body. The other test checks that configure rejects a list of only two values with
 * SMSException.
 */
package com.valtavel.framework.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valtavel.framework.sms.exception.SMSException;
import com.valtavel.framework.stubs.TwilioStandIn;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sends through the real Twilio SDK to the stand-in in stubs/, which the test JVM's settings make
 * answer for https://api.twilio.com.
 */
public class TwilioSMSServiceTest {

	/**
	 * Static so that the class-level start and stop methods can reach the same instance.
	 */
	private static final TwilioStandIn TWILIO = new TwilioStandIn();

	@BeforeClass
	public static void startStandIn() throws Exception {
		File keyStore = new File("target/twilio-stand-in.p12");
		// The key store file has to exist before start, so both stores are written under target
		// first.
		TwilioStandIn.createKeyStores(keyStore, new File("target/twilio-truststore.p12"));
		// 443 is the default HTTPS port, matching the https address that the test settings send to
		// TwilioStandIn.
		TWILIO.start(443, keyStore);
	}

	@AfterClass
	public static void stopStandIn() {
		TWILIO.stop();
	}

	@Test
	public void eachNumberReachesTheServiceOnce() throws Exception {
		SMSService service = SMSFactory.getInstance("TwilioSMSService");
		// From the fields recorded below, the values are taken in order as account SID, auth token
		// and sender number.
		service.configure(Arrays.asList(new String[] { "AC0123456789abcdef0123456789abcdef", "0123456789abcdef0123456789abcdef", "+15550000" }));
		service.sendSMS(new String[] { "+15550001", "+15550002" }, "Meet at noon");

		// One map of request fields for each call that reached TwilioStandIn.
		List<Map<String, String>> received = TWILIO.received();
		assertEquals(2, received.size());
		for (int i = 0; i < 2; i++) {
			Map<String, String> sms = received.get(i);
			assertEquals("AC0123456789abcdef0123456789abcdef", sms.get("AccountSid"));
			// The request's user name equals the account SID, so the SID is what the service
			// authenticates with.
			assertEquals("AC0123456789abcdef0123456789abcdef", sms.get("User"));
			assertEquals("+15550000", sms.get("From"));
			// For i = 0 and 1 this builds "+15550001" and then "+15550002", so the requests arrive
			// in the order of the numbers array.
			assertEquals("+1555000" + (i + 1), sms.get("To"));
			assertEquals("Meet at noon", sms.get("Body"));
		}
	}

	@Test
	public void configureNeedsThreeValues() {
		try {
			// The sender number is missing here, so configure must throw SMSException; fail() is
			// reached only if configure returns normally.
			SMSFactory.getInstance("TwilioSMSService").configure(Arrays.asList(new String[] { "AC0123456789abcdef0123456789abcdef", "0123456789abcdef0123456789abcdef" }));
			fail();
		} catch (SMSException expected) {
		}
	}
}
