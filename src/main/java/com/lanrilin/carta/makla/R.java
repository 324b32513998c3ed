package com.lanrilin.carta.makla;

public final class R {

    public static final class anim {
        public static final int zoom = 2130968576;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131361792;
        public static final int ga_reportUncaughtExceptions = 2131361793;
    }

    public static final class color {
        public static final int black_broken_color = 2131099662;
        public static final int btn_gold_default_color = 2131099664;
        public static final int btn_gold_disabled_color = 2131099667;
        public static final int btn_gold_focused_color = 2131099666;
        public static final int btn_gold_pressed_color = 2131099665;
        public static final int btn_gold_text_color = 2131099663;
        public static final int common_action_bar_splitter = 2131099657;
        public static final int common_signin_btn_dark_text_default = 2131099648;
        public static final int common_signin_btn_dark_text_disabled = 2131099650;
        public static final int common_signin_btn_dark_text_focused = 2131099651;
        public static final int common_signin_btn_dark_text_pressed = 2131099649;
        public static final int common_signin_btn_default_background = 2131099656;
        public static final int common_signin_btn_light_text_default = 2131099652;
        public static final int common_signin_btn_light_text_disabled = 2131099654;
        public static final int common_signin_btn_light_text_focused = 2131099655;
        public static final int common_signin_btn_light_text_pressed = 2131099653;
        public static final int common_signin_btn_text_dark = 2131099668;
        public static final int common_signin_btn_text_light = 2131099669;
        public static final int gold = 2131099658;
        public static final int update_drawn_color = 2131099661;
        public static final int update_lose_color = 2131099660;
        public static final int update_win_color = 2131099659;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427328;
        public static final int activity_vertical_margin = 2131427329;
    }

    public static final class drawable {
        public static final int acceuil_1 = 2130837504;
        public static final int acceuil_2 = 2130837505;
        public static final int back = 2130837506;
        public static final int boardbg = 2130837507;
        public static final int btnbg = 2130837508;
        public static final int close = 2130837509;
        public static final int common_signin_btn_icon_dark = 2130837510;
        public static final int common_signin_btn_icon_disabled_dark = 2130837511;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837512;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837513;
        public static final int common_signin_btn_icon_disabled_light = 2130837514;
        public static final int common_signin_btn_icon_focus_dark = 2130837515;
        public static final int common_signin_btn_icon_focus_light = 2130837516;
        public static final int common_signin_btn_icon_light = 2130837517;
        public static final int common_signin_btn_icon_normal_dark = 2130837518;
        public static final int common_signin_btn_icon_normal_light = 2130837519;
        public static final int common_signin_btn_icon_pressed_dark = 2130837520;
        public static final int common_signin_btn_icon_pressed_light = 2130837521;
        public static final int common_signin_btn_text_dark = 2130837522;
        public static final int common_signin_btn_text_disabled_dark = 2130837523;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837524;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837525;
        public static final int common_signin_btn_text_disabled_light = 2130837526;
        public static final int common_signin_btn_text_focus_dark = 2130837527;
        public static final int common_signin_btn_text_focus_light = 2130837528;
        public static final int common_signin_btn_text_light = 2130837529;
        public static final int common_signin_btn_text_normal_dark = 2130837530;
        public static final int common_signin_btn_text_normal_light = 2130837531;
        public static final int common_signin_btn_text_pressed_dark = 2130837532;
        public static final int common_signin_btn_text_pressed_light = 2130837533;
        public static final int d1 = 2130837534;
        public static final int d10 = 2130837535;
        public static final int d11 = 2130837536;
        public static final int d12 = 2130837537;
        public static final int d2 = 2130837538;
        public static final int d3 = 2130837539;
        public static final int d4 = 2130837540;
        public static final int d5 = 2130837541;
        public static final int d6 = 2130837542;
        public static final int d7 = 2130837543;
        public static final int dialog_bg = 2130837544;
        public static final int global_score_bg = 2130837545;
        public static final int hand = 2130837546;
        public static final int hat = 2130837547;
        public static final int how_to_1 = 2130837548;
        public static final int how_to_2 = 2130837549;
        public static final int how_to_3 = 2130837550;
        public static final int how_to_4 = 2130837551;
        public static final int how_to_5 = 2130837552;
        public static final int ic_launcher = 2130837553;
        public static final int ic_plusone_medium_off_client = 2130837554;
        public static final int ic_plusone_small_off_client = 2130837555;
        public static final int ic_plusone_standard_off_client = 2130837556;
        public static final int ic_plusone_tall_off_client = 2130837557;
        public static final int j1 = 2130837558;
        public static final int j10 = 2130837559;
        public static final int j11 = 2130837560;
        public static final int j12 = 2130837561;
        public static final int j2 = 2130837562;
        public static final int j3 = 2130837563;
        public static final int j4 = 2130837564;
        public static final int j5 = 2130837565;
        public static final int j6 = 2130837566;
        public static final int j7 = 2130837567;
        public static final int l1 = 2130837568;
        public static final int l10 = 2130837569;
        public static final int l11 = 2130837570;
        public static final int l12 = 2130837571;
        public static final int l2 = 2130837572;
        public static final int l3 = 2130837573;
        public static final int l4 = 2130837574;
        public static final int l5 = 2130837575;
        public static final int l6 = 2130837576;
        public static final int l7 = 2130837577;
        public static final int makla = 2130837578;
        public static final int next = 2130837579;
        public static final int o1 = 2130837580;
        public static final int o10 = 2130837581;
        public static final int o11 = 2130837582;
        public static final int o12 = 2130837583;
        public static final int o2 = 2130837584;
        public static final int o3 = 2130837585;
        public static final int o4 = 2130837586;
        public static final int o5 = 2130837587;
        public static final int o6 = 2130837588;
        public static final int o7 = 2130837589;
        public static final int ok = 2130837590;
        public static final int quinza = 2130837591;
        public static final int ronda10 = 2130837592;
        public static final int score_bg = 2130837593;
        public static final int score_bg_active = 2130837594;
        public static final int ser9a = 2130837595;
        public static final int star_coin_s = 2130837596;
        public static final int table_4 = 2130837597;
        public static final int table_5 = 2130837598;
        public static final int transition_from_active = 2130837599;
        public static final int transition_to_active = 2130837600;
    }

