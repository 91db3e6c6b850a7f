/*
 * Gives names to fixed int identifiers. Some names read like element names (search_bar,
 * custom_dialog_ok), and others like option words (always, never, ifRoom, src_in). The class holds
 * only compile-time constants with no behaviour or state, and callers get the numbers inlined when
 * they compile. Values range from 2131558400 to 2131558631, which no other class in this package
 * uses, but the list is sorted by name, not by value.
 */
package com.evrarel.resource;

/**
 * Final, with only static fields; creating an instance through the default constructor gains
 * nothing.
 */
public final class Id2 {
    /**
     * Name order and value order differ from the first line on: action0 is 2131558611 but
     * action_bar, next, is 2131558509.
     */
    public static final int action0 = 2131558611;
    public static final int action_bar = 2131558509;
    /**
     * This field holds the smallest value in the class, 2131558400, even though it is the third
     * declared.
     */
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558508;
    public static final int action_bar_root = 2131558504;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558496;
    public static final int action_bar_title = 2131558495;
    public static final int action_context_bar = 2131558510;
    public static final int action_divider = 2131558615;
    public static final int action_menu_divider = 2131558402;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_bar = 2131558506;
    public static final int action_mode_bar_stub = 2131558505;
    public static final int action_mode_close_button = 2131558497;
    public static final int action_toolbar = 2131558404;
    /**
     * Option-style names such as always, never, ifRoom, beginning, middle and end are ints in the
     * same table as element names. Nothing in the type separates the two groups, so a switch over
     * these constants must list the exact fields it expects.
     */
    public static final int always = 2131558476;
    public static final int beginning = 2131558471;
    public static final int body = 2131558631;
    public static final int cancel_action = 2131558612;
    public static final int checkbox = 2131558500;
    public static final int chronometer = 2131558618;
    public static final int collapseActionView = 2131558477;
    /**
     * The fifteen custom_dialog_ fields exactly fill the range 2131558539 to 2131558553. The range
     * starts with panelLayout at 2131558539 and ends with ok at 2131558553, and no value in it is
     * skipped or repeated, even though the names are not in value order.
     */
    public static final int custom_dialog_animView = 2131558540;
    public static final int custom_dialog_bottomPanel = 2131558550;
    public static final int custom_dialog_cancel = 2131558551;
    public static final int custom_dialog_cardview = 2131558541;
    public static final int custom_dialog_icon = 2131558544;
    public static final int custom_dialog_list = 2131558549;
    public static final int custom_dialog_message = 2131558548;
    public static final int custom_dialog_mid_button = 2131558552;
    public static final int custom_dialog_middlePanel = 2131558546;
    public static final int custom_dialog_ok = 2131558553;
    public static final int custom_dialog_panelLayout = 2131558539;
    public static final int custom_dialog_parentPanel = 2131558542;
    public static final int custom_dialog_scrollView = 2131558547;
    public static final int custom_dialog_title = 2131558545;
    public static final int custom_dialog_topPanel = 2131558543;
    public static final int decor_content_parent = 2131558507;
    public static final int default_menu_help = 2131558407;
    public static final int default_menu_rate = 2131558408;
    public static final int default_menu_settings = 2131558409;
    public static final int default_menu_share = 2131558410;
    public static final int dialog = 2131558487;
    public static final int disableHome = 2131558463;
    /**
     * The four domo_action_bar_ fields cover 2131558554 to 2131558557, directly after
     * custom_dialog_ok (2131558553). Their alphabetical order gives 2131558556, 2131558557,
     * 2131558554, 2131558555.
     */
    public static final int domo_action_bar_container = 2131558556;
    public static final int domo_action_bar_float_toolbar = 2131558557;
    public static final int domo_action_bar_titlebar_margin = 2131558554;
    public static final int domo_action_bar_toolbar = 2131558555;
    public static final int domo_activity_actionbar_margin = 2131558537;
    public static final int domo_activity_fragment = 2131558411;
    public static final int domo_activity_shadow = 2131558412;
    public static final int drawer_avatar = 2131558571;
    public static final int drawer_email = 2131558581;
    public static final int drawer_layout = 2131558413;
    public static final int drawer_level = 2131558580;
    public static final int drawer_listview = 2131558582;
    public static final int drawer_userinfo = 2131558570;
    public static final int drawerlayout_left = 2131558560;
    public static final int dropdown = 2131558488;
    public static final int edit_query = 2131558511;
    public static final int end = 2131558472;
    public static final int end_padder = 2131558623;
    public static final int expanded_menu = 2131558499;
    public static final int help_item_content = 2131558559;
    public static final int help_item_icon = 2131558558;
    /**
     * Similar names do not mean close values: home is 2131558417, and homeAsUp on the next line is
     * 2131558464.
     */
    public static final int home = 2131558417;
    public static final int homeAsUp = 2131558464;
    public static final int icon = 2131558501;
    public static final int ifRoom = 2131558478;
    public static final int info = 2131558622;
    public static final int item_touch_helper_previous_elevation = 2131558420;
    public static final int line1 = 2131558616;
    public static final int line3 = 2131558620;
    public static final int listMode = 2131558460;
    public static final int list_item_group_margin = 2131558624;
    public static final int media_actions = 2131558614;
    public static final int menu_actionbar_search = 2131558421;
    public static final int message = 2131558627;
    public static final int middle = 2131558473;
    public static final int mini = 2131558470;
    public static final int multiply = 2131558490;
    public static final int never = 2131558479;
    public static final int none = 2131558465;
    public static final int normal = 2131558461;
    public static final int preference_edittext_container = 2131558625;
    public static final int preference_seekbar = 2131558626;
    public static final int progress = 2131558628;
    public static final int progress_circular = 2131558450;
    public static final int progress_horizontal = 2131558451;
    public static final int progress_number = 2131558630;
    public static final int progress_percent = 2131558629;
    public static final int radio = 2131558503;
    public static final int screen = 2131558491;
    public static final int search_badge = 2131558513;
    public static final int search_bar = 2131558512;
    public static final int search_button = 2131558514;
    public static final int search_close_btn = 2131558519;
    public static final int search_edit_frame = 2131558515;
    public static final int search_go_btn = 2131558521;
    public static final int search_mag_icon = 2131558516;
    public static final int search_plate = 2131558517;
    public static final int search_src_text = 2131558518;
    public static final int search_voice_btn = 2131558522;
    public static final int shortcut = 2131558502;
    public static final int showCustom = 2131558466;
    public static final int showHome = 2131558467;
    public static final int showTitle = 2131558468;
    public static final int split_action_bar = 2131558453;
    public static final int src_atop = 2131558492;
    public static final int src_in = 2131558493;
    public static final int src_over = 2131558494;
    public static final int status_bar_latest_event_content = 2131558613;
    public static final int submit_area = 2131558520;
    public static final int tabMode = 2131558462;
    public static final int text = 2131558621;
    public static final int text2 = 2131558619;
    public static final int time = 2131558617;
    /**
     * title (2131558498) lies next to action_bar_subtitle (2131558496) and action_bar_title
     * (2131558495) in value, not next to its alphabetical neighbours.
     */
    public static final int title = 2131558498;
    public static final int translation_layout = 2131558455;
    public static final int up = 2131558456;
    public static final int useLogo = 2131558469;
    public static final int withText = 2131558480;
    /**
     * wrap_content ends the list at 2131558489, but the largest value in the class is body,
     * 2131558631.
     */
    public static final int wrap_content = 2131558489;
}
