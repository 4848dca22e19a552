/*
 * Takes date-offset values posted from a form and shows the date they would produce, without
 * storing them anywhere. service gathers the user name, the requested action and every parameter
 * whose name starts with "hex" into instance fields. display then parses the five offsets, getDate
 * applies them to the current time, and the results go to /jsp/Confirm.jsp as request attributes.
 * Because these fields are shared by all requests, service is synchronized and resets them first.
 * A non-numeric offset makes parsing throw, which service turns into a 400 response.
 */
package com.valtavel.framework.core.dateoffset;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HexDateOffsetConfirmServlet extends HttpServlet {

	Logger log=LogFactory.getLogger(this.getClass().getName());
	/**
	 * Offsets parsed from the current request; each is zero when its field is absent or empty.
	 */
	int yearOffset;
	int monthOffset;
	int dateOffset;
	int hourOffset;
	int minuteOffset;
	/**
	 * Raw "hex"-prefixed parameters of the current request, stored under their exact names.
	 */
	Properties offsetProps=new Properties();
	String online=null;
	String action=null;
	String userName = null;
    

	/**
	 * @see javax.servlet.Servlet#getServletInfo()
	 */
	public String getServletInfo() {
		return "HexDateOffsetConfirmServlet 2.0";
	}

	/**
	 * @see javax.servlet.http.HttpServlet#service(HttpServletRequest request, HttpServletResponse response)
	 */
	public synchronized void service(HttpServletRequest poRequest, HttpServletResponse poResponse)
		throws ServletException, IOException {

		   	try	{
			    // The form's values are kept in fields for display(), so requests take their turn
			    // and each starts from no values
			    offsetProps.clear();
			    action = userName = null;
			    yearOffset = monthOffset = dateOffset = hourOffset = minuteOffset = 0;
			    Enumeration loParameterNames = poRequest.getParameterNames();
			 
			    while(loParameterNames.hasMoreElements())  {
			    	    
				    // getParameter gives the first value when a name is sent more than once.
				    String lsParameterName = loParameterNames.nextElement().toString();
				    String lsParameterValue = poRequest.getParameter(lsParameterName).toString();
                    
				    // These names match ignoring case; if more than one of delete, submit and
				    // action123 is sent, whichever comes last in the container's enumeration order
				    // sets action.
				    if(lsParameterValue!=null && lsParameterName.equalsIgnoreCase("userName"))
				    {
				    	userName = lsParameterValue;
				    }

				    if(lsParameterValue!=null && lsParameterName.equalsIgnoreCase("delete"))
				    {
				    	action = lsParameterValue;
				    }
                    
				    if(lsParameterValue!=null && lsParameterName.equalsIgnoreCase("submit"))
				    	
				    {
				    	action = lsParameterValue;
				    }
				    if(lsParameterValue!=null && lsParameterName.equalsIgnoreCase("action123"))
				    {
                        action = lsParameterValue;
                    }   
				    // This prefix test is case sensitive, and display looks values up by exact
				    // names such as hexYearOffset, so a field named HexYearOffset is ignored.
				    if(lsParameterValue!=null && lsParameterName.startsWith("hex"))
				    {
                        offsetProps.put(lsParameterName,lsParameterValue);
                    }  
			    }
			    display(poRequest, poResponse);
		    }	catch(Exception e) {
		   	    log.error("The date offset values entered are invalid", e);
		   	    poResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "The date offset values entered are invalid");
		    }
    }
	
	/**
	 * 
	 * displays the data.
	 * 
	 * @param poRequest
	 * @param poResponse
	 * @throws ServletException
	 * @throws IOException
	 */
	public void display(HttpServletRequest poRequest, HttpServletResponse poResponse) throws ServletException, IOException {
        
		// With no hex parameters, all five offsets stay at the zero set in service, so the page
		// shows the unshifted time.
		int piPropertiesCount=offsetProps.size();
		
		if(piPropertiesCount>0)	{
			
			if(offsetProps.get("hexYearOffset")!=null)
			{
				if(offsetProps.get("hexYearOffset").toString().equalsIgnoreCase(""))
			    {
					yearOffset=0;
			    }
			    else
			    {
			    	// Spaces around the value are trimmed first, so " 5 " gives 5, while "five"
			    	// throws and the request gets a 400.
			    	yearOffset= Integer.parseInt(offsetProps.get("hexYearOffset").toString().trim());
			    }
			}
			if(offsetProps.get("hexMonthOffset")!=null)
            {
			    if(offsetProps.get("hexMonthOffset").toString().equalsIgnoreCase(""))
			    {
			    	monthOffset=0;
			    }
			    else
			    {
			    	monthOffset=Integer.parseInt(offsetProps.get("hexMonthOffset").toString().trim());			   
			    }
            }
			if(offsetProps.get("hexDateOffset")!=null)
            {	
			    if(offsetProps.get("hexDateOffset").toString().equalsIgnoreCase(""))
			    {
			        dateOffset=0;
			    }
			    else
			    {
			        dateOffset=Integer.parseInt(offsetProps.get("hexDateOffset").toString().trim());
			    }
            }
			if(offsetProps.get("hexHourOffset")!=null)
            {
			    if(offsetProps.get("hexHourOffset").toString().equalsIgnoreCase(""))
			    {
			    	hourOffset=0;
			    }
			    else
			    {
			    	hourOffset=Integer.parseInt(offsetProps.get("hexHourOffset").toString().trim());
			    }
            }
			if(offsetProps.get("hexMinOffset")!=null)
            {
			    if(offsetProps.get("hexMinOffset").toString().equalsIgnoreCase(""))
			    {
			    	minuteOffset=0;
			    }
			    else
			    {
			    	minuteOffset=Integer.parseInt(offsetProps.get("hexMinOffset").toString().trim());
			    }
            }			
		}   
		
		// Date.toString renders the time in the JVM's default time zone.
		String lsDate = getDate().toString();
		ServletContext context=this.getServletContext();
		//adds attributes to the request for the corresponding jsp page.			   
		poRequest.setAttribute("Date",lsDate);
		poRequest.setAttribute("userName",userName);
		poRequest.setAttribute("action",action);
		// The offsets are passed as strings of the parsed numbers, so an input of " 5 " reaches
		// the JSP as "5".
		poRequest.setAttribute("psYearOffsetvalue",String.valueOf(yearOffset));
		poRequest.setAttribute("psMonthOffsetvalue",String.valueOf(monthOffset));
		poRequest.setAttribute("psDateOffsetvalue",String.valueOf(dateOffset));
		poRequest.setAttribute("psHourOffsetvalue",String.valueOf(hourOffset));
		poRequest.setAttribute("psMinuteOffsetvalue",String.valueOf(minuteOffset));
        
		context.getRequestDispatcher("/jsp/Confirm.jsp").forward(poRequest,poResponse);
		    
	}
	/**
	 * 
	 * gets the timestamp after adding the offset values.
	 *  
	 */
	public Date getDate() {
		
		// The calendar is lenient by default, so sums past a field's range roll into the next
		// field: month index 11 plus an offset of 2 gives 13, which becomes month index 1 of the
		// following year, and negative offsets roll back the same way. Seconds and milliseconds
		// keep their current values.
		GregorianCalendar calendar = new GregorianCalendar();
		Date trialTime = new Date();
		calendar.setTime(trialTime);
		calendar.clear(Calendar.HOUR_OF_DAY);
		
		calendar.set( calendar.get(Calendar.YEAR)+yearOffset,
						calendar.get(Calendar.MONTH)+ monthOffset,				            	      
						calendar.get(Calendar.DAY_OF_MONTH)+ dateOffset,
						calendar.get(Calendar.HOUR_OF_DAY)+ hourOffset,
						calendar.get(Calendar.MINUTE)+ minuteOffset);
		
		return calendar.getTime();
    }
}
