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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * A helper class for handling notifications. It provides a single interface for parsing
 * templates and to convert template data to MailVO.
 *
 */
public class NotificationHelper
{
  private static Logger logger = LogFactory.getLogger("NotificationHelper");
  public static final String MSG_NO_NOTIFICATION = "Unable to create notification as the notification template was undefined";
  public static final String MSG_NO_NOTIFICATION_SYNTAX = "Unable to create notification as the syntax was undefined for the notification template";
  public static final String MSG_INVALID_NOTIFICATION_SYNTAX_IMPLEMENTATION= "Unable to create notification as the syntax ID does not match the implementation in the command factory";
  public static final String MSG_INVALID_LOOP_SYNTAX = "Unable to create notification as either the start or the end of the loop syntax was not defined";
  public static final String MSG_START_END_LOOP_NOT_FOUND = "Unable to create notification as either the start or the end of the loop was not found in the template";
  public static final String MSG_INSUFFICENT_PARAMETER_VALUES = "Unable to create notification as there were insufficient iterable values for the parameter";
  public static final String MSG_TOO_MANY_PARAMETER_VALUES = "Unable to create notification as there was more than one value for a non-looping section of the template";
  private static final String MSG_NO_DESTINATIONS_FOUND = "Unable to send email as no destinations were provided";
  private static final String MSG_REQUIRED_DESTINATION_NOT_FOUND = "Unable to send email as a recipient was not provided";
  private static final String MSG_REQUIRED_SOURCE_NOT_FOUND = "Unable to send email as the sender email was not provided";
  public static final String ATTRIB_TO = "TO";
  public static final String ATTRIB_CC = "CC";
  public static final String ATTRIB_BCC = "BCC";
  public static final String ATTRIB_FROM = "FROM";
  public static final String ATTRIB_REPLYTO = "REPLYTO";
  public static final String ATTRIB_BODY = "BODY";
  public static final String ATTRIB_SUBJECT = "SUBJECT";
  public static final String ATTRIB_VCAL = "VCAL";
  private static final String I18N_LABEL_TAG_NAME = "label";
  private static final String URLENCODE_TAG_NAME = "URLENCODE";
  
  public NotificationHelper()
  {
    super();
  }
  
  /**
   * Builds a MailVO from the rendered messages and the destination map. TO, CC, BCC and REPLYTO
   * must be String arrays and FROM a String. Only NotificationException is logged before it is
   * rethrown; any other exception, such as a ClassCastException from a wrong value type, passes
   * through unlogged.
   */
  public static MailVO getMailVO(NotificationVO vo, Map destinations) throws NotificationException{
    try{
      if(destinations == null || destinations.size() == 0) throw new NotificationException(MSG_NO_DESTINATIONS_FOUND);

      MailVO mailVO = new MailVO();
        
      // TO is the only required destination, so a map holding only FROM still fails here.
      if(destinations.containsKey(ATTRIB_TO))
      {
        mailVO.setTos( (String[]) destinations.get(ATTRIB_TO));
      }
      else
      {
        throw new NotificationException(MSG_REQUIRED_DESTINATION_NOT_FOUND);
      }
      
      if(destinations.containsKey(ATTRIB_FROM))
      {
        mailVO.setFrom((String) destinations.get(ATTRIB_FROM));
      }
      
      if(destinations.containsKey(ATTRIB_CC))
        mailVO.setCcs( (String[]) destinations.get(ATTRIB_CC));
       
      if(destinations.containsKey(ATTRIB_BCC))
          mailVO.setBccs( (String[]) destinations.get(ATTRIB_BCC));

      if(destinations.containsKey(ATTRIB_REPLYTO))
          mailVO.setReplyTo( (String[]) destinations.get(ATTRIB_REPLYTO));
         
      // Messages
      if(vo.getMessages().containsKey(ATTRIB_SUBJECT))
        mailVO.setSubject((String) vo.getMessages().get(ATTRIB_SUBJECT));

      // BODY is set even when the messages lack it, so the body may be null.
      mailVO.setBody((String) vo.getMessages().get(ATTRIB_BODY));
        
      // Attachments
      mailVO.setAttmts(vo.getAttachments());
          
      return mailVO;
    }
    catch(NotificationException e){
      logger.error(e.getMessage());
      throw e;
    }
  }

