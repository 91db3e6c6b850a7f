/*
 * Gives names to fixed int values for padding sizes, text sizes and many other size-related
 * entries, so other code can refer to each value by name rather than by its number. The class has
 * no logic and no shared state, and it needs no setup or call order. Each field is a static final
 * int with a constant initializer, so it is a compile-time constant: javac copies the number into
 * every class that reads it. A changed value therefore reaches callers only after those callers
 * are recompiled. Because they are constants, the fields can also serve as case labels in a
 * switch.
 */
package com.evrarel.resource;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java still gives it
 * a public no-argument one, but an instance holds nothing; read the static fields through the
 * class name.
 */
public final class Dimen {
    /**
     * Fields are sorted by name, with capitalized names first (uppercase letters sort before
     * lowercase), but the values do not follow that order. This field is 2131230742, while
     * abc_alert_dialog_button_bar_height further down is 2131230720, the smallest value in the
     * class, so a field's position in the list says nothing about its size.
     */
    public static final int PaddingSizeLarge = 2131230742;
    public static final int PaddingSizeMiddle = 2131230743;
    public static final int PaddingSizeOne = 2131230744;
    public static final int PaddingSizeOnePixel = 2131230745;
    public static final int PaddingSizeSmall = 2131230746;
    public static final int PaddingSizeSmaller = 2131230747;
    public static final int PaddingSizeSmallest = 2131230748;
    public static final int PaddingSizeTwo = 2131230749;
    public static final int PaddingSizeXLarge = 2131230750;
    public static final int PaddingSizeXXLarge = 2131230751;
    /**
     * Values are not contiguous. PaddingSizeZero is 2131230752 and the next field, TextSizeLarge,
     * is 2131230754; no field in this class holds 2131230753. A constant therefore cannot be
     * derived from a neighbour by adding an offset; refer to each one by its own name.
     */
    public static final int PaddingSizeZero = 2131230752;
    public static final int TextSizeLarge = 2131230754;
    public static final int TextSizeMiddle = 2131230755;
    public static final int TextSizeSmall = 2131230756;
    public static final int TextSizeSmaller = 2131230757;
    public static final int TextSizeSmallest = 2131230758;
    public static final int TextSizeXLarge = 2131230759;
    /**
     * The lowercase-named block starts out of numeric order: 2131230736 here, then 2131230721 on
     * the next line. A lookup that assumes ascending values would give wrong results.
     */
    public static final int abc_action_bar_content_inset_material = 2131230736;
    public static final int abc_action_bar_default_height_material = 2131230721;
    public static final int abc_action_bar_default_padding_material = 2131230722;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230763;
    public static final int abc_action_bar_navigation_padding_start_material = 2131230737;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230738;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230764;
    public static final int abc_action_bar_progress_bar_size = 2131230723;
    public static final int abc_action_bar_stacked_max_height = 2131230765;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230766;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230767;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230768;
    public static final int abc_action_button_min_height_material = 2131230769;
    public static final int abc_action_button_min_width_material = 2131230770;
    public static final int abc_action_button_min_width_overflow_material = 2131230771;
    public static final int abc_alert_dialog_button_bar_height = 2131230720;
    public static final int abc_button_inset_horizontal_material = 2131230772;
    public static final int abc_button_inset_vertical_material = 2131230773;
    public static final int abc_button_padding_horizontal_material = 2131230774;
    public static final int abc_button_padding_vertical_material = 2131230775;
    public static final int abc_config_prefDialogWidth = 2131230726;
    public static final int abc_control_corner_material = 2131230776;
    public static final int abc_control_inset_material = 2131230777;
    public static final int abc_control_padding_material = 2131230778;
    public static final int abc_dialog_list_padding_vertical_material = 2131230779;
    public static final int abc_dialog_min_width_major = 2131230780;
    public static final int abc_dialog_min_width_minor = 2131230781;
    public static final int abc_dialog_padding_material = 2131230782;
    public static final int abc_dialog_padding_top_material = 2131230783;
    /**
     * The alpha-named entries share the plain int type with the size entries. The compiler cannot
     * tell them apart, so passing one where another kind of entry is expected still compiles, and
     * any mistake shows up only where the value is used.
     */
    public static final int abc_disabled_alpha_material_dark = 2131230784;
    public static final int abc_disabled_alpha_material_light = 2131230785;
    public static final int abc_dropdownitem_icon_width = 2131230786;
    public static final int abc_dropdownitem_text_padding_left = 2131230787;
    public static final int abc_dropdownitem_text_padding_right = 2131230788;
    public static final int abc_edit_text_inset_bottom_material = 2131230789;
    public static final int abc_edit_text_inset_horizontal_material = 2131230790;
    public static final int abc_edit_text_inset_top_material = 2131230791;
    public static final int abc_floating_window_z = 2131230792;
    public static final int abc_list_item_padding_horizontal_material = 2131230793;
    public static final int abc_panel_menu_list_width = 2131230794;
    public static final int abc_search_view_preferred_width = 2131230795;
    public static final int abc_search_view_text_min_width = 2131230727;
    public static final int abc_switch_padding = 2131230740;
    public static final int abc_text_size_body_1_material = 2131230796;
    public static final int abc_text_size_body_2_material = 2131230797;
    public static final int abc_text_size_button_material = 2131230798;
    public static final int abc_text_size_caption_material = 2131230799;
    public static final int abc_text_size_display_1_material = 2131230800;
    public static final int abc_text_size_display_2_material = 2131230801;
    public static final int abc_text_size_display_3_material = 2131230802;
    public static final int abc_text_size_display_4_material = 2131230803;
    public static final int abc_text_size_headline_material = 2131230804;
    public static final int abc_text_size_large_material = 2131230805;
    public static final int abc_text_size_medium_material = 2131230806;
    public static final int abc_text_size_menu_material = 2131230807;
    public static final int abc_text_size_small_material = 2131230808;
    public static final int abc_text_size_subhead_material = 2131230809;
    public static final int abc_text_size_subtitle_material_toolbar = 2131230724;
    public static final int abc_text_size_title_material = 2131230810;
    public static final int abc_text_size_title_material_toolbar = 2131230725;
    public static final int cardview_compat_inset_shadow = 2131230822;
    public static final int cardview_default_content_padding = 2131230823;
    public static final int cardview_default_elevation = 2131230824;
    public static final int cardview_default_margin_mini = 2131230825;
    public static final int cardview_default_radius = 2131230826;
    public static final int custom_dialog_button_bar_height = 2131230828;
    public static final int custom_dialog_button_bar_width = 2131230829;
    public static final int custom_dialog_margin_left = 2131230830;
    public static final int custom_dialog_max_width = 2131230831;
    public static final int custom_dialog_single_choice_checked_mark_height = 2131230832;
    public static final int custom_dialog_single_choice_checked_mark_padding = 2131230833;
    public static final int custom_dialog_title_height = 2131230834;
    public static final int dialog_fixed_height_major = 2131230728;
    public static final int dialog_fixed_height_minor = 2131230729;
    public static final int dialog_fixed_width_major = 2131230730;
    public static final int dialog_fixed_width_minor = 2131230731;
    /**
     * This field (2131230835) and abc_disabled_alpha_material_dark (2131230784) have similar names
     * but different values, so one cannot stand in for the other.
     */
    public static final int disabled_alpha_material_dark = 2131230835;
    public static final int disabled_alpha_material_light = 2131230836;
    public static final int drawerlayout_width = 2131230837;
    public static final int fab_border_width = 2131230838;
    public static final int fab_content_size = 2131230839;
    public static final int fab_elevation = 2131230840;
    public static final int fab_size_mini = 2131230841;
    public static final int fab_size_normal = 2131230842;
    public static final int fab_translation_z_pressed = 2131230843;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230846;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131230847;
    public static final int item_touch_helper_swipe_escape_velocity = 2131230848;
    public static final int navigation_drawer_width = 2131230850;
    public static final int notification_large_icon_height = 2131230851;
    public static final int notification_large_icon_width = 2131230852;
    public static final int notification_subtext_size = 2131230853;
    public static final int popup_menu_icon_size = 2131230859;
    public static final int popup_menu_item_height = 2131230860;
    public static final int popup_menu_maxwidth = 2131230861;
    public static final int popup_menu_minwidth = 2131230862;
    public static final int preference_dialog_edittext_margin = 2131230863;
    public static final int preference_dialog_spinner_size = 2131230864;
    public static final int preference_layout_height = 2131230865;
    /**
     * This last field also holds the largest value in the class, 2131230871. Across the class,
     * values run from 2131230720 to 2131230871, a range that overlaps none of the other constant
     * classes in this package.
     */
    public static final int toolbar_height = 2131230871;
}
