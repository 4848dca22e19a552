package com.valtavel.framework.notification.support;

/**
 * <p>BaseLookupHelper class.</p>
 */
public class BaseLookupHelper {

}
