/*
 * Republishes layout resource ids from this package's R.layout under the same names as public
 * static final ints. As in IdResources, R here is com.evrarel.lib_protect.R, and each field holds
 * whatever value that R class has when LayoutResources is initialized.
 */
package com.evrarel.lib_protect;

/**
 * The class holds only static fields and inflates nothing. Its ints are ids to pass to an API such
 * as LayoutInflater.inflate.
 */
public final class LayoutResources {
	/**
	 * The abc_ entries keep their R names; renaming a field here changes only this alias, not the
	 * resource.
	 */
	public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
	public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
	public static final int abc_action_bar_view_list_nav_layout = R.layout.abc_action_bar_view_list_nav_layout;
	public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
	public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
	public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
	public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
	public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
	public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
	public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
	public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
	public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
	public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
	public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
	public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
	public static final int abc_screen_simple = R.layout.abc_screen_simple;
	public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
	public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
	public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
	public static final int abc_search_view = R.layout.abc_search_view;
	public static final int abc_simple_dropdown_hint = R.layout.abc_simple_dropdown_hint;
	public static final int activity_advance_protect_fragment = R.layout.activity_advance_protect_fragment;
	public static final int custom_dialog_holo = R.layout.custom_dialog_holo;
	/**
	 * FingerprintUtils inflates the layout with this name through com.evrarel.sharephone.R.layout,
	 * not through this field; the two R classes are separate, so a rename must be checked in both.
	 */
	public static final int dialog_fingerprint_scanner = R.layout.dialog_fingerprint_scanner;
	public static final int domo_action_bar = R.layout.domo_action_bar;
	public static final int domo_activity = R.layout.domo_activity;
	public static final int domo_help_item = R.layout.domo_help_item;
	public static final int drawerlayout_left = R.layout.drawerlayout_left;
	public static final int footer_fab_on_recyclerview = R.layout.footer_fab_on_recyclerview;
	public static final int fragment_advance_protect_item = R.layout.fragment_advance_protect_item;
	public static final int notification_media_action = R.layout.notification_media_action;
	public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
	public static final int notification_template_big_media = R.layout.notification_template_big_media;
	public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
	public static final int notification_template_lines = R.layout.notification_template_lines;
	public static final int notification_template_media = R.layout.notification_template_media;
	public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
	public static final int notification_template_part_time = R.layout.notification_template_part_time;
	/**
	 * Entries from here to the end follow the same alphabetical order; new layouts go in their
	 * sorted place.
	 */
	public static final int popup_menu_item_layout = R.layout.popup_menu_item_layout;
	public static final int preference_category = R.layout.preference_category;
	public static final int preference_dialog_edittext = R.layout.preference_dialog_edittext;
	public static final int preference_layout = R.layout.preference_layout;
	public static final int preference_list_fragment = R.layout.preference_list_fragment;
	public static final int preference_seekbar_dialog = R.layout.preference_seekbar_dialog;
	public static final int preference_widget_checkbox = R.layout.preference_widget_checkbox;
	public static final int preference_widget_switch = R.layout.preference_widget_switch;
	public static final int progress_dialog_horizontal = R.layout.progress_dialog_horizontal;
	public static final int progress_dialog_spinner = R.layout.progress_dialog_spinner;
	public static final int simple_list_item_multiple_choice = R.layout.simple_list_item_multiple_choice;
}
