package com.valtavel.framework.core.pkgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class KeyGeneratorTest {

	private static void assertKey(String key) {
		assertEquals(32, key.length());
		for (int i = 0; i < key.length(); i++) {
			assertTrue(key, Base64.toByte(key.charAt(i)) >= 0);
		}
	}

	@Test
	public void keysAreUniqueAndOfTheAlphabet() {
		Set keys = new HashSet();
		for (int i = 0; i < 1000; i++) {
			String key = KeyGenerator.getKeyAsString();
			String keyWithId = KeyGenerator.getKeyAsString(7);
			String chars = new String(KeyGenerator.getKeyAsChars());
			String charsWithId = new String(KeyGenerator.getKeyAsChars(7));
			assertKey(key);
			assertKey(keyWithId);
			assertKey(chars);
			assertKey(charsWithId);
			assertTrue(keys.add(key));
			assertTrue(keys.add(keyWithId));
			assertTrue(keys.add(chars));
			assertTrue(keys.add(charsWithId));
		}
	}

	@Test
	public void keysMadeAtOnceByTwoThreadsAreUnique() throws Exception {
		final Set keys = java.util.Collections.synchronizedSet(new HashSet());
		Thread[] threads = new Thread[2];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					for (int i = 0; i < 50000; i++) {
						keys.add(KeyGenerator.getKeyAsString());
					}
				}
			};
			threads[t].start();
		}
		for (int t = 0; t < threads.length; t++) {
			threads[t].join();
		}
		assertEquals(100000, keys.size());
	}

	@Test
	public void v4KeysKeepTheJvmIdBesideTheKeyId() {
		// A key id whose last digit differs from the JVM id's last digit (digit 15)
		int keyId = (Helper.JVMID + 1) & 0x3f;
		String jvmId = new V4Key().getAsString().substring(11, 16);
		assertEquals(jvmId, new V4Key().getAsString(keyId).substring(11, 16));
		assertEquals(jvmId, new V4Key().generate(keyId).getAsString().substring(11, 16));
	}

	@Test
	public void base64WritesGroupsInEitherDirection() throws Exception {
		Base64 key = new Base64();
		key.set(0x41, 0, 1);
		key.set(0x41, 5, 4);
		Base64 copy = (Base64) key.clone();
		copy.set(63, 31, 31);
		String value = key.getAsString();
		assertEquals("BBAABB", value.substring(0, 6));
		assertEquals('A', value.charAt(31));
		assertEquals('_', copy.getAsString().charAt(31));
		assertEquals(-1, Base64.toByte('+'));
	}
}
