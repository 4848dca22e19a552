/*
 * Sends HTML mail over SMTP with JavaMail. The array form loops over the single-mail form. The
 * single-mail form builds a Session from that mail's own host and port, wraps the HTML body in a
 * multipart/related message, and sets the To, Cc and Bcc recipients that are present. It then
 * hands the message to Transport.send. Failures reach callers as MailingException.
 */
package com.valtavel.framework.mail;

import com.valtavel.framework.mail.exception.MailingException;
import com.valtavel.framework.mail.vo.MailVO;

import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailingImpl implements MailingService {
  MailingImpl() {
  }

  /**
   * A null array sends nothing. The first failure ends the loop, so earlier mails are already sent
   * and later ones are skipped.
   */
  public void sendEmail(MailVO[] mailVOs) throws MailingException {

    try {
      if(mailVOs != null){
        for(int i = 0; i < mailVOs.length; i++){
          sendEmail(mailVOs[i]);
        }
      }
    }
    catch(Exception e){
      // Any exception is wrapped here, including runtime ones such as a null element. A
      // MailingException from the single-mail form is wrapped a second time.
      throw new MailingException("Mail not Delivered.", e);
    }
  }

/**
 * Sends mail.
 * @param mailVO VO which has all information associated with the email to be send
 * @exception MailingException indicates why the operation failed.
 */
  public void sendEmail(MailVO mailVO) throws MailingException {

    try {
      // A copy over the system properties, so concurrent mails keep their own host and port
      Properties wProperties = new Properties(System.getProperties());
      wProperties.put("mail.smtp.host", mailVO.getHost());
      // The port is stored as a String because JavaMail reads session settings as string
      // properties.
      wProperties.put("mail.smtp.port", String.valueOf(mailVO.getPort()));
      BodyPart messageBodyPart = new MimeBodyPart();
      // The null authenticator means no SMTP login is supplied from this code.
      Session wSession = Session.getInstance(wProperties, null);
      Message wMessage = new MimeMessage(wSession);

      InternetAddress fromAddress = new InternetAddress(mailVO.getFrom());
      wMessage.setFrom(fromAddress);

      wMessage.setSubject(mailVO.getSubject());
      wMessage.setSentDate(new Date());

      // The HTML body is the only part added to the multipart.
      messageBodyPart.setContent(mailVO.getBody(), "text/html");     //HTML body

      MimeMultipart multipart = new MimeMultipart("related");

      multipart.addBodyPart(messageBodyPart);

      wMessage.setContent(multipart);

      // A null list leaves that header unset. A malformed address throws AddressException, which
      // is handled by the catch below.
      if (mailVO.getTos() != null) {
        String[] to = mailVO.getTos();
        Address[] toAddresses = new Address[to.length];
        for (int i = 0; i < to.length; i++)
          toAddresses[i] = new InternetAddress(to[i]);
        wMessage.setRecipients(Message.RecipientType.TO, toAddresses);
      }

      if (mailVO.getCcs() != null) {
        String[] ccs = mailVO.getCcs();
        Address[] ccAddresses = new Address[ccs.length];
        for (int i = 0; i < ccs.length; i++)
          ccAddresses[i] = new InternetAddress(ccs[i]);
        wMessage.setRecipients(Message.RecipientType.CC, ccAddresses);
      }

      if (mailVO.getBccs() != null) {
        String[] bcc = mailVO.getBccs();
        Address[] bccAddresses = new Address[bcc.length];
        for (int i = 0; i < bcc.length; i++)
          bccAddresses[i] = new InternetAddress(bcc[i]);
        wMessage.setRecipients(Message.RecipientType.BCC, bccAddresses);

      }

      Transport.send(wMessage);

    }
    catch (AddressException wAddressingException) {
      throw new MailingException("Mail not Delivered.", wAddressingException);
    }
    catch (MessagingException wMessagingException) {
      throw new MailingException("Mail not Delivered.", wMessagingException);
    }
  }
}
