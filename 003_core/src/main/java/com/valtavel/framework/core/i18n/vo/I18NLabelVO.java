package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;

/**
 * A label of I18N_ACTIVE_LOCALE_LABEL.
 */
public class I18NLabelVO implements Serializable {

}
