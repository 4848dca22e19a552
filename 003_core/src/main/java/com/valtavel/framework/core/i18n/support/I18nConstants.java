/*
 * Holds a single constant naming UTF-8 as the character encoding.
 */
package com.valtavel.framework.core.i18n.support;

public class I18nConstants{
  /**
   * Character Encoding.
   */
  public static final String CHAR_ENCODING = "UTF-8";
}
