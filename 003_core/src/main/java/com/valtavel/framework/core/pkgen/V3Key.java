package com.valtavel.framework.core.pkgen;

/**
 * 实现接口来获取一个由时间、数字、jvm信息组成的key
 */
class V3Key implements UniqueId {
	/**
	 * 初始模板，包含版本号和JVM id
	 */	
	static final Base64 INITIAL = new Base64();

	static {
		INITIAL.set(3, 30, 31);
		INITIAL.set(Helper.JVMID, 14, 10);
	}

	Base64 key = null;
	
	/**
	 * 无参的构造函数
	 */	
	public V3Key() {		
		try {
			// Each key starts as a copy, so version and JVM id are written once in INITIAL and
			// left unchanged there.
			this.key = (Base64)INITIAL.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace(System.err);
		}
		generate();
	}

	/**
	 * @param keyId
	 */		
	public V3Key(int keyId) {		
		this();
		// Written after generate() so it overlays that part of the default key.
		this.key.set(keyId, 15, 19);
	}

	/**
	 * @return 自定义的Base64对象
	 */	
	public Base64 generate() {
		// The counter and time are bit-reversed over 18 and 42 bits before storing.
		this.key.set(Helper.invert(Helper.getNumber(), 18), 2, 0);
		this.key.set(Helper.invert(Helper.getTime(), 42), 9, 3);
		return this.key;
	}

	/**
	 * @param keyId
	 * @return 自定义的Base64对象
	 */	
	public Base64 generate(int keyId) {
		generate();
		this.key.set(keyId, 15, 19);
		return this.key;
	}

	/**
	 * @return 格式转换
	 */	
	public String getAsString() {
		// A new V3Key is built per call; this instance's own key is not used.
		return new V3Key().key.getAsString();
	}

	/**
	 * @param keyId
	 * @return 格式转换
	 */	
	public String getAsString(int keyId) {
		return new V3Key(keyId).key.getAsString();
	}

	/**
	 * @return 类型转换后的字符数组
	 */		
	public char[] getAsChars() {
		return new V3Key().key.getAsChars();
	}

	/**
	 * @param keyId
	 * @return 类型转换后的字符数组
	 */	
	public char[] getAsChars(int keyId) {
		return new V3Key(keyId).key.getAsChars();
	}
}
