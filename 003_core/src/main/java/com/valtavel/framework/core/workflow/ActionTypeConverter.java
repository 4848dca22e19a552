/*
 * Turns an ActionType into its value string and back, so XStream handles it as one text value.
 */
package com.valtavel.framework.core.workflow;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

class ActionTypeConverter extends AbstractSingleValueConverter {

	public boolean canConvert(Class type) {
		return type.equals(ActionType.class);
	}

	public String toString(Object obj) {
		// A null type yields null.
		return obj == null ? null : ((ActionType)obj).getValue();
	}

	public Object fromString(String str) {
		return new ActionType(str);
	}
}
