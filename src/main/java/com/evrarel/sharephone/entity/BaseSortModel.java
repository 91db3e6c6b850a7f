/*
 * Serializable model with an id marked @Id as its database key, and a display name.
 */
package com.evrarel.sharephone.entity;

import com.tcl.framework.db.annotation.Id;

import java.io.Serializable;

public class BaseSortModel extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1746378490588970512L;
	@Id
	public String id;

	/**
	 * 显示数据
	 */
	public String mName;
}
