/*
 * Shows the date offsets currently stored for a user. The user name comes from the request and
 * defaults to "all"; HexUtil returns that user's stored offsets, or those of "all" when the user
 * has none, and each non-null offset string replaces a default of "0". The strings go unparsed to
 * /jsp/Display.jsp as request attributes, and any failure is logged and answered with 500.
 */
package com.valtavel.framework.core.dateoffset;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HexDateOffsetDisplayServlet extends HttpServlet {

	Logger log=LogFactory.getLogger(this.getClass().getName());
	
	
	/**
	 * Only logs; the catch keeps a logging exception from stopping the servlet from being created.
	 */
	public HexDateOffsetDisplayServlet(){
	    try
	    {
	    	log.debug("this is a trial debug stmt.");
	    	log.info("into the display servlet service method");
		    
	    }
	    catch(Exception e)
	    {
		   
	    }
	}

	/**
	 * @see javax.servlet.Servlet#getServletInfo()
	 */
	public String getServletInfo() {
		return "HexDateOffsetDisplayServlet 2.0";
	}

	/**
	 * @see javax.servlet.http.HttpServlet#service(HttpServletRequest request, HttpServletResponse response)
	 */
	public void service(HttpServletRequest poRequest, HttpServletResponse poResponse)
		throws ServletException, IOException {
		String lsYearOffset="0";
		String lsMonthOffset="0";
		String lsDateOffset="0";
		String lsHourOffset="0";
		String lsMinuteOffset="0";
	 	log.debug("this is atrial debug stmt.");
    	log.info("into the display servlet service method");
	    // A missing or empty userName both select "all", the shared offsets.
	    String userName=poRequest.getParameter("userName");
 	    if (userName == null || userName.equalsIgnoreCase("")) {
 		   userName = "all";
 	    }    	
  	  try	 {
  	        HexUtil hexUtil=new HexUtil(); 
  	        // setUser must come before the lookup, since getCurrentDateOffetVO reads the user from
  	        // this HexUtil instance.
  	        hexUtil.setUser(userName); 
		    HexDateOffsetVO hexDateOffsetVO =hexUtil.getCurrentDateOffetVO();
		  
		    // HexDateOffsetVO starts each offset at "0", so a stored value is null only when a
		    // submit left that field out; the "0" default here covers that case.
		    if(hexDateOffsetVO.getHexYearOffset()!=null)
		    {
		        lsYearOffset=hexDateOffsetVO.getHexYearOffset();
		    }
		    if(hexDateOffsetVO.getHexMonthOffset()!=null)
		    {
		        lsMonthOffset=hexDateOffsetVO.getHexMonthOffset();
		    }
		    if(hexDateOffsetVO.getHexDateOffset()!=null)
		    {
			    lsDateOffset=hexDateOffsetVO.getHexDateOffset();
			}
		    if(hexDateOffsetVO.getHexHourOffset()!=null)
		    {
			    lsHourOffset=hexDateOffsetVO.getHexHourOffset();
			}
		    if(hexDateOffsetVO.getHexMinOffset()!=null)
		    {
			    lsMinuteOffset=hexDateOffsetVO.getHexMinOffset();
			}
			   
			ServletContext context=this.getServletContext();
			poRequest.setAttribute("psYearOffsetvalue",lsYearOffset);
			poRequest.setAttribute("psMonthOffsetvalue",lsMonthOffset);
			poRequest.setAttribute("psDateOffsetvalue",lsDateOffset);
			poRequest.setAttribute("psHourOffsetvalue",lsHourOffset);
			poRequest.setAttribute("psMinuteOffsetvalue",lsMinuteOffset);
			poRequest.setAttribute("userName",userName);
			context.getRequestDispatcher("/jsp/Display.jsp").forward(poRequest,poResponse);
	   	}	catch(Exception e) {
		  log.error("Error displaying offset values", e);
		  poResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Error displaying offset values");
		}
    }
}