  /**
   * @param syntaxVO the notification syntax VO for this template
   * @param messageVOs a reference to the array of templateMessage that make up this notification.
   * @param tagValues describes the tag to parse the values for.
   */
  public static Map parse(NotificationSyntaxVO syntaxVO,
                           NotificationTemplateMessageVO[] messageVOs,
                           Map tagValues, UserI18nPreferencesVOX prefVOX) throws
      NotificationException
  {
    // Null or empty messageVOs makes this return null, not an empty map.
    HashMap map = null;
      
    if(messageVOs != null)
    {
      if(messageVOs.length > 0)
      {
        map = new HashMap();
        
        // Parse labels in the messages array
        for(int i = 0; i < messageVOs.length; i++)
        {
          NotificationTemplateMessageVO messageVO = messageVOs[i];
        
          // Parse the i18n label in the message
          String message = parseLabels(messageVO.getMessage(), prefVOX);
          
          // Parse the tag command the message, the html filter for this is only applied to the body 
          boolean isBody = messageVO.getMessageID().equals(ATTRIB_BODY);
          // Only the BODY message can turn on HTML filtering of substituted values.
          message = parse(syntaxVO, message, tagValues, isBody);
          
          // Parse the tag URLENCODE
          message = parseUrlEncodeTags(message);
          
          // Add the new message to the map
          map.put(messageVOs[i].getPK().getMessageID(), message);
        }
      }
    }  
    
    return map;
  }

  /** Parses the i18n label tags in the message text.*/
  public static String parseLabels(String message, UserI18nPreferencesVOX prefVOX) throws NotificationException
  {
    return CustomTagParserHelper.parseI18nLabelTags(message, prefVOX, I18N_LABEL_TAG_NAME);
  }

  /** Parses the URLENCODE tag in the message text.*/
  public static String parseUrlEncodeTags(String message)
  {
    return CustomTagParserHelper.parseUrlEncodeTags(message, URLENCODE_TAG_NAME);
  }

  /**
   * @param message the message to check for loop parsing. A loop is identified by the start loop syntax
   *                and the end loop syntax.
   * @param tagValues maps the tag name to parse with the values to replace the tag with.
   */
  private static String parse(NotificationSyntaxVO syntaxVO, String message, Map tagValues, boolean isBody)
      throws NotificationException
  {
    StringBuffer sb = null;
    String loopMessage;
    String priorLoopMessage;
    int index1;
    int index2;
    String loopExpr = null;
    boolean startLoopFound = false;
    boolean endLoopFound = false;
    // This runs outside the try, so a null message raises NullPointerException rather than
    // NotificationException. Only an all-upper or all-lower html tag turns on filtering; mixed
    // case such as <Html> does not.
    boolean html = (isBody && (message.indexOf("<HTML>") > -1 || message.indexOf("<html>") > -1));
    
    try{
      // Validate that both are set, or both are unset.
      if(syntaxVO.getStartLoopSyntax() == null || syntaxVO.getStartLoopSyntax().length() <= 0)
        startLoopFound = false;
      else
        startLoopFound = true;
      
      if(syntaxVO.getEndLoopSyntax() == null || syntaxVO.getEndLoopSyntax().length() <= 0)
        endLoopFound = false;
      else
        endLoopFound = true;

      // Either both loop markers are defined or neither is. Defining just one is rejected.
      if(startLoopFound || endLoopFound)
      {
        if(startLoopFound == false || endLoopFound == false)
          throw new NotificationException(NotificationHelper.MSG_INVALID_LOOP_SYNTAX);
      }
      
      sb = new StringBuffer(message);
      // Without a loop syntax there are no loops to expand
      index2 = startLoopFound ? sb.toString().indexOf(syntaxVO.getEndLoopSyntax()) : -1;
      while(index2 != -1){
        priorLoopMessage = sb.toString().substring(0, index2);
        // The last start marker before the first end marker pairs with it, so the innermost loop
        // expands first. For "S a S b E c E", "b" expands first, then the outer body "a", result,
        // "c".
        index1 = priorLoopMessage.lastIndexOf(syntaxVO.getStartLoopSyntax());
        if(index1 == -1) throw new NotificationException(MSG_START_END_LOOP_NOT_FOUND);
        // Parse the lowest order loop first
        loopExpr = sb.toString().substring(index1 + syntaxVO.getStartLoopSyntax().length(), index2);
        loopExpr = parseLoop(loopExpr, tagValues, html);
        //Now replace the loop with the loop's result string.
        sb.replace(index1, index2+syntaxVO.getEndLoopSyntax().length(), loopExpr);
        priorLoopMessage = sb.toString();
        index2 = priorLoopMessage.indexOf(syntaxVO.getEndLoopSyntax());
      }
      // Every end marker is paired by now, so a start marker left over has no end
      if(startLoopFound && sb.toString().indexOf(syntaxVO.getStartLoopSyntax()) != -1)throw new NotificationException(MSG_START_END_LOOP_NOT_FOUND);
      loopMessage = parse(sb.toString(), tagValues, html);
      // Leading and trailing whitespace of the whole message is dropped.
      loopMessage = loopMessage.trim();
    }
    catch(NotificationException nEx){
      throw nEx;
    }
    catch(Exception ex){
      // Only the exception message is kept; the original cause is not attached.
      throw new NotificationException(ex.getMessage());
    }

    return loopMessage;
  }

