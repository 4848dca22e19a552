package com.valtavel.framework.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtavel.framework.core.exception.ServiceLookupException;
import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.core.servicefactory.BeanLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ServiceFactoryTest {

	@Test
	public void pojoActionGivesTheSpringBeanAndEjbGivesNull() {
		Object handler = ServiceFactory.getHandler("UserEntity");
		assertTrue(handler instanceof UserEntity);
		assertEquals("unset", ((UserEntity) handler).getName());
		assertNull(ServiceFactory.getHandler("RemoteUser"));
	}

	@Test
	public void lookupFailures() {
		try {
			ServiceFactory.getHandler("Unknown");
			fail();
		} catch (ServiceLookupException expected) {
		}
		try {
			ServiceFactory.getHandler("SoapUser");
			fail();
		} catch (SystemException expected) {
			assertTrue(!(expected instanceof ServiceLookupException));
		}
		try {
			BeanLocator.getBean("noSuchBean");
			fail();
		} catch (ServiceLookupException expected) {
		}
	}

	@Test
	public void convertToBeanCopiesAndConvertsProperties() {
		UserEntity entity = (UserEntity) BeanConverter.convertToBean(
				new UserEntity.UserVO(new Long(42), "Ann", Boolean.TRUE), "UserEntity");
		assertEquals(42, entity.getAge());
		assertEquals("Ann", entity.getName());
		assertTrue(entity.getActive());

		List entities = BeanConverter.convertToBean(Arrays.asList(new Object[] {
				new UserEntity.UserVO(new Long(1), null, null), new UserEntity.UserVO(new Long(2), "Bo", Boolean.FALSE) }),
				"UserEntity");
		assertEquals(2, entities.size());
		UserEntity first = (UserEntity) entities.get(0);
		assertEquals(1, first.getAge());
		assertEquals("unset", first.getName());
		assertEquals("Bo", ((UserEntity) entities.get(1)).getName());
		assertNotSame(first, entities.get(1));
		assertNull(BeanConverter.convertToBean(new ArrayList(), "UserEntity"));
	}
}
