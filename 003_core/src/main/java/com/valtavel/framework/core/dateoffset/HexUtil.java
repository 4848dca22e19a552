/*
 * Keeps date offsets per user name in one map shared by every instance, and computes the current
 * time shifted by them. A caller sets the user on an instance, then reads that user's
 * HexDateOffsetVO or the shifted timestamp. Lookups for a user with no entry use the "all" entry,
 * which is created with zero offsets the first time it is needed. setDateOffsetProperties replaces
 * the stored VO for the name it carries.
 */
package com.valtavel.framework.core.dateoffset;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class HexUtil {
	
	Logger log=LogFactory.getLogger(this.getClass().getName());
	
	 
	 // Shared by every request of both servlets, so each access is synchronized
	 private static Map ioAttributes=Collections.synchronizedMap(new HashMap());
	 /**
	  * Held per instance, unlike the map; null or empty means "all".
	  */
	 private String userName;
	 
	 public void setUser(String psUserName){
		 this.userName=psUserName;
	 }
	 
	
	 public HexDateOffsetVO getCurrentDateOffetVO(){
		 HexDateOffsetVO hexDateOffsetVO=null;
		 
		 if(this.userName!=null && this.userName.length()>0){
			 hexDateOffsetVO =(HexDateOffsetVO)ioAttributes.get(this.userName);
		 }else{
			 hexDateOffsetVO =(HexDateOffsetVO)ioAttributes.get("all");
		 }
			// A user without offsets of his own takes the offsets set for "all"
			if (hexDateOffsetVO == null)
			{
				hexDateOffsetVO =(HexDateOffsetVO)ioAttributes.get("all");
			}
			// The default is stored under "all", so later lookups for users without entries get
			// this same object.
			if (hexDateOffsetVO == null)
			{
				hexDateOffsetVO = new HexDateOffsetVO();
				ioAttributes.put("all", hexDateOffsetVO);
				
			}
		 return hexDateOffsetVO;
	 }

	 
	 /**
	  * Each offset string is parsed as a whole number, with null read as 0; a value such as " 5"
	  * throws NumberFormatException to the caller.
	  */
	 public Timestamp getCurrentTimestamp()	 {
		 log.debug("into util");	
		 int liSecOffset = 0;
        int liMilliSecOffset = 0;
        HexDateOffsetVO hexDateOffsetVO=getCurrentDateOffetVO();
		int liYearOffset;
		int liMonthOffset;
		int liDateOffset;
		int liHrOffset;
		int liMinOffset;
		
		if(hexDateOffsetVO.getHexYearOffset()!=null)
		{
		   liYearOffset=Integer.parseInt(hexDateOffsetVO.getHexYearOffset());
		}
		else
		{
			liYearOffset = 0;
		   
		}
		if(hexDateOffsetVO.getHexMonthOffset()!=null)
		{
		   liMonthOffset=Integer.parseInt(hexDateOffsetVO.getHexMonthOffset());
		   
		}
		else
		{
			liMonthOffset = 0;
		   
		}
		
		if(hexDateOffsetVO.getHexDateOffset()!=null)
		{
		   liDateOffset=Integer.parseInt(hexDateOffsetVO.getHexDateOffset());
		   
		}
		else
		{
			liDateOffset = 0;
			
		}	
		if(hexDateOffsetVO.getHexHourOffset()!=null)
		{
		   liHrOffset=Integer.parseInt(hexDateOffsetVO.getHexHourOffset());
		   
		}
		else
		{
			liHrOffset = 0;
			
		}
		if(hexDateOffsetVO.getHexMinOffset()!=null)
		{
		   liMinOffset=Integer.parseInt(hexDateOffsetVO.getHexMinOffset());
		   
		}
		else
		{
			liMinOffset = 0;
			
		}				
								
		GregorianCalendar calendar = new GregorianCalendar();
		Date trialTime = new Date();
		calendar.setTime(trialTime);
		calendar.clear(Calendar.HOUR_OF_DAY);
		// Lenient calendar arithmetic carries overflow into larger fields: minute 50 with an
		// offset of 20 gives 70, stored as 10 minutes past the next hour. The second and
		// millisecond offsets are fixed at 0, so those fields keep their current values.
		calendar.set( calendar.get(Calendar.YEAR)+liYearOffset, 
						  calendar.get(Calendar.MONTH)+ liMonthOffset,				            	      
						  calendar.get(Calendar.DAY_OF_MONTH)+ liDateOffset,
						  calendar.get(Calendar.HOUR_OF_DAY)+ liHrOffset,				            	          
						  calendar.get(Calendar.MINUTE)+ liMinOffset,
						  calendar.get(Calendar.SECOND)+ liSecOffset);
		calendar.set(Calendar.MILLISECOND,calendar.get(Calendar.MILLISECOND)+ liMilliSecOffset);
		
		return new Timestamp(calendar.getTime().getTime());
	 }

	 /**
	  * Entries are keyed by the VO's user name, and the map holds the caller's own object, so
	  * later changes to that object show up in reads.
	  */
	 public void setDateOffsetProperties(HexDateOffsetVO dateOffsetVO){
		    	if (ioAttributes.get(dateOffsetVO.getUserName()) != null) {
		    		ioAttributes.remove(dateOffsetVO.getUserName());
		 		}
             ioAttributes.put(dateOffsetVO.getUserName(),dateOffsetVO);
        }
}
