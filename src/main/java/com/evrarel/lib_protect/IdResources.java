/*
 * Republishes each view id from this package's R.id class as a public static final int with the
 * same name, so other code can read the ids through IdResources. R is unqualified here and
 * resolves to com.evrarel.lib_protect.R, not to the com.evrarel.sharephone.R that FingerprintUtils
 * imports. Each field is assigned once when the class is initialized. If the R.id fields are
 * themselves constant variables, these fields are constants too and the compiler inlines every
 * read of them.
 */
package com.evrarel.lib_protect;

/**
 * The class is final but declares no constructor, so Java gives it a default public one; it can
 * still be instantiated even though every member is static.
 */
public final class IdResources {
	/**
	 * Each name matches its R.id name exactly; when an id is renamed or removed, the matching line
	 * here stops compiling, so this list must be edited together with the id resources.
	 */
	public static final int action0 = R.id.action0;
	public static final int action_bar = R.id.action_bar;
	public static final int action_bar_activity_content = R.id.action_bar_activity_content;
	public static final int action_bar_container = R.id.action_bar_container;
	public static final int action_bar_root = R.id.action_bar_root;
	public static final int action_bar_spinner = R.id.action_bar_spinner;
	public static final int action_bar_subtitle = R.id.action_bar_subtitle;
	public static final int action_bar_title = R.id.action_bar_title;
	public static final int action_context_bar = R.id.action_context_bar;
	public static final int action_divider = R.id.action_divider;
	public static final int action_menu_divider = R.id.action_menu_divider;
	public static final int action_menu_presenter = R.id.action_menu_presenter;
	public static final int action_mode_bar = R.id.action_mode_bar;
	public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
	public static final int action_mode_close_button = R.id.action_mode_close_button;
	public static final int action_toolbar = R.id.action_toolbar;
	public static final int always = R.id.always;
	public static final int beginning = R.id.beginning;
	public static final int body = R.id.body;
	public static final int cancel_action = R.id.cancel_action;
	public static final int checkbox = R.id.checkbox;
	public static final int chronometer = R.id.chronometer;
	public static final int collapseActionView = R.id.collapseActionView;
	/**
	 * The custom_dialog_ group is kept in the same alphabetical order as the rest of the list; a
	 * new id goes in its sorted place.
	 */
	public static final int custom_dialog_animView = R.id.custom_dialog_animView;
	public static final int custom_dialog_bottomPanel = R.id.custom_dialog_bottomPanel;
	public static final int custom_dialog_cancel = R.id.custom_dialog_cancel;
	public static final int custom_dialog_cardview = R.id.custom_dialog_cardview;
	public static final int custom_dialog_icon = R.id.custom_dialog_icon;
	public static final int custom_dialog_list = R.id.custom_dialog_list;
	public static final int custom_dialog_message = R.id.custom_dialog_message;
	public static final int custom_dialog_mid_button = R.id.custom_dialog_mid_button;
	public static final int custom_dialog_middlePanel = R.id.custom_dialog_middlePanel;
	public static final int custom_dialog_ok = R.id.custom_dialog_ok;
	public static final int custom_dialog_panelLayout = R.id.custom_dialog_panelLayout;
	public static final int custom_dialog_parentPanel = R.id.custom_dialog_parentPanel;
	public static final int custom_dialog_scrollView = R.id.custom_dialog_scrollView;
	public static final int custom_dialog_title = R.id.custom_dialog_title;
	public static final int custom_dialog_topPanel = R.id.custom_dialog_topPanel;
	public static final int decor_content_parent = R.id.decor_content_parent;
	public static final int default_menu_help = R.id.default_menu_help;
	public static final int default_menu_rate = R.id.default_menu_rate;
	public static final int default_menu_settings = R.id.default_menu_settings;
	public static final int default_menu_share = R.id.default_menu_share;
	public static final int dialog = R.id.dialog;
	public static final int disableHome = R.id.disableHome;
	/**
	 * The domo_ ids follow the same one-to-one mapping as every other entry; nothing here checks
	 * which layout an id belongs to.
	 */
	public static final int domo_action_bar_container = R.id.domo_action_bar_container;
	public static final int domo_action_bar_float_toolbar = R.id.domo_action_bar_float_toolbar;
	public static final int domo_action_bar_titlebar_margin = R.id.domo_action_bar_titlebar_margin;
	public static final int domo_action_bar_toolbar = R.id.domo_action_bar_toolbar;
	public static final int domo_activity_actionbar_margin = R.id.domo_activity_actionbar_margin;
	public static final int domo_activity_fragment = R.id.domo_activity_fragment;
	public static final int domo_activity_shadow = R.id.domo_activity_shadow;
	public static final int drawer_avatar = R.id.drawer_avatar;
	public static final int drawer_email = R.id.drawer_email;
	public static final int drawer_layout = R.id.drawer_layout;
	public static final int drawer_level = R.id.drawer_level;
	public static final int drawer_listview = R.id.drawer_listview;
	public static final int drawer_userinfo = R.id.drawer_userinfo;
	public static final int drawerlayout_left = R.id.drawerlayout_left;
	public static final int dropdown = R.id.dropdown;
	public static final int edit_query = R.id.edit_query;
	public static final int end = R.id.end;
	public static final int end_padder = R.id.end_padder;
	public static final int expanded_menu = R.id.expanded_menu;
	public static final int help_item_content = R.id.help_item_content;
	public static final int help_item_icon = R.id.help_item_icon;
	public static final int home = R.id.home;
	public static final int homeAsUp = R.id.homeAsUp;
	public static final int icon = R.id.icon;
	public static final int ifRoom = R.id.ifRoom;
	public static final int info = R.id.info;
	public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
	public static final int line1 = R.id.line1;
	public static final int line3 = R.id.line3;
	public static final int listMode = R.id.listMode;
	public static final int list_item_group_margin = R.id.list_item_group_margin;
	public static final int media_actions = R.id.media_actions;
	public static final int menu_actionbar_search = R.id.menu_actionbar_search;
	public static final int message = R.id.message;
	public static final int middle = R.id.middle;
	public static final int mini = R.id.mini;
	public static final int multiply = R.id.multiply;
	public static final int never = R.id.never;
	public static final int none = R.id.none;
	public static final int normal = R.id.normal;
	public static final int preference_edittext_container = R.id.preference_edittext_container;
	public static final int preference_seekbar = R.id.preference_seekbar;
	public static final int progress = R.id.progress;
	public static final int progress_circular = R.id.progress_circular;
	public static final int progress_horizontal = R.id.progress_horizontal;
	public static final int progress_number = R.id.progress_number;
	public static final int progress_percent = R.id.progress_percent;
	public static final int radio = R.id.radio;
	public static final int screen = R.id.screen;
	/**
	 * Like the rest, the search_ group only copies int values; looking a view up with one of them
	 * still needs findViewById on a view that holds that id.
	 */
	public static final int search_badge = R.id.search_badge;
	public static final int search_bar = R.id.search_bar;
	public static final int search_button = R.id.search_button;
	public static final int search_close_btn = R.id.search_close_btn;
	public static final int search_edit_frame = R.id.search_edit_frame;
	public static final int search_go_btn = R.id.search_go_btn;
	public static final int search_mag_icon = R.id.search_mag_icon;
	public static final int search_plate = R.id.search_plate;
	public static final int search_src_text = R.id.search_src_text;
	public static final int search_voice_btn = R.id.search_voice_btn;
	public static final int shortcut = R.id.shortcut;
	public static final int showCustom = R.id.showCustom;
	public static final int showHome = R.id.showHome;
	public static final int showTitle = R.id.showTitle;
	public static final int split_action_bar = R.id.split_action_bar;
	public static final int src_atop = R.id.src_atop;
	public static final int src_in = R.id.src_in;
	public static final int src_over = R.id.src_over;
	public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public static final int submit_area = R.id.submit_area;
	public static final int tabMode = R.id.tabMode;
	public static final int text = R.id.text;
	public static final int text2 = R.id.text2;
	public static final int time = R.id.time;
	public static final int title = R.id.title;
	public static final int translation_layout = R.id.translation_layout;
	public static final int up = R.id.up;
	public static final int useLogo = R.id.useLogo;
	public static final int withText = R.id.withText;
	public static final int wrap_content = R.id.wrap_content;
	/**
	 * This entry comes after wrap_content, outside the alphabetical order of the rest.
	 * FingerprintUtils looks up the view with this name through com.evrarel.sharephone.R rather
	 * than through this constant.
	 */
	public static final int lib_protect_fingerprint_state_view = R.id.lib_protect_fingerprint_state_view;
}
