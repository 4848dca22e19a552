package com.valtavel.framework.core.support;

import com.valtavel.framework.core.i18n.support.I18nConstants;

import java.io.UnsupportedEncodingException;

/**
 * String helpers shared by the JDBC and notification code.
 */
public class StringUtil {

	/**
	 * The flag stored in the tables' Y/N columns.
	 * @param pbValue
	 * @return "Y" for true, "N" for false
	 */
	public static String getHexBoolean(boolean pbValue) {
		return pbValue ? "Y" : "N";
	}

	/**
	 * @param psValue
	 * @return the bytes of psValue in I18nConstants.CHAR_ENCODING
	 */
	public static byte[] getBytes(String psValue) throws UnsupportedEncodingException {
		return psValue.getBytes(I18nConstants.CHAR_ENCODING);
	}

	/**
	 * Escapes the characters that HTML reads as markup.
	 * @param psValue
	 * @return psValue with &amp;, &lt;, &gt; and &quot; escaped; null stays null
	 */
	public static String filter(String psValue) {
		if (psValue == null) {
			return null;
		}
		StringBuffer lsbResult = new StringBuffer(psValue.length());
		for (int i = 0; i < psValue.length(); i++) {
			char c = psValue.charAt(i);
			switch (c) {
			case '&': lsbResult.append("&amp;"); break;
			case '<': lsbResult.append("&lt;"); break;
			case '>': lsbResult.append("&gt;"); break;
			case '"': lsbResult.append("&quot;"); break;
			default: lsbResult.append(c);
			}
		}
		return lsbResult.toString();
	}
}
