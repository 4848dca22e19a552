/*
 * Delivers a text message as one email via the framework's mailing service, turning each phone
 * number into an address at a fixed gateway domain. The array overload does all the work: it logs
 * entry, drops empty input, builds the recipients, sends, and rethrows mailing failures as
 * SMSException. The SMSVO overload just passes its fields through. configure is empty because
 * nothing is read from it.
 */
package com.valtavel.framework.sms;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.mail.MailingFactory;
import com.valtavel.framework.mail.MailingService;
import com.valtavel.framework.mail.exception.MailingException;
import com.valtavel.framework.mail.vo.MailVO;
import com.valtavel.framework.sms.exception.SMSException;
import com.valtavel.framework.sms.vo.SMSVO;

import java.util.Arrays;
import java.util.List;

public class VerizonSMSService implements SMSService {

private static final Logger LOGGER = LogFactory.getLogger(VerizonSMSService.class);

	/** {@inheritDoc} */
	@Override
	public void configure(List<String> configParameters) throws SMSException {
	}

	/** {@inheritDoc} */
	@Override
	public void sendSMS(String[] numbers, String smsText) throws SMSException {
		LOGGER.info(new StringBuilder("Entering method Verizon sendSMS: numbers: '")
				.append(Arrays.toString(numbers)).append("', smsText: '")
				.append(smsText).append("'").toString());

		// Verizon SMS email gateway domain
		final String verizonTextingAddress = "@vtext.com";

		// Null or empty numbers or text end the call silently, so nothing is sent and no exit line
		// is logged.
		if (numbers == null || numbers.length == 0 || smsText == null || smsText.isEmpty()) {
			return;
		}

		// Append address extension for verizon sms, on a copy so the caller's numbers stay as given
		numbers = numbers.clone();
		for (int i = 0, len = numbers.length; i < len; i++) {
			numbers[i] += verizonTextingAddress;
		}

		// Send as email
		MailingService mailingService = MailingFactory.getMailingService();
		MailVO mailVO = new MailVO();
		mailVO.setBody(smsText);
		// All addresses go on a single mail as recipients, with the text as the body and no
		// subject set.
		mailVO.setTos(numbers);
		try {
			mailingService.sendEmail(mailVO);
		} catch (MailingException mailingException) {
			LOGGER.error("Exception sending Verizon SMS Message!");
			throw new SMSException("Exception sending Verizon SMS Message.", mailingException);
		}

		LOGGER.info("Exiting method Verizon sendSMS");
	}

	/** {@inheritDoc} */
	@Override
	public void sendSMS(SMSVO smsVO) throws SMSException {
		sendSMS(smsVO.getNumbers(), smsVO.getMessage());
	}
}
