/*
 * Keeps 32 six-bit digits; set fills a range of them from a long, and getAsChars turns each digit
 * into a character through the alphabet. toByte maps one character back to its digit value, and
 * clone copies the digit array so the two objects change independently.
 */
package com.valtavel.framework.core.pkgen;

/**
 * 32位6比特数字组成的主键，字母表为 A-Z a-z 0-9 - _ ，可安全用于URL和主键
 */
class Base64 implements Cloneable {
	/**
	 * 字母表，下标即数字值
	 */
	private static final char[] ALPHABET =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

	/**
	 * 主键长度
	 */
	static final int LENGTH = 32;

	/**
	 * Each entry holds 0..63 only when it was written by set, since set masks every digit to six
	 * bits.
	 */
	private byte[] digits = new byte[LENGTH];

	/**
	 * 将value按6比特一组写入from到to（含）的数字，最低一组写在from
	 * @param value 数值
	 * @param from 起始位置
	 * @param to 结束位置
	 */
	void set(long value, int from, int to) {
		// The direction follows the bounds, so set(v, 5, 0) writes the lowest six bits at index 5
		// and moves down. For example, value 65 with from 0 and to 1 gives digits[0] = 1 and
		// digits[1] = 1.
		int step = from <= to ? 1 : -1;
		for (int i = from; ; i += step) {
			digits[i] = (byte) (value & 0x3f);
			// The unsigned shift stops a negative value from feeding sign bits in, so after eleven
			// digits (66 bits) any further digits in the range come out as 0.
			value = value >>> 6;
			if (i == to) {
				break;
			}
		}
	}

	/**
	 * @return 独立的副本
	 */
	public Object clone() throws CloneNotSupportedException {
		Base64 copy = (Base64) super.clone();
		// Without this the copy and the original would share one digit array.
		copy.digits = digits.clone();
		return copy;
	}

	/**
	 * @return 32个字符
	 */
	char[] getAsChars() {
		char[] chars = new char[LENGTH];
		for (int i = 0; i < LENGTH; i++) {
			// The digit is used directly as an alphabet index, so it must lie in 0..63.
			chars[i] = ALPHABET[digits[i]];
		}
		return chars;
	}

	/**
	 * @return 32个字符的字符串
	 */
	String getAsString() {
		return new String(getAsChars());
	}

	/**
	 * @param c 字符
	 * @return 字符在字母表中的数值0..63，不在字母表中返回-1
	 */
	static byte toByte(char c) {
		// The ranges follow the alphabet's order: A-Z give 0..25, a-z give 26..51 and 0-9 give
		// 52..61. For example 'b' gives 1 + 26 = 27.
		if (c >= 'A' && c <= 'Z') return (byte) (c - 'A');
		if (c >= 'a' && c <= 'z') return (byte) (c - 'a' + 26);
		if (c >= '0' && c <= '9') return (byte) (c - '0' + 52);
		if (c == '-') return 62;
		if (c == '_') return 63;
		return -1;
	}
}
