package com.valtavel.framework.core.pkgen;

/**
 * 实现接口来获取一个由时间、数字、jvm信息组成的key
 */
public class V4Key implements UniqueId {
	/**
	 * 初始模板，包含版本号和JVM id
	 */
	static final Base64 INITIAL = new Base64();

	static {
		INITIAL.set(3, 30, 31);
		// The JVM id is placed at 15, 11, where V3Key uses 14, 10.
		INITIAL.set(Helper.JVMID, 15, 11);
	}

	Base64 key = null;
	/**
	 * 无参的构造函数
	 */
	public V4Key() {
		try {
			// Copies INITIAL so version and JVM id are not rewritten per key.
			this.key = (Base64)INITIAL.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		generate();
	}
	/**
	 * 有参的构造函数
	 * @param keyId 主键标识
	 */
	public V4Key(int keyId) {
		this();
		// Written after the no-arg constructor's generate(), after the JVM id at 15 to 11.
		this.key.set(keyId, 16, 20);
	}

	/**
	 * @return Base64对象
	 */
	public Base64 generate() {
		this.key.set(Helper.invert(Helper.getNumber(), 18), 2, 0);
		// Uses 48 reversed time bits, where V3Key uses 42.
		this.key.set(Helper.invert(Helper.getTime(), 48), 10, 3);
		return this.key;
	}
	
	/**
	 * @param keyId 主键标识
	 * @return　Base64对象
	 */
	public Base64 generate(int keyId) {
		generate();
		this.key.set(keyId, 16, 20);
		return this.key;
	}
	/**
	 * @return 格式转换
	 */	
	public String getAsString() {
		// A new V4Key is built per call; this instance's own key is not used.
		return new V4Key().key.getAsString();
	}
	/**
	 * @param keyId 主键标识
	 * @return 格式转换
	 */	
	public String getAsString(int keyId) {
		return new V4Key(keyId).key.getAsString();
	}
	/**
	 * @return 类型转换后的字符数组
	 */	
	public char[] getAsChars() {
		return new V4Key().key.getAsChars();
	}
	/**
	 * @param keyId 主键标识
	 * @return 类型转换后的字符数组
	 */	
	public char[] getAsChars(int keyId) {
		return new V4Key(keyId).key.getAsChars();
	}
}
