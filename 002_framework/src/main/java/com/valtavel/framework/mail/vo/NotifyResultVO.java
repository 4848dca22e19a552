package com.valtavel.framework.mail.vo;

import java.io.Serializable;

/**
 * Outcome of scheduling one notification, listing per role who was scheduled, who failed and any
 * error text.
 */
public class NotifyResultVO implements Serializable {
	
    private String [] studentIDs;
    private String [] supervisorIDs;
    private String [] instructorIDs;
    private String [] otherEmails;
    private String [] failedStudentIDs;
    private String [] failedSupervisorIDs;
    private String [] failedInstructorIDs;
    private String error;
    
    /**
     * @return true if the instance has an error message
     */
    protected boolean hasError() {
        boolean result = this.getError() != null && this.getError().length() > 0;
        return result;
    }
    /**
     * @return true if the instance has at least one notification email that could not be scheduled
     */
    protected boolean hasFailures() {
        boolean result = (this.getFailedStudentIDs() != null && this.getFailedStudentIDs().length > 0) ||
                (this.getFailedSupervisorIDs() != null && this.getFailedSupervisorIDs().length > 0) ||
                (this.getFailedInstructorIDs() != null && this.getFailedInstructorIDs().length > 0);
        return result;
    }

    /**
     * @return true if the instance has at least one notification email that was scheduled successfully
     */
    protected boolean hasSuccesses() {
        boolean result = (this.getStudentIDs() != null && this.getStudentIDs().length > 0) ||
                (this.getSupervisorIDs() != null && this.getSupervisorIDs().length > 0) ||
                (this.getInstructorIDs() != null && this.getInstructorIDs().length > 0) ||
                (this.getOtherEmails() != null && this.getOtherEmails().length > 0);
        return result;
    }

    /**
     * @return true when the instance has at least one success and no failures or error message;
     *         otherwise false
     */
    public boolean success() {
        boolean result = !this.hasError() && !this.hasFailures() && this.hasSuccesses();
        return result;
    }

    /**
     * @return true when the instance has at least one success and there is no error message but there
     *         is at least one failure; otherwise false;
     */
    public boolean partialSuccess() {
        boolean result =  !this.hasError() && this.hasFailures() && this.hasSuccesses();
        return result;
    }

    public NotifyResultVO() {
    }

    /**
     * @param students
     */
    public NotifyResultVO(int students) {
        if(students > 0) {
            this.setStudentIDs(new String[students]);
        }
    }

    @Override
    public String toString() {
        String s = "";
        if(this.getStudentIDs() != null && this.getStudentIDs().length > 0) {
            s += "Email notifications were scheduled for these students: ";
            for(int i = 0; i < this.getStudentIDs().length; i++) {
                if(i > 0) {
                    s += ", ";
                }
                s += this.getStudentIDs()[i];
            }
        }
        if(this.getSupervisorIDs() != null && this.getSupervisorIDs().length > 0) {
            if(s.length() > 0) {
                s += "\n";
            }
            s += "Email notifications were scheduled for these supervisors: ";
            for(int i = 0; i < this.getSupervisorIDs().length; i++) {
                if(i > 0) {
                    s += ", ";
                }
                s += this.getSupervisorIDs()[i];
            }
        }
        if(this.getInstructorIDs() != null && this.getInstructorIDs().length > 0) {
            if(s.length() > 0) {
                s += "\n";
            }
            s += "Email notifications were scheduled for these instructors: ";
            for(int i = 0; i < this.getInstructorIDs().length; i++) {
                if(i > 0) {
                    s += ", ";
                }
                s += this.getInstructorIDs()[i];
            }
        }
        if(this.getFailedStudentIDs() != null && this.getFailedStudentIDs().length > 0) {
            if(s.length() > 0) {
                s += "\n";
            }
            s += "Email notifications could not be scheduled for these students: ";
            for(int i = 0; i < this.getFailedStudentIDs().length; i++) {
                if(i > 0) {
                    s += ", ";
                }
                s += this.getFailedStudentIDs()[i];
            }
        }
        if(this.getFailedSupervisorIDs() != null && this.getFailedSupervisorIDs().length > 0) {
            if(s.length() > 0) {
                s += "\n";
            }
            s += "Email notifications could not be scheduled for these supervisors: ";
            for(int i = 0; i < this.getFailedSupervisorIDs().length; i++) {
                if(i > 0) {
                    s += ", ";
                }
                s += this.getFailedSupervisorIDs()[i];
            }
        }
        if(this.getFailedInstructorIDs() != null && this.getFailedInstructorIDs().length > 0) {
            if(s.length() > 0) {
                s += "\n";
            }
            s += "Email notifications could not be scheduled for these instructors: ";
            for(int i = 0; i < this.getFailedInstructorIDs().length; i++) {
                if(i > 0) {
                    s += ", ";
                }
                s += this.getFailedInstructorIDs()[i];
            }
        }
        if(this.getOtherEmails() != null && this.getOtherEmails().length > 0) {
            if(s.length() > 0) {
                s += "\n";
            }
            s += "Email notifications were scheduled for these email addresses: ";
            for(int i = 0; i < this.getOtherEmails().length; i++) {
                if(i > 0) {
                    s += ", ";
                }
                s += this.getOtherEmails()[i];
            }
        }
        return s;
    }

