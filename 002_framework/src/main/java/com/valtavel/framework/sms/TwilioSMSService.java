/*
 * Sends a text to each number through the Twilio REST client, with one create call per recipient.
 * configure must run first to set the account SID, auth token and sender number that sendSMS
 * reads; otherwise the client is built with nulls. A new client is made on every sendSMS call.
 */
package com.valtavel.framework.sms;

import com.valtavel.framework.sms.exception.SMSException;
import com.valtavel.framework.sms.vo.SMSVO;
import com.twilio.sdk.TwilioRestClient;
import com.twilio.sdk.TwilioRestException;
import com.twilio.sdk.resource.factory.SmsFactory;
import com.twilio.sdk.resource.instance.Account;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwilioSMSService implements SMSService {

	private String accountSID = null;
	private String authToken = null;
	private String fromNumber = null;

	@Override
	public void configure(List<String> configParameters) throws SMSException {
		// At least three parameters are required, in the order SID, token, sender; any extras are
		// ignored.
		if (configParameters == null || configParameters.size() < 3) {
			throw new SMSException("Invalid inputs to TwilioSMSService.");
		}
		this.accountSID = configParameters.get(0);
		this.authToken = configParameters.get(1);
		this.fromNumber = configParameters.get(2);
	}

	@Override
	public void sendSMS(SMSVO smsVO) throws SMSException {
		sendSMS(smsVO.getNumbers(), smsVO.getMessage());
	}

	// This method sends SMS
	@Override
	public void sendSMS(String[] to, String message) throws SMSException {
		TwilioRestClient client = new TwilioRestClient(accountSID, authToken);

		Account mainAccount = client.getAccount(); // Get the main account
													// (this is us)

		SmsFactory msgFactory = mainAccount.getSmsFactory(); // get a factory
																// for
																// creating
																// messages
		Map<String, String> msgParams = new HashMap<String, String>();
		msgParams.put("From", fromNumber);
		msgParams.put("Body", message);

		for (String mobNo : to) {
			// One map is reused, so only To changes per recipient while From and Body stay fixed.
			msgParams.put("To", mobNo);
			try {
				msgFactory.create(msgParams); // Send the message
			} catch (TwilioRestException e) {
				// The first failure stops the loop, and the numbers before it have already been
				// sent.
				throw new SMSException("Exception sending Twilio SMS Message to: '" + mobNo + "'", e);
			}
		}
	}

}
