/*
 * Names the database tables behind the notification framework: syntax, syntax tags, templates,
 * template attachments and template messages, plus a command table.
 */
package com.valtavel.framework.notification.support;

/**
 * <p>Description: Table constants for the notification infrastructure.</p>
 */
public interface NotificationTableConstants
{
  // Table Definitions
  public static final String NOTIFICATION_SYNTAX_TABLE = "NOTIFICATION_SYNTAX";
  public static final String NOTIFICATION_SYNTAX_TAG_TABLE = "NOTIFICATION_SYNTAX_TAG";
  public static final String NOTIFICATION_TEMPLATE_TABLE = "NOTIFICATION_TEMPLATE";
  public static final String NOTIFICATION_TEMPLATE_ATTMT_TABLE = "NOTIFICATION_TEMPLATE_ATTMT";
  public static final String NOTIFICATION_TEMPLATE_MSG_TABLE = "NOTIFICATION_TEMPLATE_MSG";
  /**
   * Unlike the other table names, this one is lowercase and has no NOTIFICATION prefix.
   */
  public static final String NOTIFICATION_COMMAND_TABLE = "command";
}
