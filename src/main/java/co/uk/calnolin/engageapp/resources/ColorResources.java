/*
 * Holds only public static final int fields, each set from a literal, so every field is a
 * compile-time constant. Java inlines such constants into any class that uses them, so changing a
 * value here means recompiling those classes, and the fields can serve as switch case labels.
 * Across the class the values rise strictly in declaration order and no value is used twice. They
 * form two runs, each sorted by name, and the second picks up where the first leaves off. A new
 * field should take a value that none of the others holds.
 */
package co.uk.calnolin.engageapp.resources;

public final class ColorResources {
    /**
     * The first run begins here and goes on in name order to white_transparent, each value one
     * above the one before except at the two gaps marked below.
     */
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_search_url_text_normal = 2131623937;
    /**
     * This and the next two fields share the stem abc_search_url_text, and the bare stem itself is
     * declared in the second run with a much higher value.
     */
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    public static final int accent_material_dark = 2131623940;
    public static final int accent_material_light = 2131623941;
    public static final int alpha_black = 2131623942;
    public static final int backarrowcolour = 2131623943;
    public static final int background_accent_dark = 2131623944;
    public static final int background_accent_light = 2131623945;
    public static final int background_contrast_area = 2131623946;
    public static final int background_floating_material_dark = 2131623947;
    public static final int background_floating_material_light = 2131623948;
    public static final int background_main_area = 2131623949;
    public static final int background_material_dark = 2131623950;
    public static final int background_material_light = 2131623951;
    public static final int background_shade_tint = 2131623952;
    /**
     * The bb_ fields stay in plain alphabetical order with the rest, so bb_darkblue sorts after
     * bb_dark_green.
     */
    public static final int bb_blue1 = 2131623953;
    public static final int bb_blue2 = 2131623954;
    public static final int bb_dark_green = 2131623955;
    public static final int bb_darkblue = 2131623956;
    public static final int bb_darkgrey = 2131623957;
    public static final int bb_lightgrey = 2131623958;
    public static final int bb_midgrey = 2131623959;
    public static final int black = 2131623960;
    public static final int bright_foreground_disabled_material_dark = 2131623961;
    public static final int bright_foreground_disabled_material_light = 2131623962;
    public static final int bright_foreground_inverse_material_dark = 2131623963;
    public static final int bright_foreground_inverse_material_light = 2131623964;
    public static final int bright_foreground_material_dark = 2131623965;
    public static final int bright_foreground_material_light = 2131623966;
    public static final int button_material_dark = 2131623967;
    /**
     * The last field before the first gap; the next value jumps from 2131623968 to 2131623971.
     */
    public static final int button_material_light = 2131623968;
    /**
     * Two values, 2131623969 and 2131623970, are skipped before this field, so none of the
     * constants holds them.
     */
    public static final int caldroid_black = 2131623971;
    public static final int caldroid_darker_gray = 2131623972;
    public static final int caldroid_gray = 2131623973;
    public static final int caldroid_holo_blue_dark = 2131623974;
    public static final int caldroid_holo_blue_light = 2131623975;
    public static final int caldroid_lighter_gray = 2131623976;
    public static final int caldroid_sky_blue = 2131623977;
    public static final int caldroid_transparent = 2131623978;
    public static final int caldroid_white = 2131623979;
    public static final int common_action_bar_splitter = 2131623980;
    /**
     * This set of suffixed common_signin_btn fields has bare dark and light counterparts in the
     * second run.
     */
    public static final int common_signin_btn_dark_text_default = 2131623981;
    public static final int common_signin_btn_dark_text_disabled = 2131623982;
    public static final int common_signin_btn_dark_text_focused = 2131623983;
    public static final int common_signin_btn_dark_text_pressed = 2131623984;
    public static final int common_signin_btn_default_background = 2131623985;
    public static final int common_signin_btn_light_text_default = 2131623986;
    public static final int common_signin_btn_light_text_disabled = 2131623987;
    public static final int common_signin_btn_light_text_focused = 2131623988;
    public static final int common_signin_btn_light_text_pressed = 2131623989;
    public static final int dhl_contact_border = 2131623990;
    public static final int dhl_grey_accent = 2131623991;
    public static final int dhl_news_gradient_bottom = 2131623992;
    public static final int dhl_news_gradient_top = 2131623993;
    public static final int dhl_red_main = 2131623994;
    public static final int dhl_yellow_main = 2131623995;
    public static final int dim_foreground_disabled_material_dark = 2131623996;
    public static final int dim_foreground_disabled_material_light = 2131623997;
    public static final int dim_foreground_material_dark = 2131623998;
    public static final int dim_foreground_material_light = 2131623999;
    /**
     * The running total crosses from 2131623999 to 2131624000 here with no gap in between.
     */
    public static final int engage_red = 2131624000;
    public static final int expenses_text_color = 2131624001;
    public static final int grey_dark = 2131624002;
    public static final int grey_dark_transparent = 2131624003;
    public static final int grey_light = 2131624004;
    public static final int grey_mid = 2131624005;
    public static final int highlighted_text_material_dark = 2131624006;
    public static final int highlighted_text_material_light = 2131624007;
    public static final int hint_foreground_material_dark = 2131624008;
    public static final int hint_foreground_material_light = 2131624009;
    public static final int icon_tint_color = 2131624010;
    public static final int link_text_material_dark = 2131624011;
    public static final int link_text_material_light = 2131624012;
    public static final int material_blue_grey_800 = 2131624013;
    public static final int material_blue_grey_900 = 2131624014;
    public static final int material_blue_grey_950 = 2131624015;
    public static final int material_deep_teal_200 = 2131624016;
    /**
     * The last field before the second gap; the next value jumps from 2131624017 to 2131624023.
     */
    public static final int material_deep_teal_500 = 2131624017;
    /**
     * Five values, 2131624018 to 2131624022, are skipped before this field, so none of the
     * constants holds them.
     */
    public static final int primary_dark_material_dark = 2131624023;
    public static final int primary_dark_material_light = 2131624024;
    public static final int primary_material_dark = 2131624025;
    public static final int primary_material_light = 2131624026;
    public static final int primary_text_default_material_dark = 2131624027;
    public static final int primary_text_default_material_light = 2131624028;
    public static final int primary_text_disabled_material_dark = 2131624029;
    public static final int primary_text_disabled_material_light = 2131624030;
    public static final int ripple_material_dark = 2131624031;
    public static final int ripple_material_light = 2131624032;
    public static final int secondary_text_default_material_dark = 2131624033;
    public static final int secondary_text_default_material_light = 2131624034;
    public static final int secondary_text_disabled_material_dark = 2131624035;
    public static final int secondary_text_disabled_material_light = 2131624036;
    public static final int slider_progress = 2131624037;
    /**
     * The disabled and normal switch_thumb fields sit here, and the bare switch_thumb_material
     * pair comes in the second run.
     */
    public static final int switch_thumb_disabled_material_dark = 2131624038;
    public static final int switch_thumb_disabled_material_light = 2131624039;
    public static final int switch_thumb_normal_material_dark = 2131624040;
    public static final int switch_thumb_normal_material_light = 2131624041;
    public static final int text_contrast_area = 2131624042;
    public static final int text_dark = 2131624043;
    public static final int text_darkest = 2131624044;
    public static final int text_light = 2131624045;
    public static final int text_subtitle = 2131624046;
    public static final int transparent = 2131624047;
    public static final int trustford_lightgrey = 2131624048;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131624049;
    public static final int wallet_bright_foreground_holo_dark = 2131624050;
    public static final int wallet_bright_foreground_holo_light = 2131624051;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131624052;
    public static final int wallet_dim_foreground_holo_dark = 2131624053;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131624054;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131624055;
    public static final int wallet_highlighted_text_holo_dark = 2131624056;
    public static final int wallet_highlighted_text_holo_light = 2131624057;
    public static final int wallet_hint_foreground_holo_dark = 2131624058;
    public static final int wallet_hint_foreground_holo_light = 2131624059;
    public static final int wallet_holo_blue_light = 2131624060;
    public static final int wallet_link_text_light = 2131624061;
    /**
     * Near the end of the first run; its highest value, 2131624063, belongs to white_transparent
     * on the next line.
     */
    public static final int white = 2131624062;
    public static final int white_transparent = 2131624063;
    /**
     * The second run starts here at 2131624064, one above the end of the first run, and begins
     * again in alphabetical order from abc_, so finding a field by name means checking both runs.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624064;
    public static final int abc_background_cache_hint_selector_material_light = 2131624065;
    public static final int abc_primary_text_disable_only_material_dark = 2131624066;
    public static final int abc_primary_text_disable_only_material_light = 2131624067;
    public static final int abc_primary_text_material_dark = 2131624068;
    public static final int abc_primary_text_material_light = 2131624069;
    /**
     * The bare stem of the three suffixed fields in the first run; 2131624070 minus 2131623937 is
     * 133, so the two sets are not next to each other.
     */
    public static final int abc_search_url_text = 2131624070;
    public static final int abc_secondary_text_material_dark = 2131624071;
    public static final int abc_secondary_text_material_light = 2131624072;
    /**
     * Placed with the stem fields of the second run rather than beside the suffixed
     * common_signin_btn fields of the first.
     */
    public static final int common_signin_btn_text_dark = 2131624073;
    public static final int common_signin_btn_text_light = 2131624074;
    /**
     * Bare counterparts of the disabled and normal switch_thumb fields in the first run.
     */
    public static final int switch_thumb_material_dark = 2131624075;
    public static final int switch_thumb_material_light = 2131624076;
    public static final int wallet_primary_text_holo_light = 2131624077;
    /**
     * The highest value in the class, 2131624078, so the next free value above both runs is
     * 2131624079.
     */
    public static final int wallet_secondary_text_holo_dark = 2131624078;
}
