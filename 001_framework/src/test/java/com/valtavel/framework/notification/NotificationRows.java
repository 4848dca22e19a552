/*
 * Empties and refills the notification and label tables with one known data set. It also supplies
 * the user preferences and tag values that the notification tests pass in. store() deletes every
 * row of the listed tables. It then inserts: an en_US locale with two labels; the HEX syntax, with
 * [[ and ]] as loop markers and one tag; three templates; and WELCOME's two messages, its command
 * row and its attachment. PARSED_BODY is what BODY must become with WelcomeTags and those labels.
 */
package com.valtavel.framework.notification;

import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.core.sql.HexDBUtil;
import com.valtavel.framework.notification.vo.TagVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The stored template of the notification tests: a BODY with a loop, a plain tag, a label, a
 * URLENCODE tag and HTML, a SUBJECT with a label, and one attachment; also 002's tests use it.
 */
public class NotificationRows {

	public static final String TEMPLATE = "WELCOME";
	/**
	 * Names the syntax NONE, which has neither a NOTIFICATION_SYNTAX row nor a command row.
	 */
	public static final String TEMPLATE_WITHOUT_SYNTAX = "ORPHAN";
	/**
	 * This template is stored with a null syntax ID.
	 */
	public static final String TEMPLATE_WITHOUT_SYNTAX_ID = "PLAIN";
	public static final String SUBJECT = "<label key=\"mail.subject\" arg0=\"Ann\"/>";
	/**
	 * Holds one example of each kind of tag: <NAME/> as a plain tag, [[...]] around <ITEM/> as a
	 * loop, two labels, and a URLENCODE tag inside an href.
	 */
	public static final String BODY = "<html><p>Hi <NAME/></p><ul>[[<li><ITEM/></li>]]</ul>"
			+ "<p><label key=\"mail.footer\"/> <a href=\"http://example.com/?q=<URLENCODE value=\"a b&c\"/>\">more</a></p></html>";
	/**
	 * This shows how BODY is parsed. NAME's value Tom & Jerry is written as Tom &amp; Jerry in
	 * this HTML body. The loop gives one <li> per ITEM value. mail.footer gives Regards, and a b&c
	 * is URL-encoded to a+b%26c.
	 */
	public static final String PARSED_BODY = "<html><p>Hi Tom &amp; Jerry</p><ul><li>one</li><li>two</li><li>three</li></ul>"
			+ "<p>Regards <a href=\"http://example.com/?q=a+b%26c\">more</a></p></html>";
	/**
	 * Includes zero bytes, so the round trip shows the binary content comes back unchanged.
	 */
	public static final byte[] ATTACHMENT = { 'P', 'D', 'F', 0, 1, 2 };

	private static void update(String sql, Object[] values) throws SQLException {
		HexDBUtil.getInstance().executeUpdateSQL(sql, values);
	}

