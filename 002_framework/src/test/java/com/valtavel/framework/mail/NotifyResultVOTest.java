/*
 * Tests the result of scheduling notifications and the key of a scheduled message. With only
 * student IDs set, success() is true. Adding a failed instructor ID turns this into a partial
 * success instead, and setting an error makes both false. toString prints one line per group that
 * has values, in a fixed order whatever order the setters ran in.
 */
package com.valtavel.framework.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtavel.framework.mail.vo.NotifyResultVO;
import com.valtavel.framework.mail.vo.ScheduleNotifyMessagePK;

import org.junit.Test;

public class NotifyResultVOTest {

	@Test
	public void outcomeOfScheduling() {
		NotifyResultVO result = new NotifyResultVO();
		result.setStudentIDs(new String[] { "s1", "s2" });
		assertTrue(result.success());
		assertFalse(result.partialSuccess());

		result.setFailedInstructorIDs(new String[] { "i9" });
		assertFalse(result.success());
		assertTrue(result.partialSuccess());

		result.setError("database down");
		assertFalse(result.success());
		assertFalse(result.partialSuccess());
	}

	@Test
	public void scheduledMessageKeysWithoutIdsCompare() {
		// Keys compare by both parts, and a null part equals only another null. An empty key
		// equals another empty key but not one with IDs. A key with a null message ID differs from
		// one with m1.
		ScheduleNotifyMessagePK key = new ScheduleNotifyMessagePK(new Long(1), "m1");
		assertFalse(key.equals(new ScheduleNotifyMessagePK()));
		assertFalse(key.equals(new ScheduleNotifyMessagePK(new Long(1), null)));
		assertTrue(key.equals(new ScheduleNotifyMessagePK(new Long(1), "m1")));
		assertTrue(new ScheduleNotifyMessagePK().equals(new ScheduleNotifyMessagePK()));
	}

	@Test
	public void toStringListsEachGroupInOrder() {
		NotifyResultVO result = new NotifyResultVO();
		result.setOtherEmails(new String[] { "x@example.com" });
		result.setFailedStudentIDs(new String[] { "s3" });
		result.setInstructorIDs(new String[] { "i1" });
		result.setSupervisorIDs(new String[] { "p1" });
		result.setStudentIDs(new String[] { "s1", "s2" });
		// The groups come out as students, supervisors, instructors, failed students, then email
		// addresses. Lines are joined by newlines with no trailing one, and the values within a
		// group are joined by a comma and a space.
		assertEquals("Email notifications were scheduled for these students: s1, s2\n"
				+ "Email notifications were scheduled for these supervisors: p1\n"
				+ "Email notifications were scheduled for these instructors: i1\n"
				+ "Email notifications could not be scheduled for these students: s3\n"
				+ "Email notifications were scheduled for these email addresses: x@example.com", result.toString());
	}
}
