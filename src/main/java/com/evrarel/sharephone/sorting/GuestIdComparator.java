package com.evrarel.sharephone.sorting;

import android.text.TextUtils;

import com.evrarel.sharephone.model.GuestInfoModel;

import java.util.Comparator;

/**
 * Orders guests by id compared as integers, so "9" sorts before "10".
 */
public class GuestIdComparator implements Comparator {
    public int compareById(GuestInfoModel obj1, GuestInfoModel obj2) {
        int result = 0;
        // Null or empty ids go after numeric ones and compare as equal among themselves; a
        // non-numeric id makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(obj1.id) && !TextUtils.isEmpty(obj2.id)) {
            int objId1 = Integer.parseInt(obj1.id);
            int objId2 = Integer.parseInt(obj2.id);
            result = Integer.compare(objId1, objId2);
        } else {
            result = Boolean.compare(TextUtils.isEmpty(obj1.id), TextUtils.isEmpty(obj2.id));
        }
        return result;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareById((GuestInfoModel) obj1, (GuestInfoModel) obj2);
    }
}
