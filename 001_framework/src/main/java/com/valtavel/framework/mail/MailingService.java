package com.valtavel.framework.mail;

import com.valtavel.framework.mail.exception.MailingException;
import com.valtavel.framework.mail.vo.MailVO;

public interface MailingService {

  public static final String LOOKUP_ID = "MailManagerBusiness";
  /**
   * Attachment type values that NotifyMessageDAOImpl writes to mail_attmt.attmt_type.
   */
  public static final String ATTACHMENT_TYPE_BYTES = "Bytes";
  public static final String ATTACHMENT_TYPE_OBJECT = "Object";



/**
 * Sends mail.
 * @param mailVOs Array of VOs which has all information associated with the email to be send
 * @exception MailingException indicates why the operation failed.
 */
	public void sendEmail(MailVO[] mailVOs) throws MailingException;
	public void sendEmail(MailVO mailVO) throws MailingException;
}
