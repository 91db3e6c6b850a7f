/*
 * Static helpers over the guest list stored by GuestInfoQueryProvider: adding, removing and
 * listing guests, recording which apps each guest may use, and resetting per-guest menu edit
 * state. removeGuest, addGuest and loadOrCreateGuests are synchronized on the class. They re-read
 * the full list after writing, sort it with GuestIdComparator, and, when exactly one guest
 * remains, make that guest the lock record's guest through AppLockManager.saveLockGuestId. Other
 * helpers publish unlock and rename events through NotificationCenter, start RemoveAllowedAppsTask
 * on a background thread, and answer small checks such as status bar height, locale and nickname
 * clashes.
 */
package com.evrarel.sharephone.display;

import android.content.Context;
import android.text.TextUtils;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.sorting.GuestIdComparator;
import com.evrarel.sharephone.event.UnLockEvent;
import com.evrarel.sharephone.event.UpdateGuestNameEvent;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.library.notification.NotificationCenter;
import com.library.thread.ThreadPool;
import com.library.util.CollectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuestManager {

    /**
     * Reads the status_bar_height resource id from the framework's internal R$dimen class by
     * reflection and converts it to pixels. Any failure is printed and the result stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object object = cls.newInstance();
            Field field = cls.getField("status_bar_height");
            int x = Integer.parseInt(field.get(object).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes one guest and returns every stored guest, unsorted and without touching the lock
     * record.
     */
    public static synchronized ArrayList<GuestInfoModel> saveGuestAndList(GuestInfoModel infoModel){
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        guestInfoQueryProvider.saveOrUpdate(infoModel);

        ArrayList<GuestInfoModel> guestInfoModels =
                (ArrayList<GuestInfoModel>)guestInfoQueryProvider.getAllData();

        return guestInfoModels;
    }

    /**
     * Never deletes the last guest. With no list, one or fewer guests, a null model or an empty
     * account name, the stored list comes back unchanged and unsorted.
     */
    public static synchronized ArrayList<GuestInfoModel> removeGuest(GuestInfoModel deletedInfoModel, Context context) {
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        ArrayList<GuestInfoModel> guestInfoModels =
                (ArrayList<GuestInfoModel>)guestInfoQueryProvider.getAllData();

        if (CollectionUtils.isEmpty(guestInfoModels) ||
                guestInfoModels.size() <= 1 ||
                deletedInfoModel == null ||
                TextUtils.isEmpty(deletedInfoModel.accountName)) {
            return guestInfoModels;
        }

        guestInfoQueryProvider.deleteByGuestName(deletedInfoModel.accountName);
        // The list is read again after the delete rather than edited in memory.
        guestInfoModels = (ArrayList<GuestInfoModel>)guestInfoQueryProvider.getAllData();

        // 排序，只剩一个访客时设为锁屏的访客
        Collections.sort(guestInfoModels, new GuestIdComparator());
        // When one guest is left, it becomes the lock record's guest; for example, removing guest
        // 2 from guests 1 and 2 stores id 1.
        if (!CollectionUtils.isEmpty(guestInfoModels)) {
            if (guestInfoModels.size() == 1) {
                AppLockManager.saveLockGuestId(guestInfoModels.get(0).id);
            }
        }

        return guestInfoModels;
    }

    /**
     * Filters the model's items down to those with mAllow set, stores that as the allowed list and
     * saves the model through the given provider. Returns null for a null argument or no items,
     * and an empty list when nothing is allowed.
     */
    public static ArrayList<AppInfoModel> saveAllowedApps(GuestInfoQueryProvider guestInfoQueryProvider,
                                                          GuestInfoModel guestInfoModel){
        if (guestInfoModel == null || guestInfoQueryProvider == null) {
            return null;
        }

        ArrayList<AppInfoModel> appInfoModels = guestInfoModel.getAllItems();
        if (CollectionUtils.isEmpty(appInfoModels)) {
            return null;
        }

        ArrayList<AppInfoModel> allowedItems = new ArrayList<>();
        for (AppInfoModel model : appInfoModels) {
            if (model.mAllow) {
                allowedItems.add(model);
            }
        }

        guestInfoModel.setAllowedItems(allowedItems); // 保存最新访客批量应用
        guestInfoQueryProvider.saveOrUpdate(guestInfoModel);
        return allowedItems;
    }
    /**
     * Does the same filtering and save as saveAllowedApps, but loads the model by id with a new
     * provider; returns null when no guest has that id or it has no items.
     */
    public static ArrayList<AppInfoModel> getAllowedAppsById(String id){
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        GuestInfoModel guestInfoModel = guestInfoQueryProvider.getDataById(id);

        if (guestInfoModel == null) {
            return null;
        }

        ArrayList<AppInfoModel> appInfoModels = guestInfoModel.getAllItems();
        if (CollectionUtils.isEmpty(appInfoModels)) {
            return null;
        }

        ArrayList<AppInfoModel> allowedItems = new ArrayList<>();
        for (AppInfoModel model : appInfoModels) {
            if (model.mAllow) {
                allowedItems.add(model);
            }
        }

        guestInfoModel.setAllowedItems(allowedItems); // 保存最新访客批量应用
        guestInfoQueryProvider.saveOrUpdate(guestInfoModel);
        return allowedItems;
    }

    /**
     * Creates a guest whose id is the given text and whose account name is the localized guest
     * label followed by that text, so passing 3 gives id 3 and name label+3.
     */
    public static synchronized ArrayList<GuestInfoModel> addGuest(String guest, Context context) {
        String openGuest = context.getString(R.string.guest);
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        GuestInfoModel guestInfoModel = new GuestInfoModel();
        guestInfoModel.accountName = String.valueOf(openGuest + guest);
        guestInfoModel.id = String.valueOf(guest);
        guestInfoQueryProvider.saveOrUpdate(guestInfoModel);

        ArrayList<GuestInfoModel> guestInfoModels =
                (ArrayList<GuestInfoModel>)guestInfoQueryProvider.getAllData();
        if (!CollectionUtils.isEmpty(guestInfoModels)) {
            // The lock guest is set only when the new guest is the only one stored.
            if (guestInfoModels.size() == 1) {
                AppLockManager.saveLockGuestId(guestInfoModels.get(0).id);
            }
        }

        // 排序
        Collections.sort(guestInfoModels, new GuestIdComparator());
        return guestInfoModels;
    }

    /**
     * With useSP true and guests present, returns the stored list as is, unsorted. Otherwise it
     * adds one guest: id 1 into an empty store, or one past the larger of the highest numeric id
     * and the guest count.
     */
    public static synchronized ArrayList<GuestInfoModel> loadOrCreateGuests(boolean useSP, Context context) {
        String openGuest =  context.getString(R.string.guest);
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        ArrayList<GuestInfoModel> guestInfoModels =
                (ArrayList<GuestInfoModel>)guestInfoQueryProvider.getAllData();

        if (!CollectionUtils.isEmpty(guestInfoModels)) {
            if (useSP) {
                return guestInfoModels;
            }

            int openId = 1;
            for (GuestInfoModel guestInfoModel : guestInfoModels) {
                // Every stored id must parse as an int, or NumberFormatException is thrown.
                int curId = Integer.parseInt(guestInfoModel.id);
                if (curId >= openId) {
                    openId = curId;
                }
            }

            // Example: ids 1 and 5 give openId 5, which beats the count 2, so the new guest gets
            // 6; ids 1 and 1 give 1, raised to the count 2, so the new guest gets 3.
            if (openId < guestInfoModels.size()) {
                openId = guestInfoModels.size();
            }

            GuestInfoModel guestInfoModel = new GuestInfoModel();
            // The pre-increment makes the name and the id use the same new number.
            guestInfoModel.accountName = String.valueOf(openGuest + ++openId);
            guestInfoModel.id = String.valueOf(openId);
            guestInfoQueryProvider.saveOrUpdate(guestInfoModel);

        } else {
            GuestInfoModel guestInfoModel = new GuestInfoModel();
            guestInfoModel.accountName = String.valueOf(openGuest + 1);
            guestInfoModel.id = String.valueOf(1);
            guestInfoQueryProvider.saveOrUpdate(guestInfoModel);
        }

        guestInfoModels =
                (ArrayList<GuestInfoModel>)guestInfoQueryProvider.getAllData();

        if (!CollectionUtils.isEmpty(guestInfoModels)) {
            if (guestInfoModels.size() == 1) {
                AppLockManager.saveLockGuestId(guestInfoModels.get(0).id);
            }
        }

        // 排序
        Collections.sort(guestInfoModels, new GuestIdComparator());
        return guestInfoModels;
    }

    /**
     * Hands the package list to RemoveAllowedAppsTask on a non-UI thread and returns at once.
     */
    public static void removeAllowedPackages(Context context, final ArrayList<String> packages){
        ThreadPool.runOnNonUIThread(new RemoveAllowedAppsTask(packages));
    }

    /**
     * Shows the enable or disable protection message as a toast; a null context shows nothing.
     */
    public static void showAppLockTip(Context context, boolean isLock){
        if (context !=  null) {
            DisplayUtils.showToast(context, isLock ? context
                    .getString(R.string.open_applock_protection) : context
                    .getString(R.string.close_applock_protection));
        }
    }

    /**
     * Posts an UnLockEvent on topic_finish_lock_service, marking whether the unlock came from the
     * app lock.
     */
    public static void publishUnLock(boolean isFromAppLock) {
        UnLockEvent unLockEvent =  new UnLockEvent();
        unLockEvent.mIsFromAppLock = isFromAppLock;
        NotificationCenter.defaultCenter().publish(
                "topic_finish_lock_service", unLockEvent);
    }

    /**
     * True for the CHINA locale, any locale whose country is CN in any case, or any locale with
     * language zh, so zh_TW also counts.
     */
    public static boolean isChineseLocale() {
        Locale defaultLocale = Locale.getDefault();
        return defaultLocale.equals(Locale.CHINA)
                || defaultLocale.getCountry().equalsIgnoreCase("CN")
                || defaultLocale.getLanguage().equals("zh");
    }

    /**
     * True only when a guest with a different id already has exactly this nickname, so the guest's
     * own current nickname does not count. An empty nickname or empty store gives false, and a
     * null guestInfoModel throws once a match is found.
     */
    public static boolean isNicknameTaken(String newNickname, GuestInfoModel guestInfoModel){
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        ArrayList<GuestInfoModel> guestInfoModels = (ArrayList<GuestInfoModel>)
                guestInfoQueryProvider.getAllData();
        if (CollectionUtils.isEmpty(guestInfoModels) || TextUtils.isEmpty(newNickname)) {
            return false;
        }

        for (GuestInfoModel infoModel : guestInfoModels) {
            if (newNickname.equals(infoModel.nickName)) {
                if (!guestInfoModel.id.equals(infoModel.id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clears isMenuEdit on every guest, sorts the list and saves it all back. Returns null rather
     * than an empty list when no guests are stored.
     */
    public static synchronized ArrayList<GuestInfoModel> resetGuestEditState() {
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        ArrayList<GuestInfoModel> guestInfoModels = (ArrayList<GuestInfoModel>)
                guestInfoQueryProvider.getAllData();
        if (CollectionUtils.isEmpty(guestInfoModels)) {
            guestInfoModels = null;
        } else {
            int size = guestInfoModels.size();
            for (int i = 0; i < size; i++) {
                // 重置所有的menu显示状态
                guestInfoModels.get(i).isMenuEdit = false;
            }

            Collections.sort(guestInfoModels, new GuestIdComparator());
            guestInfoQueryProvider.saveOrUpdateAll(guestInfoModels);
        }

        return guestInfoModels;
    }

    /**
     * Copies the guest's names and id into the event and makes that guest the lock record's guest
     * before publishing on the caller's topic, so subscribers run after the record is updated.
     */
    public static void publishGuestRename(String TOPIC, GuestInfoModel guestInfoModel) {
        UpdateGuestNameEvent guestNameEvent = new UpdateGuestNameEvent();
        guestNameEvent.onlyGuestAccountName = guestInfoModel.accountName;
        guestNameEvent.onlyGuestID = guestInfoModel.id;
        guestNameEvent.onlyGuestNickName = guestInfoModel.nickName;
        AppLockManager.saveLockGuestId(guestInfoModel.id);
        NotificationCenter.defaultCenter().publish(TOPIC, guestNameEvent);
    }
    /**
     * 判断字符串是否含有非空格字符
     */
    public static boolean isNotBlank(String str){
        if(TextUtils.isEmpty(str)){
            return false;
        }
        // The pattern needs at least one character other than a plain space: three spaces return
        // false, while a lone tab returns true.
        Pattern p = Pattern.compile(".*[^ ].*");
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
