/*
 * Collects student values and item and schedule values, and getParserMap turns them into a map
 * from tag text to an array of values. The four student lists start empty and no method here
 * replaces them, so their tags are present whenever getParserMap runs. The item, title,
 * description and schedule fields are set from outside and may be null. validate throws
 * NotificationException when the student ID list is null; getParserMap does not call it.
 */
package com.valtavel.framework.notification.vo;

import com.valtavel.framework.notification.exception.NotificationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SendNotificationTagVO implements TagVO {
    private ArrayList studentID = new ArrayList();
    private ArrayList studentFullName = new ArrayList();
    private ArrayList studentOrg = new ArrayList();
    private ArrayList studentDomain = new ArrayList();

    //components
    private String[] itemID;
    private String[] itemTitle;
    private String[] itemDesc;
    private String[] schdDesc;
    /**
     * Unlike the other item and schedule fields, this one is held as a list and is copied to a
     * String array when the map is built.
     */
    private ArrayList schdSegments;

    public static final String TAG_STUD_ID = "<STUD_ID/>";
    public static final String TAG_STUD_NAME = "<STUD_NAME/>";
    public static final String TAG_STUD_ORG = "<STUD_ORG/>";
    public static final String TAG_STUD_DMN = "<STUD-DMN/>";
    public static final String TAG_ITM_ID = "<CPNT_ID/>";
    public static final String TAG_ITM_TITLE = "<CPNT_TITLE/>";
    public static final String TAG_ITM_DESC = "<CPNT_DESC/>";
    public static final String TAG_SCHD_DESC = "<SCHD_DESC/>";
    public static final String TAG_SCHD_SEGM = "<SCHD_SEGM/>";
    /**
     * Prefix of the validate message; the tag text is appended after a colon, giving "Student ID
     * specified not found:<STUD_ID/>".
     */
    private static final String MSG_REQUIRED_PARAMETER_NOT_FOUND = "Student ID specified not found";

    public void validate()
            throws NotificationException {
        if (this.studentID == null) {
            throw new NotificationException(MSG_REQUIRED_PARAMETER_NOT_FOUND + ":" + TAG_STUD_ID);
        }
    }

    /**
     * Each list is copied into a new String array, but the four item and schedule arrays are put
     * as the same references. Later changes to those arrays therefore show through the map, and a
     * null array is still put under its tag as a null value.
     */
    public Map getParserMap() throws NotificationException {
        Map map = Collections.synchronizedMap(new HashMap());
        if (this.studentID != null) {
            // toArray into a String array of the list's size yields one entry per element, e.g.
            // two IDs give a two-element array. It throws ArrayStoreException if an element is not
            // a String.
            map.put(TAG_STUD_ID, (String[]) this.studentID.toArray(new String[this.studentID.size()]));
        }
        if (this.studentFullName != null) {
            map.put(TAG_STUD_NAME, (String[]) this.studentFullName.toArray(new String[this.studentFullName.size()]));
        }
        if (this.studentOrg != null) {
            map.put(TAG_STUD_ORG, (String[]) this.studentOrg.toArray(new String[this.studentOrg.size()]));
        }
        if (this.studentDomain != null) {
            map.put(TAG_STUD_DMN, (String[]) this.studentDomain.toArray(new String[this.studentDomain.size()]));
        }
        map.put(TAG_ITM_ID, this.getItemID());
        map.put(TAG_ITM_TITLE, this.getItemTitle());
        map.put(TAG_ITM_DESC, this.getItemDesc());
        map.put(TAG_SCHD_DESC, this.getSchdDesc());

        // Unlike the arrays above, a null segment list leaves TAG_SCHD_SEGM out of the map
        // entirely.
        if (this.getSchdSegments() != null) {
            map.put(TAG_SCHD_SEGM, (String[]) this.getSchdSegments().toArray(new String[this.getSchdSegments().size()]));
        }
        return map;
    }

    public String[] getItemID() {
        return itemID;
    }

    public void setItemID(String[] strings) {
        itemID = strings;
    }

    public String[] getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String[] strings) {
        itemTitle = strings;
    }

    public String[] getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String[] strings) {
        itemDesc = strings;
    }

    public String[] getSchdDesc() {
        return schdDesc;
    }

    public void setSchdDesc(String[] strings) {
        schdDesc = strings;
    }

    public ArrayList getSchdSegments() {
        return schdSegments;
    }

    public void setSchdSegments(ArrayList list) {
        schdSegments = list;
    }

}
