package com.jalvinex.sf.events;

import java.util.Map;

/**
 * Context used by the event manager to provide event handlers with additional
 * information and methods.
 */
public interface EventHandlerContext {

    /**
     * Looks data up by a type string. The throws clause lets implementations fail a lookup with
     * any checked exception.
     */
    public abstract Object getOriginalData(String dataType) throws Exception;

    public abstract Object getUpdatedData(String dataType) throws Exception;

    public abstract boolean sendEmail(String origFullname, String origEmail,
            String destFullname, String destEmail, String subject,
            String emailBody, Map artifactInfo);

    public abstract String getOneTimeToken() throws Exception;
    
    public abstract String getIntegratedAppSharedKey();
}
