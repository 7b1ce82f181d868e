/*
 * Maps each text entry name to a fixed int identifier through public static final fields; the
 * class holds no text itself and no methods, so other code can only read these numbers. Each value
 * is a literal compile-time constant that the Java compiler inlines into using classes, so a
 * changed number reaches them only after they are recompiled. Values do not follow declaration
 * order: they form two ascending runs, 2131230720 to 2131230769 and 2131230770 to 2131230879,
 * interleaved by the alphabetical order of names. No two fields share a value.
 */
package co.uk.calnolin.engageapp.resources;

/**
 * Final and all-static: no subclass is allowed, and an instance made through the implicit public
 * constructor has no fields of its own.
 */
public final class Strings {
    /**
     * First value of the lower run; that run holds exactly 50 fields, 2131230720 through
     * 2131230769 with no gaps, each with a name beginning abc_, common_, mr_ or wallet_.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    /**
     * Jumps to 2131230770, the start of the upper run, although it is declared second, so
     * neighbouring names cannot be assumed to have neighbouring values.
     */
    public static final int abc_action_bar_home_description_format = 2131230770;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230771;
    /**
     * Back to the lower run at 2131230721, one above abc_action_bar_home_description, showing how
     * the two runs alternate within the abc_ names.
     */
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    /**
     * abc_search_hint is 2131230772, in the upper run, although its declared neighbours hold the
     * lower-run values 2131230725 and 2131230726.
     */
    public static final int abc_search_hint = 2131230772;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    /**
     * The last abc_ field in the upper run, at 2131230773; accept follows at 2131230774.
     */
    public static final int abc_toolbar_collapse_description = 2131230773;
    /**
     * Starts a stretch that climbs by one per field through
     * auth_google_play_services_client_google_display_name at 2131230780 and the three cast_
     * fields at 2131230781 to 2131230783.
     */
    public static final int accept = 2131230774;
    public static final int action_settings = 2131230775;
    public static final int add_favourites = 2131230776;
    public static final int already_registered = 2131230777;
    public static final int app_name = 2131230778;
    public static final int auth_google_play_services_client_facebook_display_name = 2131230779;
    public static final int auth_google_play_services_client_google_display_name = 2131230780;
    public static final int cast_notification_connected_message = 2131230781;
    public static final int cast_notification_connecting_message = 2131230782;
    public static final int cast_notification_disconnect = 2131230783;
    /**
     * From here the 30 common_ fields through common_open_on_phone take 2131230733 to 2131230762
     * in one unbroken stretch of the lower run.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230733;
    public static final int common_android_wear_update_text = 2131230734;
    public static final int common_android_wear_update_title = 2131230735;
    public static final int common_google_play_services_api_unavailable_text = 2131230736;
    public static final int common_google_play_services_enable_button = 2131230737;
    public static final int common_google_play_services_enable_text = 2131230738;
    public static final int common_google_play_services_enable_title = 2131230739;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230740;
    public static final int common_google_play_services_install_button = 2131230741;
    public static final int common_google_play_services_install_text_phone = 2131230742;
    public static final int common_google_play_services_install_text_tablet = 2131230743;
    public static final int common_google_play_services_install_title = 2131230744;
    public static final int common_google_play_services_invalid_account_text = 2131230745;
    public static final int common_google_play_services_invalid_account_title = 2131230746;
    public static final int common_google_play_services_needs_enabling_title = 2131230747;
    public static final int common_google_play_services_network_error_text = 2131230748;
    public static final int common_google_play_services_network_error_title = 2131230749;
    public static final int common_google_play_services_notification_needs_update_title = 2131230750;
    public static final int common_google_play_services_notification_ticker = 2131230751;
    public static final int common_google_play_services_sign_in_failed_text = 2131230752;
    public static final int common_google_play_services_sign_in_failed_title = 2131230753;
    public static final int common_google_play_services_unknown_issue = 2131230754;
    public static final int common_google_play_services_unsupported_text = 2131230755;
    public static final int common_google_play_services_unsupported_title = 2131230756;
    public static final int common_google_play_services_update_button = 2131230757;
    public static final int common_google_play_services_update_text = 2131230758;
    public static final int common_google_play_services_update_title = 2131230759;
    public static final int common_google_play_services_updating_text = 2131230760;
    public static final int common_google_play_services_updating_title = 2131230761;
    public static final int common_open_on_phone = 2131230762;
    /**
     * Returns to the upper run at 2131230784, continuing directly after
     * cast_notification_disconnect at 2131230783.
     */
    public static final int common_signin_button_text = 2131230784;
    public static final int common_signin_button_text_long = 2131230785;
    public static final int connect_issues_description = 2131230786;
    public static final int connect_issues_title = 2131230787;
    public static final int create_calendar_message = 2131230788;
    public static final int create_calendar_title = 2131230789;
    public static final int decline = 2131230790;
    public static final int define_roundedimageview = 2131230791;
    public static final int dialog_call_landline = 2131230792;
    public static final int dialog_call_mobile = 2131230793;
    public static final int dialog_send_mail = 2131230794;
    public static final int error_config = 2131230795;
    /**
     * The upper run has a gap here: error_config is 2131230795 and gcm_deleted is 2131230798, so
     * 2131230796 and 2131230797 are unnamed.
     */
    public static final int gcm_deleted = 2131230798;
    public static final int gcm_error = 2131230799;
    public static final int gcm_message = 2131230800;
    public static final int gcm_recoverable_error = 2131230801;
    public static final int gcm_registered = 2131230802;
    public static final int gcm_unregistered = 2131230803;
    public static final int goingon_button_bulletins = 2131230804;
    public static final int goingon_button_magazine = 2131230805;
    public static final int goingon_button_net = 2131230806;
    public static final int goingon_button_news = 2131230807;
    public static final int goingon_button_tv = 2131230808;
    public static final int goingon_button_twitter = 2131230809;
    /**
     * Another gap: goingon_button_twitter is 2131230809 and hello_world is 2131230811, leaving
     * 2131230810 without a name; these three values are the only holes in the upper run.
     */
    public static final int hello_world = 2131230811;
    public static final int homeEventHeader = 2131230812;
    /**
     * home_button_1 to home_button_9 take nine consecutive values, 2131230813 to 2131230821, so
     * the numeric suffix and the value rise together.
     */
    public static final int home_button_1 = 2131230813;
    public static final int home_button_2 = 2131230814;
    public static final int home_button_3 = 2131230815;
    public static final int home_button_4 = 2131230816;
    public static final int home_button_5 = 2131230817;
    public static final int home_button_6 = 2131230818;
    public static final int home_button_7 = 2131230819;
    public static final int home_button_8 = 2131230820;
    public static final int home_button_9 = 2131230821;
    /**
     * The nine library_roundedimageview_ fields occupy 2131230822 to 2131230830 without a break,
     * in the same order as their names.
     */
    public static final int library_roundedimageview_author = 2131230822;
    public static final int library_roundedimageview_authorWebsite = 2131230823;
    public static final int library_roundedimageview_isOpenSource = 2131230824;
    public static final int library_roundedimageview_libraryDescription = 2131230825;
    public static final int library_roundedimageview_libraryName = 2131230826;
    public static final int library_roundedimageview_libraryVersion = 2131230827;
    public static final int library_roundedimageview_libraryWebsite = 2131230828;
    public static final int library_roundedimageview_licenseId = 2131230829;
    public static final int library_roundedimageview_repositoryLink = 2131230830;
    public static final int login_fail_message = 2131230831;
    public static final int message_board_disclaimer = 2131230832;
    /**
     * The mr_ names split across runs: these four, through mr_media_route_controller_disconnect,
     * take 2131230763 to 2131230766, while the controller pause, play, settings_description and
     * stop fields sit at 2131230833 to 2131230836.
     */
    public static final int mr_media_route_button_content_description = 2131230763;
    public static final int mr_media_route_chooser_searching = 2131230764;
    public static final int mr_media_route_chooser_title = 2131230765;
    public static final int mr_media_route_controller_disconnect = 2131230766;
    public static final int mr_media_route_controller_pause = 2131230833;
    public static final int mr_media_route_controller_play = 2131230834;
    public static final int mr_media_route_controller_settings_description = 2131230835;
    public static final int mr_media_route_controller_stop = 2131230836;
    /**
     * mr_system_route_name and mr_user_route_category_name resume the lower run at 2131230767 and
     * 2131230768, right after upper-run values in declaration order.
     */
    public static final int mr_system_route_name = 2131230767;
    public static final int mr_user_route_category_name = 2131230768;
    public static final int news_button_external = 2131230837;
    public static final int news_button_info = 2131230838;
    public static final int news_button_internal = 2131230839;
    public static final int options_clear = 2131230840;
    public static final int options_exit = 2131230841;
    public static final int options_register = 2131230842;
    public static final int options_unregister = 2131230843;
    public static final int remove_favourites = 2131230844;
    public static final int salary_pre_tax_ = 2131230845;
    public static final int server_register_error = 2131230846;
    public static final int server_registered = 2131230847;
    public static final int server_registering = 2131230848;
    public static final int server_unregister_error = 2131230849;
    public static final int server_unregistered = 2131230850;
    public static final int spinner_title = 2131230851;
    public static final int status_bar_notification_info_overflow = 2131230852;
    public static final int store_picture_message = 2131230853;
    public static final int store_picture_title = 2131230854;
    /**
     * The 21 title_activity_ fields run unbroken from 2131230855 to 2131230875, in the same order
     * as their names.
     */
    public static final int title_activity_about = 2131230855;
    public static final int title_activity_calendars = 2131230856;
    public static final int title_activity_connect = 2131230857;
    public static final int title_activity_contact = 2131230858;
    public static final int title_activity_events = 2131230859;
    public static final int title_activity_goingon = 2131230860;
    public static final int title_activity_handbook = 2131230861;
    public static final int title_activity_home_page = 2131230862;
    public static final int title_activity_htmlpage = 2131230863;
    public static final int title_activity_messages = 2131230864;
    public static final int title_activity_messages_write = 2131230865;
    public static final int title_activity_news = 2131230866;
    public static final int title_activity_notifications_list = 2131230867;
    public static final int title_activity_parking = 2131230868;
    public static final int title_activity_policies = 2131230869;
    public static final int title_activity_report_issue = 2131230870;
    public static final int title_activity_splash = 2131230871;
    public static final int title_activity_suggestion_box = 2131230872;
    public static final int title_activity_tax_calcs = 2131230873;
    public static final int title_activity_tools = 2131230874;
    public static final int title_activity_your_job = 2131230875;
    /**
     * The tool_ fields take 2131230876 to 2131230879; tool_mileage_title holds the largest value
     * in the class.
     */
    public static final int tool_expenses_description = 2131230876;
    public static final int tool_expenses_title = 2131230877;
    public static final int tool_mileage_description = 2131230878;
    public static final int tool_mileage_title = 2131230879;
    /**
     * Declared last yet valued 2131230769, the top of the lower run, one below
     * abc_action_bar_home_description_format at 2131230770 where the upper run begins.
     */
    public static final int wallet_buy_button_place_holder = 2131230769;
}
