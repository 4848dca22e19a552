/*
 * Reads the i18n tables by building SQL strings, running each through HexDBUtil.getRowSet, and
 * copying columns by position into value objects. Locale ids, ISO codes and single keys pass
 * through quote before being placed in literals. Every label query goes through getList, so each
 * must return the I18N_ACTIVE_LOCALE_LABEL column layout; any SQLException reaches the caller
 * unchanged.
 */
package com.valtavel.framework.core.i18n.support;

import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleLabelVO;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleVO;
import com.valtavel.framework.core.i18n.vo.I18NLocaleVO;
import com.valtavel.framework.core.i18n.vo.I18NTimeZoneVO;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.sql.HexDBUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

public class I18NDao {
	private Logger logger;

	private HexDBUtil hexDBUtil;
	
	/**
	 * The HexDBUtil from getInstance is fetched once here and used by every query.
	 */
	public I18NDao(){
		logger = LogFactory.getLogger(getClass().getName());
		hexDBUtil = HexDBUtil.getInstance();
	}

	/** Doubles single quotes so a value cannot end its SQL string literal. */
	private static String quote( String value ){
		return value == null ? null : value.replace( "'", "''" );
	}

	/**
	 * Positional mapping: 1 locale id, 2 label id, 3 to 7 the five value parts, 8 last user, 9
	 * last update date; a change in the table's column order breaks every label query, and no rows
	 * give an empty list.
	 */
	private List getList( String strSql ) throws SQLException{
		ArrayList arrList = new ArrayList();
		
		try {
			RowSet rowSet = hexDBUtil.getRowSet( strSql, null );
			while (rowSet.next()) {

				I18NActiveLocaleLabelVO i18NActiveLocaleLabelVO = new I18NActiveLocaleLabelVO();

				i18NActiveLocaleLabelVO.setLocaleId(rowSet.getString(1));
				i18NActiveLocaleLabelVO.setLabelId(rowSet.getString(2));
				i18NActiveLocaleLabelVO.setLabelValue1(rowSet.getString(3));
				i18NActiveLocaleLabelVO.setLabelValue2(rowSet.getString(4));
				i18NActiveLocaleLabelVO.setLabelValue3(rowSet.getString(5));
				i18NActiveLocaleLabelVO.setLabelValue4(rowSet.getString(6));
				i18NActiveLocaleLabelVO.setLabelValue5(rowSet.getString(7));
				i18NActiveLocaleLabelVO.setLastUpdatedUser(rowSet.getString(8));
				i18NActiveLocaleLabelVO.setLastUpdatedTime(rowSet.getDate(9));

				arrList.add( i18NActiveLocaleLabelVO );
			}
		} catch( SQLException ex ) {
			throw ex;
		}
		
		return arrList;
	}
	
