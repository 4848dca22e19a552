/*
 * Builds a new, unconfigured SMS service from an exact, case-sensitive class-name string.
 */
package com.valtavel.framework.sms;

public class SMSFactory {

	// This method gets an instance
	public static SMSService getInstance(String instanceType) {
		// Unknown or null names fall through to null; putting the constant first in equals avoids
		// throwing on null.
		if ("VerizonSMSService".equals(instanceType))
			return new VerizonSMSService();
		else if ("TeleflipSMSService".equals(instanceType))
			return new TeleflipSMSService();
		else if ("TwilioSMSService".equals(instanceType))
			return new TwilioSMSService();
		else
			return null;
	}

}
