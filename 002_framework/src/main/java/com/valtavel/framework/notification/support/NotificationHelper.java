/*
 * Turns notification templates into finished message text and packs messages into SMS or mail
 * value objects. The public parse runs each template message through three passes in a fixed
 * order: i18n label tags, then placeholder substitution, then URL-encode tags. It returns a map
 * from message ID to the finished text. Placeholder substitution first expands loop sections,
 * innermost first, by repeating each section's body once per value index. It then fills the
 * placeholders that remain from the tag value arrays. getSMSVO and getMailVO read the BODY and
 * SUBJECT entries of a NotificationVO's message map together with a destination map, and all
 * methods are static with no state beyond the logger.
 */
package com.valtavel.framework.notification.support;

import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.support.StringUtil;
import com.valtavel.framework.mail.vo.MailVO;
import com.valtavel.framework.notification.exception.NotificationException;
import com.valtavel.framework.notification.vo.NotificationSyntaxVO;
import com.valtavel.framework.notification.vo.NotificationTemplateMessageVO;
import com.valtavel.framework.notification.vo.NotificationVO;
import com.valtavel.framework.sms.vo.SMSVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Tag values arrive as a raw Map from tag ID string to String array, and every method here casts
 * keys and values to those types.
 */
@SuppressWarnings({"rawtypes"})
public class NotificationHelper {
    // Used only by getMailVO, to log destination errors before they are rethrown.
    private static Logger logger = LogFactory.getLogger("NotificationHelper");

    public static final String MSG_NO_NOTIFICATION = "Unable to create notification as the notification template was undefined";
    public static final String MSG_NO_NOTIFICATION_SYNTAX = "Unable to create notification as the syntax was undefined for the notification template";
    public static final String MSG_INVALID_NOTIFICATION_SYNTAX_IMPLEMENTATION = "Unable to create notification as the syntax ID does not match the implementation in the command factory";
    public static final String MSG_INVALID_LOOP_SYNTAX = "Unable to create notification as either the start or the end of the loop syntax was not defined";
    public static final String MSG_START_END_LOOP_NOT_FOUND = "Unable to create notification as either the start or the end of the loop was not found in the template";
    public static final String MSG_INSUFFICENT_PARAMETER_VALUES = "Unable to create notification as there were insufficient iterable values for the parameter";
    public static final String MSG_TOO_MANY_PARAMETER_VALUES = "Unable to create notification as there was more than one value for a non-looping section of the template";
    private static final String MSG_NO_DESTINATIONS_FOUND = "Unable to send email as no destinations were provided";
    private static final String MSG_REQUIRED_DESTINATION_NOT_FOUND = "Unable to send email as a recipient was not provided";
    private static final String MSG_REQUIRED_SOURCE_NOT_FOUND = "Unable to send email as the sender email was not provided";

    // These keys serve both as destination map keys for getMailVO and as message IDs in the
    // message map. BODY also marks the only message whose HTML content switches on value
    // filtering.
    public static final String ATTRIB_TO = "TO";
    public static final String ATTRIB_CC = "CC";
    public static final String ATTRIB_BCC = "BCC";
    public static final String ATTRIB_FROM = "FROM";
    public static final String ATTRIB_REPLYTO = "REPLYTO";
    public static final String ATTRIB_BODY = "BODY";
    public static final String ATTRIB_SUBJECT = "SUBJECT";
    public static final String ATTRIB_VCAL = "VCAL";

    // Tag names handed to CustomTagParserHelper for the label pass and the URL-encode pass of
    // parse.
    private static final String I18N_LABEL_TAG_NAME = "label";
    private static final String URLENCODE_TAG_NAME = "URLENCODE";

    // Each destination value becomes one SMS number, in the map's iteration order, and the keys
    // are ignored. A null or empty map throws NotificationException without logging, unlike
    // getMailVO.
    public static SMSVO getSMSVO(NotificationVO notificationVO, Map<String, String> destinations) throws NotificationException {
        if((destinations == null) || (0 == destinations.size())) {
            throw new NotificationException(MSG_NO_DESTINATIONS_FOUND);
        }

        SMSVO smsvo = new SMSVO();

        List<String> destinationNumbers = new ArrayList<>(destinations.values().size());

        for(String destination:destinations.values()) {
            destinationNumbers.add(destination);
        }

        // The list can't be empty here, so toArray returns an array sized to the list; two
        // destinations give a String[2].
        smsvo.setNumbers(destinationNumbers.toArray(new String[1]));
        // A message map without a BODY entry leaves the SMS text null.
        smsvo.setMessage((String)notificationVO.getMessages().get("BODY"));

        return smsvo;
    }

