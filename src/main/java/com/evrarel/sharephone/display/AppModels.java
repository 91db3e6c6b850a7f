/*
 * Turns launcher ApplicationInfo entries into AppInfoModel rows with a display name, an optional
 * pinyin sort name, the package and class, and the allowed flag. buildAppModels skips null entries
 * and adds one model per remaining entry.
 */
package com.evrarel.sharephone.display;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.launcher2.ApplicationInfo;
import com.android.launcher2.ItemInfo;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.model.AppInfoModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AppModels {
	/**
	 * Evaluated when the class loads, so AgentApplication.onCreate must already have run.
	 */
	private static final String ownPackageName =  AgentApplication.getCurrent()
			.getPackageName();
	
	/**
	 * Uses the item's title when it is non-empty, otherwise the package's label from
	 * PackageManager. Returns null if the package is not installed.
	 */
	public static String getAppLabel(PackageManager pm, ItemInfo item,
			String packageName) {
		CharSequence result = null;
		if ((item != null) && (!TextUtils.isEmpty(item.title))) {
			result = item.title;
			
		} else {
			try {
				android.content.pm.ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
				result = appInfo.loadLabel(pm);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return result == null ? null : result.toString();
	}

	public static ArrayList<AppInfoModel> buildAppModels(Context context, ArrayList<ApplicationInfo> applicationInfos) {
		ArrayList<AppInfoModel> models = new ArrayList<AppInfoModel>();

		// The locale check runs once per build instead of once per app.
		final boolean pinyinEnabled = GuestManager.isChineseLocale();
		if (!CollectionUtils.isEmpty(applicationInfos)) {
			for (int i = 0; i < applicationInfos.size(); i ++) {
				ApplicationInfo info = applicationInfos.get(i);
				if (info != null) {
					fillAppModel(models, info, context, pinyinEnabled);
				}
			}
		}

		return models;
	}

	/**
	 * Each call adds exactly one model, even when it has no title and no component, in which case
	 * its name and package stay unset.
	 */
	private static void fillAppModel(List<AppInfoModel> models, ApplicationInfo info, Context context, boolean pinyinEnabled) {
		final AppInfoModel model = new AppInfoModel();

		PackageManager pm = context.getPackageManager();
		if (!TextUtils.isEmpty(info.title)) {
			model.mName = String.valueOf(info.title);
			if( pinyinEnabled ) {
				model.mPinYinName = PinyinUtils.toPinyin(model.mName).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]","").trim();
			}
			// mAllow and mAppType are copied only when the entry has a title.
			model.mAllow = info.isAllowed;
			model.mAppType = info.flags;
		}

		Intent intent = info.intent;
		if (intent != null) {
			ComponentName componentName = intent.getComponent();
			if (componentName != null) {
				model.mPackageName = componentName.getPackageName();
				model.mClassName = componentName.getClassName();
				// Falls back to the package label only when there is no title, so a title always
				// takes priority.
				if (TextUtils.isEmpty(model.mName) && !TextUtils.isEmpty(model.mPackageName)) {
					model.mName = getAppLabel(pm, info, model.mPackageName);
					if( pinyinEnabled ) {
						model.mPinYinName = PinyinUtils.toPinyin(model.mName).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]","").trim();
					}
				}
			}
		}

		models.add(model);
	}
}
