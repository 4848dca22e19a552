/*
 * Answers Struts message lookups from labels fetched through I18NService instead of property
 * files, and caches them in memory. The constructors preload the default locale's labels.
 * getMessage checks the cache, asks the service once for the exact locale and key, then falls back
 * through shorter locale keys, the default locale and an empty locale key. One shared map records
 * which locales are loaded, one holds label texts keyed in the Struts "localeKey.key" form, and
 * one holds time zone label ids; refresh clears all three together.
 */
package com.valtavel.framework.core.i18n.support;

import com.valtavel.framework.core.exception.ApplicationException;
import com.valtavel.framework.core.i18n.interfaces.I18NService;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleLabelVO;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleVO;
import com.valtavel.framework.core.i18n.vo.I18NLocaleVO;
import com.valtavel.framework.core.i18n.vo.I18NTimeZoneVO;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.support.LookupHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.MessageResourcesFactory;

/**
 * Besides the three maps, the code relies on the inherited defaultLocale, which preLoad sets, and
 * returnNull, which the superclass constructor sets.
 */
public class HexMessageResources extends MessageResources implements I18nMessageResources{
	private Logger logger = LogFactory.getLogger( getClass().getName() );
	
	public HexMessageResources(MessageResourcesFactory factory, String config){
		super(factory, config);
        
        // Runs after super(...) and after the field initializers, so logger and the maps already
        // exist when preLoad uses them.
        preLoad();
    }

	/**
	 * returnNull decides whether a key that no fallback resolves gives null or the
	 * ???localeKey.key??? marker from getMessage.
	 */
	public HexMessageResources(MessageResourcesFactory factory, String config, boolean returnNull) {
        super(factory, config, returnNull);
        
        preLoad();
    }

    /**
     * Sets defaultLocale from the service and loads that locale's labels, so the first request in
     * the default locale finds them cached.
     */
    protected void preLoad() {
        //preload locale messages for the default locale
        defaultLocale = getHexDefaultLocale();
        
		// Builds the key as the language, or language_country, e.g. Locale("de","DE") gives
		// "de_DE"; it has to match what localeKey(locale) yields in getMessage, or the preloaded
		// labels would sit under a key no lookup asks for.
		String localkey = defaultLocale.getLanguage();
		if( defaultLocale.getCountry().length() > 0 )
			localkey += "_" + defaultLocale.getCountry();

        logger.info( "Preload the default locale:" + localkey );
		
        loadLocaleMessagesFromDB(localkey);
    }

    // Read and filled by concurrent requests, so each access is synchronized
    public Map locales = Collections.synchronizedMap(new HashMap());
    /**
     * Label texts keyed by locale key, a dot and label id, e.g. "en_US.title"; hits found by
     * fallback are also stored under the key first asked for.
     */
    public Map messages = Collections.synchronizedMap(new HashMap());
    /**
     * Time zone id to label id, filled by loadTimeZones; the label id is then resolved like any
     * other message.
     */
    public Map timezones = Collections.synchronizedMap(new HashMap());