  /**
   * Parses one pass of a loop body, replacing each tag with the value at the given index,
   * or with the tag's last value when it has fewer values.
   */
  private static String parse(String text, Map tagValues, int index, boolean html)
      throws NotificationException
  {
    Vector tokens = null;
    String[] values = null;

    try{
      Set set = tagValues.entrySet();
      String tmpStr = text;
      Iterator it = set.iterator();
      while(it.hasNext()){
        Map.Entry entry = (Map.Entry)it.next();
        String key = (String)entry.getKey();
        values = (String[])entry.getValue();
        // A null array leaves the tag text in place here, unlike the non-loop parse, which blanks
        // it.
        if(values == null) continue;

        // Tags match as raw substrings in map iteration order, and each key works on the output of
        // the previous one.
        tokens = separateStringsFromTags(tmpStr, key);
        if(tokens != null){
          String value;
          // An empty array blanks the tag. An index past the end reuses the last value: values
          // {"a","b"} at index 3 give "b". So a single value repeats on every pass.
          if(values.length <= 0)
          {
            value = null;
          }
          else
          {
            if (values.length <= index)
            {
              value = values[values.length-1];
            }
            else
            {
              value = values[index];
            }
          }
          tmpStr = getParsedMessage(tokens, value, html);
        }
      }
      return tmpStr;
    }
    catch(Exception ex){
      throw new NotificationException(ex.getMessage());
    }
  }


  /** Parses expressions delimited by the start and end loop.
   * Loop body is parsed "num of loop" times, based on the
   * largest number of values of a parameter that appears in the loop body.
   *
   * @param loopBody The text in the message that is embedded with the start and end loop expressions.
   * @param tagValues
   * @return the loop body parsed once for each value, concatenated; empty if there are no values.
   * @throws NotificationException
     */
  private static String parseLoop(String loopBody, Map tagValues, boolean html)
      throws NotificationException
  {
    Set tagValuesSet = tagValues.entrySet();
    StringBuffer tmpSB = new StringBuffer();
    // Slots are filled in entrySet iteration order, one per map entry.
    int[] cnt = new int[tagValues.size()];
    String[] paramObj = null;
    int i = 0;
    int tmpCnt = 0;
    int tmp = 0;
    
    for(Iterator iterator = tagValuesSet.iterator(); iterator.hasNext();){
      Map.Entry entry = (Map.Entry)iterator.next();
      String key = (String)entry.getKey();
      //if the param does not exist in loop, no need parse it.
      if(loopBody.indexOf(key) == -1)
      {
        cnt[i] = 0;
      }
      else
      {
        paramObj = (String[])entry.getValue();
        // If the param is null, set cnt equal to zero
        if(paramObj == null)
        {
          cnt[i] = 0;
        }
        else
        {
          cnt[i] = paramObj.length;
        }
      }
      i++;
    }

    //Find greatest count of parameters to parse.
    for (int j = 0; j < tagValues.size(); j++) {
      tmp = cnt[j];
      if(tmp > tmpCnt){
        tmpCnt = tmp;
      }
    }
    
    // there are no values to parse
    if(tmpCnt == 0)
    {
      // The whole loop, static text included, vanishes when no tag in it has values.
      return "";
    }

    for(int idx = 0; idx < tmpCnt; idx++){
      String retStr = parse(loopBody, tagValues, idx, html);
      tmpSB.append(retStr);
    }

    return tmpSB.toString();
  }


