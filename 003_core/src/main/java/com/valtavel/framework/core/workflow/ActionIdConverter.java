/*
 * Turns an ActionId into its value string and back, letting XStream store it as one text value.
 */
package com.valtavel.framework.core.workflow;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

class ActionIdConverter extends AbstractSingleValueConverter {

	public boolean canConvert(Class type) {
		return type.equals(ActionId.class);
	}

	public String toString(Object obj) {
		// A null id yields null.
		return obj == null ? null : ((ActionId)obj).getValue();
	}

	public Object fromString(String str) {
		return new ActionId(str);
	}
}
