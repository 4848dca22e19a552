package com.valtavel.framework.core.support;

import com.valtavel.framework.core.config.ConfigHandler;
import com.valtavel.framework.core.exception.ServiceLookupException;
import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.servicefactory.BeanLocator;
import com.valtavel.framework.core.workflow.WorkFlowAction;

/**
 * This ServiceFactory looks up the handler configured for a business interface
 * in the workflow configuration.
 * This ServiceFactory is a singleton-class (Only single Instance of the class will be allowed).
 * 
 * @see		com.valtavel.framework.core.servicefactory.BeanLocator
 */

public class ServiceFactory 
{
	private static ServiceFactory ioServiceFactory;
	private static Logger logger = LogFactory.getLogger("ServiceFactory");

	private ServiceFactory() 
	{
	}
	
	/**
	 * Returns an instance to this Service Factory.
	 * @return ServiceFactory An instance to the ServiceFactory.
	 * @exception SystemException Thrown if an exception occurs while creating the instance.
	 */
	public static ServiceFactory getInstance() 
	{
		try 
		{
			// The instance is created on the first call. getHandler is static and does not use it.
			if (ioServiceFactory == null) 
			{
				ioServiceFactory = new ServiceFactory();
			}
			return ioServiceFactory;
		}
		catch (Exception loEx) 
		{
			// Any exception during creation is rethrown wrapped in SystemException.
			throw new SystemException(loEx);
		}
	}
	
	
	/**
	 * Returns a reference to the handler configured for the business interface.
	 * POJO handlers are obtained from the BeanLocator; EJB handlers are not looked up
	 * and null is returned for them.
	 *
	 * @param  psbusinessInterfaceName name of the business interface in the workflow configuration.
	 * @return Object the handler, or null for EJB handlers.
	 * @exception ServiceLookupException Thrown if the interface is not configured.
	 * @exception SystemException Thrown if the interface has an unknown handler type.
	 */

	public static Object getHandler(String psbusinessInterfaceName) 
	{
		Object loBusObj					= null;
		logger.debug("BusInterfaceName : "+psbusinessInterfaceName);
		
		// The name is resolved through the workflow configuration. An unconfigured name throws
		// ServiceLookupException.
		WorkFlowAction loWorkFlowAction = ConfigHandler.getInstance().getServiceClass(psbusinessInterfaceName);
		if(loWorkFlowAction == null)
		{
			throw new ServiceLookupException("The "+psbusinessInterfaceName+" is not Configured in the workflow.xml");
		}
		logger.debug(loWorkFlowAction.toString());
		// The type is compared ignoring case. POJO handlers come from BeanLocator by the
		// configured lookup id, not by the interface name. EJB gives null, and any other type
		// throws SystemException.
		if("POJO".equalsIgnoreCase(loWorkFlowAction.getTypeAsString()))
		{
			loBusObj = BeanLocator.getBean(loWorkFlowAction.getLookupId());
		}
		else if(!"EJB".equalsIgnoreCase(loWorkFlowAction.getTypeAsString()))
		{
			throw new SystemException("The "+psbusinessInterfaceName+" is not Configured properly in the workflow.xml");
		}
		return loBusObj;
	}
}