	public List getMessages( String localeId, String messageKeys ) throws SQLException{
        logger.debug( "getMessages( String localeId, String messageKeys ) in I18NDao Entered" );
		
		String strSql = "select * from I18N_ACTIVE_LOCALE_LABEL where LOCALE_ID = '"
				+ quote( localeId )
				+ "' and LABEL_ID in ('"
				+ messageKeys
				+ "')";

        logger.debug( "getMessages( String localeId, String messageKeys ) in I18NDao Exited" );
        
		return getList( strSql );
	}
	
	
	public List getMessages( String languageCode, String countryCode,  String messageKeys ) throws SQLException{
		logger.debug( "getMessages( String languageCode, String countryCode,  String messageKeys ) in I18NDao Entered" );
		
		// Selecting activeLabel.* keeps only the label table's columns, so getList's positions
		// still line up after the join with I18N_LOCALE.
		String strSql = "select activeLabel.* from I18N_ACTIVE_LOCALE_LABEL activeLabel,  I18N_LOCALE  locale where ";
			
		strSql += " locale.ISO_LANGUAGE_CODE = '" + quote( languageCode ) + "' and ";
		
		// A null or empty country is matched with IS NULL, because equality with an empty literal
		// finds no rows whose country is null; e.g. ("en", "") yields ISO_LANGUAGE_CODE = 'en' and
		// ISO_COUNTRY_CODE is null.
		if( countryCode != null && countryCode.length() > 0 )
			strSql += " locale.ISO_COUNTRY_CODE = '" + quote( countryCode ) + "'";
		else
			strSql += " locale.ISO_COUNTRY_CODE is null";
		
		strSql += " and activeLabel.LOCALE_ID = locale.LOCALE_ID " + " and activeLabel.LABEL_ID in (" + messageKeys
				+ ")";
		
        logger.debug( "getMessages( String languageCode, String countryCode,  String messageKeys ) in I18NDao Exited" );

		return getList( strSql );
	}
	
	
	/**
	 * Returns every row flagged IS_DEFAULT = 'Y', which may be none or several, leaving the choice
	 * to the caller; columns are 1 locale id, 2 description, 3 used by, 4 default flag, 5 user, 6
	 * date.
	 */
	public List getDefaultLocale() throws SQLException{
        logger.debug( "getDefaultLocale() entered." );
		
		String strSql = "select * from  I18N_ACTIVE_LOCALE where IS_DEFAULT = 'Y'";
		
		ArrayList arrList = new ArrayList();
		
		try {
			RowSet rowSet = hexDBUtil.getRowSet( strSql, null );
			while (rowSet.next()) {
				I18NActiveLocaleVO i18NActiveLocaleVO = new I18NActiveLocaleVO();

				i18NActiveLocaleVO.setLocaleId(rowSet.getString(1));
				i18NActiveLocaleVO.setLocaleDescription(rowSet.getString(2));
				i18NActiveLocaleVO.setUsedBy(rowSet.getString(3));
				i18NActiveLocaleVO.setIsDefault(rowSet.getString(4));
				i18NActiveLocaleVO.setLastUpdatedUser(rowSet.getString(5));
				i18NActiveLocaleVO.setLastUpdatedTime(rowSet.getDate(6));

				arrList.add( i18NActiveLocaleVO );
			}
		} catch (SQLException ex) {
			throw ex;
		}
		
        logger.debug( "getDefaultLocale() exited." );

        return arrList;
	}
	
	/**
	 * Reads only the first matching row; with no match it returns an I18NLocaleVO on which no
	 * setter was called, never null, so callers must check its fields.
	 */
	public I18NLocaleVO getLocale(String localeId) throws SQLException{
		String strSql = "select * from  I18N_LOCALE  where LOCALE_ID = '" + quote( localeId ) + "'";
		
		I18NLocaleVO i18NLocaleVO = new I18NLocaleVO();
		
		try {
			RowSet rowSet = hexDBUtil.getRowSet(strSql, null);
			if (rowSet.next()) {

				i18NLocaleVO.setLocaleId(rowSet.getString(1));
				i18NLocaleVO.setIsoLanguageCode(rowSet.getString(2));
				i18NLocaleVO.setIsoCountryCode(rowSet.getString(3));
				i18NLocaleVO.setLastUpdatedUser(rowSet.getString(4));
				i18NLocaleVO.setLastUpdatedTime(rowSet.getDate(5));

			}
		} catch (SQLException ex) {
			throw ex;
		}
		
		return i18NLocaleVO;
	}
	
