/*
 * Checks that EventOutput keeps one EventFeedback per thread. Repeated reads return the same
 * object, setFeedback merges messages into it and ignores null, another thread gets its own empty
 * feedback, and clearFeedback replaces it.
 */
package com.jalvinex.sf.common.events;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import com.jalvinex.sf.events.EventFeedback;
import org.junit.Test;

public class EventOutputTest {

    @Test
    public void feedbackIsPerThreadAndMerged() throws Exception {
        // Clearing first keeps feedback left on this thread by earlier tests out of the
        // assertions.
        EventOutput.clearFeedback();
        EventFeedback feedback = EventOutput.getFeedback();
        assertSame(feedback, EventOutput.getFeedback());

        EventOutput.setFeedback(new EventFeedback(new ArrayList(Arrays.asList("ok")),
                new ArrayList(Arrays.asList("bad"))));
        // Passing null adds nothing, so the "ok" and "bad" messages stay.
        EventOutput.setFeedback(null);
        assertArrayEquals(new String[] {"ok"}, EventOutput.getFeedback().getSuccessMessages());
        assertArrayEquals(new String[] {"bad"}, EventOutput.getFeedback().getErrorMessages());

        EventFeedback[] other = new EventFeedback[1];
        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        Thread thread = new Thread(() -> other[0] = EventOutput.getFeedback());
        thread.start();
        thread.join();
        assertNotSame(feedback, other[0]);
        assertEquals(0, other[0].getSuccessMessages().length);

        EventOutput.clearFeedback();
        assertNotSame(feedback, EventOutput.getFeedback());
        assertEquals(0, EventOutput.getFeedback().getSuccessMessages().length);
    }
}
