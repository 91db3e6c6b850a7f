/*
 * Answers two device questions: whether the build reports one fixed brand, and whether this app
 * may draw overlays. From API 19 the overlay check calls AppOpsManager.checkOp through reflection;
 * below that it tests a bit in the application info flags.
 */
package com.evrarel.sharephone.display;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import com.evrarel.frame.util.Logger;

import java.lang.reflect.Method;

public class AppOpsChecker {

    // appops
    private static Class<?> appOpsManagerClass = null;
    private static Method checkOpMethod = null;
    private static Method opModeMethod = null;
    private static Method opPackageMethod = null;


    /**
     * True when Build.BRAND, or failing that Build.MANUFACTURER, equals the fixed brand string
     * ignoring case. Empty values are skipped, and any exception gives false.
     */
    public static boolean isSamsungDevice() {
        boolean result = false;
        try {
            String brand = Build.BRAND;
            String manufacturer = Build.MANUFACTURER;

            if (!TextUtils.isEmpty(brand) && "samsung".equalsIgnoreCase(brand)) {
                result = true;
            } else if (!TextUtils.isEmpty(manufacturer) && "samsung".equalsIgnoreCase(manufacturer)) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isOverlayAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on, the overlay permission (op 24) is checked through AppOpsManager.
            return checkAppOp(context, 24);
        }

        // Below API 19 the answer comes from one bit of the application flags. The mask and the
        // compared value are the same number, so this is true only when that bit is set.
        return (context.getApplicationInfo().flags & 0x8000000) == 134217728;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                Class<?> spClass = appOpsManager.getClass();
                // checkOp(int, int, String) is looked up on the manager's runtime class and called
                // with the op, the calling uid and this package name.
                Method method = spClass.getDeclaredMethod("checkOp", new Class[]{int.class, int.class, String.class});
                int res = (Integer) method.invoke(appOpsManager, new Object[]{op,
                        android.os.Binder.getCallingUid(), context.getPackageName()});
                Logger.e("0 invoke " + res);

                // Only MODE_ALLOWED counts. Any other mode, a failed lookup or invoke, or a null
                // result that fails on unboxing and is caught, ends in false.
                if (res == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }

            } catch (Exception e) {

                Logger.e(e.getMessage());
            }
        } else {

            Logger.e("Below API 19 cannot invoke!");
        }
        return false;
    }
}
