/*
 * Holds the metadata shared by SOAP data objects: an id, a version number, who created and last
 * modified the object, and when. Each value has a plain getter and setter with no checks. The
 * class is abstract, so it is only used through subclasses.
 */
package com.galroto.ce.soap60.webservices.cemain;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;

public abstract class ObjectSoapDO {
	private String mId;
	private int mVersion;
	private String mCreatedBy;
	private String mLastModifiedBy;
	private Date mCreatedDate;
	private Date mLastModifiedDate;

	public String getId() {
		return this.mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public int getVersion() {
		return this.mVersion;
	}

	public void setVersion(int version) {
		this.mVersion = version;
	}

	public String getCreatedBy() {
		return this.mCreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		this.mCreatedBy = createdBy;
	}

	public String getLastModifiedBy() {
		return this.mLastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.mLastModifiedBy = lastModifiedBy;
	}

    /**
     * The Date accessors return and keep the caller's own Date instance, not a copy, so changing a
     * returned or passed Date changes this object's value. The annotations silence the
     * static-analysis warning about that sharing.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
	public Date getCreatedDate() {
		return this.mCreatedDate;
	}

    @SuppressFBWarnings("EI_EXPOSE_REP2")
	public void setCreatedDate(Date createdDate) {
		this.mCreatedDate = createdDate;
	}

    @SuppressFBWarnings("EI_EXPOSE_REP")
	public Date getLastModifiedDate() {
		return this.mLastModifiedDate;
	}

    @SuppressFBWarnings("EI_EXPOSE_REP2")
	public void setLastModifiedDate(Date lastModifiedDate) {
		this.mLastModifiedDate = lastModifiedDate;
	}
}
