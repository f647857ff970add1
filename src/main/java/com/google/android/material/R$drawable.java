/*
 * Maps names to int constants, one public static final field per name, inside a final holder class
 * with no methods, so code reads a value as R$drawable.name without creating an object. Every
 * initializer is an int literal, which makes each field a compile-time constant that javac copies
 * into any class that reads it; a changed value only reaches callers that are recompiled. The
 * values strictly rise from top to bottom, so no two fields share a value, yet they are not
 * contiguous: several runs skip values that no field here declares. Nothing changes at run time,
 * and no call order matters.
 */
package com.google.android.material;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance would hold nothing, since every member is static. Because each field is a constant
 * expression, callers may use it in switch case labels and annotation element values, and the
 * strict rise in values means such a switch never gets duplicate labels.
 */
public final class R$drawable {
    /**
     * Smallest value in the class. Each field from here down to abc_vector_test is exactly one
     * above the field before it, so abc_action_bar_item_background_material below is 2131230754 +
     * 1 = 2131230755.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230754;
    public static final int abc_action_bar_item_background_material = 2131230755;
    public static final int abc_btn_borderless_material = 2131230756;
    public static final int abc_btn_check_material = 2131230757;
    /**
     * Being one above abc_btn_check_material (2131230757) says nothing about how the two entries
     * relate; code should compare these ints only for equality, never by order or distance.
     */
    public static final int abc_btn_check_material_anim = 2131230758;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230759;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230760;
    public static final int abc_btn_colored_material = 2131230761;
    public static final int abc_btn_default_mtrl_shape = 2131230762;
    public static final int abc_btn_radio_material = 2131230763;
    public static final int abc_btn_radio_material_anim = 2131230764;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230765;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230766;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230767;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230768;
    public static final int abc_cab_background_internal_bg = 2131230769;
    public static final int abc_cab_background_top_material = 2131230770;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230771;
    public static final int abc_control_background_material = 2131230772;
    public static final int abc_dialog_material_background = 2131230773;
    public static final int abc_edit_text_material = 2131230774;
    public static final int abc_ic_ab_back_material = 2131230775;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230776;
    public static final int abc_ic_clear_material = 2131230777;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230778;
    public static final int abc_ic_go_search_api_material = 2131230779;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230780;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230781;
    public static final int abc_ic_menu_overflow_material = 2131230782;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230783;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230784;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230785;
    public static final int abc_ic_search_api_material = 2131230786;
    public static final int abc_ic_voice_search_api_material = 2131230787;
    public static final int abc_item_background_holo_dark = 2131230788;
    public static final int abc_item_background_holo_light = 2131230789;
    public static final int abc_list_divider_material = 2131230790;
    public static final int abc_list_divider_mtrl_alpha = 2131230791;
    public static final int abc_list_focused_holo = 2131230792;
    public static final int abc_list_longpressed_holo = 2131230793;
    public static final int abc_list_pressed_holo_dark = 2131230794;
    public static final int abc_list_pressed_holo_light = 2131230795;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230796;
    public static final int abc_list_selector_background_transition_holo_light = 2131230797;
    public static final int abc_list_selector_disabled_holo_dark = 2131230798;
    public static final int abc_list_selector_disabled_holo_light = 2131230799;
    public static final int abc_list_selector_holo_dark = 2131230800;
    public static final int abc_list_selector_holo_light = 2131230801;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230802;
    public static final int abc_popup_background_mtrl_mult = 2131230803;
    public static final int abc_ratingbar_indicator_material = 2131230804;
    public static final int abc_ratingbar_material = 2131230805;
    public static final int abc_ratingbar_small_material = 2131230806;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230807;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230808;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230809;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230810;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230811;
    public static final int abc_seekbar_thumb_material = 2131230812;
    public static final int abc_seekbar_tick_mark_material = 2131230813;
    public static final int abc_seekbar_track_material = 2131230814;
    public static final int abc_spinner_mtrl_am_alpha = 2131230815;
    public static final int abc_spinner_textfield_background_material = 2131230816;
    public static final int abc_star_black_48dp = 2131230817;
    public static final int abc_star_half_black_48dp = 2131230818;
    public static final int abc_switch_thumb_material = 2131230819;
    public static final int abc_switch_track_mtrl_alpha = 2131230820;
    public static final int abc_tab_indicator_material = 2131230821;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230822;
    public static final int abc_text_cursor_material = 2131230823;
    public static final int abc_text_select_handle_left_mtrl = 2131230824;
    public static final int abc_text_select_handle_middle_mtrl = 2131230825;
    public static final int abc_text_select_handle_right_mtrl = 2131230826;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230827;
    public static final int abc_textfield_default_mtrl_alpha = 2131230828;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_material = 2131230831;
    /**
     * Ends the first unbroken run: 2131230832 - 2131230754 = 78 steps, which matches the 79 fields
     * from abc_ab_share_pack_mtrl_alpha through this one.
     */
    public static final int abc_vector_test = 2131230832;
    public static final int avd_hide_password = 2131230833;
    /**
     * The next field starts at 2131230836, so 2131230835 has no name in this class, and a search
     * over these fields for that value finds nothing.
     */
    public static final int avd_show_password = 2131230834;
    public static final int btn_checkbox_checked_mtrl = 2131230836;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230837;
    public static final int btn_checkbox_unchecked_mtrl = 2131230838;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230839;
    public static final int btn_radio_off_mtrl = 2131230840;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230841;
    public static final int btn_radio_on_mtrl = 2131230842;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230843;
    /**
     * Jumps from 2131230843 to 2131230876, leaving the 32 values 2131230844 through 2131230875
     * without a field here.
     */
    public static final int design_fab_background = 2131230876;
    public static final int design_ic_visibility = 2131230877;
    public static final int design_ic_visibility_off = 2131230878;
    public static final int design_password_eye = 2131230879;
    public static final int design_snackbar_background = 2131230880;
    /**
     * A step of 125 from 2131230880. The field below jumps again, by 57 to 2131231062, so the two
     * ic_*_24dp entries are far apart in value despite being adjacent in the listing.
     */
    public static final int ic_clock_black_24dp = 2131231005;
    public static final int ic_keyboard_black_24dp = 2131231062;
    /**
     * Starts a short run of three (2131231066 to 2131231068); 2131231065 before it and 2131231069
     * after it are both skipped.
     */
    public static final int ic_m3_chip_check = 2131231066;
    public static final int ic_m3_chip_checked_circle = 2131231067;
    public static final int ic_m3_chip_close = 2131231068;
    public static final int ic_mtrl_checked_circle = 2131231070;
    public static final int ic_mtrl_chip_checked_black = 2131231071;
    public static final int ic_mtrl_chip_checked_circle = 2131231072;
    public static final int ic_mtrl_chip_close_circle = 2131231073;
    /**
     * Resumes at 2131231124 after 2131231073, and the values stay consecutive through
     * material_cursor_drawable at 2131231132.
     */
    public static final int m3_appbar_background = 2131231124;
    public static final int m3_popupmenu_background_overlay = 2131231125;
    public static final int m3_radiobutton_ripple = 2131231126;
    public static final int m3_selection_control_ripple = 2131231127;
    public static final int m3_tabs_background = 2131231128;
    public static final int m3_tabs_line_indicator = 2131231129;
    public static final int m3_tabs_rounded_line_indicator = 2131231130;
    public static final int m3_tabs_transparent_background = 2131231131;
    public static final int material_cursor_drawable = 2131231132;
    /**
     * Six values, 2131231133 through 2131231138, are skipped before this field; the material_ic_*
     * entries then run consecutively to 2131231147.
     */
    public static final int material_ic_calendar_black_24dp = 2131231139;
    public static final int material_ic_clear_black_24dp = 2131231140;
    public static final int material_ic_edit_black_24dp = 2131231141;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231142;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231143;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231144;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231145;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231146;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231147;
    /**
     * Begins the longest run after the first: from 2131231161 to 2131231199 every value is used,
     * 39 fields in a row ending at notification_action_background.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231161;
    public static final int mtrl_checkbox_button = 2131231162;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231163;
    public static final int mtrl_checkbox_button_icon = 2131231164;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231165;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231166;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231167;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231168;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231169;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231170;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231171;
    public static final int mtrl_dialog_background = 2131231172;
    public static final int mtrl_dropdown_arrow = 2131231173;
    public static final int mtrl_ic_arrow_drop_down = 2131231174;
    public static final int mtrl_ic_arrow_drop_up = 2131231175;
    public static final int mtrl_ic_cancel = 2131231176;
    public static final int mtrl_ic_check_mark = 2131231177;
    public static final int mtrl_ic_checkbox_checked = 2131231178;
    public static final int mtrl_ic_checkbox_unchecked = 2131231179;
    public static final int mtrl_ic_error = 2131231180;
    public static final int mtrl_ic_indeterminate = 2131231181;
    public static final int mtrl_navigation_bar_item_background = 2131231182;
    public static final int mtrl_popupmenu_background = 2131231183;
    public static final int mtrl_popupmenu_background_overlay = 2131231184;
    /**
     * The ten mtrl_switch_thumb* fields take 2131231185 through 2131231194 in name order, so their
     * relative order in value matches their alphabetical order, as it does throughout the class.
     */
    public static final int mtrl_switch_thumb = 2131231185;
    public static final int mtrl_switch_thumb_checked = 2131231186;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231187;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231188;
    public static final int mtrl_switch_thumb_pressed = 2131231189;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231190;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231191;
    public static final int mtrl_switch_thumb_unchecked = 2131231192;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231193;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231194;
    public static final int mtrl_switch_track = 2131231195;
    public static final int mtrl_switch_track_decoration = 2131231196;
    public static final int mtrl_tabs_default_indicator = 2131231197;
    public static final int navigation_empty_icon = 2131231198;
    public static final int notification_action_background = 2131231199;
    /**
     * Skips 2131231200, so notification_bg is two above notification_action_background rather than
     * one.
     */
    public static final int notification_bg = 2131231201;
    public static final int notification_bg_low = 2131231202;
    public static final int notification_bg_low_normal = 2131231203;
    public static final int notification_bg_low_pressed = 2131231204;
    public static final int notification_bg_normal = 2131231205;
    public static final int notification_bg_normal_pressed = 2131231206;
    /**
     * Skips 2131231207 and 2131231208 after notification_bg_normal_pressed; the four fields from
     * here run consecutively to 2131231213.
     */
    public static final int notification_icon_background = 2131231209;
    public static final int notification_template_icon_bg = 2131231210;
    public static final int notification_template_icon_low_bg = 2131231211;
    public static final int notification_tile_bg = 2131231212;
    public static final int notify_panel_notification_icon_bg = 2131231213;
    /**
     * Nine values, 2131231214 through 2131231222, have no field before this one.
     */
    public static final int test_level_drawable = 2131231223;
    /**
     * Skips 2131231224, so the two tooltip_frame_* fields sit together at 2131231225 and
     * 2131231226, two above test_level_drawable.
     */
    public static final int tooltip_frame_dark = 2131231225;
    /**
     * Largest value in the class; any int above 2131231226 or below 2131230754 matches no field
     * here.
     */
    public static final int tooltip_frame_light = 2131231226;
}
