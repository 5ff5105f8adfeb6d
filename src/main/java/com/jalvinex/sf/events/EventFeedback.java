/*
 * Collects success and error messages in two lists and hands them out as String arrays. addAll
 * lets one instance absorb another, which EventOutput.setFeedback uses to add results to the
 * thread's feedback.
 */
package com.jalvinex.sf.events;

import java.util.ArrayList;
import java.util.List;

public class EventFeedback {
    private List mSuccessMessages = new ArrayList();
    private List mErrorMessages = new ArrayList();

    public EventFeedback() {
    }

    /**
     * Uses the given lists directly, without copying them, so later adds also change the caller's
     * lists.
     */
    public EventFeedback(List successMessages, List errorMessages) {
        mSuccessMessages = successMessages;
        mErrorMessages = errorMessages;
    }

    public void addSuccessMessage(String message) {
        mSuccessMessages.add(message);
    }

    public void addErrorMessage(String message) {
        mErrorMessages.add(message);
    }

    /**
     * toArray builds a new array on each call, so the result is a snapshot that later adds do not
     * change.
     */
    public String[] getSuccessMessages() {
        return (String[]) mSuccessMessages.toArray(new String[0]);
    }

    public String[] getErrorMessages() {
        return (String[]) mErrorMessages.toArray(new String[0]);
    }

    /**
     * A null argument is ignored; otherwise both lists are appended in their existing order.
     */
    public void addAll(EventFeedback eventFeedback) {
        if (eventFeedback != null) {
            mSuccessMessages.addAll(eventFeedback.mSuccessMessages);
            mErrorMessages.addAll(eventFeedback.mErrorMessages);
        }
    }

}