    // TO, CC, BCC and REPLYTO must map to String arrays and FROM to a String, or the casts fail
    // with ClassCastException, which this catch does not handle. A null or empty map, or one
    // without TO, throws NotificationException, which is logged and rethrown.
    public static MailVO getMailVO(NotificationVO vo, Map destinations) throws NotificationException {
        try {
            if((destinations == null) || (0 == destinations.size())) {
                throw new NotificationException(MSG_NO_DESTINATIONS_FOUND);
            }
            MailVO mailVO = new MailVO();
            if(!destinations.containsKey(ATTRIB_TO)) {
                throw new NotificationException(MSG_REQUIRED_DESTINATION_NOT_FOUND);
            }

            mailVO.setTos((String[])destinations.get(ATTRIB_TO));

            if(destinations.containsKey(ATTRIB_FROM)) {
                mailVO.setFrom((String)destinations.get(ATTRIB_FROM));
            }

            if(destinations.containsKey(ATTRIB_CC)) {
                mailVO.setCcs((String[])destinations.get(ATTRIB_CC));
            }
            if(destinations.containsKey(ATTRIB_BCC)) {
                mailVO.setBccs((String[])destinations.get(ATTRIB_BCC));
            }
            if(destinations.containsKey(ATTRIB_REPLYTO)) {
                mailVO.setReplyTo((String[])destinations.get(ATTRIB_REPLYTO));
            }
            // Subject is optional, while the body is always set, to null when the message map has
            // no BODY entry.
            if(vo.getMessages().containsKey(ATTRIB_SUBJECT)) {
                mailVO.setSubject((String)vo.getMessages().get(ATTRIB_SUBJECT));
            }
            mailVO.setBody((String)vo.getMessages().get(ATTRIB_BODY));

            mailVO.setAttmts(vo.getAttachments());

            return mailVO;
        }
        catch(NotificationException e) {
            logger.error(e.getMessage());
            throw e;
        }
    }

    // Returns null, not an empty map, when there are no template messages. Results are keyed by
    // the ID from each message's primary key, so a later message with the same ID replaces an
    // earlier one. isBody comes from getMessageID() on the message itself.
    public static Map parse(NotificationSyntaxVO syntaxVO, NotificationTemplateMessageVO[] messageVOs,
                            Map tagValues, UserI18nPreferencesVOX prefVOX) throws NotificationException {
        Map map = null;
        if((messageVOs != null) && (messageVOs.length > 0)) {
            String messageWithLabelsParsed;
            String messageWithTagValuesParsed;
            String messageWithUrlParamsEncoded;
            map = new HashMap();
            NotificationTemplateMessageVO messageVO;
            for(int i = 0; i < messageVOs.length; i++) {
                messageVO = messageVOs[i];
                // Labels are resolved before placeholders, and URL-encode tags are handled after
                // them, so the URL-encode pass sees the substituted values.
                messageWithLabelsParsed = parseLabels(messageVO.getMessage(), prefVOX);
                boolean isBody = messageVO.getMessageID().equals(ATTRIB_BODY);
                messageWithTagValuesParsed = parse(syntaxVO, messageWithLabelsParsed, tagValues, isBody);

                messageWithUrlParamsEncoded = parseUrlEncodeTags(messageWithTagValuesParsed);
                map.put(messageVOs[i].getPK().getMessageID(), messageWithUrlParamsEncoded);
            }
            return map;
        }
        else {
            return map;
        }
    }

    public static String parseLabels(String message, UserI18nPreferencesVOX prefVOX) throws NotificationException {
        return CustomTagParserHelper.parseI18nLabelTags(message, prefVOX, I18N_LABEL_TAG_NAME);
    }

    public static String parseUrlEncodeTags(String message) {
        return CustomTagParserHelper.parseUrlEncodeTags(message, URLENCODE_TAG_NAME);
    }

