package com.valtavel.framework.core.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class LogFactoryTest {

	static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	@Test
	public void log4jWritesThroughTheConfiguredPropertiesFile() throws Exception {
		LogFactory.getLogger("log4j.properties.test").error("written by log4j " + System.nanoTime());
		assertTrue(read("target/log4j-test.log").contains("ERROR log4j.properties.test - written by log4j"));
	}

	@Test
	public void jdkWritesThroughTheLoggingFileWithTheShortExceptionName() throws Exception {
		String message = "written by jdk " + System.nanoTime();
		LogFactory.getLogger("Jdk", "jdk.test").error(message, new IOException("disk gone"));
		String log = read("target/jul-test.log");
		assertTrue(log, log.contains(message + "\nIOException : disk gone"));
	}

	@Test
	public void anyOtherTypeBuildsTheConfiguredClass() {
		Logger logger = LogFactory.getLogger("Custom", LogFactoryTest.class);
		assertEquals(LogFactoryTest.class.getName(), ((RecordingLogger) logger).name);
	}
}