    /**
     * @return the student ids the message has been sent to
     */
    public String[] getStudentIDs() {
        return this.studentIDs;
    }
    /**
     * @param studentIDs the student ids the message has been sent to to set
     */
    public void setStudentIDs(String[] studentIDs) {
        // The array is stored by reference, and the same holds for every setter in this class.
        this.studentIDs = studentIDs;
    }
    /**
     * @return the supervisor student ids the message has been sent to
     */
    public String[] getSupervisorIDs() {
        return this.supervisorIDs;
    }
    /**
     * @param supervisorIDs the supervisor student ids the message has been sent to to set
     */
    public void setSupervisorIDs(String[] supervisorIDs) {
        this.supervisorIDs = supervisorIDs;
    }
    /**
     * @return the instructor ids the message has been sent to
     */
    public String[] getInstructorIDs() {
        return this.instructorIDs;
    }
    /**
     * @param instructorIDs the instructor ids the message has been sent to to set
     */
    public void setInstructorIDs(String[] instructorIDs) {
        this.instructorIDs = instructorIDs;
    }
    /**
     * @return the other email addresses the notification was sent to
     */
    public String[] getOtherEmails() {
        return this.otherEmails;
    }
    /**
     * @param otherEmails the other email addresses the notification was sent to to set
     */
    public void setOtherEmails(String[] otherEmails) {
        this.otherEmails = otherEmails;
    }
    /**
     * @return the student ids the notification could not be sent to
     */
    public String[] getFailedStudentIDs() {
        return this.failedStudentIDs;
    }
    /**
     * @param failedStudentIDs the student ids the notification could not be sent to to set
     */
    public void setFailedStudentIDs(String[] failedStudentIDs) {
        this.failedStudentIDs = failedStudentIDs;
    }
    /**
     * @return the supervisor student ids the notification could not be sent to
     */
    public String[] getFailedSupervisorIDs() {
        return this.failedSupervisorIDs;
    }
    /**
     * @param failedSupervisorIDs the supervisor student ids the notification could not be sent to to set
     */
    public void setFailedSupervisorIDs(String[] failedSupervisorIDs) {
        this.failedSupervisorIDs = failedSupervisorIDs;
    }
    /**
     * @return the instructor ids the notification could not be sent to
     */
    public String[] getFailedInstructorIDs() {
        return this.failedInstructorIDs;
    }
    /**
     * @param failedInstructorIDs the instructor ids the notification could not be sent to to set
     */
    public void setFailedInstructorIDs(String[] failedInstructorIDs) {
        this.failedInstructorIDs = failedInstructorIDs;
    }
    /**
     * @return the error
     */
    public String getError() {
        return this.error;
    }
    /**
     * @param error the error to set
     */
    public void setError(String error) {
        this.error = error;
    }

}
