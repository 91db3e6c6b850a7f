/*
 * Republishes string resource ids from this package's R.string under the same names as public
 * static final ints. The values are ids, not text; getting the localized string still takes
 * Context.getString or Resources.getString.
 */
package com.evrarel.lib_protect;

/**
 * Like the other resource holders, the class has only static fields and an implicit public
 * constructor.
 */
public final class StringResources {
	public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
	public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
	public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
	public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
	public static final int abc_action_mode_done = R.string.abc_action_mode_done;
	public static final int abc_search_hint = R.string.abc_search_hint;
	public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
	public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
	public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
	public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
	public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
	public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
	public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
	public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
	public static final int back = R.string.back;
	public static final int close = R.string.close;
	public static final int confirm = R.string.confirm;
	public static final int delete = R.string.delete;
	public static final int domo_exit_message = R.string.domo_exit_message;
	public static final int domo_exit_tip = R.string.domo_exit_tip;
	public static final int domo_share_by = R.string.domo_share_by;
	public static final int domo_share_message = R.string.domo_share_message;
	public static final int domo_share_message_title = R.string.domo_share_message_title;
	public static final int domo_support_email = R.string.domo_support_email;
	public static final int domo_update_content = R.string.domo_update_content;
	public static final int domo_update_title = R.string.domo_update_title;
	public static final int done = R.string.done;
	public static final int exit = R.string.exit;
	public static final int find = R.string.find;
	public static final int help = R.string.help;
	public static final int install = R.string.install;
	public static final int language_values = R.string.language_values;
	/**
	 * The lib_protect_alert_ entries are only ids here; this class does not check any format
	 * arguments those strings take.
	 */
	public static final int lib_protect_alert_current_protect_type = R.string.lib_protect_alert_current_protect_type;
	public static final int lib_protect_alert_please_confirm_password = R.string.lib_protect_alert_please_confirm_password;
	public static final int lib_protect_alert_please_enrolled_fingerprint_first = R.string.lib_protect_alert_please_enrolled_fingerprint_first;
	public static final int lib_protect_alert_please_init_applock = R.string.lib_protect_alert_please_init_applock;
	public static final int lib_protect_alert_please_install_applock = R.string.lib_protect_alert_please_install_applock;
	public static final int lib_protect_alert_please_scan_fingerprint = R.string.lib_protect_alert_please_scan_fingerprint;
	/**
	 * lib_protect_type is a string id copied as is; it is not the key_advance_protected_type
	 * preference key under which FingerprintUtils stores the type.
	 */
	public static final int lib_protect_type = R.string.lib_protect_type;
	public static final int loading = R.string.loading;
	public static final int no = R.string.no;
	public static final int open = R.string.open;
	public static final int play_store = R.string.play_store;
	public static final int please_wait = R.string.please_wait;
	public static final int rate = R.string.rate;
	public static final int refresh = R.string.refresh;
	public static final int reset = R.string.reset;
	public static final int save = R.string.save;
	public static final int search = R.string.search;
	public static final int select_all = R.string.select_all;
	public static final int settings = R.string.settings;
	public static final int share = R.string.share;
	public static final int share_app_image_filename = R.string.share_app_image_filename;
	public static final int skip = R.string.skip;
	public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
	public static final int submit = R.string.submit;
	/**
	 * The summary_protect_ and title_protect_ entries come in matching groups of three names,
	 * applock, fingerprint and none; keeping their texts consistent is left to the string
	 * resources, since this class only mirrors ids.
	 */
	public static final int summary_protect_by_applock = R.string.summary_protect_by_applock;
	public static final int summary_protect_by_fingerprint = R.string.summary_protect_by_fingerprint;
	public static final int summary_protect_none = R.string.summary_protect_none;
	public static final int title_protect_applock = R.string.title_protect_applock;
	public static final int title_protect_fingerprint = R.string.title_protect_fingerprint;
	public static final int title_protect_none = R.string.title_protect_none;
	public static final int undo = R.string.undo;
	public static final int uninstall = R.string.uninstall;
	public static final int warning = R.string.warning;
	public static final int yes = R.string.yes;
}
