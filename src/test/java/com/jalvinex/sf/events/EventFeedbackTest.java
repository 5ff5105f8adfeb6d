/*
 * Checks that EventFeedback keeps success and error messages apart in insertion order. It also
 * checks that addAll appends another feedback's messages, ignores null, and leaves the source
 * feedback unchanged.
 */
package com.jalvinex.sf.events;

import static org.junit.Assert.*;

import org.junit.Test;

public class EventFeedbackTest {

    @Test
    public void gathersAndMergesMessages() {
        EventFeedback feedback = new EventFeedback();
        feedback.addSuccessMessage("s1");
        feedback.addErrorMessage("e1");
        EventFeedback other = new EventFeedback();
        other.addSuccessMessage("s2");

        feedback.addAll(other);
        feedback.addAll(null);

        assertArrayEquals(new String[] {"s1", "s2"}, feedback.getSuccessMessages());
        assertArrayEquals(new String[] {"e1"}, feedback.getErrorMessages());
        assertArrayEquals(new String[] {"s2"}, other.getSuccessMessages());
    }
}
