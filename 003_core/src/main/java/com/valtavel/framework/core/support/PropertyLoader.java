/*
 * Servlet that copies five init-params from its ServletConfig into JVM-wide system properties when
 * the container initializes it, so other code can read them through System.getProperty. A missing
 * or blank value only prints a warning to standard output and leaves that property unset. The
 * service method is empty, so the servlet does nothing with requests.
 */
package com.valtavel.framework.core.support;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This PropertyLoader is the common properties loader through web.xml using init-param.
 */
public class PropertyLoader extends HttpServlet
{
	public PropertyLoader()
	{
		super();
	}
	
	public void init(ServletConfig poConfig) throws ServletException
	{
		
		// getInitParameter returns null for an absent param, and the checks below treat null and
		// whitespace-only values alike; for example "  " trims to length 0 and only gets the
		// warning.
		String loApplicationHome  		= poConfig.getInitParameter("application_home");
		String loJaas		  			= poConfig.getInitParameter("jaas_config");
		String loApplicationConfig		= poConfig.getInitParameter("application_config");
		String loDatabaseConfig			= poConfig.getInitParameter("database_config");
		String loReportConfig			= poConfig.getInitParameter("report_config");
		
		if (loApplicationHome != null && loApplicationHome.trim().length() > 0)
		{
			// The untrimmed value is stored, since trim is used only for the emptiness test.
			// System properties are shared by the whole JVM, so a later setProperty with the same
			// key replaces this value.
			System.setProperty("Application.home", loApplicationHome);
			System.out.println("INFO: Application.home : " + System.getProperty("Application.home"));
		}
		else
		{
			System.out.println("WARNING: application_home value is null");
		}
		
		if (loJaas != null && loJaas.trim().length() > 0)
		{
			// This is the standard JAAS property naming the login configuration file that JAAS
			// reads for login configuration.
			System.setProperty("java.security.auth.login.config", loJaas);
			System.out.println("INFO: java.security.auth.login.config : " + System.getProperty("java.security.auth.login.config"));
		}
		else
		{
			System.out.println("WARNING: jaas_config value is null");
		}
		
		if (loApplicationConfig != null && loApplicationConfig.trim().length() > 0)
		{
			System.setProperty("Application.config", loApplicationConfig);
			System.out.println("INFO: Application.config : " + System.getProperty("Application.config"));
		}
		else
		{
			System.out.println("WARNING: application_config value is null");
		}
		
		if (loDatabaseConfig != null && loDatabaseConfig.trim().length() > 0)
		{
			System.setProperty("Database.config", loDatabaseConfig);
			System.out.println("INFO: Database.config : " + System.getProperty("Database.config"));
		}
		else
		{
			System.out.println("WARNING: database_config value is null");
		}
		
		if (loReportConfig != null && loReportConfig.trim().length() > 0)
		{
			System.setProperty("Report.config", loReportConfig);
			System.out.println("INFO: Report.config : " + System.getProperty("Report.config"));
		}
		else
		{
			System.out.println("WARNING: report_config value is null");
		}
		System.out.println("*** Property Loader Initialized Successfully!! ***");
	}
	
	/**
	 * The empty body means no doGet or doPost dispatch happens and nothing is written to the
	 * response.
	 */
	public void service(HttpServletRequest req, HttpServletResponse res) throws ServletException,IOException
	{
		
	}
}
