package com.valtavel.framework.notification.support;

import com.valtavel.framework.core.exception.ApplicationException;
import com.valtavel.framework.core.i18n.interfaces.I18NService;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleLabelVO;
import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.support.LookupHelper;
import com.valtavel.framework.notification.exception.NotificationException;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 * This class contains methods that parse for custom tags such as
 * &lthtml:labelTag name = "name" operation="L"/&gt;
 * &lthtml:urlEncode value="value or arg0.value"/&gt;
 * </pre>
 * The Notification framework allows developers to save notification templates(i.e the message contents).
 * These contents can be parameterized by using tags specific to the notification framework.
 * <p>
 * The Notification framework has pre-defined some of these tags and they are show above.
 * <p>
 * If you want to add new custom tags ,please follow the code for the label tag & urlencode tag   
 * and add your methos in this class
 * 
 * @see com.valtavel.framework.notification.support.NotificationHelper
 *
 */
public class CustomTagParserHelper {

	// A hash map to store compiled patterns.  This map is shared among all multiple threads, so it needs to be synchronized.
	private static Map compiledPatternsMap = Collections.synchronizedMap(new HashMap());

	private static Logger logger = LogFactory.getLogger("CustomTagParserHelper");
	
	/**
	 * Parsethe custom tag <custom:labelTag tagname="" i18nbundlename="" operation="translate" > tag.
	 * @param message a {@link java.lang.String} object.
	 * @param prefVOX prefernces vox for the user.
	 * @return a {@link java.lang.String} object.
	 * @exception NotificationException when a label cannot be looked up
	 */
	
	public static String parseI18nLabelTags(String message,UserI18nPreferencesVOX prefVOX,String i18nLabelTagName)
			throws NotificationException {

			// Notification Tags :Note Name should not have  "/" or "\"  as part of it.
			String labelPattern = "<"+i18nLabelTagName+"[\\s]+(.*?)[\\\"|\\'][\\s]*/>";


			// The tag name goes into the regex unescaped, so it must not contain regex
			// metacharacters. The pattern matches the tag name, whitespace, then the shortest run
			// up to a quote and "/>". It matches on one line only, since "." excludes line breaks;
			// e.g. <custom:labelTag key="greet" arg0="Bob"/> matches whole. Patterns are cached by
			// regex string; a concurrent miss just compiles twice.
			Pattern compiledLabelPattern = (Pattern) compiledPatternsMap.get(labelPattern);
			if (compiledLabelPattern == null) {
				compiledLabelPattern = Pattern.compile(labelPattern);
				// Store the compiledLabelPattern in a map for future use
				compiledPatternsMap.put(labelPattern, compiledLabelPattern);
			}

			StringBuffer result = new StringBuffer();
			Matcher matcher = compiledLabelPattern.matcher(message);
			int start = 0;
			while (matcher.find()) {
				int labelStart = matcher.start();
				int labelEnd = matcher.end();
				String labelTagStr = message.substring(labelStart, labelEnd);

				/*
				 * Append the substring from start to current start to result
				 * and then replace the label tag with the localized label
				 */
				if (labelStart > start)
					result.append(message.substring(start, labelStart));
				// Set start to the end of the current match
				start = labelEnd;
				TagAttributesParser attrParserTag = new TagAttributesParser();
				
				String key;
				  ArrayList argsList = new ArrayList();
				  Hashtable ht = attrParserTag.parseAttributes(labelTagStr);
				  key = (String) ht.get("key");
				  // Collects arg0, arg1, ... until the first missing index, so a gap ends the
				  // list: arg0 and arg2 give only arg0. With none, args is null and MessageFormat
				  // leaves placeholders such as {0} as written.
				  for (int i = 0;; i++) {
						String arg = (String) ht.get("arg" + i);
				  	if (arg == null) break;
				  	argsList.add(arg);
					}
				  String[] args =
						(argsList.size()>0) ?
						(String[]) argsList.toArray(new String[argsList.size()]) : null;
				  
					String labelMessage=null;
				
					Locale locale=null;
				
					// prefVOX must be non-null. A non-empty country code gives e.g.
					// Locale("fr","CA"); otherwise only the language is used.
					if(prefVOX.getCountryCode() !=null && prefVOX.getCountryCode().length() >0)
						{
							locale = new Locale(prefVOX.getLanguageCode(),prefVOX.getCountryCode());	
						}
						else
						{
										
							locale = new Locale(prefVOX.getLanguageCode());
						}
					logger.debug("Notification key :" +key);
					
					try
					{
							I18NService i18NService = LookupHelper.getI18NService();				
							I18NActiveLocaleLabelVO i18NActiveLocaleLabelVO = i18NService.getMessage(locale,key);			
	   						labelMessage = i18NActiveLocaleLabelVO.getLabelValue1();   					
	   						// The label is value1 followed by any non-empty values 2 to 5, in
	   						// order. Example: "Hello, " and "{0}!" with arg0 "Bob" format to
	   						// "Hello, Bob!". Single quotes in the label act as quote characters
	   						// for MessageFormat.
	   						if(i18NActiveLocaleLabelVO.getLabelValue2() != null &&
	   								i18NActiveLocaleLabelVO.getLabelValue2().length()>0)
	   					    	{
	   					          labelMessage += i18NActiveLocaleLabelVO.getLabelValue2();
	   					    	}
	   					if(i18NActiveLocaleLabelVO.getLabelValue3() != null &&
	   						i18NActiveLocaleLabelVO.getLabelValue3() .length()>0)
	   					   {
	   					      labelMessage += i18NActiveLocaleLabelVO.getLabelValue3();
	   					   }
	   					if(i18NActiveLocaleLabelVO.getLabelValue4() != null &&
	   						i18NActiveLocaleLabelVO.getLabelValue4() .length()>0)
	   					   {
	   					      labelMessage += i18NActiveLocaleLabelVO.getLabelValue4();
	   					   }
	   					if(i18NActiveLocaleLabelVO.getLabelValue5() != null &&
	   						i18NActiveLocaleLabelVO.getLabelValue5().length()>0)
	   					   {
	   					      labelMessage += i18NActiveLocaleLabelVO.getLabelValue5();
	   					   }
	   					logger.debug("Notification Db Label :" +labelMessage);
	   					//Format the db label value with the arguments 
	   					labelMessage = MessageFormat.format(labelMessage,args);					
	   					logger.debug("After Formatting :" +labelMessage);
					 }
					catch(ApplicationException exception)
					{
						// Only ApplicationException is caught; other failures leave this method.
						logger.error("Exception in parseI18nLabelTags :" + exception.getMessage());
						throw new NotificationException("Unable to read the label " + key, exception);
					}
				

				// Append the i18n label
				result.append(labelMessage);

			}

			// Append the remaining portion of the line.
			if (start < message.length())
				result.append(message.substring(start,message.length()));
			return result.toString();
		}

/**
	 * Parse the custom tag <custom:urlEncode value="" > tag.
	 * @param message a {@link java.lang.String} object.
	 * @return a {@link java.lang.String} object.
	 */
	