    public static final class id {
        public static final int GlobalScore = 2131165244;
        public static final int GlobalScoreTxt = 2131165243;
        public static final int LinearLayout1 = 2131165189;
        public static final int MoreTitle = 2131165222;
        public static final int WaitingTxt = 2131165204;
        public static final int action_settings = 2131165245;
        public static final int adView = 2131165200;
        public static final int alert_cancel = 2131165212;
        public static final int alert_message = 2131165209;
        public static final int alert_ok = 2131165210;
        public static final int alert_title = 2131165208;
        public static final int board = 2131165195;
        public static final int bottoName = 2131165238;
        public static final int bottoNameTxt = 2131165192;
        public static final int bottoScore = 2131165239;
        public static final int bottoScoreTxt = 2131165201;
        public static final int choicelist = 2131165213;
        public static final int coinImageBotto = 2131165202;
        public static final int coinImagePlayer = 2131165207;
        public static final int gameOver = 2131165235;
        public static final int hand = 2131165197;
        public static final int handRobot = 2131165194;
        public static final int helpTxt = 2131165232;
        public static final int hybrid = 2131165188;
        public static final int image = 2131165233;
        public static final int imageView1 = 2131165223;
        public static final int imageView11 = 2131165221;
        public static final int jFreezePrice = 2131165224;
        public static final int jFreezeSubTitle = 2131165226;
        public static final int maklaBtn = 2131165228;
        public static final int maklaSubTitle = 2131165227;
        public static final int maklaTitle = 2131165225;
        public static final int menuBestBtn = 2131165217;
        public static final int menuBtn = 2131165241;
        public static final int menuMoreBtn = 2131165219;
        public static final int menuPlayBtn = 2131165216;
        public static final int menuPlayOnlineBtn = 2131165215;
        public static final int menuSettingsBtn = 2131165218;
        public static final int nextBtn = 2131165234;
        public static final int none = 2131165184;
        public static final int normal = 2131165185;
        public static final int playerName = 2131165236;
        public static final int playerNameTxt = 2131165199;
        public static final int playerScore = 2131165237;
        public static final int playerScoreTxt = 2131165206;
        public static final int progressBar1 = 2131165205;
        public static final int replayBtn = 2131165240;
        public static final int robotBar = 2131165191;
        public static final int round = 2131165190;
        public static final int roundNotif = 2131165196;
        public static final int satellite = 2131165186;
        public static final int score = 2131165198;
        public static final int scoreRobot = 2131165193;
        public static final int ser9aBtn = 2131165229;
        public static final int ser9aSubTitle = 2131165230;
        public static final int ser9aTitle = 2131165231;
        public static final int terrain = 2131165187;
        public static final int title = 2131165214;
        public static final int title2 = 2131165220;
        public static final int updateScore = 2131165242;
        public static final int usernameTxt = 2131165211;
        public static final int waiting_layout = 2131165203;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int activity_online_main = 2130903041;
        public static final int alert_dialog_resigned_view = 2130903042;
        public static final int alert_dialog_username_view = 2130903043;
        public static final int alert_dialog_view = 2130903044;
        public static final int choice_list = 2130903045;
        public static final int choice_list_item = 2130903046;
        public static final int main_menu = 2130903047;
        public static final int more_game = 2130903048;
        public static final int settings = 2130903049;
        public static final int win_lose_activity = 2130903050;
        public static final int win_lose_online_activity = 2130903051;
    }

