package com.jalvinex.sf.events;

import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;

/**
 * Superclass for all event handlers that are tied to CTF 6.0 based events.
 * For CTF 6.0 events, the type of original and updated data is an ObjectSoapDO
 */
public abstract class EventHandler60 extends EventHandler {
    private ObjectSoapDO mOriginalData;
    private ObjectSoapDO mUpdatedData;
    
    /**
     * These accessors are final, so subclasses cannot change how the data is stored or cast.
     */
    public final ObjectSoapDO getOriginalData() {
        return mOriginalData;
    }
    /**
     * A non-ObjectSoapDO argument throws ClassCastException and leaves the previous value in
     * place. Null is accepted.
     */
    public final void setOriginalData(Object originalData) {
        mOriginalData = (ObjectSoapDO) originalData;
    }

    public final ObjectSoapDO getUpdatedData() {
        return mUpdatedData;
    }
    public final void setUpdatedData(Object updatedData) {
        mUpdatedData = (ObjectSoapDO) updatedData;
    }
}