	public List getLocale( String isoLanguage, String isoCountry) throws SQLException{
        logger.debug( "getLocale(String isoLanguage,  String isoCountry) entered." );
		
		String strSql = "select * from  I18N_LOCALE "
				+ " locale where locale.ISO_LANGUAGE_CODE = '" + quote( isoLanguage ) + "' and ";

		// Same country rule as the three-argument getMessages: a null or empty country becomes IS
		// NULL.
		if( isoCountry != null && isoCountry.length() > 0 )
			strSql += "locale.ISO_COUNTRY_CODE = '" + quote( isoCountry ) + "'";
		else
			strSql += "locale.ISO_COUNTRY_CODE is null";
		
		ArrayList arrList = new ArrayList();
		
		try {
			RowSet rowSet = hexDBUtil.getRowSet(strSql, null);
			while (rowSet.next()) {
				I18NLocaleVO i18NLocaleVO = new I18NLocaleVO();

				i18NLocaleVO.setLocaleId(rowSet.getString(1));
				i18NLocaleVO.setIsoLanguageCode(rowSet.getString(2));
				i18NLocaleVO.setIsoCountryCode(rowSet.getString(3));
				i18NLocaleVO.setLastUpdatedUser(rowSet.getString(4));
				i18NLocaleVO.setLastUpdatedTime(rowSet.getDate(5));

				arrList.add( i18NLocaleVO );
			}
		} catch (SQLException ex) {
			throw ex;
		}
		
        logger.debug( "getLocale(String isoLanguage,  String isoCountry) exited." );

        return arrList;
	}
	

	/**
	 * Fetches every label of the locale id held in localeVO, with no key filter, in getList's
	 * layout.
	 */
	public List getLocaleMessages( I18NLocaleVO localeVO )  throws SQLException{
        logger.debug( "getLocaleMessages( I18NLocaleVO localeVO ) entered." );
		
		String strSql = "select * from I18N_ACTIVE_LOCALE_LABEL activeLabel"
				+ " where activeLabel.LOCALE_ID = '" + quote( localeVO.getLocaleId() )
				+ "'";
		

        logger.debug( "getLocaleMessages( I18NLocaleVO localeVO ) exited." );

		return getList( strSql );
	}
	

	public List getMessage( I18NLocaleVO localeVO, String key  )  throws SQLException{
        logger.debug( "getMessage( I18NLocaleVO localeVO, String key ) entered." );
        
		String strSql = "select * from I18N_ACTIVE_LOCALE_LABEL activeLabel"
				+ " where activeLabel.LOCALE_ID = '" + quote( localeVO.getLocaleId() )
				+ "'";
		
		// Narrows the query to one label id; the list holds every matching row and its size is not
		// checked here.
		strSql += " and activeLabel.LABEL_ID ='" + quote( key ) + "'";

        logger.debug( "getMessage( I18NLocaleVO localeVO, String key ) exited." );

        return getList( strSql );
	}
	

    /**
     * Columns are 1 zone id, 2 description, 3 label id, 4 offset, 5 display, 6 user, 7 date;
     * getInt gives 0 for a null offset, as JDBC specifies.
     */
    public List getTimeZones() throws SQLException{
    	
        logger.debug( "getTimeZones() entered." );

        String strSql = "select * from  I18N_TIMEZONE";
        
		ArrayList arrList = new ArrayList();
		
		try {
			RowSet rowSet = hexDBUtil.getRowSet(strSql, null);
			while (rowSet.next()) {
				I18NTimeZoneVO i18NTimeZoneVO = new I18NTimeZoneVO();

				i18NTimeZoneVO.setTimeZoneId(rowSet.getString(1));
				i18NTimeZoneVO.setDescription(rowSet.getString(2));
				i18NTimeZoneVO.setLabelId(rowSet.getString(3));
				i18NTimeZoneVO.setOffset(rowSet.getInt(4));
				i18NTimeZoneVO.setDisplay(rowSet.getString(5));
				i18NTimeZoneVO.setLastUpdatedUser(rowSet.getString(6));
				i18NTimeZoneVO.setLastUpdatedTime(rowSet.getDate(7));

				arrList.add(i18NTimeZoneVO);
			}
		} catch (SQLException ex) {
			throw ex;
		}
		
        logger.debug( "getTimeZones() exited." );

        return arrList;
    }
    
}
