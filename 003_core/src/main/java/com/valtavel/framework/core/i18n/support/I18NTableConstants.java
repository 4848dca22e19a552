package com.valtavel.framework.core.i18n.support;

/**
 * Names of the i18n database tables.
 */
public interface I18NTableConstants {
  /**
   * I18N_ACTIVE_LOCALE_LABEL TABLE
   */
  String I18N_ACTIVE_LOCALE_LABEL_TABLE = "I18N_ACTIVE_LOCALE_LABEL";
  /**
   * I18N_ACTIVE_LOCALE TABLE
   */
  String I18N_ACTIVE_LOCALE_TABLE = "I18N_ACTIVE_LOCALE";
  /**
   * I18N_LOCALE TABLE
   */
  String I18N_LOCALE_TABLE = "I18N_LOCALE";
  /**
   * I18N_TIMEZONE TABLE
   */
  String I18N_TIMEZONE_TABLE = "I18N_TIMEZONE";
}
