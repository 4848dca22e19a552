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
 * Title: CustomTagParserHelper
 * Description: This is helper class, created for parsing the custom tags like i18 Label tags based on the locale.
 */
@SuppressWarnings("rawtypes")
public class CustomTagParserHelper {
	/**
	 * Both parse methods share this cache, keyed by the regex text. Single calls are synchronized,
	 * but the get-then-put pair is not atomic, so two threads may compile the same pattern; both
	 * results are equal.
	 */
	private static Map compiledPatternsMap = Collections.synchronizedMap(new HashMap());
	private static Logger logger = LogFactory.getLogger("CustomTagParserHelper");

	/**
	 * This method is used for parsing hex tagName. This tagName is
	 * specified in messages configuration.
	 * 
	 * @param message
	 *            contains the message to be parsed.
	 * @param prefVOX
	 *            User I18NPreferencesVOX
	 * @param i18nLabelTagName
	 *            The tagName
	 * @return String The result is parsed message string.
	 * @exception NotificationException when a label cannot be looked up
	 */
	@SuppressWarnings("unchecked")
	public static String parseI18nLabelTags(String message, UserI18nPreferencesVOX prefVOX, String i18nLabelTagName)
			throws NotificationException {
		// The tag name goes into the regex unescaped. For tag name "label", the text <label
		// key="a.b" arg0="x"/> matches whole, lazily up to the last quote before "/>".
		String labelPattern = "<" + i18nLabelTagName + "[\\s]+(.*?)[\\\"|\\']"
				+ "[\\s]*/>";
		Pattern compiledLabelPattern = (Pattern) compiledPatternsMap
				.get(labelPattern);
		if (compiledLabelPattern == null) {
			compiledLabelPattern = Pattern.compile(labelPattern);
			compiledPatternsMap.put(labelPattern, compiledLabelPattern);
		}

		StringBuffer result = new StringBuffer();
		Matcher matcher = compiledLabelPattern.matcher(message);

		int start = 0;
		while (matcher.find()) {
			int labelStart = matcher.start();
			int labelEnd = matcher.end();
			String labelTagStr = message.substring(labelStart, labelEnd);

			if (labelStart > start) {
				result.append(message.substring(start, labelStart));
			}

			start = labelEnd;
			TagAttributesParser attrParserTag = new TagAttributesParser();
			ArrayList argsList = new ArrayList();
			Hashtable ht = attrParserTag.parseAttributes(labelTagStr);
			String key = (String) ht.get("key");

			// Collect arg0, arg1, ... until the first missing one
			for (int i = 0;; i++) {
				String arg = (String) ht.get("arg" + i);
				if (arg == null) {
					break;
				}
				argsList.add(arg);
			}
			// With no arg0, args stays null. MessageFormat then leaves placeholders such as {0} as
			// they are.
			String[] args = null;
			if (argsList.size() > 0){
				args = (String[]) argsList.toArray(new String[argsList.size()]); 
			}
				
			String labelMessage = null;
			Locale locale = null;		
			// The country code is used only when non-empty: "en" with "US" gives en_US, and an
			// empty country gives en.
			if(prefVOX.getCountryCode() != null && prefVOX.getCountryCode().length() > 0){
				locale = new Locale(prefVOX.getLanguageCode(), prefVOX.getCountryCode());
			}else{
				locale = new Locale(prefVOX.getLanguageCode());
			}
			logger.debug("Notification key :"+key);
			try{
				I18NService i18NService = LookupHelper.getI18NService();
				I18NActiveLocaleLabelVO i18NActiveLocaleLabelVO = i18NService.getMessage(locale, key);
				labelMessage = i18NActiveLocaleLabelVO.getLabelValue1();
				if(i18NActiveLocaleLabelVO.getLabelValue2()!=null && i18NActiveLocaleLabelVO.getLabelValue2().length() > 0)
					labelMessage = labelMessage+i18NActiveLocaleLabelVO.getLabelValue2();
				if(i18NActiveLocaleLabelVO.getLabelValue3()!=null && i18NActiveLocaleLabelVO.getLabelValue3().length() > 0)
					labelMessage = labelMessage+i18NActiveLocaleLabelVO.getLabelValue3();
				if(i18NActiveLocaleLabelVO.getLabelValue4()!=null && i18NActiveLocaleLabelVO.getLabelValue4().length() > 0)
					labelMessage = labelMessage+i18NActiveLocaleLabelVO.getLabelValue4();
				if(i18NActiveLocaleLabelVO.getLabelValue5()!=null && i18NActiveLocaleLabelVO.getLabelValue5().length() > 0)
					labelMessage = labelMessage+i18NActiveLocaleLabelVO.getLabelValue5();
				logger.debug("Notification Db Label :"+labelMessage);
				// Labels always pass through MessageFormat, so single quotes in the stored label
				// act as quoting.
				labelMessage = MessageFormat.format(labelMessage, (Object[]) args);
				logger.debug("After Formatting :"+labelMessage);
			}catch(ApplicationException exception){
				logger.error("Exception in parseI18nLabelTags :"+exception.getMessage());
				throw new NotificationException("Unable to read the label " + key, exception);
			}
			result.append(labelMessage);
		}

		// Text after the last tag is kept, so a message without tags comes back unchanged.
		if (start < message.length()) {
			result.append(message.substring(start, message.length()));
		}

		return result.toString();
	}

	/**
	 * This method is used for parsing url encode tag. This tag is
	 * specified in notification messages configuration.
	 * 
	 * @param message
	 *            contains the message to be parsed.
	 * @param urlEncodeTagName
	 *            The tagName
	 * @return String The result is parsed message string.
	 */

	public static String parseUrlEncodeTags(String message, String urlEncodeTagName) {
		// Pattern matching the whole tag.
		String urlEncodePattern = "<" + urlEncodeTagName + "[\\s]+(.*?)[\\\"|\\']"
				+ "[\\s]*/>";
		Pattern compiledURLEncodeTagPattern = (Pattern) compiledPatternsMap
				.get(urlEncodePattern);
		if (compiledURLEncodeTagPattern == null) {
			compiledURLEncodeTagPattern = Pattern.compile(urlEncodePattern);
			compiledPatternsMap.put(urlEncodePattern, compiledURLEncodeTagPattern);
		}

		StringBuffer result = new StringBuffer();
		Matcher matcher = compiledURLEncodeTagPattern.matcher(
				message);

		int start = 0;
		while (matcher.find()) {
			int tagStart = matcher.start();
			int tagEnd = matcher.end();
			String tagStr = message.substring(tagStart, tagEnd);

			if (tagStart > start) {
				result.append(message.substring(start, tagStart));
			}

			start = tagEnd;
			TagAttributesParser attrParserTag = new TagAttributesParser();

			Hashtable ht = attrParserTag.parseAttributes(tagStr);
			String value = (String) ht.get("value");
			// The single-argument encode uses the platform default charset and turns spaces into
			// "+".
			String urlEncodedValue = URLEncoder.encode(value);
			result.append(urlEncodedValue);
		}

		if (start < message.length()) {
			result.append(message.substring(start, message.length()));
		}
		return result.toString();
	}

}
