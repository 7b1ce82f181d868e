/*
 * Maps each layout name to a fixed int identifier through public static final fields, with no
 * methods and no mutable state, so other code can only read these values. Every value is a literal
 * compile-time constant, which the Java compiler copies into any class that uses it; a changed
 * value reaches such a class only after that class is recompiled. Values rise strictly in
 * declaration order, from 2130968576 to 2130968736, and no two fields share a value.
 */
package co.uk.calnolin.engageapp.resources;

/**
 * Declared final, so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, but an instance carries no state because every member is static.
 */
public final class Layout {
    /**
     * As a constant expression each field can serve as a case label in a switch over an int, and
     * comparing a value with == works because the field holds a primitive, not an object.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;
    /**
     * Values here are not contiguous: abc_simple_dropdown_hint is 2130968600 and activity_calendar
     * is 2130968602, leaving 2130968601 unnamed, so one identifier cannot be computed by adding an
     * offset to another.
     */
    public static final int activity_calendar = 2130968602;
    public static final int activity_category_view = 2130968603;
    public static final int activity_combined_contact_card = 2130968604;
    public static final int activity_combined_contacts = 2130968605;
    public static final int activity_combined_locations = 2130968606;
    public static final int activity_contact_card = 2130968607;
    public static final int activity_contacts = 2130968608;
    public static final int activity_expenses = 2130968609;
    public static final int activity_form = 2130968610;
    public static final int activity_home_page = 2130968611;
    public static final int activity_id_contact_card = 2130968612;
    public static final int activity_induction_form = 2130968613;
    public static final int activity_induction_view = 2130968614;
    public static final int activity_list_view = 2130968615;
    public static final int activity_main_new = 2130968616;
    public static final int activity_map_view = 2130968617;
    public static final int activity_messageboard_list = 2130968618;
    public static final int activity_mileage = 2130968619;
    public static final int activity_new_moodboard = 2130968620;
    public static final int activity_new_moodboard_whatsup = 2130968621;
    public static final int activity_news_view_with_fragment = 2130968622;
    public static final int activity_node_list = 2130968623;
    public static final int activity_notification_list = 2130968624;
    public static final int activity_page_view = 2130968625;
    public static final int activity_parking = 2130968626;
    public static final int activity_reminders = 2130968627;
    /**
     * Another skip: activity_reminders is 2130968627 and activity_training_form is 2130968630, so
     * 2130968628 and 2130968629 have no name in this class.
     */
    public static final int activity_training_form = 2130968630;
    /**
     * calendar_view follows at 2130968634, four past 2130968630; across the whole class 145 fields
     * span 161 integers, leaving 16 values unnamed.
     */
    public static final int calendar_view = 2130968634;
    public static final int component_calculator_update_block = 2130968635;
    public static final int component_focal_image = 2130968636;
    public static final int component_header = 2130968637;
    public static final int component_home_top_section = 2130968638;
    public static final int component_loading_overlay = 2130968639;
    public static final int component_login_buttons = 2130968640;
    public static final int component_login_top = 2130968641;
    public static final int component_nine_button = 2130968642;
    /**
     * 2130968643 is skipped between component_nine_button and component_nocontent, yet within each
     * name prefix the values still rise with alphabetical order.
     */
    public static final int component_nocontent = 2130968644;
    public static final int component_page_header = 2130968645;
    public static final int component_rss_feed = 2130968646;
    public static final int component_six_button = 2130968647;
    public static final int component_splash = 2130968648;
    public static final int component_three_button = 2130968649;
    public static final int component_titlebar = 2130968650;
    public static final int date_grid_fragment = 2130968651;
    public static final int dialog_disclaimer = 2130968652;
    public static final int dialog_issues_white = 2130968653;
    public static final int dialog_login = 2130968654;
    public static final int dialog_mood_board = 2130968655;
    public static final int dialog_text_entry = 2130968656;
    public static final int expenses_view = 2130968657;
    public static final int form_absence = 2130968658;
    public static final int form_appsurvey = 2130968659;
    public static final int form_fuelngo_reg = 2130968660;
    public static final int form_report_issue = 2130968661;
    public static final int form_staff_feedback = 2130968662;
    /**
     * Alphabetical order of names and numeric order agree throughout this class, even across
     * prefix groups, e.g. form_staff_feedback at 2130968662 is followed by fragment_category_list
     * at 2130968663.
     */
    public static final int fragment_category_list = 2130968663;
    public static final int fragment_cms_sync = 2130968664;
    public static final int fragment_combined_contact_list = 2130968665;
    public static final int fragment_contact_image = 2130968666;
    public static final int fragment_contact_search = 2130968667;
    /**
     * fragment_fading_splash jumps to 2130968670 from 2130968667, and the fragment_ group later
     * skips 2130968676 and 2130968679 as well.
     */
    public static final int fragment_fading_splash = 2130968670;
    public static final int fragment_id_image = 2130968671;
    public static final int fragment_location_view = 2130968672;
    public static final int fragment_login = 2130968673;
    public static final int fragment_login_ui = 2130968674;
    public static final int fragment_map_details = 2130968675;
    public static final int fragment_node_list = 2130968677;
    public static final int fragment_rss_feed = 2130968678;
    public static final int fragment_sliding_splash = 2130968680;
    /**
     * icon_button_layout at 2130968682 skips 2130968681, the last gap before the item_ group,
     * whose 29 fields run without a break from 2130968683 to 2130968711.
     */
    public static final int icon_button_layout = 2130968682;
    public static final int item_calendar_event = 2130968683;
    public static final int item_category_page = 2130968684;
    public static final int item_category_page_no_subtitle = 2130968685;
    public static final int item_combi_contact = 2130968686;
    public static final int item_combi_contact_category = 2130968687;
    public static final int item_combi_contact_category_selected = 2130968688;
    public static final int item_combi_location = 2130968689;
    public static final int item_combined_contact_detail = 2130968690;
    public static final int item_combined_contact_favourite = 2130968691;
    public static final int item_combined_contact_title = 2130968692;
    public static final int item_combined_location_detail = 2130968693;
    public static final int item_contact_category = 2130968694;
    public static final int item_contact_category_selected = 2130968695;
    public static final int item_contact_detail = 2130968696;
    public static final int item_contact_information = 2130968697;
    public static final int item_contacts_contact = 2130968698;
    public static final int item_home_event = 2130968699;
    public static final int item_location_detail = 2130968700;
    public static final int item_location_page = 2130968701;
    public static final int item_location_title = 2130968702;
    public static final int item_map_detail = 2130968703;
    public static final int item_message = 2130968704;
    public static final int item_message_board = 2130968705;
    public static final int item_mileage_record = 2130968706;
    public static final int item_news_page = 2130968707;
    public static final int item_notification = 2130968708;
    public static final int item_notification_page = 2130968709;
    public static final int item_reminder = 2130968710;
    public static final int item_social_link = 2130968711;
    /**
     * The mr_ group starts at 2130968715, skipping 2130968712 through 2130968714 after
     * item_social_link.
     */
    public static final int mr_media_route_chooser_dialog = 2130968715;
    public static final int mr_media_route_controller_material_dialog_b = 2130968716;
    public static final int mr_media_route_list_item = 2130968717;
    /**
     * normal_date_cell at 2130968718 follows the three mr_ fields without a gap, and the
     * notification_ fields continue the same unbroken run to 2130968726.
     */
    public static final int normal_date_cell = 2130968718;
    public static final int notification_media_action = 2130968719;
    public static final int notification_media_cancel_action = 2130968720;
    public static final int notification_template_big_media = 2130968721;
    public static final int notification_template_big_media_narrow = 2130968722;
    public static final int notification_template_lines = 2130968723;
    public static final int notification_template_media = 2130968724;
    public static final int notification_template_part_chronometer = 2130968725;
    public static final int notification_template_part_time = 2130968726;
    public static final int rss_text_view = 2130968727;
    public static final int select_dialog_item_material = 2130968728;
    public static final int select_dialog_multichoice_material = 2130968729;
    public static final int select_dialog_singlechoice_material = 2130968730;
    /**
     * square_date_cell at 2130968732 skips 2130968731, the final gap; the remaining fields run
     * consecutively to the class maximum.
     */
    public static final int square_date_cell = 2130968732;
    public static final int support_simple_spinner_dropdown_item = 2130968733;
    public static final int test_contacts = 2130968734;
    public static final int thankyou_spinner = 2130968735;
    /**
     * The last field holds the largest value in the class, 2130968736, exactly 160 above the first
     * field.
     */
    public static final int weekday_textview = 2130968736;
}