  /**
   * @param text
   * @param tagValues
   * @return the text of the input message with its tags replaced by the values in tagValues.
   * @throws NotificationException
   */
  private static String parse(String text, Map tagValues, boolean html)
      throws NotificationException
  {
    Vector tokens = null;
    String[] paramObj = null;

    try{
      Set set = tagValues.entrySet();
      String tmpStr = text;
      Iterator it = set.iterator();
      while(it.hasNext()){
        Map.Entry entry = (Map.Entry)it.next();
        String key = (String)entry.getKey();
        paramObj = (String[])entry.getValue();

        tokens = separateStringsFromTags(tmpStr, key);//segment the parameter, Tag, use for parsing!
        if(tokens != null){
          // Here a null array is still passed on, so its tags become empty strings. Values beyond
          // the number of occurrences are ignored.
          tmpStr = getParsedMessage(tokens, paramObj, html);
        }
      }
      return tmpStr;
    }
    catch(Exception ex){
      throw new NotificationException(ex.getMessage());
    }
  }


  // Methods for parsing

  /**
   * Separates a string into text and tag tokens on each occurrence of the tag name.
   * The tag name is kept as a token of its own so that it can be replaced later.
   * Returns null for a null or empty string.
   */
  private static Vector separateStringsFromTags(String stringToSeparate, String tagName)
  {
    String sStr = null;
    int x = 0; int e = 0;
    Vector tokens = new Vector();
    boolean done = false;

    // A null return makes callers skip substitution and keep the text unchanged.
    if(stringToSeparate == null || stringToSeparate.length() == 0) return null;

    while(!done){
      x = stringToSeparate.indexOf(tagName, e);
      //tag found from the current position
      if(x != -1){ // -1 means not found
        sStr = stringToSeparate.substring(e, x);
        if(sStr != null && sStr.length() > 0){
          tokens.add(new Token(sStr, false));
        }
        // Adjacent tags give consecutive tag tokens with no empty text token between them.
        tokens.add(new Token(tagName, true));
        e = x + tagName.length();
      }
      else{ //end of the string
        sStr = stringToSeparate.substring(e);
        if(sStr != null && sStr.length() > 0){
          tokens.add(new Token(sStr,false));
        }
        done = true;
      }
      if(e > stringToSeparate.length()) done = true;
    }
    return tokens;
  }


  /**
   * The nth occurrence of the tag takes the nth value. A single value fills every occurrence; with
   * several values, surplus occurrences get "". For {"a","b"} over three occurrences the result is
   * a, b, "".
   */
  private static String getParsedMessage(Vector tokens, String[] array, boolean html){
    StringBuffer parsedMessage = new StringBuffer();
    Token tok = null;
    int j = 0;
    int lenArray = array != null?array.length:0;
    int i = 0;

    for(i = 0; i < tokens.size(); i++){
      tok = (Token)tokens.get(i);
      if(tok.tag){
        String value = "";
        if(j >= lenArray && lenArray == 1){
          value = array[0] != null? array[0]:value;
        }
        else if(j < lenArray && array[j] != null){
          value = array[j];
        }
        j++;
        // The filter is applied to the empty fallback too.
        value = html ? StringUtil.filter(value):value;
        parsedMessage.append(value);
      }
      else{
        parsedMessage.append(tok.value);
      }
    }
    return parsedMessage.toString();
  }


  /**
   * Every occurrence gets the same value, and a null value yields "".
   */
  private static String getParsedMessage(Vector tokens, String param, boolean html){
    StringBuffer parsedMessage = new StringBuffer();
    Token tok = null;
    int i = 0;

    for(i = 0; i < tokens.size(); i++)
    {
      tok = (Token)tokens.get(i);
      if(tok.tag)
      {
        String filteredParam = html ? StringUtil.filter(param):param;
        parsedMessage.append(param == null ? "":filteredParam);
      }
      else
      {
        parsedMessage.append(tok.value);
      }
    }
    return parsedMessage.toString();
  }
}
