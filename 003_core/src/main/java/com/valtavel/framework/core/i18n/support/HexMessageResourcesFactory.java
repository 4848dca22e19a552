/*
 * Makes Struts build HexMessageResources instead of property-file resources, passing on the
 * factory's returnNull setting.
 */
package com.valtavel.framework.core.i18n.support;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.PropertyMessageResourcesFactory;

public class HexMessageResourcesFactory extends PropertyMessageResourcesFactory {
	public MessageResources createResources( String config ){
        return new HexMessageResources( this, config, this.returnNull);
    }
}