    // Only a BODY message containing the literal <HTML> or <html> has its values passed through
    // StringUtil.filter; other letter cases such as <Html> do not count. Any unexpected exception
    // is rewrapped as a NotificationException carrying the same message text.
    private static String parse(NotificationSyntaxVO syntaxVO, String message, Map tagValues, boolean isBody)
            throws NotificationException {
        boolean filterHtml = isBody && (message.indexOf("<HTML>") > -1 || message.indexOf("<html>") > -1);
        try {
            // Defining only one of the two loop markers is an error, while defining neither skips
            // loop handling.
            if(((syntaxVO.getStartLoopSyntax() != null) && (syntaxVO.getStartLoopSyntax().length() > 0))
                    || ((syntaxVO.getEndLoopSyntax() != null) && (syntaxVO.getEndLoopSyntax().length() > 0))) {
                if((syntaxVO.getStartLoopSyntax() == null) || (syntaxVO.getStartLoopSyntax().length() <= 0)
                        || (syntaxVO.getEndLoopSyntax() == null) || (syntaxVO.getEndLoopSyntax().length() <= 0)) {
                    throw new NotificationException(MSG_INVALID_LOOP_SYNTAX);
                }
            }

            StringBuffer sb = new StringBuffer(message);

            // Loop sections are only expanded when a loop syntax is defined
            boolean hasLoopSyntax = (syntaxVO.getEndLoopSyntax() != null) && (syntaxVO.getEndLoopSyntax().length() > 0);
            if(hasLoopSyntax) {
                // Each pass takes the first end marker and the nearest start marker before it,
                // which is the innermost open section, so nested loops expand from the inside out.
                // Example with markers [[ and ]]: in A[[x{N}]]B with {N} mapped to [1,2], the body
                // x{N} becomes x1x2, giving Ax1x2B.
                int end = sb.toString().indexOf(syntaxVO.getEndLoopSyntax());
                String startStr;
                int start;
                while(end != -1) {
                    startStr = sb.toString().substring(0, end);
                    start = startStr.lastIndexOf(syntaxVO.getStartLoopSyntax());
                    // An end marker with no start marker before it fails the whole message.
                    if(start == -1) {
                        throw new NotificationException(MSG_START_END_LOOP_NOT_FOUND);
                    }

                    String loopBody = sb.toString().substring(start + syntaxVO.getStartLoopSyntax().length(), end);
                    // The markers are removed along with the body. The buffer is then searched
                    // again from its start, because the replacement changes its length.
                    sb.replace(start, end + syntaxVO.getEndLoopSyntax().length(), parseLoop(loopBody, tagValues, filterHtml));
                    end = sb.toString().indexOf(syntaxVO.getEndLoopSyntax());
                }

                // Every end marker is paired by now, so a start marker left over has no end
                if(sb.toString().indexOf(syntaxVO.getStartLoopSyntax()) != -1) {
                    throw new NotificationException(MSG_START_END_LOOP_NOT_FOUND);
                }
            }

            // Placeholders outside loops use each tag's whole value array, and surrounding
            // whitespace of the final text is trimmed.
            return parse(sb.toString(), tagValues, filterHtml).trim();
        }
        catch(NotificationException e) {
            throw e;
        }
        catch(Exception e) {
            throw new NotificationException(e.getMessage());
        }
    }

    // Fills one repetition of a loop body. Every occurrence of a tag gets the value at valueIndex,
    // or the array's last value once the index runs past the end; values [a,b] at index 3 give b.
    // A tag with a null array stays in the text, and an empty array turns it into an empty string.
    private static String parse(String s, Map tagValues, int valueIndex, boolean filterHtml)
            throws NotificationException {
        try {
            Set set = tagValues.entrySet();
            String[] values = null;
            String tagID = null;
            String value = null;
            Vector tokens = null;
            String msg = s;

            Map.Entry e;
            // Tags are replaced one after another in the map's iteration order. Text inserted for
            // one tag is therefore scanned for the tags still to come.
            for(Iterator i = set.iterator(); i.hasNext();) {
                e = (Map.Entry)i.next();

                tagID = (String)e.getKey();
                values = (String[])e.getValue();

                if(values != null) {
                    tokens = separateStringsFromTags(msg, tagID);
                    if(tokens != null) {
                        if(values.length > 0) {
                            value =
                                    (values.length <= valueIndex) ? values[values.length - 1] : values[valueIndex];
                        }
                        else {
                            value = null;
                        }
                        msg = getParsedMessage(tokens, value, filterHtml);
                    }
                }
            }
            return msg;
        }
        catch(Exception e) {
            throw new NotificationException(e.getMessage());
        }
    }

    // Repeats a loop body as many times as the longest value array among the tags that occur in
    // it; tags absent from the body do not count. Example: body A-B; with A mapped to [a1,a2,a3]
    // and B to [b] gives a1-b;a2-b;a3-b;. When no tag in the body has values, the whole section is
    // dropped.
    private static String parseLoop(String s, Map tagValues, boolean filterHtml)
            throws NotificationException {
        Set set = tagValues.entrySet();
        String[] values = null;
        StringBuffer result = new StringBuffer();
        // One slot per map entry, filled in the order the entry set is walked; only the maximum is
        // used afterwards.
        int[] paramCount = new int[tagValues.size()];

        Map.Entry e;
        int idx = 0;
        for(Iterator i = set.iterator(); i.hasNext(); idx++) {
            e = (Map.Entry)i.next();

            // Presence is a plain substring check for the tag ID in the body.
            if(s.indexOf((String)e.getKey()) == -1){
                paramCount[idx] = 0;
            } else {
                values = (String[])e.getValue();
                if(values == null) {
                    paramCount[idx] = 0;
                }
                else {
                    paramCount[idx] = values.length;
                }
            }
        }

        int maxI = 0;
        for(int i1 = 0; i1 < tagValues.size(); i1++) {
            if(paramCount[i1] > maxI) {
                maxI = paramCount[i1];
            }
        }

        if(maxI == 0) {
            return "";
        }

        for(int i1 = 0; i1 < maxI; i1++) {
            result.append(parse(s, tagValues, i1, filterHtml));
        }

        return result.toString();
    }

