package com.valtavel.framework.core.support;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.jsp.PageContext;

import org.junit.Test;

public class SupportTest {

	/** The attribute of the page: a user, with an address, with a city. */
	public static class User {
		public Address getAddress() {
			return new Address();
		}
	}

	public static class Address {
		public String getCity() {
			return "Oslo";
		}
	}

	@Test
	public void jspHelperFollowsTheDottedPath() {
		PageContext page = mock(PageContext.class);
		when(page.getAttribute("user")).thenReturn(new User());
		assertEquals("Oslo", JspHelper.getValue(page, "user", "address.city"));
		assertEquals("Oslo", JspHelper.getValueAsObject(page, "user", "address.city"));
		assertEquals("", JspHelper.getValue(page, "nobody", "address.city"));
	}

	@Test
	public void relativeDateAndStripTime() {
		Calendar expected = new GregorianCalendar();
		expected.add(Calendar.DATE, 2);
		Calendar actual = new GregorianCalendar();
		actual.setTime(DateTimeUtil.getRelativeDate(2));
		assertEquals(expected.get(Calendar.DAY_OF_YEAR), actual.get(Calendar.DAY_OF_YEAR));
		assertEquals(0, actual.get(Calendar.MILLISECOND));

		Calendar stripped = new GregorianCalendar();
		stripped.setTime(DateTimeUtil.stripTime(new Timestamp(new GregorianCalendar(2020, 5, 3, 14, 35, 12).getTimeInMillis() + 250)));
		assertEquals(new GregorianCalendar(2020, 5, 3).getTime(), stripped.getTime());
	}
}
