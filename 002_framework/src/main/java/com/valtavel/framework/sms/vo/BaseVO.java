/*
 * Empty Serializable class; subclasses inherit only the Serializable marker.
 */
package com.valtavel.framework.sms.vo;

import java.io.Serializable;

public class BaseVO implements Serializable {

}
