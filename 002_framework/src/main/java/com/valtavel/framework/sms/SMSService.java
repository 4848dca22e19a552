/*
 * Contract shared by the SMS senders: configure with positional parameters, then send text to an
 * array of numbers or to an SMSVO.
 */
package com.valtavel.framework.sms;

import com.valtavel.framework.sms.exception.SMSException;
import com.valtavel.framework.sms.vo.SMSVO;

import java.util.List;

public interface SMSService {

	public void sendSMS(String[] to, String text) throws SMSException;

	public void sendSMS(SMSVO smsVO) throws SMSException;

	public void configure(List<String> configParameters) throws SMSException;

}
