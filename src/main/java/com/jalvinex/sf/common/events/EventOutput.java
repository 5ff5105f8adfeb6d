/*
 * Keeps one EventFeedback per thread in a ThreadLocal and creates it on first read, so getFeedback
 * does not return null.
 */
package com.jalvinex.sf.common.events;

import com.jalvinex.sf.events.EventFeedback;

/*
 * Holds the event feedback for the current thread.
 */
public class EventOutput {

	private static final ThreadLocal EVENT_FEEDBACK = new ThreadLocal();

	public static EventFeedback getFeedback() {
		EventFeedback output = (EventFeedback) EVENT_FEEDBACK.get();
		if (output == null) {
			initializeFeedback();
			output = (EventFeedback) EVENT_FEEDBACK.get();
		}
		return output;
	}

	/**
	 * Merges into the thread's feedback rather than replacing it, and a null argument is ignored.
	 */
	public static void setFeedback(EventFeedback output) {
		EventFeedback currentOutput = getFeedback();
		if (currentOutput != null && output != null) {
			currentOutput.addAll(output);
		}
	}

	public static void initializeFeedback() {
		EVENT_FEEDBACK.set(new EventFeedback());
	}
	
	public static void clearFeedback() {
		// After this, the next getFeedback call builds a fresh, empty instance.
		EVENT_FEEDBACK.set(null);
	}

}
