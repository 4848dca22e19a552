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
	int psYearOffsetvalue;
	int psMonthOffsetvalue;
	int psDateOffsetvalue;
	int psHourOffsetvalue;
	int psMinuteOffsetvalue;
	Properties poOffsetProps=new Properties();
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
			    poOffsetProps.clear();
			    action = userName = null;
			    psYearOffsetvalue = psMonthOffsetvalue = psDateOffsetvalue = psHourOffsetvalue = psMinuteOffsetvalue = 0;
			    Enumeration poProperties = poRequest.getParameterNames();
			 
			    while(poProperties.hasMoreElements())  {
			    	    
				    String poPropertyName = poProperties.nextElement().toString();
				    String poPropertyValue = poRequest.getParameter(poPropertyName).toString();
                    
				    if(poPropertyValue!=null && poPropertyName.equalsIgnoreCase("userName"))
				    {
				    	userName = poPropertyValue;
				    }

				    if(poPropertyValue!=null && poPropertyName.equalsIgnoreCase("delete"))
				    {
				    	action = poPropertyValue;
				    }
                    
				    if(poPropertyValue!=null && poPropertyName.equalsIgnoreCase("submit"))
				    	
				    {
				    	action = poPropertyValue;
				    }
				    if(poPropertyValue!=null && poPropertyName.equalsIgnoreCase("action123"))
				    {
                        action = poPropertyValue;
                    }   
				    if(poPropertyValue!=null && poPropertyName.startsWith("hex"))
				    {
                        poOffsetProps.put(poPropertyName,poPropertyValue);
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
        
		int piPropertiesCount=poOffsetProps.size();
		
		if(piPropertiesCount>0)	{
			
			if(poOffsetProps.get("hexYearOffset")!=null)
			{
				if(poOffsetProps.get("hexYearOffset").toString().equalsIgnoreCase(""))
			    {
					psYearOffsetvalue=0;
			    }
			    else
			    {
			    	psYearOffsetvalue= Integer.parseInt(poOffsetProps.get("hexYearOffset").toString().trim());
			    }
			}
			if(poOffsetProps.get("hexMonthOffset")!=null)
            {
			    if(poOffsetProps.get("hexMonthOffset").toString().equalsIgnoreCase(""))
			    {
			    	psMonthOffsetvalue=0;
			    }
			    else
			    {
			    	psMonthOffsetvalue=Integer.parseInt(poOffsetProps.get("hexMonthOffset").toString().trim());			   
			    }
            }
			if(poOffsetProps.get("hexDateOffset")!=null)
            {	
			    if(poOffsetProps.get("hexDateOffset").toString().equalsIgnoreCase(""))
			    {
			        psDateOffsetvalue=0;
			    }
			    else
			    {
			        psDateOffsetvalue=Integer.parseInt(poOffsetProps.get("hexDateOffset").toString().trim());
			    }
            }
			if(poOffsetProps.get("hexHourOffset")!=null)
            {
			    if(poOffsetProps.get("hexHourOffset").toString().equalsIgnoreCase(""))
			    {
			    	psHourOffsetvalue=0;
			    }
			    else
			    {
			    	psHourOffsetvalue=Integer.parseInt(poOffsetProps.get("hexHourOffset").toString().trim());
			    }
            }
			if(poOffsetProps.get("hexMinOffset")!=null)
            {
			    if(poOffsetProps.get("hexMinOffset").toString().equalsIgnoreCase(""))
			    {
			    	psMinuteOffsetvalue=0;
			    }
			    else
			    {
			    	psMinuteOffsetvalue=Integer.parseInt(poOffsetProps.get("hexMinOffset").toString().trim());
			    }
            }			
		}   
		
		String Date1 = getDate().toString();
		ServletContext context=this.getServletContext();
		//adds attributes to the request for the corresponding jsp page.			   
		poRequest.setAttribute("Date",Date1);
		poRequest.setAttribute("userName",userName);
		poRequest.setAttribute("action",action);
		poRequest.setAttribute("psYearOffsetvalue",String.valueOf(psYearOffsetvalue));
		poRequest.setAttribute("psMonthOffsetvalue",String.valueOf(psMonthOffsetvalue));
		poRequest.setAttribute("psDateOffsetvalue",String.valueOf(psDateOffsetvalue));
		poRequest.setAttribute("psHourOffsetvalue",String.valueOf(psHourOffsetvalue));
		poRequest.setAttribute("psMinuteOffsetvalue",String.valueOf(psMinuteOffsetvalue));
        
		context.getRequestDispatcher("/jsp/Confirm.jsp").forward(poRequest,poResponse);
		    
	}
	/**
	 * 
	 * gets the timestamp after adding the offset values.
	 *  
	 */
	public Date getDate() {
		
		GregorianCalendar calendar = new GregorianCalendar();
		Date trialTime = new Date();
		calendar.setTime(trialTime);
		calendar.clear(Calendar.HOUR_OF_DAY);
		
		calendar.set( calendar.get(Calendar.YEAR)+psYearOffsetvalue,
						calendar.get(Calendar.MONTH)+ psMonthOffsetvalue,				            	      
						calendar.get(Calendar.DAY_OF_MONTH)+ psDateOffsetvalue,
						calendar.get(Calendar.HOUR_OF_DAY)+ psHourOffsetvalue,
						calendar.get(Calendar.MINUTE)+ psMinuteOffsetvalue);
		
		return calendar.getTime();
    }
}
