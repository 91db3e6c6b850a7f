/*
 * Holds int constants that name string resources, such as action bar, search view and common
 * button labels. Most are compile-time constants set where they are declared. Eight are blank
 * finals assigned in the static block. Because of that they are not compile-time constants, and
 * other classes read them at run time instead of copying their values in.
 */
package com.evrarel.resource;

public final class ResourceIds {

	public static final int abc_action_bar_home_description = 2131165215;
	public static final int abc_action_bar_up_description = 2131165216;
	public static final int abc_action_menu_overflow_description = 2131165217;
	public static final int abc_action_mode_done = 2131165218;
	public static final int abc_searchview_description_clear = 2131165219;
	public static final int abc_searchview_description_query = 2131165220;
	public static final int abc_searchview_description_search = 2131165221;
	public static final int abc_searchview_description_submit = 2131165222;
	public static final int abc_searchview_description_voice = 2131165223;
	public static final int abc_shareactionprovider_share_with = 2131165224;
	public static final int abc_shareactionprovider_share_with_application = 2131165225;
	public static final int back = 2131165230;
	public static final int close = 2131165232;
	public static final int confirm = 2131165234;
	public static final int delete = 2131165236;
	public static final int domo_exit_message = 2131165238;
	/**
	 * Declared without a value and assigned in the static block. A blank static final must be
	 * assigned exactly once there, or the class will not compile.
	 */
	public static final int domo_exit_tip;
	public static final int domo_share_by;
	public static final int domo_share_message;
	public static final int domo_share_message_title;
	public static final int domo_support_email = 2131165314;
	public static final int domo_update_content;
	public static final int domo_update_title;
	public static final int done = 2131165245;
	public static final int exit = 2131165248;
	public static final int find = 2131165249;
	public static final int help = 2131165251;
	public static final int install = 2131165254;
	public static final int language_values = 2131165255;
	/**
	 * Another blank final, like domo_exit_tip, which gets its value in the static block.
	 */
	public static final int loading;
	public static final int no = 2131165265;
	public static final int open = 2131165268;
	public static final int play_store = 2131165322;
	public static final int please_wait = 2131165270;
	public static final int rate = 2131165271;
	public static final int refresh = 2131165272;
	public static final int reset = 2131165274;
	public static final int save = 2131165276;
	public static final int select_all = 2131165277;
	public static final int settings = 2131165279;
	public static final int share = 2131165280;
	public static final int share_app_image_filename;
	public static final int skip = 2131165282;
	public static final int status_bar_notification_info_overflow = 2131165325;
	public static final int submit = 2131165285;
	public static final int undo = 2131165297;
	public static final int uninstall = 2131165298;
	public static final int warning = 2131165300;
	public static final int yes = 2131165301;

	/**
	 * These entries sit outside the alphabetical list above. Where a field is declared has no
	 * effect on its value.
	 */
	public static final int search = 2131165323;
	public static final int abc_action_bar_home_description_format = 2131165302;
	public static final int abc_action_bar_home_subtitle_description_format = 2131165303;
	public static final int abc_search_hint = 2131165304;


	public static final int abc_toolbar_collapse_description = 2131165305;

	static {
		// Assigns every blank final declared above, once each. They hold their values only after
		// class initialization has finished.
		domo_exit_tip = 2131165239;
		domo_share_by = 2131165240;
		domo_share_message = 2131165241;
		domo_share_message_title = 2131165242;
		domo_update_content = 2131165243;
		domo_update_title = 2131165244;
		loading = 2131165321;
		share_app_image_filename = 2131165324;
	}
}