      //waterFall down (returns most locale relevent value for given args
    public String getMessage(Locale locale, String key){
		// Trace for locale en_US and key title: look up "en_US.title", ask the service, try
		// "en.title", then the default locale's full key (e.g. "fr_FR.title"), then ".title" for
		// the empty locale key, and finally return null or "???en_US.title???".
		String localeKey = localeKey( locale );
        // A hit from any fallback step is also stored under this key, so the next call for the
        // same locale and key returns on its first lookup.
        String originalKey = messageKey( localeKey, key );	//used for dynamic cache save
        
        String messageKey = null;
        String message = null;
        int underscore = 0;
        // addIt is false only on the first pass, so the service is asked for the exact locale and
        // key at most once per call.
        boolean addIt = false;
        
        while( true ){
        	
			// This check runs without the lock; loadLocaleMessagesFromDB repeats it under its
			// lock, so concurrent misses don't load the same locale twice.
			if( !wasLocaleMessagesLoaded( localeKey ) )
				loadLocaleMessagesFromDB( localeKey );
			
			
			messageKey = messageKey(localeKey, key);
			message = (String)messages.get(messageKey);
        
            if (message != null){
            	
                if (addIt)
                    messages.put(originalKey, message);
                
                return message;
            }

            if( !addIt ){
				
                //not in the cache, look it up in the database
				message = getMessageFromDB( locale, key );
				// A service hit is cached under originalKey, but a miss is cached nowhere, so a
				// key unknown everywhere repeats this query on every call.
				if( message != null ){
					messages.put(originalKey, message);
					return message;
				}
            }
            
            addIt = true;

            // No underscore means the shortest key for the requested locale has been tried, so the
            // remaining fallbacks run and the method returns inside this block.
            underscore = localeKey.lastIndexOf("_");

            if( underscore < 0 ){

                //if no messages for default locale can be found
                //use empty string as key if no "is my locale default?" question would show negative
                if( !defaultLocale.equals( locale ) ){

		            // Skipped when the requested locale is the default, whose chain was just
		            // walked; otherwise only the default's full key is tried, not its shorter
		            // forms.
		            localeKey = localeKey( defaultLocale );
            		
					messageKey = messageKey(localeKey, key);
					
					if( !wasLocaleMessagesLoaded( localeKey ) )
						loadLocaleMessagesFromDB( localeKey );

					// addIt is always true by this point, so a hit here is cached under
					// originalKey before it is returned.
					synchronized (this.messages){
						
		                message = (String)this.messages.get(messageKey);

		                if (message != null) 
		                {
		                    if (addIt)
		                        this.messages.put(originalKey, message);
		                    
		                    return message;
		                }
					}
                }

                // The empty locale key gives message keys like ".title"; wasLocaleMessagesLoaded
                // treats it as loaded, so no service load runs for it.
                localeKey = "";
                
            	messageKey = messageKey(localeKey, key);
            	
				if( !wasLocaleMessagesLoaded( localeKey ) )
					loadLocaleMessagesFromDB( localeKey );
				
                synchronized (this.messages)
                {
	                message = (String)this.messages.get(messageKey);
	
	                if (message != null)
	                {
	                    if (addIt)
	                        this.messages.put(originalKey, message);
	
	                    return message;
	                }
                }
				
                // With returnNull false, the marker wraps the key built from the requested locale,
                // e.g. "???en_US.title???".
                if (returnNull)
                    return null;
                
                return "???" + messageKey(locale, key) + "???";
            }

            // Drops the last segment for the next pass, e.g. "en_US" becomes "en".
            localeKey = localeKey.substring(0, underscore);
        }
    }
    
    
	/**
	 * A null or blank key counts as loaded; any other key counts as loaded only after
	 * loadLocaleMessagesFromDB has put it into locales.
	 */
	protected boolean wasLocaleMessagesLoaded( String localeKey ){
		boolean result = true;

		if( localeKey != null && localeKey.trim().length() > 0 )
			result = locales.get( localeKey ) != null;
		
        if( !result )
        	logger.info( "wasLocaleMessagesLoaded localeKey = " + localeKey + " | result=" + result );

        return result;
    }

    /**
     * Synchronized on this, the same lock refresh holds, so a load and a refresh never run at the
     * same time.
     */
    protected synchronized void loadLocaleMessagesFromDB( String localeKey ) {
        logger.info( "loadLocaleMessagesFromDB(),localeKey=" + localeKey );

        //double check
        if( wasLocaleMessagesLoaded( localeKey ) ){
        	logger.info( "loadLocaleMessagesFromDB() already loaded, return." );
        	return;
        }
		
        	I18NService i18NService = LookupHelper.getI18NService();

        try{
        	List messagesList = i18NService.getLocaleMessages(localeKey);
        	if( messagesList != null && messagesList.size() > 0 ){
        		Iterator iterator = messagesList.iterator();
        		while( messagesList != null && iterator.hasNext() ){
        			// Each label becomes one cache entry under "localeKey.labelId", with
        			// labelValue1 as the start of its text.
        			I18NActiveLocaleLabelVO labelVO = (I18NActiveLocaleLabelVO)iterator.next();
        			String key = labelVO.getLabelId();
        			String value = labelVO.getLabelValue1();
        			
        			// Parts 2 to 5 are appended only when non-null and non-empty, e.g. "Hello, "
        			// and "world" give "Hello, world".
        			if( labelVO.getLabelValue2() != null && labelVO.getLabelValue2().length() > 0 )
        				value += labelVO.getLabelValue2();
        			if( labelVO.getLabelValue3() != null && labelVO.getLabelValue3().length() > 0 )
        				value += labelVO.getLabelValue3();
        			if( labelVO.getLabelValue4() != null && labelVO.getLabelValue4().length() > 0 )
        				value += labelVO.getLabelValue4();
        			if( labelVO.getLabelValue5() != null && labelVO.getLabelValue5().length() > 0 )
        				value += labelVO.getLabelValue5();
                    logger.info( key + " ===> " + value );
        			
        			messages.put( messageKey(localeKey, key), value );
        		}
        	}

               // The locale is marked loaded even when the service returned no labels, so it is
               // not queried again; if the service throws, the mark is skipped and a later lookup
               // retries.
               locales.put(localeKey, localeKey);
        }catch( Exception e ){
        	e.printStackTrace();
        }
    }

