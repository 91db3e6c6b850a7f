/*
 * Public-field data holder for one app entry, extending BaseSortModel, with no behavior of its
 * own.
 */
package com.evrarel.sharephone.model;

import com.evrarel.sharephone.entity.BaseSortModel;

public class AppInfoModel extends BaseSortModel{
    public String mAppIntent;
    public String mPackageName;
    public String mClassName;
    public String mPinYinName;
    public boolean mAllow;
    public int mAppType;
}
