/*
 * Names a set of layout entries by fixed int constants. Like the other classes here, it has only
 * compile-time constants that javac inlines into callers, and no logic or state. Unlike Dimen and
 * Id2, the values here rise in the same order as the names from top to bottom. They run from
 * 2130903040 to 2130903106, a range apart from the other classes in this package.
 */
package com.evrarel.resource;

/**
 * Final and made only of static fields; no instance is needed to read them.
 */
public final class Layout {
    /**
     * The first 21 fields, up to abc_simple_dropdown_hint, take the consecutive values 2130903040
     * to 2130903060, rising by one per line.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_dialog_title_material = 2130903047;
    public static final int abc_expanded_menu_layout = 2130903048;
    public static final int abc_list_menu_item_checkbox = 2130903049;
    public static final int abc_list_menu_item_icon = 2130903050;
    public static final int abc_list_menu_item_layout = 2130903051;
    public static final int abc_list_menu_item_radio = 2130903052;
    public static final int abc_popup_menu_item_layout = 2130903053;
    public static final int abc_screen_content_include = 2130903054;
    public static final int abc_screen_simple = 2130903055;
    public static final int abc_screen_simple_overlay_action_mode = 2130903056;
    public static final int abc_screen_toolbar = 2130903057;
    public static final int abc_search_dropdown_item_icons_2line = 2130903058;
    public static final int abc_search_view = 2130903059;
    public static final int abc_simple_dropdown_hint = 2130903060;
    /**
     * The steady run ends here. abc_simple_dropdown_hint is 2130903060 and this field is
     * 2130903068, so 2130903061 to 2130903067 are not assigned in this class.
     */
    public static final int custom_dialog_holo = 2130903068;
    public static final int domo_action_bar = 2130903070;
    public static final int domo_activity = 2130903071;
    public static final int domo_help_item = 2130903072;
    public static final int drawerlayout_left = 2130903076;
    public static final int footer_fab_on_recyclerview = 2130903078;
    public static final int notification_media_action = 2130903086;
    public static final int notification_media_cancel_action = 2130903087;
    public static final int notification_template_big_media = 2130903088;
    public static final int notification_template_big_media_narrow = 2130903089;
    public static final int notification_template_lines = 2130903090;
    public static final int notification_template_media = 2130903091;
    public static final int notification_template_part_chronometer = 2130903092;
    public static final int notification_template_part_time = 2130903093;
    public static final int popup_menu_item_layout = 2130903094;
    public static final int preference_category = 2130903095;
    public static final int preference_dialog_edittext = 2130903096;
    public static final int preference_layout = 2130903097;
    public static final int preference_list_fragment = 2130903098;
    public static final int preference_seekbar_dialog = 2130903099;
    public static final int preference_widget_checkbox = 2130903100;
    public static final int preference_widget_switch = 2130903101;
    public static final int progress_dialog_horizontal = 2130903102;
    public static final int progress_dialog_spinner = 2130903103;
    /**
     * The last field holds the largest value in the class, 2130903106.
     */
    public static final int simple_list_item_multiple_choice = 2130903106;
}
