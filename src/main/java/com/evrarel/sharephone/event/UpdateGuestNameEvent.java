package com.evrarel.sharephone.event;

/**
 * 修改客人权限名和账户名
 */
public class UpdateGuestNameEvent extends BaseEvent {
	// 客人权限名称
	public String onlyGuestNickName;
	// 登陆账号
	public String onlyGuestAccountName;
	// 修改的客人id
	public String onlyGuestID;
}