    public static final class menu {
        public static final int main = 2131558400;
    }

    public static final class raw {
        public static final int drop_card = 2131034112;
        public static final int failed = 2131034113;
        public static final int reussir_coup = 2131034114;
        public static final int success = 2131034115;
    }

    public static final class string {
        public static final int action_settings = 2131230748;
        public static final int app_name = 2131230747;
        public static final int auth_client_needs_enabling_title = 2131230741;
        public static final int auth_client_needs_installation_title = 2131230742;
        public static final int auth_client_needs_update_title = 2131230743;
        public static final int auth_client_play_services_err_notification_msg = 2131230744;
        public static final int auth_client_requested_by_msg = 2131230745;
        public static final int auth_client_using_bad_version_title = 2131230740;
        public static final int button_cancel = 2131230794;
        public static final int button_exit = 2131230793;
        public static final int coin_description = 2131230773;
        public static final int common_google_play_services_enable_button = 2131230726;
        public static final int common_google_play_services_enable_text = 2131230725;
        public static final int common_google_play_services_enable_title = 2131230724;
        public static final int common_google_play_services_install_button = 2131230723;
        public static final int common_google_play_services_install_text_phone = 2131230721;
        public static final int common_google_play_services_install_text_tablet = 2131230722;
        public static final int common_google_play_services_install_title = 2131230720;
        public static final int common_google_play_services_invalid_account_text = 2131230732;
        public static final int common_google_play_services_invalid_account_title = 2131230731;
        public static final int common_google_play_services_network_error_text = 2131230730;
        public static final int common_google_play_services_network_error_title = 2131230729;
        public static final int common_google_play_services_unknown_issue = 2131230733;
        public static final int common_google_play_services_unsupported_date_text = 2131230736;
        public static final int common_google_play_services_unsupported_text = 2131230735;
        public static final int common_google_play_services_unsupported_title = 2131230734;
        public static final int common_google_play_services_update_button = 2131230737;
        public static final int common_google_play_services_update_text = 2131230728;
        public static final int common_google_play_services_update_title = 2131230727;
        public static final int common_signin_button_text = 2131230738;
        public static final int common_signin_button_text_long = 2131230739;
        public static final int connectingText = 2131230785;
        public static final int connectionErrorText = 2131230786;
        public static final int exit_game_message = 2131230792;
        public static final int ga_trackingId = 2131230746;
        public static final int game_resigned_message = 2131230791;
        public static final int game_resigned_title = 2131230790;
        public static final int globalScore = 2131230772;
        public static final int hello_world = 2131230749;
        public static final int how_to_0 = 2131230774;
        public static final int how_to_1 = 2131230775;
        public static final int how_to_2 = 2131230776;
        public static final int how_to_3 = 2131230777;
        public static final int how_to_4 = 2131230778;
        public static final int menu_More_btn = 2131230755;
        public static final int menu_More_title = 2131230756;
        public static final int menu_best_record_btn = 2131230752;
        public static final int menu_play_btn = 2131230750;
        public static final int menu_play_online_btn = 2131230751;
        public static final int menu_settings_btn = 2131230753;
        public static final int menu_title_text = 2131230754;
        public static final int more_makla = 2131230779;
        public static final int more_makla_detail = 2131230780;
        public static final int more_play_btn = 2131230783;
        public static final int more_ser9a = 2131230781;
        public static final int more_ser9a_detail = 2131230782;
        public static final int my_username_message = 2131230789;
        public static final int my_username_title = 2131230788;
        public static final int problem_connecting = 2131230787;
        public static final int result_menu_btn = 2131230758;
        public static final int result_replay_btn = 2131230757;
        public static final int result_title_txt = 2131230759;
        public static final int setting_name_txt = 2131230761;
        public static final int setting_ok_btn = 2131230763;
        public static final int setting_title = 2131230760;
        public static final int setting_txt_hint = 2131230762;
        public static final int waiting = 2131230784;
        public static final int winlose_0pt_default = 2131230766;
        public static final int winlose_botto_name_default = 2131230767;
        public static final int winlose_draw_message = 2131230771;
        public static final int winlose_lose_message = 2131230770;
        public static final int winlose_menu_btn = 2131230765;
        public static final int winlose_menu_online_btn = 2131230795;
        public static final int winlose_player_name_default = 2131230768;
        public static final int winlose_replay_btn = 2131230764;
        public static final int winlose_win_message = 2131230769;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492864;
        public static final int AppTheme = 2131492865;
        public static final int NewDialog = 2131492866;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
