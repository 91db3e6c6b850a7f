/*
 * Maps names for image and background entries to fixed int constants, with no methods and no
 * state. As in the other classes of this package, every field is a compile-time constant that
 * javac inlines into its callers, so an edited value takes effect only in recompiled code. The
 * values here lie between 2130837504 and 2130837675, apart from the ranges used by the other
 * classes, so a number read at runtime can be matched to exactly one class.
 */
package com.evrarel.resource;

/**
 * A final class with only static constants; the default public constructor exists but yields an
 * object with no fields of its own.
 */
public final class Drawable2 {
    /**
     * From here through abc_textfield_search_material, the values rise by exactly one per line:
     * this field is 2130837504, and the one 48 lines below is 2130837552. This holds only for that
     * run; it breaks at the next block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837513;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837514;
    public static final int abc_cab_background_internal_bg = 2130837515;
    public static final int abc_cab_background_top_material = 2130837516;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837517;
    public static final int abc_dialog_material_background_dark = 2130837518;
    public static final int abc_dialog_material_background_light = 2130837519;
    public static final int abc_edit_text_material = 2130837520;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837521;
    public static final int abc_ic_clear_mtrl_alpha = 2130837522;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837523;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837524;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837525;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837526;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837527;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837528;
    public static final int abc_item_background_holo_dark = 2130837529;
    public static final int abc_item_background_holo_light = 2130837530;
    public static final int abc_list_divider_mtrl_alpha = 2130837531;
    public static final int abc_list_focused_holo = 2130837532;
    public static final int abc_list_pressed_holo_dark = 2130837533;
    public static final int abc_list_pressed_holo_light = 2130837534;
    public static final int abc_list_selector_disabled_holo_dark = 2130837535;
    public static final int abc_list_selector_disabled_holo_light = 2130837536;
    public static final int abc_list_selector_holo_dark = 2130837537;
    public static final int abc_list_selector_holo_light = 2130837538;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837539;
    public static final int abc_popup_background_mtrl_mult = 2130837540;
    public static final int abc_spinner_mtrl_am_alpha = 2130837541;
    public static final int abc_spinner_textfield_background_material = 2130837542;
    public static final int abc_switch_thumb_material = 2130837543;
    public static final int abc_switch_track_mtrl_alpha = 2130837544;
    public static final int abc_tab_indicator_material = 2130837545;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837546;
    public static final int abc_text_cursor_mtrl_alpha = 2130837547;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837548;
    public static final int abc_textfield_default_mtrl_alpha = 2130837549;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837550;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837551;
    public static final int abc_textfield_search_material = 2130837552;
    /**
     * The run stops here. abc_textfield_search_material is 2130837552 and this field is
     * 2130837556, so 2130837553 to 2130837555 belong to no field in this class.
     */
    public static final int abs__ab_solid_shadow_holo = 2130837556;
    public static final int background_button_flat = 2130837557;
    public static final int background_button_rectangle = 2130837558;
    /**
     * A second series of values sits among the alphabetical names. This field is 2130837661, yet
     * it lies between background_button_rectangle (2130837558) and badge_overlay_more_dark
     * (2130837559). The later fields with values from 2130837662 to 2130837675 come from that same
     * series, so neighbouring names can be far apart in value.
     */
    public static final int background_holo_dark = 2130837661;
    public static final int badge_overlay_more_dark = 2130837559;
    public static final int badge_overlay_more_light = 2130837560;
    public static final int bright_foreground_disabled_holo_dark = 2130837662;
    public static final int bright_foreground_holo_dark = 2130837663;
    public static final int btn_check_material = 2130837561;
    public static final int btn_check_off_disabled_mtrl = 2130837562;
    public static final int btn_check_off_mtrl = 2130837563;
    public static final int btn_check_on_disabled_mtrl = 2130837564;
    public static final int btn_check_on_mtrl = 2130837565;
    public static final int default_page_background = 2130837664;
    public static final int dialog_button_divider_dark = 2130837665;
    public static final int dialog_button_divider_light = 2130837666;
    public static final int dim_dialog_background_holo_light = 2130837667;
    /**
     * Values jump again here, from 2130837565 on the line above to 2130837610, so the class has
     * long stretches of numbers that belong to no field.
     */
    public static final int domo_toolbar_float_background = 2130837610;
    public static final int drawer_shadow = 2130837611;
    public static final int drawerlayout_shadow = 2130837668;
    public static final int fab_background = 2130837612;
    /**
     * This field is 2130837627, which falls in the gap between fab_background (2130837612) and
     * list_divider_holo_light (2130837645).
     */
    public static final int ic_launcher = 2130837627;
    public static final int list_divider_holo_light = 2130837645;
    public static final int notification_template_icon_bg = 2130837669;
    public static final int popupwindow_divider_holo_light = 2130837672;
    public static final int shadow_top = 2130837649;
    public static final int toolbar_dropdown_popwindow_background = 2130837673;
    public static final int toolbar_help = 2130837654;
    public static final int toolbar_rating = 2130837655;
    public static final int toolbar_search = 2130837656;
    public static final int toolbar_send = 2130837657;
    public static final int toolbar_settings = 2130837658;
    public static final int toolbar_share = 2130837659;
    public static final int transparent = 2130837674;
    public static final int view_pager_tab_background = 2130837660;
    /**
     * The last field holds the largest value in this class, 2130837675.
     */
    public static final int white_a99 = 2130837675;
}
