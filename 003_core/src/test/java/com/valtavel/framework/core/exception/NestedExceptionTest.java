/*
 * Checks that getNestedStackTraces on ApplicationException, SystemException and
 * ServiceLookupException includes the traces of the causes they wrap, innermost first, with a
 * "nested within" marker between levels.
 */
package com.valtavel.framework.core.exception;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class NestedExceptionTest {

	/**
	 * Being found at all and appearing earlier in the text together show that the inner part is
	 * printed before the outer one.
	 */
	private static void assertInnermostFirst(String traces, String inner, String outer) {
		assertTrue(traces, traces.indexOf(inner) >= 0);
		assertTrue(traces, traces.indexOf(inner) < traces.indexOf(outer));
	}

	@Test
	public void applicationExceptionsKeepTheNestedTraces() {
		ApplicationException inner = new FinderException("inner failure", new IOException("disk gone"));
		ApplicationException outer = new ApplicationException("outer failure", inner);
		String traces = outer.getNestedStackTraces();
		assertInnermostFirst(traces, "disk gone", "nested within");
		// The inner exception's own message comes after the first marker, so each wrapper's trace
		// follows the trace of its cause.
		assertTrue(traces, traces.indexOf("inner failure") > traces.indexOf("nested within"));
	}

	@Test
	public void systemExceptionsKeepTheNestedTraces() {
		SystemException outer = new SystemException("outer failure", new SystemException("inner failure", new IOException("disk gone")));
		assertInnermostFirst(outer.getNestedStackTraces(), "disk gone", "inner failure");
	}

	@Test
	public void serviceLookupExceptionsSkipAnInnerOneThatWrapsNothing() {
		ServiceLookupException outer = new ServiceLookupException("outer failure", new ServiceLookupException("inner failure"));
		String traces = outer.getNestedStackTraces();
		assertTrue(traces, traces.indexOf("inner failure") >= 0);
		// The inner exception wraps nothing, so no section may be added for an absent cause; such
		// a section would show as "null" just before a marker.
		assertFalse(traces, traces.indexOf("null-------- nested within") >= 0);
	}
}
