package com.valtavel.framework.core.i18n.support;

import java.io.Serializable;
import java.util.Locale;

/**
 * This interface extends Serializable, so an implementation's fields must be serializable or
 * transient, or serializing it throws NotSerializableException. Passing a String[] to
 * getMessage(key, args) picks the Object[] overload, because that overload is more specific than
 * Object. A bare null in that position also picks Object[]. A literal null as the first argument,
 * as in getMessage(null, "k"), matches both the (String, Object) and (Locale, String) overloads
 * and does not compile without a cast. I18nFormatHelper treats a null from getTimeZoneLabel as "no
 * label" and keeps the zone text it already formatted.
 */
public interface I18nMessageResources extends Serializable {

    /**
     * @return the returnNull
     */
    public boolean getReturnNull();

    /**
     * Checks whether a message exists for the key.
     *
     * @param key
     *            the key
     * @return true if the message is present
     */
    public boolean isPresent(String key);

    /**
     * Checks whether a message exists for the key in the locale.
     *
     * @param locale
     *            the locale
     * @param key
     *            the key
     * @return true if the message is present
     */
    public boolean isPresent(Locale locale, String key);

    /**
     * @param returnNull
     *            the returnNull to set
     */
    public void setReturnNull(boolean returnNull);

    /**
     * Gets the message.
     *
     * @param key
     *            the key
     * @return the message
     */
    public String getMessage(String key);

    /**
     * Gets the message.
     *
     * @param key
     *            the key
     * @param args
     *            the args
     * @return the message
     */
    public String getMessage(String key, Object[] args);

    /**
     * Gets the message.
     *
     * @param key
     *            the key
     * @param args
     *            the args
     * @return the message
     */
    public String getMessage(String key, Object args);

    /**
     * Gets the message.
     *
     * @param key
     *            the key
     * @param args
     *            the args
     * @return the message
     */
    public String getMessage(String key, Object args, Object args2);

    /**
     * Gets the message.
     *
     * @param key
     *            the key
     * @param args
     *            the args
     * @return the message
     */
    public String getMessage(String key, Object args, Object args2, Object args3);

    /**
     * Gets the message.
     *
     * @param key
     *            the key
     * @param args
     *            the args
     * @return the message
     */
    public String getMessage(String key,
                                      Object args,
                                      Object args2,
                                      Object args3,
                                      Object args4);

    /**
     * Gets the message.
     *
     * @param locale
     *            the locale
     * @param key
     *            the key
     * @return the message
     */
    public String getMessage(Locale locale, String key);

    /**
     * Gets the message.
     *
     * @param locale
     *            the locale
     * @param key
     *            the key
     * @param args
     *            the args
     * @return the message
     */
    public String getMessage(Locale locale, String key, Object[] args);

    /**
     * Gets the message.
     *
     * @param locale
     *            the locale
     * @param key
     *            the key
     * @param arg
     *            the arg
     * @return the message
     */
    public String getMessage(Locale locale, String key, Object arg);

    /**
     * Gets the message.
     *
     * @param locale
     *            the locale
     * @param key
     *            the key
     * @param arg
     *            the arg
     * @param arg2
     *            the arg2
     * @return the message
     */
    public String getMessage(Locale locale, String key, Object arg, Object arg2);

    /**
     * Gets the message.
     *
     * @param locale
     *            the locale
     * @param key
     *            the key
     * @param arg
     *            the arg
     * @param arg2
     *            the arg2
     * @param arg3
     *            the arg3
     * @return the message
     */
    public String getMessage(Locale locale,
                                      String key,
                                      Object arg,
                                      Object arg2,
                                      Object arg3);

    /**
     * Gets the message.
     *
     * @param locale
     *            the locale
     * @param key
     *            the key
     * @param arg
     *            the arg
     * @param arg2
     *            the arg2
     * @param arg3
     *            the arg3
     * @param arg4
     *            the arg4
     * @return the message
     */
    public String getMessage(Locale locale,
                                      String key,
                                      Object arg,
                                      Object arg2,
                                      Object arg3,
                                      Object arg4);

    /**
     * Gets the time zone label.
     *
     * @param timeZone
     *            the time zone
     * @param locale
     *            the locale
     * @return the time zone label
     */
    public String getTimeZoneLabel(String timeZone, Locale locale);

}
