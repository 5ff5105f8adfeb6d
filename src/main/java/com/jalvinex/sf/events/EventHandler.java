/*
 * Base class for event handlers. A caller sets the session key, event context and handler context,
 * passes original and updated data through the abstract setters, and then calls processEvent.
 * During processEvent a subclass can log, record success and error messages, and use the handler
 * context to fetch artifact data, send email, get a one-time token or read the shared key.
 */
package com.jalvinex.sf.events;

import com.jalvinex.sf.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class EventHandler {
    /**
     * Every handler logs under this one fixed category, not under its own class name, so logging
     * configuration for handlers has to target this name.
     */
    private static final String CTF_EVENTS_CATEGORY = "com.galroto.ctf.events";

    private String mSessionKey;
    private EventContext mEventContext;
    private EventHandlerContext mEventHandlerContext;
    private List mSuccessMessages = new ArrayList();
    private List mErrorMessages = new ArrayList();

    /**
     * Logger.getLogger caches by name, so each call returns the same shared wrapper after a
     * synchronized map lookup.
     */
    public Logger getEventLogger() {
        return Logger.getLogger(CTF_EVENTS_CATEGORY);
    }

    /**
     * Logs a message as debug.
     * 
     * @param message Message of what to log.
     */
    public void debug(String message) {
        // Each one-argument level method delegates with a null Throwable, so every log call at a
        // given level goes through the same two-argument path.
        debug(message, null);
    }

    public void debug(String message, Throwable t) {
        getEventLogger().debug(message, t);
    }

    /**
     * Logs a message as error.
     * 
     * @param message Message of what to log.
     */
    public void error(String message) {
        error(message, null);
    }

    public void error(String message, Throwable t) {
        getEventLogger().error(message, t);
    }

    /**
     * Logs a message as info.
     * 
     * @param message Message of what to log.
     */
    public void info(String message) {
        info(message, null);
    }

    public void info(String message, Throwable t) {
        getEventLogger().info(message, t);
    }

    /**
     * Logs a message as fatal.
     * 
     * @param message Message of what to log.
     */
    public void fatal(String message) {
        fatal(message, null);
    }

    public void fatal(String message, Throwable t) {
        getEventLogger().fatal(message, t);
    }

    /**
     * Logs a message as warn.
     * 
     * @param message Message of what to log.
     */
    public void warn(String message) {
        warn(message, null);
    }

    public void warn(String message, Throwable t) {
        getEventLogger().warn(message, t);
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public void setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
    }

    public EventContext getEventContext() {
        return mEventContext;
    }

    public void setEventContext(EventContext context) {
        mEventContext = context;
    }

    public void addSuccessMessage(String message) {
        mSuccessMessages.add(message);
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up in the handler's own
     * messages.
     */
    public List getSuccessMessages() {
        return mSuccessMessages;
    }

    public void addErrorMessage(String message) {
        mErrorMessages.add(message);
    }

    /**
     * Like getSuccessMessages, this exposes the internal list itself.
     */
    public List getErrorMessages() {
        return mErrorMessages;
    }

    /**
     * Subclasses put their event logic here and may throw any Exception to the caller.
     */
    abstract public void processEvent() throws Exception;

    /**
     * Takes Object so each subclass picks the concrete type; EventHandler60, for example, casts
     * the value to ObjectSoapDO.
     */
    abstract public void setOriginalData(Object originalData);
    
    abstract public void setUpdatedData(Object updatedData);
    
    //////////////////////
    //
    //  Embedded Events Methods
    //
    /////////////////////
    
    public Object getOriginalData(String artifactType) throws Exception {
        // mEventHandlerContext stays null until setEventHandlerContext is called, so this and the
        // other delegating methods throw NullPointerException if called before then.
        return mEventHandlerContext.getOriginalData(artifactType);
    }
    
    public Object getUpdatedData(String artifactType) throws Exception {
        return mEventHandlerContext.getUpdatedData(artifactType);
    }
    
    /**
     * Returns whatever the context reports and passes artifactInfo through unchanged.
     */
    public boolean sendEmail(String origFullname, String origEmail,
            String destFullname, String destEmail, String subject,
            String emailBody, Map artifactInfo) {
        return mEventHandlerContext.sendEmail(origFullname, origEmail, 
                destFullname, destEmail, subject, emailBody,
                artifactInfo);
    }

    public String getOneTimeToken() throws Exception {
        return mEventHandlerContext.getOneTimeToken();
    }
    
    public String getIntegratedAppSharedKey() {
        return mEventHandlerContext.getIntegratedAppSharedKey();
    }
          
    /**
     * Must be called before any of the embedded-event methods above.
     */
    public void setEventHandlerContext(EventHandlerContext eventHandlerContext) {
        mEventHandlerContext = eventHandlerContext;
    }
}
