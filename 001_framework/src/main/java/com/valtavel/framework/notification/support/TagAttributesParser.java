package com.valtavel.framework.notification.support;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the attributes of a custom tag such as <label key="a.b" arg0="x"/>.
 */
public class TagAttributesParser {

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w.:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

    /**
     * @param tag the whole tag text
     * @return each name="value" or name='value' of the tag, keyed by name
     */
    public Hashtable parseAttributes(String tag) {
        Hashtable attributes = new Hashtable();
        Matcher matcher = ATTRIBUTE.matcher(tag);
        while (matcher.find()) {
            String value = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
            attributes.put(matcher.group(1), value);
        }
        return attributes;
    }
}
