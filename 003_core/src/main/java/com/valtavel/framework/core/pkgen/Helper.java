/*
 * Works out at class load the values the key generators combine: how coarse
 * System.currentTimeMillis ticks are, how many calls one tick takes, and a 32-bit JVM id. The id
 * comes from the KeyGenerator.JvmId system property when it is set. Otherwise it comes from a
 * Random seeded by the clock and a hash of all system properties. The static methods then supply
 * the shifted clock, bit reversal, a synchronized counter and a per-thread random number.
 */
package com.valtavel.framework.core.pkgen;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * 取得静态的专属于JVM的id和专属于时间的id，此类需要使用到本包里的Base64对象
 */
class Helper {
	/**
	 * 系统时间校准偏移量
	 */
	private static final long TIMESHIFT =  1776157696L;

	/**
	 * 取得JVM id
	 */
	public static final int JVMID;

	/**
	 * 取得系统时间精度
	 */
	public static final int TSACCURACY;
	
	/**
	 * 系统时间跳变一次前调用currentTimeMillis的次数
	 */
	public static final int TSRELATIVESPEED;
	/**
	 * 测定系统时间精度并计算JVM id
	 */
	static {
		int jvmid = 0;		
		/*
		 * 确认系统时间的最小单元
		 */
		long firstTime = System.currentTimeMillis();
		int i = 0;
		long changedTime = 0;
		do {			
			changedTime = System.currentTimeMillis();
			i++;
		} 
		while (changedTime - firstTime == 0L) ;
			// The spin starts at some point inside a tick, so the measured gap can be shorter than
			// a full tick. For example, a first change after 1 ms gives -3 and one after 15 ms
			// gives -2.
			if ((changedTime - firstTime) < 10L){
				//精度级别为-3，说明最小时间小于10ms
				TSACCURACY = -3;
			}				
			else {
				if ((changedTime - firstTime) < 100L){
					//精度级别为-2，说明最小时间小于100ms
					TSACCURACY = -2;
				}					
				else {
					if ((changedTime - firstTime) < 1000L) {
						//精度级别为-1，说明最小时间小于1000ms
						TSACCURACY = -1;
					}						
					else {
						//最小时间不小于1000ms
						TSACCURACY = 0;
					}						
				}					
			}
		TSRELATIVESPEED = i;
		/*
		 * 取得当前系统属性集合
		 */
		Properties p = System.getProperties();
		/*
		 * 判断是否设置了JVM id
		 */		
		String s = p.getProperty("KeyGenerator.JvmId");
		if (s != null) {
			int tmp = 0;
			char[] c = s.toCharArray();
			int count = 0;
			/*
			 * 取JVM id
			 */
			for (i = 0; i < c.length; i++) {
				byte b = Base64.toByte(c[i]);
				// Values outside 0 to 63 are skipped. The loop stops after the fifth accepted
				// character, so the id holds at most 30 bits.
				if (b < 0 || b > 0x3f) {
					continue;
				}				
				tmp = tmp << 6;
				tmp += b;
				if (++count > 4){
					break;
				}					
			}
			jvmid = tmp;
		}
		else {
			int h = p.hashCode();
			/*
			 * 取得JVM id
			 */
			for (Enumeration e = p.keys(); e.hasMoreElements(); ) {
				Object key = e.nextElement();
				h = h ^ key.hashCode();
				h = h ^ p.get(key).hashCode();
			}			
			Random r = new Random(System.currentTimeMillis() * h);
			jvmid = r.nextInt();
		}		
		JVMID = jvmid; 
	}
	
	/**
	 * 取得当前时间
	 * @return 系统当前时间与时间校准偏移量的和
	 */	
	static long getTime() {
		return System.currentTimeMillis() + TIMESHIFT;
	}

	/**
	 * 将数值的低count位倒序排列
	 * @param value 待转换的数值
	 * @param count 位数
	 * @return 倒序后的数值
	 */	
	static long invert(long value, int count) {
		// For example, invert(3, 4) reads the bits 1, 1, 0, 0 from the low end and builds 1100,
		// returning 12; bits above count are dropped.
		long bit = 0L;
		long result = 0L;
		while(count > 0) {
			bit = value & 1L;
			result = result << 1;
			result = result | bit;
			value = value >> 1;
			count--;
		}
		return result;
	}
	
	/**
	 * 循环计数器
	 */
	private static long counter = 0L;
	
	/**
	 * 获取下一个编号
	 * @return 获取一个自增量
	 */	
	static synchronized long getNumber() {
		// Starts at 0 on each class load; synchronized so concurrent keys never share a number.
		return counter++;
	}

	/**
	 * 使用map结构的弱散列映射关系
	 */
	private static final WeakHashMap RANDOM = new WeakHashMap(10);
	
	/**
	 * 随机数产生器
	 * @return 随机数
	 */	
	static long getRandom() {
		// Each thread keeps its own Random in a map with weak keys, and the int result is widened
		// to long.
		Thread thread = Thread.currentThread();
		Object value = RANDOM.get(thread);
		Random r;
		if (value == null) {
			r = new Random(thread.hashCode() * System.currentTimeMillis());
			RANDOM.put(thread, r);
		}
		else {
			r = (Random)value;
		}
		return r.nextInt();
	}
}
