/*
 * Static entry point that passes key requests to one UniqueId, chosen on first use from the
 * measured clock precision.
 */
package com.valtavel.framework.core.pkgen;

/**
 * 提供统一接口分配主键
 */
public class KeyGenerator {

	static UniqueId defaultGenerator = KeyGenerator.getDefaultGenerator();

	public static String getKeyAsString() {
		return defaultGenerator.getAsString();
	}

	public static String getKeyAsString(int keyId) {
		return defaultGenerator.getAsString(keyId);
	}

	public static char[] getKeyAsChars() {
		return defaultGenerator.getAsChars();
	}

	public static char[] getKeyAsChars(int keyId) {
		return defaultGenerator.getAsChars(keyId);
	}
	/**
	 * 获取默认的主键生成器：系统时间精度不小于10ms时使用V3Key，否则使用V4Key
	 * @return UniqueId对象
	 */	
	public static UniqueId getDefaultGenerator() {
		// The static initializer calls this while the field is still null. A Helper.TSACCURACY
		// above -3 means a tick of 10 ms or more.
		if (defaultGenerator == null) {
			if (Helper.TSACCURACY > -3)
				defaultGenerator = new V3Key();
			else
				defaultGenerator = new V4Key();
		}
		return defaultGenerator;
	}
}
