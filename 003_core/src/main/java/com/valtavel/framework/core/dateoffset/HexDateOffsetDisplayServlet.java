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
		String psYearOffsetvalue="0";
		String psMonthOffsetvalue="0";
		String psDateOffsetvalue="0";
		String psHourOffsetvalue="0";
		String psMinuteOffsetvalue="0";
	 	log.debug("this is atrial debug stmt.");
    	log.info("into the display servlet service method");
	    String userName=poRequest.getParameter("userName");
 	    if (userName == null || userName.equalsIgnoreCase("")) {
 		   userName = "all";
 	    }    	
  	  try	 {
  	        HexUtil hexUtil=new HexUtil(); 
  	        hexUtil.setUser(userName); 
		    HexDateOffsetVO hexDateOffsetVO =hexUtil.getCurrentDateOffetVO();
		  
		    if(hexDateOffsetVO.getHexYearOffset()!=null)
		    {
		        psYearOffsetvalue=hexDateOffsetVO.getHexYearOffset();
		    }
		    if(hexDateOffsetVO.getHexMonthOffset()!=null)
		    {
		        psMonthOffsetvalue=hexDateOffsetVO.getHexMonthOffset();
		    }
		    if(hexDateOffsetVO.getHexDateOffset()!=null)
		    {
			    psDateOffsetvalue=hexDateOffsetVO.getHexDateOffset();
			}
		    if(hexDateOffsetVO.getHexHourOffset()!=null)
		    {
			    psHourOffsetvalue=hexDateOffsetVO.getHexHourOffset();
			}
		    if(hexDateOffsetVO.getHexMinOffset()!=null)
		    {
			    psMinuteOffsetvalue=hexDateOffsetVO.getHexMinOffset();
			}
			   
			ServletContext context=this.getServletContext();
			poRequest.setAttribute("psYearOffsetvalue",psYearOffsetvalue);
			poRequest.setAttribute("psMonthOffsetvalue",psMonthOffsetvalue);
			poRequest.setAttribute("psDateOffsetvalue",psDateOffsetvalue);
			poRequest.setAttribute("psHourOffsetvalue",psHourOffsetvalue);
			poRequest.setAttribute("psMinuteOffsetvalue",psMinuteOffsetvalue);
			poRequest.setAttribute("userName",userName);
			context.getRequestDispatcher("/jsp/Display.jsp").forward(poRequest,poResponse);
	   	}	catch(Exception e) {
		  log.error("Error displaying offset values", e);
		  poResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Error displaying offset values");
		}
    }
}
