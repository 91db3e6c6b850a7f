/*
 * Event carrying the list of app models in transferAllowApps.
 */
package com.evrarel.sharephone.event;

import com.evrarel.sharephone.model.AppInfoModel;

import java.util.ArrayList;

/**
 * 客人设置权限
 */
public class AllowGuestAppsEvent extends BaseEvent{
	public ArrayList<AppInfoModel> transferAllowApps;
}
