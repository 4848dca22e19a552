/*
 * Tests the configuration readers. ConfigHandler returns a setting from the application
 * properties. PropertyHandler stores a Properties file and reads it back either as Properties or
 * into a bean through its setters. XMLHandler reads an XML file written by XStream into an equal
 * object. Every file is written under target.
 */
package com.valtavel.framework.core.config;

import static org.junit.Assert.assertEquals;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.Test;

public class ConfigTest {

	/** A bean filled by PropertyHandler through its setters, and written and read by XStream. */
	public static class Settings {
		private String host;
		private String port;
		private ArrayList names = new ArrayList();

		public void setHost(String host) {
			this.host = host;
		}

		public void setPort(String port) {
			this.port = port;
		}

		/**
		 * Compares all three fields, so the XML round trip also checks the names list; hashCode
		 * uses host alone, which stays consistent with this.
		 */
		public boolean equals(Object other) {
			Settings o = (Settings) other;
			return host.equals(o.host) && port.equals(o.port) && names.equals(o.names);
		}

		public int hashCode() {
			return host.hashCode();
		}
	}

	@Test
	public void applicationSettingIsRead() {
		assertEquals("workflow.xml", ConfigHandler.getInstance().getSystemProperty("WorkFlowFile"));
	}

	@Test
	public void propertiesIntoPropertiesAndIntoABeanAndBack() throws Exception {
		File file = new File("target/settings.properties");
		Properties properties = new Properties();
		// The upper-case key "HOST" still ends up in host, so the bean filling reaches setHost
		// without an exact match of case; "port" matches as it is.
		properties.setProperty("HOST", "mail.local");
		properties.setProperty("port", "25");
		PropertyHandler handler = new PropertyHandler();
		handler.storeProperties(file.getPath(), properties);

		assertEquals(properties, handler.getProperties(file.getPath(), "Properties"));
		// Given a bean class name, the reader creates a Settings and fills it, while the string
		// "Properties" in the check above returns plain Properties.
		Settings settings = (Settings) new PropertyHandler(file.getPath(), Settings.class.getName()).getProperties();
		assertEquals("mail.local", settings.host);
		assertEquals("25", settings.port);
	}

	@Test
	public void xmlFileIsReadBackIntoEqualObjects() throws Exception {
		Settings settings = new Settings();
		settings.host = "h";
		settings.port = "1";
		settings.names.add("a");
		File file = new File("target/settings.xml");
		Writer writer = new FileWriter(file);
		// XStream with DomDriver writes the whole object, names list included, so XMLHandler has
		// to rebuild the list as well.
		new XStream(new DomDriver()).toXML(settings, writer);
		writer.close();

		assertEquals(settings, new XMLHandler().getObject(file.getPath(), Settings.class.getName()));
	}
}
