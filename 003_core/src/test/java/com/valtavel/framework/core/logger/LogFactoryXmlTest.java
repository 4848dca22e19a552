package com.valtavel.framework.core.logger;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Runs in its own JVM, whose Application.config names a log4j XML file. */
public class LogFactoryXmlTest {

	@Test
	public void log4jWritesThroughTheConfiguredXmlFile() throws Exception {
		LogFactory.getLogger(LogFactoryXmlTest.class).warning("written by log4j xml");
		assertTrue(LogFactoryTest.read("target/log4j-xml-test.log").contains("WARN " + LogFactoryXmlTest.class.getName() + " - written by log4j xml"));
	}
}