	public static String parseUrlEncodeTags(String message,String urlEncodeTagName){

			// Notification Tags :Note Name should not have  "/" or "\"  as part of it.
			String urlEncodePattern = "<"+urlEncodeTagName + "[\\s]+(.*?)[\\\"|\\'][\\s]*/>";


			// Shares the pattern cache with label tags, so both methods given the same tag name
			// use one Pattern.
			Pattern compiledURLEncodeTagPattern = (Pattern) compiledPatternsMap.get(urlEncodePattern);
			if (compiledURLEncodeTagPattern == null) {
				compiledURLEncodeTagPattern = Pattern.compile(urlEncodePattern);
				// Store the compiledLabelPattern in a map for future use
				compiledPatternsMap.put(urlEncodePattern, compiledURLEncodeTagPattern);
			}

			StringBuffer result = new StringBuffer();
			Matcher matcher = compiledURLEncodeTagPattern.matcher(message);
			int start = 0;
			while (matcher.find()) {
				int tagStart = matcher.start();
				int tagEnd = matcher.end();
				String tagStr = message.substring(tagStart, tagEnd);

				/*
				 * Append the substring from start to current start to result
				 * and the replace
				 */
				if (tagStart > start)
					result.append(message.substring(start, tagStart));
				// Set start to the end of the current match
				start = tagEnd;
				TagAttributesParser attrParserTag = new TagAttributesParser();
				String value;
				Hashtable ht = attrParserTag.parseAttributes(tagStr);
				value = (String) ht.get("value");
				// Uses the default-charset encoder, and spaces become "+"; e.g. value="a b&c"
				// becomes "a+b%26c". The tag needs a value attribute.
				String urlEncodedValue = URLEncoder.encode(value);
				
				// Append the encoded value
				result.append(urlEncodedValue);
			}

			// Append the remaining portion of the line.
			if (start < message.length())
				result.append(message.substring(start,message.length()));
			return result.toString();
		}
}
