/*
 * Holds one outgoing mail: recipients, sender, subject, HTML body, attachment list, and the SMTP
 * host and port. The constructor fills the host, port and sender from system properties read
 * through ConfigHandler. A later setter call overrides any of those defaults. The recipients,
 * subject, body and attachments stay null until set. Each setter stores the array or list it is
 * given, and each getter returns that same object, so changing an array after setting it also
 * changes the mail.
 */
package com.valtavel.framework.mail.vo;

import com.valtavel.framework.core.config.ConfigHandler;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One mail: its addresses, subject, HTML body and attachments, and the SMTP server to send it
 * through. A new MailVO takes the server and the sender from the Application.properties keys
 * MailHost, MailPort and MailFrom.
 */
public class MailVO implements Serializable {

    /**
     * Recipient arrays may stay null, and the tests send with only tos set. An empty tos array
     * makes sending fail with MailingException.
     */
    private String[] tos;

    private String[] ccs;

    private String[] bccs;

    private String[] replyTo;

    private String from;

    private String subject;

    private String body;

    /**
     * Maps keyed "attmtName" and "object", as notifications carry them.
     */
    private ArrayList attmts;

    private String host;

    /**
     * The port is kept as text, exactly as read from the properties.
     */
    private String port;

    public MailVO() {
        ConfigHandler loConfig = ConfigHandler.getInstance();
        host = loConfig.getSystemProperty("MailHost");
        port = loConfig.getSystemProperty("MailPort");
        from = loConfig.getSystemProperty("MailFrom");
    }

    public String[] getTos() {
        return tos;
    }

    public void setTos(String[] tos) {
        this.tos = tos;
    }

    public String[] getCcs() {
        return ccs;
    }

    public void setCcs(String[] ccs) {
        this.ccs = ccs;
    }

    public String[] getBccs() {
        return bccs;
    }

    public void setBccs(String[] bccs) {
        this.bccs = bccs;
    }

    public String[] getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String[] replyTo) {
        this.replyTo = replyTo;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ArrayList getAttmts() {
        return attmts;
    }

    public void setAttmts(ArrayList attmts) {
        this.attmts = attmts;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
