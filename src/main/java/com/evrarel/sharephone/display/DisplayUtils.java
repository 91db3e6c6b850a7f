/*
 * Static helpers for screen and window work: converting between dp and px, measuring the status
 * bar, navigation bar and real screen size, colouring the system bars on Lollipop and later, and
 * showing a single reused toast. getNavigationBarHeight falls back to
 * getNormalNavigationBarHeight2, and setupTransparentSystemBars relies on isLollipopOrLater to
 * pick its branch. The real screen size and the toast live in static fields, so every caller in
 * the process shares them, and whichever call comes first sets them.
 */
package com.evrarel.sharephone.display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrarel.frame.util.Logger;
import com.evrarel.sharephone.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public class DisplayUtils {
	private static final AtomicInteger sequenceCounter = new AtomicInteger(1);
	/**
	 * Holds the result of getRealScreenSize; set on the first call and returned unchanged on every
	 * later one.
	 */
	private static Point realSize;
    /**
     * Created on the first showToast call and reused by every later one.
     */
    protected static Toast toast = null;
    private static long lastToastTime = 0;
    private static long currentToastTime = 0;
    private static String lastToastText;

	public static int getNavigationBarHeight(Context context) {
		int navigationBarHeight = 0;

		String manufacturer = Build.MANUFACTURER;

		// A missing setting reads as 0, which leaves bHideCustomNavigationBar false; the value is
		// only consulted in the manufacturer branch below.
		boolean bHideCustomNavigationBar = (Settings.System
				.getInt(context.getContentResolver(), "mz_smartbar_auto_hide", 0) == 1) ? true
				: false;
	
		// meizu
		if (manufacturer.equals("Meizu")) {
			// When the setting is 1, no height is looked up and the method returns 0.
			if (!bHideCustomNavigationBar) {
				// Meizu' soft key can be hidden,so we hack its height
				try {
					// 预制有NavigationBar，才可以通过反射值的方式取得系统的值
					Class c = Class.forName("com.android.internal.R$dimen");
					// The internal dimen field holds a resource id, which is parsed from its
					// string form and then resolved to a pixel size.
					Object obj = c.newInstance();
					Field field = c.getField("mz_action_button_min_height");
					int height = Integer.parseInt(field.get(obj).toString());
					navigationBarHeight = context.getResources().getDimensionPixelSize(height);
				} catch (Throwable e) {
					// Any reflection or resource failure, such as a missing class or field, falls
					// back to the platform resource lookup.
					navigationBarHeight = getNormalNavigationBarHeight2(context);
				}
			}
		} else {
			// 正常情况请直接获取navigationbar的指定值
			navigationBarHeight = getNormalNavigationBarHeight2(context);
		}
		return navigationBarHeight;
	}

	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 7dp at density 1.5 gives 10.5 +
	 * 0.5 = 11px.
	 */
	public static int dipToPx(Context context, float dipValue) {  
	    float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dipValue * scale + 0.5f);
	} 
	
	/**
	 * Inverse of dipToPx with the same rounding: 11px at density 1.5 gives 7.33 + 0.5, which
	 * truncates to 7dp.
	 */
	public static int pxToDip(Context context, float pxValue) {  
	    float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (pxValue / scale + 0.5f);
	} 
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static Point getRealScreenSize(Context context){
		// The first measurement is cached, and later callers get the same Point object back, so
		// callers must not modify it. Display.getRealSize needs API 17.
		if(realSize!=null){
			return realSize;
		}
		// Any context measures the screen, including the application context of a service.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		realSize= new Point();
		display.getRealSize(realSize);
		
		return realSize;
	}

	/**
	 * A null activity is ignored. On Lollipop and later, content is laid out under both system
	 * bars, the status bar gets color, and the navigation bar is made either fully transparent or
	 * a fixed colour. Below Lollipop nothing changes.
	 */
	public static void setupTransparentSystemBars(Activity activity, int color) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();

        if (DisplayUtils.isLollipopOrLater()) {
            try {
                // The layout flags are ORed in, so visibility flags already set on the window are
                // kept.
                window.getAttributes().systemUiVisibility |=
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                // The translucent flags are cleared because bar colours only take effect without
                // them and with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is read by name below.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.class.getField(
                                "FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS")
                                .getInt(null));

                // The colour setters are looked up by reflection. If either is missing, the
                // handler below logs it and the method returns with only the flags above changed.
                Method setStatusBarColor = Window.class.getDeclaredMethod(
                        "setStatusBarColor", int.class);
                Method setNavigationBarColor = Window.class.getDeclaredMethod(
                        "setNavigationBarColor", int.class);

                setStatusBarColor.invoke(window, color);

                // The navigation bar is made fully transparent only when color exactly equals the
                // app's transparent colour resource. Any other value gets the fixed colour below.
                if (color == ResourcesCompat.getColor(activity.getResources(), R.color.transparent, null)) {
                    setNavigationBarColor.invoke(window, 0x00000000);
                } else {
                    setNavigationBarColor.invoke(window, -301989888);
                }
                return;
            } catch (NoSuchFieldException exception) {
                // Reflection failures are only logged at debug level and not passed on to the
                // caller.
                Logger.d("setupTransparentSystemBarsForLmp", "NoSuchFieldException " +
                        "while setting up transparent bars");
            } catch (NoSuchMethodException exception) {
                Logger.d("setupTransparentSystemBarsForLmp", "NoSuchMethodException " +
                        "while setting up transparent bars");
            } catch (IllegalAccessException exception) {
                Logger.d("setupTransparentSystemBarsForLmp", "IllegalAccessException " +
                        "while setting up transparent bars");
            } catch (IllegalArgumentException exception) {
                Logger.d("setupTransparentSystemBarsForLmp", "IllegalArgumentException " +
                        "while setting up transparent bars");
            } catch (InvocationTargetException exception) {
                Logger.d("setupTransparentSystemBarsForLmp", "InvocationTargetException " +
                        "while setting up transparent bars");
            } catch (Throwable t) {
                throw t;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

    }
	
	/**
	 * The first call creates and shows the toast. A later call whose content equals the last
	 * recorded text shows it again, and different content replaces the text first. content must be
	 * non-null on later calls because equals is called on it.
	 */
	public static void showToast(Context c, String content) {
        if(toast == null){
            toast = Toast.makeText(c, content, Toast.LENGTH_SHORT);
            toast.show();
            lastToastTime = System.currentTimeMillis();
        } else {
            currentToastTime = System.currentTimeMillis();
            if (content.equals(lastToastText)) {
                if (currentToastTime - lastToastTime > 0) {
                    toast.show();
                }
            } else {
                lastToastText = content;
                toast.setText(content);
                toast.show();
            }
        }
        lastToastTime = currentToastTime;
    }

	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		// The platform status_bar_height dimen is found by name; an id of 0 means it is absent,
		// and the method then returns 0.
		int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (statusBarHeightId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
		}
		
		return statusBarHeight;
	}

	public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

	/**
	 * 获得正常的navigationbar高度,依赖于config_showNavigationBar资源
	 */
	protected static int getNormalNavigationBarHeight2(Context context) {
		int resourceId;
		int rid;
		int navigationBarHeight = 0;
		try {
			Resources rs = context.getResources();
			// Returns 0 unless the platform bool config_showNavigationBar exists and is true and
			// navigation_bar_height exists. Any exception is logged and 0 is returned.
			rid = rs.getIdentifier("config_showNavigationBar", "bool", "android");

			if (rid > 0) {
				boolean flag = rs.getBoolean(rid);
				if (flag == true) {
					resourceId = rs.getIdentifier("navigation_bar_height",
							"dimen", "android");
					if (resourceId > 0) {
						navigationBarHeight = rs
								.getDimensionPixelSize(resourceId);
					}
				}
			}
		} catch (Throwable t) {
			Logger.d("FBTools", "getNormalNavigationBarHeight() exception:",
					t.getMessage());
		}
		return navigationBarHeight;
	}

	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean hasNavigationBar(WindowManager windowManager) {
	    // Needs API 17. A shortfall between the full display size and the app's usable size in
	    // either dimension counts as a navigation bar; for example, real 1080x1920 against usable
	    // 1080x1794 gives true.
	    Display d = windowManager.getDefaultDisplay();

	    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
	    d.getRealMetrics(realDisplayMetrics);

	    int realHeight = realDisplayMetrics.heightPixels;
	    int realWidth = realDisplayMetrics.widthPixels;

	    DisplayMetrics displayMetrics = new DisplayMetrics();
	    d.getMetrics(displayMetrics);

	    int displayHeight = displayMetrics.heightPixels;
	    int displayWidth = displayMetrics.widthPixels;

	   return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;  
	}
}
