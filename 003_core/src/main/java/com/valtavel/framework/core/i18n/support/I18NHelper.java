package com.valtavel.framework.core.i18n.support;

import com.valtavel.framework.core.i18n.vo.BaseUserAuthorizationVO;
import com.valtavel.framework.core.i18n.vo.I18nDateTimePatternVOX;
import com.valtavel.framework.core.i18n.vo.I18nNumberPatternVOX;
import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Formats values and messages according to the user's i18n preferences.
 */
public class I18NHelper {

  /**
   * LOGGER.
   */
  private static Logger ioLogger = LogFactory.getLogger("I18NHelper");

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - Object Value
   * @return lsFmtVal - Formatted Value
   */
  public static String format(HttpServletRequest aoRequest, Object aoValue) {
    ioLogger.debug("format Method Starts here");

    // aoValue must not be null. getClass() throws NullPointerException before any formatting, so a
    // null message argument passed through formatException fails here too.
    ioLogger.debug("value Data type: " + aoValue.getClass().getName());
    String lsFmtVal;
    // Get Formatted value by using type of aoValue
    if (aoValue.getClass().getName().equalsIgnoreCase("java.util.Date")) {
      lsFmtVal = formatDate(aoRequest, (Date) aoValue);
    } else if (aoValue.getClass().getName().equalsIgnoreCase("java.sql.Date")) {
      lsFmtVal = formatDate(aoRequest, (java.sql.Date) aoValue);
    } else if (aoValue.getClass().getName().equalsIgnoreCase("java.sql.Timestamp")) {
      lsFmtVal = formatDate(aoRequest, (Timestamp) aoValue);
    } else if (aoValue instanceof Double) {
      lsFmtVal = formatDouble(aoRequest, (Double) aoValue);
    } else if (aoValue instanceof Long) {
      lsFmtVal = formatLong(aoRequest, (Long) aoValue);
    } else if (aoValue instanceof Integer) {
      lsFmtVal = formatLong(aoRequest, ((Integer) aoValue).longValue());
    } else {
      lsFmtVal = aoValue.toString();
    }
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Date Value
   * @return lsFmtVal - Formatted Date Value
   */
  public static String formatDate(HttpServletRequest aoRequest, Date aoValue) {
    I18nFormatHelper aoFmtHelper = getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    // Copying through getTime() keeps the exact millisecond instant, so one getDisplayDate
    // signature serves every date type.
    Timestamp aoTime = new Timestamp(aoValue.getTime());
    // The time zone comes from the same preferences; the defaults hold the JVM's default zone.
    String lsFmtVal = aoFmtHelper.getDisplayDate(aoPrefs, aoTime, aoPrefs.getTimeZone());
    ioLogger.debug("formatDate :" + lsFmtVal);
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - Date data Value
   * @return lsFmtVal - Formatted Date Value
   */
  public static String formatDate(HttpServletRequest aoRequest, java.sql.Date aoValue) {
    I18nFormatHelper aoFmtHelper = getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    Timestamp aoTime = new Timestamp(aoValue.getTime());
    String lsFmtVal = aoFmtHelper.getDisplayDate(aoPrefs, aoTime, aoPrefs.getTimeZone());
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Timestamp Value
   * @return lsFmtVal - Formatted Timestamp Value
   */
  public static String formatDate(HttpServletRequest aoRequest, Timestamp aoValue) {
    I18nFormatHelper aoFmtHelper = getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    String lsFmtVal = aoFmtHelper.getDisplayDate(aoPrefs, aoValue, aoPrefs.getTimeZone());
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Double Value
   * @return lsFmtVal - Formatted Double Value
   */
  public static String formatDouble(HttpServletRequest aoRequest, double aoValue) {
    return formatDouble(aoRequest, new Double(aoValue));
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Double Value
   * @return lsFmtVal - Formatted Double Value
   */

  public static String formatDouble(HttpServletRequest aoRequest, Double aoValue) {
    I18nFormatHelper aoFmtHelper = getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    String lsFmtVal = aoFmtHelper.getDisplayDouble(aoPrefs, aoValue);
    ioLogger.debug("formatDouble :" + lsFmtVal);
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Currency Double Value
   * @return lsFmtVal - Formatted Currency Double Value
   */
  public static String formatCurrency(HttpServletRequest aoRequest, double aoValue) {
    return formatCurrency(aoRequest, new Double(aoValue));
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Currency Double Value
   * @return lsFmtVal - Formatted Currency Double Value
   */
  public static String formatCurrency(HttpServletRequest aoRequest, Double aoValue) {
    I18nFormatHelper aoFmtHelper = getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    String lsFmtVal = aoFmtHelper.getDisplayCurrency(aoPrefs, aoValue);
    ioLogger.debug("formatCurrency :" + lsFmtVal);
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Long Value
   * @return lsFmtVal - Formatted Long Value
   */
  public static String formatLong(HttpServletRequest aoRequest, long aoValue) {
    return formatLong(aoRequest, new Long(aoValue));
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoValue - User Long Value
   * @return lsFmtVal - Formatted Long Value
   */
  public static String formatLong(HttpServletRequest aoRequest, Long aoValue) {
    I18nFormatHelper aoFmtHelper = getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    String lsFmtVal = aoFmtHelper.getDisplayLong(aoPrefs, aoValue);
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoVal - User Double Value
   * @param pbIsDeci - whether to convert the value to base hundred
   * @return lsFmtVal - Formatted Percentage Value
   */
  public static String formatPercentage(HttpServletRequest aoRequest, Double aoVal, boolean pbIsDeci) {
    I18nFormatHelper aoFmtHelper = getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    String lsFmtVal = aoFmtHelper.getDisplayPercentage(aoPrefs, aoVal, pbIsDeci);
    return lsFmtVal;
  }

  /**
   * Formats User element
   * @param aoRequest - Request Object
   * @param aoVal - User Double Value
   * @param pbIsDeci - whether to convert the value to base hundred
   * @return lsFmtVal - Formatted Percentage Value
   */
  public static String formatPercentage(HttpServletRequest aoRequest, double aoVal, boolean pbIsDeci) {
    return formatPercentage(aoRequest, new Double(aoVal), pbIsDeci);
  }

  /**
   * Gets I18N Helper
   * @param aoRequest - Request Object
   * @return - I18N helper
   */
  private static I18nFormatHelper getI18NHelper(HttpServletRequest aoRequest) {
    // Each call with a request registers the Struts MESSAGE context attribute on the I18nUtil
    // singleton, which affects the whole process. If the attribute is absent, null is registered.
    // With a null request, the resources registered last stay in place.
    if (aoRequest != null) {
      // getSession() creates a session if the request has none, so formatting a value can start
      // one.
      HexMessageResources aoResource =
          (HexMessageResources) aoRequest.getSession().getServletContext()
              .getAttribute("org.apache.struts.action.MESSAGE");
      I18nUtil.getInstance().setI18nMessageResources(aoResource);
      return I18nFormatHelper.getInstance();
    }
    return I18nFormatHelper.getInstance();
  }

  /**
   * Gets Preferences
   * @param aoRequest - Request Object
   * @return - Users Preferences
   */
  private static UserI18nPreferencesVOX getPreferences(HttpServletRequest aoRequest) {
    UserI18nPreferencesVOX aoPrefs = null;

    // getSession() creates a session if none exists. The user object is read from the
    // USER_PREFERENCE attribute.
    if (aoRequest != null) {
      // Take preferences from user Object
      BaseUserAuthorizationVO aoUserVO =
          (BaseUserAuthorizationVO) aoRequest.getSession().getAttribute("USER_PREFERENCE");
      if (aoUserVO != null) {
        aoPrefs = aoUserVO.getPreferencesVO();
        ioLogger.debug("Take preferences from users session");
      }
    }
    // Defaults are used when there is no request, no user in the session, or a user with no
    // preferences VO. A new object is built on every call, so a caller can change it without
    // affecting others.
    if (aoPrefs == null) {

      // Get preferences from Application config
      aoPrefs = new UserI18nPreferencesVOX();
      // The defaults are en/us with a dd/MMM/yyyy date pattern in the JVM's default time zone.
      aoPrefs.setCountryCode("us");
      aoPrefs.setTimeZone(java.util.TimeZone.getDefault().getID());
      aoPrefs.setLanguageCode("en");
      I18nDateTimePatternVOX aoDatePattern = new I18nDateTimePatternVOX();
      aoDatePattern.setPattern("dd/MMM/yyyy");
      aoPrefs.setDatePattern(aoDatePattern);
      I18nNumberPatternVOX aoLongPattern = new I18nNumberPatternVOX();
      aoLongPattern.setGroupingSeparator(",");
      aoLongPattern.setDecimalSeparator(".");
      // Long values get zero fraction digits. Double and currency get a minimum and maximum of 2
      // each, which fixes the fraction length at two.
      aoLongPattern.setMaxFractionDigit(new Integer(0));
      aoLongPattern.setMinFractionDigit(new Integer(0));
      aoLongPattern.setPattern("");
      I18nNumberPatternVOX aoDoublePattern = new I18nNumberPatternVOX();
      aoDoublePattern.setGroupingSeparator(",");
      aoDoublePattern.setDecimalSeparator(".");
      aoDoublePattern.setMaxFractionDigit(new Integer(2));
      aoDoublePattern.setMinFractionDigit(new Integer(2));
      aoDoublePattern.setPattern("");
      I18nNumberPatternVOX aoCurrencyPattern = new I18nNumberPatternVOX();
      aoCurrencyPattern.setGroupingSeparator(",");
      aoCurrencyPattern.setDecimalSeparator(".");
      aoCurrencyPattern.setMaxFractionDigit(new Integer(2));
      aoCurrencyPattern.setMinFractionDigit(new Integer(2));
      aoCurrencyPattern.setPattern("");
      aoPrefs.setCurrencyPattern(aoCurrencyPattern);
      aoPrefs.setLongPattern(aoLongPattern);
      aoPrefs.setDoublePattern(aoDoublePattern);
      ioLogger.debug("Take preferences from Application config");
    }
    return aoPrefs;
  }

  /**
   * Formats the exception
   * @param aoRequest - Request Object
   * @param aoKey - Exception Key
   * @return lsFmtVal - Formatted Exception Value
   */
  public static String formatException(HttpServletRequest aoRequest, String aoKey) {
    // Registers the application's message resources with I18nUtil
    getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    String lsFmtVal = I18nUtil.getInstance().getMessage(aoPrefs.getLanguageCode(), aoPrefs.getCountryCode(), aoKey, null);
    return lsFmtVal;
  }

  /**
   * Formats the exception
   * @param aoRequest - Request Object
   * @param aoKey - Exception Key
   * @param aoArgs - exception arguments
   * @return lsFmtVal - Formatted Exception Value
   */
  public static String formatException(HttpServletRequest aoRequest, String aoKey, Object[] aoArgs) {
    // Registers the application's message resources with I18nUtil
    getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    // The key is only a starting value, because both branches replace it with the looked-up
    // message.
    String lsFmtVal = aoKey;
    // Each argument goes through format(), so dates and numbers take the user's patterns before
    // substitution. A null element throws NullPointerException there.
    if (aoArgs != null && aoArgs.length > 0) {
      String[] aoFmtArgs = new String[aoArgs.length];
      for (int i = 0; i < aoArgs.length; i++) {
        aoFmtArgs[i] = format(aoRequest, aoArgs[i]);
      }
      lsFmtVal =
          I18nUtil.getInstance().getMessage(aoPrefs.getLanguageCode(), aoPrefs.getCountryCode(), aoKey, aoFmtArgs);
    } else {
      lsFmtVal = I18nUtil.getInstance().getMessage(aoPrefs.getLanguageCode(), aoPrefs.getCountryCode(), aoKey, null);
    }
    return lsFmtVal;
  }

  /**
   * Formats the exception
   * @param aoUserVO - User Object
   * @param aoKey - Exception key
   * @return lsFmtVal - Formatted Exception Value
   */
  public static String formatException(BaseUserAuthorizationVO aoUserVO, String aoKey) {
    // aoUserVO must not be null. Its preferences VO is used as is, with no fallback to defaults.
    return formatException(aoUserVO.getPreferencesVO(), aoKey, null);
  }

  /**
   * Formats the exception
   * @param aoUserVO - User Object
   * @param aoKey - Exception key
   * @param aoArgs - exception arguments
   * @return lsFmtVal - Formatted Exception Value
   */

  public static String formatException(BaseUserAuthorizationVO aoUserVO, String aoKey, Object[] aoArgs) {
    return formatException(aoUserVO.getPreferencesVO(), aoKey, aoArgs);
  }

  /**
   * Formats the exception
   * @param aoPrefs - Users Preferences
   * @param aoKey - Exception key
   * @return lsFmtVal - Formatted Exception Value
   */

  public static String formatException(UserI18nPreferencesVOX aoPrefs, String aoKey) {
    return formatException(aoPrefs, aoKey, null);
  }

  /**
   * Formats the exception
   * @param aoPrefs - Users Preferences
   * @param aoKey - Exception key
   * @param aoArgs - exception arguments
   * @return lsFmtVal - Formatted Exception Value
   */

  public static String formatException(UserI18nPreferencesVOX aoPrefs, String aoKey, Object[] aoArgs) {
    // aoPrefs needs non-null language and country codes, because the Locale constructor throws on
    // null. Unlike the request-based overloads, arguments reach the message resources as raw
    // objects, not preformatted strings.
    Locale aoLocale = new Locale(aoPrefs.getLanguageCode(), aoPrefs.getCountryCode());

    String lsFmtVal = aoKey;
    if (aoArgs != null && aoArgs.length > 0) {
      // This relies on message resources already registered with I18nUtil, as getI18NHelper does
      // for request-based calls.
      lsFmtVal = I18nUtil.getInstance().getI18nMessageResources().getMessage(aoLocale, aoKey, aoArgs);
    } else {
      lsFmtVal = I18nUtil.getInstance().getI18nMessageResources().getMessage(aoLocale, aoKey);
    }
    return lsFmtVal;
  }

  /**
   * Formats the key
   * @param aoUserVO - User Object
   * @param aoKey - Message key
   * @return lsFmtVal - Formatted Message Value
   */
  public static String formatKey(BaseUserAuthorizationVO aoUserVO, String aoKey) {
    // aoUserVO and its preferences must be non-null, because no defaults are applied here.
    UserI18nPreferencesVOX aoPrefs = aoUserVO.getPreferencesVO();
    Locale aoLocale = new Locale(aoPrefs.getLanguageCode(), aoPrefs.getCountryCode());
    String lsFmtVal = I18nUtil.getInstance().getI18nMessageResources().getMessage(aoLocale, aoKey);
    return lsFmtVal;
  }

  /**
   * Formats the key
   * @param aoRequest - Request Object
   * @param aoKey - Message key
   * @return lsFmtVal - Formatted Message Value
   */
  public static String formatKey(HttpServletRequest aoRequest, String aoKey) {
    // Registers the application's message resources with I18nUtil
    getI18NHelper(aoRequest);
    UserI18nPreferencesVOX aoPrefs = getPreferences(aoRequest);
    Locale aoLocale = new Locale(aoPrefs.getLanguageCode(), aoPrefs.getCountryCode());
    // This lookup depends on the registration done by getI18NHelper above. Without that call,
    // whatever resources were registered last are used.
    String lsFmtVal = I18nUtil.getInstance().getI18nMessageResources().getMessage(aoLocale, aoKey);
    return lsFmtVal;
  }

  /**
   * Formats the long number
   * @param aoUserVO - User Object
   * @param aoValue - long value
   * @return lsFmtVal - Formatted long value
   */
  public static String formatLong(BaseUserAuthorizationVO aoUserVO, Long aoValue) {
    // The user-VO overloads use the singleton directly. They never register message resources and
    // never fall back to default preferences.
    I18nFormatHelper aoFmtHelper = I18nFormatHelper.getInstance();
    UserI18nPreferencesVOX aoPrefs = aoUserVO.getPreferencesVO();
    String lsFmtVal = aoFmtHelper.getDisplayLong(aoPrefs, aoValue);
    return lsFmtVal;
  }
  
  /**
   * Formats the long number
   * @param aoUserVO - User Object
   * @param aoValue - long value
   * @return lsFmtVal - Formatted long value
   */
  public static String formatLong(BaseUserAuthorizationVO aoUserVO, long aoValue) {
    return formatLong(aoUserVO, new Long(aoValue));
  }

  /**
   * Formats the double number
   * @param aoUserVO - User Object
   * @param aoValue - double value
   * @return lsFmtVal - Formatted double value
   */
  public static String formatDouble(BaseUserAuthorizationVO aoUserVO, Double aoValue) {
    I18nFormatHelper aoFmtHelper = I18nFormatHelper.getInstance();
    UserI18nPreferencesVOX aoPrefs = aoUserVO.getPreferencesVO();
    String lsFmtVal = aoFmtHelper.getDisplayDouble(aoPrefs, aoValue);
    return lsFmtVal;
  }

  /**
   * Formats the double number
   * @param aoUserVO - User Object
   * @param aoValue - double value
   * @return lsFmtVal - Formatted double value
   */
  public static String formatDouble(BaseUserAuthorizationVO aoUserVO, double aoValue) {
    return formatDouble(aoUserVO, new Double(aoValue));
  }

  /**
   * Formats the currency value
   * @param aoUserVO - User Object
   * @param aoValue - currency value
   * @return lsFmtVal - Formatted currency value
   */
  public static String formatCurrency(BaseUserAuthorizationVO aoUserVO, Double aoValue) {
    I18nFormatHelper aoFmtHelper = I18nFormatHelper.getInstance();
    UserI18nPreferencesVOX aoPrefs = aoUserVO.getPreferencesVO();
    String lsFmtVal = aoFmtHelper.getDisplayCurrency(aoPrefs, aoValue);
    return lsFmtVal;
  }

  /**
   * Formats the percentage value
   * @param aoUserVO - User Object
   * @param aoVal - double value
   * @param pbIsDeci - whether to convert the value to base hundred
   * @return lsFmtVal - Formatted percentage value
   */
  public static String formatPercentage(BaseUserAuthorizationVO aoUserVO, Double aoVal, boolean pbIsDeci) {
    I18nFormatHelper aoFmtHelper = I18nFormatHelper.getInstance();
    UserI18nPreferencesVOX aoPrefs = aoUserVO.getPreferencesVO();
    String lsFmtVal = aoFmtHelper.getDisplayPercentage(aoPrefs, aoVal, pbIsDeci);
    return lsFmtVal;
  }

  /**
   * Formats the Date element
   * @param aoUserVO - User Object
   * @param aoValue - date value
   * @return lsFmtVal - Formatted Date Value
   */
  public static String formatDate(BaseUserAuthorizationVO aoUserVO, Date aoValue) {
    // Converting to Timestamp through getTime() keeps the instant, so all user-VO date overloads
    // end in one method.
    return formatDate(aoUserVO, new Timestamp(aoValue.getTime()));
  }

  /**
   * Formats the Date element
   * @param aoUserVO - User Object
   * @param aoValue - date value
   * @return lsFmtVal - Formatted Date Value
   */
  public static String formatDate(BaseUserAuthorizationVO aoUserVO, java.sql.Date aoValue) {
    return formatDate(aoUserVO, new Timestamp(aoValue.getTime()));
  }

  /**
   * Formats the Date element
   * @param aoUserVO - User Object
   * @param aoValue - date value
   * @return lsFmtVal - Formatted Date Value
   */
  public static String formatDate(BaseUserAuthorizationVO aoUserVO, Timestamp aoValue) {
    I18nFormatHelper aoFmtHelper = I18nFormatHelper.getInstance();

    UserI18nPreferencesVOX aoPrefs = aoUserVO.getPreferencesVO();
    // Unlike the request-based overloads, no time zone argument is passed here.
    String lsFmtVal = aoFmtHelper.getDisplayDate(aoPrefs, aoValue);
    ioLogger.debug("formatDate :" + lsFmtVal);
    return lsFmtVal;
  }


}