	public static void store() throws SQLException {
		String[] tables = { "I18N_ACTIVE_LOCALE_LABEL", "I18N_ACTIVE_LOCALE", "I18N_LOCALE", "NOTIFICATION_TEMPLATE_ATTMT",
				"NOTIFICATION_TEMPLATE_MSG", "NOTIFICATION_TEMPLATE", "NOTIFICATION_SYNTAX_TAG", "NOTIFICATION_SYNTAX", "command" };
		for (int i = 0; i < tables.length; i++) {
			// Deleting every row first makes store() repeatable, so each test class can call it in
			// its own setup.
			update("DELETE FROM " + tables[i], null);
		}
		update("INSERT INTO I18N_LOCALE (LOCALE_ID, ISO_LANGUAGE_CODE, ISO_COUNTRY_CODE) VALUES (?, ?, ?)", new Object[] { "en_US", "en", "US" });
		update("INSERT INTO I18N_ACTIVE_LOCALE (LOCALE_ID, LOCALE_DESC, IS_DEFAULT) VALUES (?, ?, ?)", new Object[] { "en_US", "English", "Y" });
		// The {0} in the label is filled from the tag's arg0, so SUBJECT becomes Welcome Ann.
		update("INSERT INTO I18N_ACTIVE_LOCALE_LABEL (LOCALE_ID, LABEL_ID, LABEL_VALUE1) VALUES (?, ?, ?)", new Object[] { "en_US", "mail.subject", "Welcome {0}" });
		update("INSERT INTO I18N_ACTIVE_LOCALE_LABEL (LOCALE_ID, LABEL_ID, LABEL_VALUE1) VALUES (?, ?, ?)", new Object[] { "en_US", "mail.footer", "Regards" });

		update("INSERT INTO NOTIFICATION_SYNTAX (SYNTAX_ID, SYNTAX_DESC, START_LOOP_SYNTAX, END_LOOP_SYNTAX, TYPE) VALUES (?, ?, ?, ?, ?)",
				new Object[] { "HEX", "Hex tags", "[[", "]]", "TEXT" });
		update("INSERT INTO NOTIFICATION_SYNTAX_TAG (SYNTAX_ID, TAG_ID, TAG_DESC) VALUES (?, ?, ?)", new Object[] { "HEX", "<NAME/>", "Name" });
		update("INSERT INTO NOTIFICATION_TEMPLATE (TEMPLATE_ID, TEMPLATE_DESC, SYNTAX_ID, TYPE) VALUES (?, ?, ?, ?)",
				new Object[] { TEMPLATE, "Welcome mail", "HEX", "EMAIL" });
		update("INSERT INTO NOTIFICATION_TEMPLATE (TEMPLATE_ID, TEMPLATE_DESC, SYNTAX_ID, TYPE) VALUES (?, ?, ?, ?)",
				new Object[] { TEMPLATE_WITHOUT_SYNTAX, "Syntax row missing", "NONE", "EMAIL" });
		update("INSERT INTO NOTIFICATION_TEMPLATE (TEMPLATE_ID, TEMPLATE_DESC, SYNTAX_ID, TYPE) VALUES (?, ?, ?, ?)",
				new Object[] { TEMPLATE_WITHOUT_SYNTAX_ID, "No syntax", null, "EMAIL" });
		update("INSERT INTO NOTIFICATION_TEMPLATE_MSG (TEMPLATE_ID, MESSAGE_ID, MESSAGE_DESC, MESSAGE, TYPE) VALUES (?, ?, ?, ?, ?)",
				new Object[] { TEMPLATE, "SUBJECT", "Subject", SUBJECT, "TEXT" });
		update("INSERT INTO NOTIFICATION_TEMPLATE_MSG (TEMPLATE_ID, MESSAGE_ID, MESSAGE_DESC, MESSAGE, TYPE) VALUES (?, ?, ?, ?, ?)",
				new Object[] { TEMPLATE, "BODY", "Body", BODY, "HTML" });
		// This is the class name that getCommandName returns for the syntax HEX.
		update("INSERT INTO command (table_id, command_name) VALUES (?, ?)",
				new Object[] { "HEX", "com.valtavel.framework.notification.impl.HexNotificationCommandImpl" });
		// The attachment is inserted through its own prepared statement, which binds the byte
		// array with setBytes.
		Connection connection = HexDBUtil.getInstance().getConnection();
		try {
			PreparedStatement insert = connection.prepareStatement(
					"INSERT INTO NOTIFICATION_TEMPLATE_ATTMT (TEMPLATE_ID, ATTACHMENT_ID, ATTACHMENT_DESC, FILENAME, ATTACHMENT) VALUES (?, ?, ?, ?, ?)");
			insert.setString(1, TEMPLATE);
			insert.setString(2, "1");
			insert.setString(3, "Terms");
			insert.setString(4, "terms.pdf");
			insert.setBytes(5, ATTACHMENT);
			insert.executeUpdate();
			insert.close();
		} finally {
			// Closing the connection in finally releases it even when the insert fails.
			connection.close();
		}
	}

	/**
	 * The en and US codes match the en_US locale stored above, whose labels the tests read.
	 */
	public static UserI18nPreferencesVOX preferences() {
		UserI18nPreferencesVOX prefs = new UserI18nPreferencesVOX();
		prefs.setLanguageCode("en");
		prefs.setCountryCode("US");
		return prefs;
	}

	/** The values of the template's tags: one name, and three items for the loop. */
	public static class WelcomeTags implements TagVO {
		/**
		 * Does nothing, so no tag values are refused.
		 */
		public void validate() {
		}

		public Map getParserMap() {
			Map map = new HashMap();
			// Each tag maps to an array of values: one value for a plain tag, and one per loop
			// pass for a tag inside [[ ]].
			map.put("<NAME/>", new String[] { "Tom & Jerry" });
			map.put("<ITEM/>", new String[] { "one", "two", "three" });
			return map;
		}
	}
}