    private Locale getHexDefaultLocale(){
        logger.debug( "getHexDefaultLocale" );

        // Without a default locale from the service, the JVM's default is kept
        Locale locale = Locale.getDefault();
    	I18NService i18NService = LookupHelper.getI18NService();
    	
        try{
        	
			I18NActiveLocaleVO defaultLocaleVO = i18NService.getDefaultLocale();
	        if( defaultLocaleVO != null ){
	        	
	        	// The active-locale row carries only a locale id; this second call resolves it to
	        	// ISO language and country codes.
	        	I18NLocaleVO i18NLocaleVO = i18NService.getLocale( defaultLocaleVO.getLocaleId() );
	            logger.debug( "Default Values LanguageCode : " + i18NLocaleVO.getIsoLanguageCode() );
	            
	            // A null country gives a language-only locale such as "en", which preLoad then
	            // keys without an underscore.
	            if( i18NLocaleVO.getIsoCountryCode() != null ){
			        logger.debug( "Default Values CountryCode : " + i18NLocaleVO.getIsoCountryCode() );
		            locale = new Locale(i18NLocaleVO.getIsoLanguageCode(), i18NLocaleVO.getIsoCountryCode());
	            }else{
                	locale = new Locale( i18NLocaleVO.getIsoLanguageCode(), "" );
	            }
	        }
        }catch( ApplicationException ae){
        	ae.printStackTrace();
        }
        
        logger.info( "******** Defaule Locale : " + locale.toString() );

        return locale;
    }
    
    /**
     * Joins the label's value parts the same way loadLocaleMessagesFromDB does; returns null when
     * the service has no label or throws ApplicationException, which getMessage treats as a miss.
     */
    private String getMessageFromDB( Locale locale, String key ){
    	
        logger.debug( "******** getMessageFromDB : " + locale.toString() + " = " + key );
    	
    	String message = null;
    	I18NService i18NService = LookupHelper.getI18NService();
    	
        try{
        	
			I18NActiveLocaleLabelVO labelVO = i18NService.getMessage( locale, key );
	        if( labelVO != null ){
	        	message = labelVO.getLabelValue1();
	        	
	        	if( labelVO.getLabelValue2() != null && labelVO.getLabelValue2().length() > 0 )
	        		message += labelVO.getLabelValue2();
	        	
	        	if( labelVO.getLabelValue3() != null && labelVO.getLabelValue3().length() > 0 )
	        		message += labelVO.getLabelValue3();
	        	
	        	if( labelVO.getLabelValue4() != null && labelVO.getLabelValue4().length() > 0 )
	        		message += labelVO.getLabelValue4();
	        	
	        	if( labelVO.getLabelValue5() != null && labelVO.getLabelValue5().length() > 0 )
	        		message += labelVO.getLabelValue5();
	        }
	        
        }catch( ApplicationException ae ){
        	ae.printStackTrace();
        }

        logger.debug( "getMessageFromDB(). locale:" + locale + ",key:" + key + ", message:" + message );
        
        return message;
    }
    
    /**
     * Delegates to Struts, which joins the locale key and the key with a dot, e.g. en_US and title
     * give "en_US.title", the form used for every entry in messages.
     */
    @Override
    public String messageKey( Locale locale, String key ){
    	return super.messageKey( locale, key );
    }

    
    /**
     * Turns the zone id into its label id and resolves that through getMessage, with its full
     * locale fallback.
     */
    public String getTimeZoneLabel( String timeZoneID , Locale locale ){

    	// An empty map triggers a load, so if the service returns no zones every call queries it
    	// again.
    	if( timezones.size() == 0 )
    		loadTimeZones();
    	
    	String tzLabelID = (String)timezones.get( timeZoneID );
    	String tzLabel = getMessage( locale, tzLabelID );
    	return tzLabel;
    }
    
    /**
     * Not synchronized: callers that find the map empty at the same moment may each load it,
     * writing the same id to label id pairs.
     */
    private void loadTimeZones(){

    	I18NService i18NService = LookupHelper.getI18NService();
        try{
        	List timeZoneList = i18NService.getTimeZones();
        	if( timeZoneList != null && timeZoneList.size() > 0 ){
        		Iterator iterator = timeZoneList.iterator();
        		while( timeZoneList != null && iterator.hasNext() ){
        			I18NTimeZoneVO timeZoneVO = (I18NTimeZoneVO)iterator.next();
        			String key = timeZoneVO.getTimeZoneId();
        			String value = timeZoneVO.getLabelId();
                    logger.debug( "I18NTimeZoneVO : " + key + " ===> " + value );
        			
        			timezones.put( key, value );
        		}
        	}
        }catch( Exception e ){
        	e.printStackTrace();
        }

    }

    //clears all cached locales, messages and time zones and loads them again; the default locale
    //stays set for concurrent lookups until preLoad replaces it
    public synchronized void refresh() {
        synchronized (locales) {
            locales.clear();
        }

        synchronized (messages) {
            messages.clear();
        }

        synchronized (timezones) {
            timezones.clear();
        }

        // Time zones are not reloaded here; the emptied map makes the next getTimeZoneLabel call
        // load them.
        preLoad();
    }

	/**
	 * Returns the locale picked by the most recent preLoad, or the JVM default if the service
	 * supplied none.
	 */
	public Locale getDefaultLocale() {
		return defaultLocale;
	}
}