    // Fills placeholders outside loops, giving the n-th occurrence of a tag the n-th value. Unlike
    // the loop variant, a null array still goes through getParsedMessage and turns every
    // occurrence into an empty string.
    private static String parse(String s, Map tagValues, boolean filterHtml)
            throws NotificationException {
        try {
            Set set = tagValues.entrySet();
            String[] values = null;
            String tagID = null;
            Vector tokens = null;
            String msg = s;

            Map.Entry e;
            for(Iterator i = set.iterator(); i.hasNext();) {
                e = (Map.Entry)i.next();

                tagID = (String)e.getKey();
                values = (String[])e.getValue();

                // tokens is null only for a null or empty msg, which is then kept as it is.
                tokens = separateStringsFromTags(msg, tagID);
                if(tokens != null) {
                    msg = getParsedMessage(tokens, values, filterHtml);
                }
            }

            return msg;
        }
        catch(Exception e) {
            throw new NotificationException(e.getMessage());
        }
    }

    // Splits a message into literal and tag tokens around each occurrence of tagID, keeping their
    // order; Hi {N}, {N}! with {N} gives "Hi ", tag, ", ", tag, "!". Empty literals between
    // adjacent tags are not added. Returns null for a null or empty message, otherwise a list that
    // may hold a single literal.
    private static Vector separateStringsFromTags(String message, String tagID) {
        String sStr = null;

        Vector tokens = new Vector();

        if((message == null) || (message.length() == 0)) {
            return null;
        }

        int fromIndex = 0;
        int start = -1;
        int end = -1;
        boolean done = false;
        while(!done) {
            start = message.indexOf(tagID, fromIndex);
            if(start != -1) {
                end = start + tagID.length();
                sStr = message.substring(fromIndex, start);
                if((sStr != null) && (sStr.length() > 0)) {
                    tokens.add(new Token(sStr, false));
                }
                tokens.add(new Token(tagID, true));
            }
            else {
                sStr = message.substring(fromIndex);
                if((sStr != null) && (sStr.length() > 0)) {
                    tokens.add(new Token(sStr, false));
                }
                done = true;
            }
            // end points just past the last tag found, so the next search resumes after it; the
            // loop stops once no further tag is found.
            fromIndex = end;
            if(fromIndex > message.length()) {
                done = true;
            }
        }
        return tokens;
    }

    // Assigns values by position. With one value, every occurrence gets it; with several,
    // occurrence k gets values[k], and occurrences past the array or null entries become empty.
    // Example: values [a,b] over three tags give a, b and an empty string. A null array counts as
    // length zero.
    private static String getParsedMessage(Vector tokens, String[] values, boolean filterHtml) {
        StringBuffer s = new StringBuffer();
        Token tok = null;

        int len = (values != null) ? values.length : 0;
        int valIndex = 0;
        String tagValue;
        for(int ndx = 0; ndx < tokens.size(); ndx++) {
            tok = (Token)tokens.get(ndx);
            if(tok.tag) {
                // A single-value array repeats for every occurrence, and a null single value
                // becomes an empty string.
                if((valIndex >= len) && (len == 1)) {
                    tagValue = (values[0] != null) ? values[0] : "";
                }
                else if((valIndex < len) && (values[valIndex] != null)) {
                    tagValue = values[valIndex];
                }
                else {
                    tagValue = "";
                }
                valIndex++;

                // Only substituted values are filtered when filterHtml is set; the literal
                // template text is appended unchanged.
                String value = filterHtml ? StringUtil.filter(tagValue) : tagValue;
                s.append(value);
            }
            else {
                s.append(tok.value);
            }
        }
        return s.toString();
    }

    // Puts the same value at every tag token, and a null value yields an empty string.
    private static String getParsedMessage(Vector tokens, String value, boolean filterHtml) {
        StringBuffer s = new StringBuffer();
        Token tok = null;

        for(int ndx = 0; ndx < tokens.size(); ndx++) {
            tok = (Token)tokens.get(ndx);
            if(tok.tag) {
                String filteredValue = filterHtml ? StringUtil.filter(value) : value;
                s.append((value == null) ? "" : filteredValue);
            }
            else {
                s.append(tok.value);
            }
        }
        return s.toString();
    }

}
