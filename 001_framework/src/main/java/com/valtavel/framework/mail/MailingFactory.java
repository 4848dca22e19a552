/*
 * Hands out the mail sender: each call creates a new MailingImpl, stores it in the static field
 * and returns it.
 */
package com.valtavel.framework.mail;

/**
 * <b><u>MailingFactory</u></b>
 *
 */
public class MailingFactory {
  private static MailingService _mailingService;
  private MailingFactory() {
  }
  /**
   * getMailingService
   * @return MailingService
   */
  public static MailingService getMailingService() {
    _mailingService = new MailingImpl();

    return _mailingService;
  }
}
