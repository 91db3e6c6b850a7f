/*
 * Persistable, serializable record keyed by id that ties a guest id to a lock-screen flag, stored
 * by LockStatusProvider in its own table. The getters and setters touch only mGuestId and
 * mIsLockScreen.
 */
package com.evrarel.sharephone.model;

import com.evrarel.sharephone.entity.BaseEntity;
import com.tcl.framework.db.annotation.Column;
import com.tcl.framework.db.annotation.Id;
import com.tcl.framework.db.annotation.Table;

import java.io.Serializable;

@Table(version = 3)
public class LockMarkModel extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1746378490588970513L;
	@Id
    public String id;
    @Column
	public String mGuestId;
    @Column
    public boolean mIsLockScreen;
    
    
	public boolean isIsLockScreen() {
		return mIsLockScreen;
	}
	public void setIsLockScreen(boolean isLockScreen) {
		this.mIsLockScreen = isLockScreen;
	}
	public String getGuestId() {
		return mGuestId;
	}
	public void setGuestId(String guestId) {
		this.mGuestId = guestId;
	}
    
}
