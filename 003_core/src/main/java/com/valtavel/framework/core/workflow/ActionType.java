package com.valtavel.framework.core.workflow;

import java.io.Serializable;

/**
 * The type attribute of an Action element.
 */
public class ActionType implements Serializable {

	private String value;

	public ActionType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
