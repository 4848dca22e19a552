package com.valtavel.framework.core.pkgen;

/**
 * 定义一个接口，处理一些关于编码和字符串的基本操作
 */
interface UniqueId {
	/**
	 * @return 自定义的Base64对象
	 */	
	Base64 generate();

	/**
	 * @return 自定义的Base64对象
	 */	
	Base64 generate(int keyId);

	/**
	 * @return 格式化后的String字符串
	 */	
	String getAsString();

	/**
	 * @return 格式化后的String字符串
	 */	
	String getAsString(int keyId);

	/**
	 * @return 类型转换后的字符数组
	 */	
	char[] getAsChars();

	/**
	 * @return 类型转换后的字符数组
	 */	
	char[] getAsChars(int keyId);
}
