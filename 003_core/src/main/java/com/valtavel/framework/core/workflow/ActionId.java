package com.valtavel.framework.core.workflow;

import java.io.Serializable;

/**
 * The id attribute of an Action element.
 */
public class ActionId implements Serializable {

	private String value;

	public ActionId(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
