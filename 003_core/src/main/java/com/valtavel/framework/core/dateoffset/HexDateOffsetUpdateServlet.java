/*
 * Stores or resets the date offsets for a user and then shows the shifted time. The action12
 * parameter decides: "delete" stores a fresh HexDateOffsetVO, so the user's offsets all become
 * "0"; "submit" copies the posted date and five offsets, checks that they are whole numbers and
 * stores them; any other value stores nothing. In each case HexUtil then computes the shifted time
 * for that user. That time goes to /jsp/Update.jsp and, after I18NHelper.formatDate formats it for
 * the request, into the session as DATE_NOW.
 */
package com.valtavel.framework.core.dateoffset;

import com.valtavel.framework.core.i18n.support.I18NHelper;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import java.io.IOException;
import java.sql.Timestamp;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HexDateOffsetUpdateServlet extends HttpServlet {

	Logger log=LogFactory.getLogger(this.getClass().getName());

	/**
	 * @see javax.servlet.Servlet#getServletInfo()
	 */
	public String getServletInfo() {
		return "HexPropertiesUpdateServlet 2.0";
	}

	/**
	 * @see javax.servlet.http.HttpServlet#service(HttpServletRequest request, HttpServletResponse response)
	 */
	public void service(HttpServletRequest poRequest, HttpServletResponse poResponse)
		throws ServletException, IOException {
		 try
		 {
			 String currentTimestamp="";
	   	     HexUtil hexUtil=new HexUtil();
			 HexDateOffsetVO dateOffsetVO=new HexDateOffsetVO();
			 // Unlike the other servlets, this one reads hexUserName; a blank value means the
			 // shared "all" entry.
			 String user = poRequest.getParameter("hexUserName");
			 if (user == null || user.equalsIgnoreCase("")) {
	    		 user = "all";
			 }
			 dateOffsetVO.setUserName(user);
			 if (poRequest.getParameter("action12").equalsIgnoreCase("delete")) {
               	// The new VO carries only the user name, so its offsets keep their "0" defaults
               	// and replace whatever that user had stored.
               	hexUtil.setDateOffsetProperties(dateOffsetVO);
               	
             } else if(poRequest.getParameter("action12").equalsIgnoreCase("submit")) {
            	 dateOffsetVO.setDate(poRequest.getParameter("hexDate"));
            	 dateOffsetVO.setHexYearOffset(poRequest.getParameter("hexYearOffset"));
            	 dateOffsetVO.setHexMonthOffset(poRequest.getParameter("hexMonthOffset"));
            	 dateOffsetVO.setHexDateOffset(poRequest.getParameter("hexDateOffset"));
            	 dateOffsetVO.setHexHourOffset(poRequest.getParameter("hexHourOffset"));
            	 dateOffsetVO.setHexMinOffset(poRequest.getParameter("hexMinOffset"));
            	 // Only whole numbers are stored, as HexUtil reads them; any other value is refused
            	 String[] offsets = { dateOffsetVO.getHexYearOffset(), dateOffsetVO.getHexMonthOffset(),
            			 dateOffsetVO.getHexDateOffset(), dateOffsetVO.getHexHourOffset(), dateOffsetVO.getHexMinOffset() };
            	 for (int i = 0; i < offsets.length; i++) {
            		 // The parsed number is discarded. parseInt does not trim, so " 5" is refused
            		 // here just as HexUtil would fail on it; null offsets from fields that were
            		 // not posted pass, because HexUtil reads null as 0.
            		 if (offsets[i] != null) Integer.parseInt(offsets[i]);
            	 }
            	 hexUtil.setDateOffsetProperties(dateOffsetVO);
            	 
             }
			 // Set after storing, so the timestamp below reflects the offsets just saved; a user
			 // with no entry falls back to "all".
			 hexUtil.setUser(user);
			 currentTimestamp=hexUtil.getCurrentTimestamp().toString();
			 
			 Timestamp ts=hexUtil.getCurrentTimestamp();
             
			 String formattedTS = I18NHelper.formatDate(poRequest,ts);
	    		poRequest.getSession().setAttribute("DATE_NOW",formattedTS);
			 
			 ServletContext context=this.getServletContext();
			 poRequest.setAttribute("userName",user);
			 poRequest.setAttribute("currentTimestamp",currentTimestamp);
			 context.getRequestDispatcher("/jsp/Update.jsp").forward(poRequest,poResponse);
		 }
		 catch(Exception e)
		 {
			 log.error("Error updating offset values", e);
			 // Invalid offsets give 400 and anything else gives 500.
			 poResponse.sendError(e instanceof NumberFormatException ? HttpServletResponse.SC_BAD_REQUEST
					 : HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Error updating offset values");
		 }
    }
}
