/*
 * Holds a fixed table of named int constants and nothing else: no methods, no instance state.
 * Every field is public static final and set from a literal, so each is a compile-time constant
 * that javac copies into any class that reads it. An edited value here reaches only callers that
 * are recompiled against this class. Names run alphabetically and values rise strictly down the
 * list, so no two names share a number.
 */
package com.google.android.material;

/**
 * Final with no declared constructor, so the class cannot be subclassed. Since every member is
 * static, callers read fields as e.name and never need an instance.
 */
public final class e {
    /**
     * The first run is dense: from here through abc_vector_test each value is one more than the
     * line before. That is 79 names, so 2131230791 plus 78 steps lands on 2131230869. Inside this
     * run a neighbour's value can be found by counting lines, but that only holds until the gap
     * below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230791;
    public static final int abc_action_bar_item_background_material = 2131230792;
    public static final int abc_btn_borderless_material = 2131230793;
    public static final int abc_btn_check_material = 2131230794;
    public static final int abc_btn_check_material_anim = 2131230795;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230796;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230797;
    public static final int abc_btn_colored_material = 2131230798;
    public static final int abc_btn_default_mtrl_shape = 2131230799;
    public static final int abc_btn_radio_material = 2131230800;
    public static final int abc_btn_radio_material_anim = 2131230801;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230802;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230803;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230804;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230805;
    public static final int abc_cab_background_internal_bg = 2131230806;
    public static final int abc_cab_background_top_material = 2131230807;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230808;
    public static final int abc_control_background_material = 2131230809;
    public static final int abc_dialog_material_background = 2131230810;
    public static final int abc_edit_text_material = 2131230811;
    public static final int abc_ic_ab_back_material = 2131230812;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230813;
    public static final int abc_ic_clear_material = 2131230814;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230815;
    public static final int abc_ic_go_search_api_material = 2131230816;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230817;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230818;
    public static final int abc_ic_menu_overflow_material = 2131230819;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230820;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230821;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230822;
    public static final int abc_ic_search_api_material = 2131230823;
    public static final int abc_ic_voice_search_api_material = 2131230824;
    public static final int abc_item_background_holo_dark = 2131230825;
    public static final int abc_item_background_holo_light = 2131230826;
    public static final int abc_list_divider_material = 2131230827;
    public static final int abc_list_divider_mtrl_alpha = 2131230828;
    public static final int abc_list_focused_holo = 2131230829;
    public static final int abc_list_longpressed_holo = 2131230830;
    public static final int abc_list_pressed_holo_dark = 2131230831;
    public static final int abc_list_pressed_holo_light = 2131230832;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230833;
    public static final int abc_list_selector_background_transition_holo_light = 2131230834;
    public static final int abc_list_selector_disabled_holo_dark = 2131230835;
    public static final int abc_list_selector_disabled_holo_light = 2131230836;
    public static final int abc_list_selector_holo_dark = 2131230837;
    public static final int abc_list_selector_holo_light = 2131230838;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230839;
    public static final int abc_popup_background_mtrl_mult = 2131230840;
    public static final int abc_ratingbar_indicator_material = 2131230841;
    public static final int abc_ratingbar_material = 2131230842;
    public static final int abc_ratingbar_small_material = 2131230843;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230844;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230845;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230846;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230847;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230848;
    public static final int abc_seekbar_thumb_material = 2131230849;
    public static final int abc_seekbar_tick_mark_material = 2131230850;
    public static final int abc_seekbar_track_material = 2131230851;
    public static final int abc_spinner_mtrl_am_alpha = 2131230852;
    public static final int abc_spinner_textfield_background_material = 2131230853;
    public static final int abc_star_black_48dp = 2131230854;
    public static final int abc_star_half_black_48dp = 2131230855;
    public static final int abc_switch_thumb_material = 2131230856;
    public static final int abc_switch_track_mtrl_alpha = 2131230857;
    public static final int abc_tab_indicator_material = 2131230858;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230859;
    public static final int abc_text_cursor_material = 2131230860;
    public static final int abc_text_select_handle_left_mtrl = 2131230861;
    public static final int abc_text_select_handle_middle_mtrl = 2131230862;
    public static final int abc_text_select_handle_right_mtrl = 2131230863;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230864;
    public static final int abc_textfield_default_mtrl_alpha = 2131230865;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230866;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230867;
    public static final int abc_textfield_search_material = 2131230868;
    /**
     * Last value of the dense opening run. Code that walks the table by adding one to a value must
     * stop here, because the next assigned value is not 2131230870.
     */
    public static final int abc_vector_test = 2131230869;
    /**
     * Jump of 23 after abc_vector_test, from 2131230869 to 2131230892. The values between have no
     * name in this class. This pair is consecutive again: avd_show_password is 2131230893.
     */
    public static final int avd_hide_password = 2131230892;
    public static final int avd_show_password = 2131230893;
    /**
     * Eight consecutive values, 2131230924 through 2131230931, one per btn_ name. They follow a
     * jump of 31 from avd_show_password.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230924;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230925;
    public static final int btn_checkbox_unchecked_mtrl = 2131230926;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230927;
    public static final int btn_radio_off_mtrl = 2131230928;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230929;
    public static final int btn_radio_on_mtrl = 2131230930;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230931;
    /**
     * Five consecutive design_ values, 2131231064 through 2131231068, reached after a jump of 133
     * from btn_radio_on_to_off_mtrl_animation.
     */
    public static final int design_fab_background = 2131231064;
    public static final int design_ic_visibility = 2131231065;
    public static final int design_ic_visibility_off = 2131231066;
    public static final int design_password_eye = 2131231067;
    public static final int design_snackbar_background = 2131231068;
    /**
     * From here the ic_ names are scattered with uneven spacing: 2131231129, then 2131231169 and
     * 2131231170, then 2131231214. Their order by value still matches their order by name.
     */
    public static final int ic_arrow_back_black_24 = 2131231129;
    public static final int ic_clear_black_24 = 2131231169;
    public static final int ic_clock_black_24dp = 2131231170;
    public static final int ic_keyboard_black_24dp = 2131231214;
    /**
     * Short run of three: 2131231226, 2131231227 and 2131231228. The ic_mtrl_ group below is a
     * separate run of four, 2131231243 through 2131231246.
     */
    public static final int ic_m3_chip_check = 2131231226;
    public static final int ic_m3_chip_checked_circle = 2131231227;
    public static final int ic_m3_chip_close = 2131231228;
    public static final int ic_mtrl_checked_circle = 2131231243;
    public static final int ic_mtrl_chip_checked_black = 2131231244;
    public static final int ic_mtrl_chip_checked_circle = 2131231245;
    public static final int ic_mtrl_chip_close_circle = 2131231246;
    /**
     * Stands alone at 2131231303, well apart from both its ic_ neighbours and the m3_ run that
     * follows.
     */
    public static final int ic_search_black_24 = 2131231303;
    /**
     * Start of an unbroken run of 21 values that spans the 11 m3_ names and the 10 material_
     * names. It goes from 2131231372 to 2131231392, so the prefix change brings no gap.
     */
    public static final int m3_appbar_background = 2131231372;
    public static final int m3_avd_hide_password = 2131231373;
    public static final int m3_avd_show_password = 2131231374;
    public static final int m3_password_eye = 2131231375;
    public static final int m3_popupmenu_background_overlay = 2131231376;
    public static final int m3_radiobutton_ripple = 2131231377;
    public static final int m3_selection_control_ripple = 2131231378;
    public static final int m3_tabs_background = 2131231379;
    public static final int m3_tabs_line_indicator = 2131231380;
    public static final int m3_tabs_rounded_line_indicator = 2131231381;
    public static final int m3_tabs_transparent_background = 2131231382;
    /**
     * Continues the same run without a break: material_cursor_drawable is exactly one past
     * m3_tabs_transparent_background.
     */
    public static final int material_cursor_drawable = 2131231383;
    public static final int material_ic_calendar_black_24dp = 2131231384;
    public static final int material_ic_clear_black_24dp = 2131231385;
    public static final int material_ic_edit_black_24dp = 2131231386;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231387;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231388;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231389;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231390;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231391;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231392;
    /**
     * Longest run after the opening block: 37 mtrl_ names, each one more than the last. 2131231409
     * plus 36 steps ends at mtrl_tabs_default_indicator = 2131231445.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231409;
    public static final int mtrl_checkbox_button = 2131231410;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231411;
    public static final int mtrl_checkbox_button_icon = 2131231412;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231413;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231414;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231415;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231416;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231417;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231418;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231419;
    public static final int mtrl_dialog_background = 2131231420;
    public static final int mtrl_dropdown_arrow = 2131231421;
    public static final int mtrl_ic_arrow_drop_down = 2131231422;
    public static final int mtrl_ic_arrow_drop_up = 2131231423;
    public static final int mtrl_ic_cancel = 2131231424;
    public static final int mtrl_ic_check_mark = 2131231425;
    public static final int mtrl_ic_checkbox_checked = 2131231426;
    public static final int mtrl_ic_checkbox_unchecked = 2131231427;
    public static final int mtrl_ic_error = 2131231428;
    public static final int mtrl_ic_indeterminate = 2131231429;
    public static final int mtrl_navigation_bar_item_background = 2131231430;
    public static final int mtrl_popupmenu_background = 2131231431;
    public static final int mtrl_popupmenu_background_overlay = 2131231432;
    /**
     * The ten mtrl_switch_thumb names sit in alphabetical order, so the value order follows the
     * name order and not any pairing of states. For example, _checked_unchecked is 2131231436 and
     * _pressed is 2131231437.
     */
    public static final int mtrl_switch_thumb = 2131231433;
    public static final int mtrl_switch_thumb_checked = 2131231434;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231435;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231436;
    public static final int mtrl_switch_thumb_pressed = 2131231437;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231438;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231439;
    public static final int mtrl_switch_thumb_unchecked = 2131231440;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231441;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231442;
    public static final int mtrl_switch_track = 2131231443;
    public static final int mtrl_switch_track_decoration = 2131231444;
    public static final int mtrl_tabs_default_indicator = 2131231445;
    /**
     * Isolated value 2131231449. It is three past the end of the mtrl_ run and eight before
     * notification_action_background.
     */
    public static final int navigation_empty_icon = 2131231449;
    /**
     * 2131231457 is followed by 2131231459. The skipped 2131231458 has no name in this class, so
     * this entry and notification_bg are not adjacent numbers.
     */
    public static final int notification_action_background = 2131231457;
    /**
     * Eleven consecutive values, 2131231459 through 2131231469, cover the remaining notification_
     * names and notify_panel_notification_icon_bg.
     */
    public static final int notification_bg = 2131231459;
    public static final int notification_bg_low = 2131231460;
    public static final int notification_bg_low_normal = 2131231461;
    public static final int notification_bg_low_pressed = 2131231462;
    public static final int notification_bg_normal = 2131231463;
    public static final int notification_bg_normal_pressed = 2131231464;
    public static final int notification_icon_background = 2131231465;
    public static final int notification_template_icon_bg = 2131231466;
    public static final int notification_template_icon_low_bg = 2131231467;
    public static final int notification_tile_bg = 2131231468;
    public static final int notify_panel_notification_icon_bg = 2131231469;
    /**
     * Jump of 332 from notify_panel_notification_icon_bg, the widest gap in the table. The final
     * two names are then 2131231808 and 2131231809, consecutive with each other.
     */
    public static final int test_level_drawable = 2131231801;
    public static final int tooltip_frame_dark = 2131231808;
    /**
     * Largest value in the class. Any range check that takes the first and last entries as bounds
     * would span 2131230791 to 2131231809, and that includes many numbers no field here uses.
     */
    public static final int tooltip_frame_light = 2131231809;
}
