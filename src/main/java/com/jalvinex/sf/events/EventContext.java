/*
 * Immutable record of an event: its type, operation, username, comment, project id and an optional
 * object payload. All values are set once in a constructor, and there are no setters.
 */
package com.jalvinex.sf.events;

/**
 * Class that is used to help get information for an event.
 */
public class EventContext {
    private String mUsername;
    private String mOperation;
    private String mType;
    private String mComment;
    private String mProjectId;
    private Object mObjectEvent;

    /**
     * Delegates with a null objectEvent, so getObjectEvent returns null for contexts built this
     * way.
     */
    public EventContext(String type, String operation, String username,
            String comment, String projectId) {
        this(type, operation, username, comment, projectId, null);
    }

    /**
     * No argument is checked, so nulls are stored and returned as given.
     */
    public EventContext(String type, String operation, String username,
            String comment, String projectId, Object objectEvent) {
        mUsername = username;
        mType = type;
        mOperation = operation;
        mComment = comment;
        mProjectId = projectId;
        mObjectEvent = objectEvent;
    }
    
    public Object getObjectEvent() {
        return mObjectEvent;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getOperation() {
        return mOperation;
    }

    public String getType() {
        return mType;
    }

    public String getComment() {
        return mComment;
    }

    public String getProjectId() {
        return mProjectId;
    }
}
