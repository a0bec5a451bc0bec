package com.torsatra.liveness;

public final class R {

    public static final class color {
        public static final int colorAccent = 2131099720;
        public static final int colorPrimary = 2131099724;
        public static final int colorPrimaryDark = 2131099725;
        public static final int htjc_bg_blue = 2131099806;
        public static final int htjc_bg_green = 2131099807;
        public static final int htjc_black = 2131099808;
        public static final int htjc_blue = 2131099809;
        public static final int htjc_green = 2131099810;
        public static final int htjc_live_bg = 2131099811;
        public static final int htjc_main_bg = 2131099812;
        public static final int htjc_orange = 2131099813;
        public static final int htjc_progress_color = 2131099814;
        public static final int htjc_red = 2131099815;
        public static final int htjc_round_color = 2131099816;
        public static final int htjc_title_bg = 2131099817;
        public static final int htjc_transparent = 2131099818;
        public static final int htjc_txt_black = 2131099819;
        public static final int htjc_txt_blue = 2131099820;
        public static final int htjc_white = 2131099821;
    }

    public static final class dimen {
        public static final int htjc_activity_horizontal_margin = 2131165378;
        public static final int htjc_activity_vertical_margin = 2131165379;
        public static final int htjc_btn_back = 2131165380;
        public static final int htjc_btn_start = 2131165381;
        public static final int htjc_img_marginleft = 2131165382;
        public static final int htjc_img_range_bg_layout_height = 2131165383;
        public static final int htjc_img_range_bg_layout_margin_bottom = 2131165384;
        public static final int htjc_img_range_bg_layout_margin_left = 2131165385;
        public static final int htjc_img_range_bg_layout_margin_right = 2131165386;
        public static final int htjc_img_range_bg_layout_margin_top = 2131165387;
        public static final int htjc_img_range_bg_layout_width = 2131165388;
        public static final int htjc_img_start_margintop = 2131165389;
        public static final int htjc_img_start_size = 2131165390;
        public static final int htjc_img_success_size = 2131165391;
        public static final int htjc_live_detect_main_title_height = 2131165392;
        public static final int htjc_ll_margintop = 2131165393;
        public static final int htjc_remind_textsize = 2131165394;
        public static final int htjc_title_margintop = 2131165395;
        public static final int htjc_title_textsize = 2131165396;
    }

    public static final class drawable {
        public static final int free_dialog_bg = 2131230961;
        public static final int htjc_anim_livedetect_flickering = 2131230962;
        public static final int htjc_anim_livedetect_succeed = 2131230963;
        public static final int htjc_bagpic = 2131230964;
        public static final int htjc_blink_close = 2131230965;
        public static final int htjc_btn_again = 2131230966;
        public static final int htjc_btn_again_hover = 2131230967;
        public static final int htjc_btn_again_selector = 2131230968;
        public static final int htjc_btn_return = 2131230969;
        public static final int htjc_btn_return_hover = 2131230970;
        public static final int htjc_btn_return_selector = 2131230971;
        public static final int htjc_btn_start = 2131230972;
        public static final int htjc_btn_start_selecter = 2131230973;
        public static final int htjc_dark = 2131230974;
        public static final int htjc_down = 2131230975;
        public static final int htjc_fail = 2131230976;
        public static final int htjc_fail_face = 2131230977;
        public static final int htjc_hazy_blue = 2131230978;
        public static final int htjc_hazy_face = 2131230979;
        public static final int htjc_ic_launcher = 2131230980;
        public static final int htjc_img = 2131230981;
        public static final int htjc_img_count_1 = 2131230982;
        public static final int htjc_img_count_2 = 2131230983;
        public static final int htjc_img_count_3 = 2131230984;
        public static final int htjc_img_dialog_bg = 2131230985;
        public static final int htjc_img_dialog_bg_1 = 2131230986;
        public static final int htjc_img_error_bg = 2131230987;
        public static final int htjc_img_error_bg_1 = 2131230988;
        public static final int htjc_img_info_bg = 2131230989;
        public static final int htjc_img_info_bg_1 = 2131230990;
        public static final int htjc_img_look_bg = 2131230991;
        public static final int htjc_img_look_bg_1 = 2131230992;
        public static final int htjc_img_succeed_0 = 2131230993;
        public static final int htjc_img_succeed_1 = 2131230994;
        public static final int htjc_img_succeed_2 = 2131230995;
        public static final int htjc_img_succeed_3 = 2131230996;
        public static final int htjc_img_succeed_4 = 2131230997;
        public static final int htjc_img_succeed_5 = 2131230998;
        public static final int htjc_img_succeed_bg = 2131230999;
        public static final int htjc_img_succeed_bg_1 = 2131231000;
        public static final int htjc_img_success = 2131231001;
        public static final int htjc_img_titleinfo_bg = 2131231002;
        public static final int htjc_img_wait = 2131231003;
        public static final int htjc_img_waitingbg = 2131231004;
        public static final int htjc_img_waitingbg1 = 2131231005;
        public static final int htjc_left = 2131231006;
        public static final int htjc_line2 = 2131231007;
        public static final int htjc_live_rocket = 2131231008;
        public static final int htjc_main_dcim = 2131231009;
        public static final int htjc_main_dcim_hover = 2131231010;
        public static final int htjc_main_dcim_selector = 2131231011;
        public static final int htjc_main_face = 2131231012;
        public static final int htjc_main_face_frame = 2131231013;
        public static final int htjc_main_glasses = 2131231014;
        public static final int htjc_main_start = 2131231015;
        public static final int htjc_main_start_bak = 2131231016;
        public static final int htjc_main_start_hover = 2131231017;
        public static final int htjc_main_start_hover_bak = 2131231018;
        public static final int htjc_main_start_selector = 2131231019;
        public static final int htjc_main_sun = 2131231020;
        public static final int htjc_miaodaianim = 2131231021;
        public static final int htjc_miaodaianimblink = 2131231022;
        public static final int htjc_miaodaianimleft = 2131231023;
        public static final int htjc_miaodaianimnod = 2131231024;
        public static final int htjc_miaodaianimopenmouth = 2131231025;
        public static final int htjc_miaodaianimright = 2131231026;
        public static final int htjc_music_list_edit_checkbox_normal = 2131231027;
        public static final int htjc_music_list_edit_checkbox_pressed = 2131231028;
        public static final int htjc_normal = 2131231029;
        public static final int htjc_openmouth_open = 2131231030;
        public static final int htjc_progress1 = 2131231031;
        public static final int htjc_progress2 = 2131231032;
        public static final int htjc_progress_horizontal = 2131231033;
        public static final int htjc_remind_bg = 2131231034;
        public static final int htjc_remind_bg_bak = 2131231035;
        public static final int htjc_right = 2131231036;
        public static final int htjc_slog = 2131231037;
        public static final int htjc_success = 2131231038;
        public static final int htjc_success_frame = 2131231039;
        public static final int htjc_title_return = 2131231040;
        public static final int htjc_up = 2131231041;
    }

    public static final class id {
        public static final int btn_again = 2131296377;
        public static final int btn_return = 2131296385;
        public static final int fl_rocket = 2131296511;
        public static final int img_blink = 2131296566;
        public static final int img_left = 2131296567;
        public static final int img_nod = 2131296568;
        public static final int img_openmouth = 2131296569;
        public static final int img_right = 2131296570;
        public static final int img_shake = 2131296571;
        public static final int info = 2131296573;
        public static final int iv_facerect = 2131296607;
        public static final int iv_guider = 2131296614;
        public static final int iv_return = 2131296657;
        public static final int iv_start = 2131296664;
        public static final int iv_succeed = 2131296671;
        public static final int ll_blink = 2131296818;
        public static final int ll_bottom_area = 2131296819;
        public static final int ll_gaze3 = 2131296824;
        public static final int ll_gazeiv3 = 2131296825;
        public static final int ll_left = 2131296827;
        public static final int ll_nod = 2131296829;
        public static final int ll_openmouth = 2131296830;
        public static final int ll_right = 2131296833;
        public static final int ll_shake = 2131296834;
        public static final int ll_start = 2131296835;
        public static final int message = 2131296852;
        public static final int no = 2131296890;
        public static final int progressBar1 = 2131296958;
        public static final int rezion_tv = 2131297077;
        public static final int rl_nav = 2131297103;
        public static final int rl_progress_anim = 2131297105;
        public static final int rl_tip = 2131297112;
        public static final int roundProgressBar = 2131297136;
        public static final int sfv_preview = 2131297172;
        public static final int success_img = 2131297219;
        public static final int title = 2131297258;
        public static final int tv_count = 2131297342;
        public static final int tv_gaze = 2131297376;
        public static final int tv_nav_title = 2131297428;
        public static final int tv_person1 = 2131297443;
        public static final int tv_reason = 2131297457;
        public static final int tv_result = 2131297470;
        public static final int tv_tip = 2131297508;
        public static final int txt_message = 2131297539;
        public static final int v_dlimter = 2131297549;
        public static final int yes = 2131297590;
    }

    public static final class integer {
        public static final int htjc_round_width = 2131361803;
    }

    public static final class layout {
        public static final int activity_liveness_main = 2131492928;
        public static final int dialog = 2131493004;
        public static final int htjc_activity_fail = 2131493050;
        public static final int htjc_activity_success = 2131493051;
        public static final int htjc_loading_alert = 2131493052;
        public static final int htjc_view_null = 2131493053;
    }

    public static final class raw {
        public static final int htjc_blink = 2131755010;
        public static final int htjc_facein = 2131755011;
        public static final int htjc_fail = 2131755012;
        public static final int htjc_gaze = 2131755013;
        public static final int htjc_left = 2131755014;
        public static final int htjc_nextone = 2131755015;
        public static final int htjc_nod = 2131755016;
        public static final int htjc_openmouth = 2131755017;
        public static final int htjc_pass = 2131755018;
        public static final int htjc_ready = 2131755019;
        public static final int htjc_right = 2131755020;
        public static final int htjc_shake = 2131755021;
        public static final int htjc_timeout = 2131755022;
    }

    public static final class string {
        public static final int action_settings = 2131820571;
        public static final int app_name = 2131820574;
        public static final int htjc_app_name = 2131820605;
        public static final int htjc_app_name_overlight = 2131820606;
        public static final int htjc_app_name_picquality = 2131820607;
        public static final int htjc_attention_not_shake = 2131820608;
        public static final int htjc_blink = 2131820609;
        public static final int htjc_btn_dec = 2131820610;
        public static final int htjc_btn_inc = 2131820611;
        public static final int htjc_btn_resume = 2131820612;
        public static final int htjc_btn_return = 2131820613;
        public static final int htjc_camera_not_start = 2131820614;
        public static final int htjc_face_in_box = 2131820615;
        public static final int htjc_fail_camera_quanxian = 2131820616;
        public static final int htjc_fail_reason = 2131820617;
        public static final int htjc_fail_remind_3d = 2131820618;
        public static final int htjc_fail_remind_abnormality = 2131820619;
        public static final int htjc_fail_remind_abnormality_com = 2131820620;
        public static final int htjc_fail_remind_badcolor = 2131820621;
        public static final int htjc_fail_remind_badcontinuity = 2131820622;
        public static final int htjc_fail_remind_badmovementtype = 2131820623;
        public static final int htjc_fail_remind_default = 2131820624;
        public static final int htjc_fail_remind_moreface = 2131820625;
        public static final int htjc_fail_remind_noface = 2131820626;
        public static final int htjc_fail_remind_notlive = 2131820627;
        public static final int htjc_fail_remind_pgp_fail = 2131820628;
        public static final int htjc_fail_remind_timeout = 2131820629;
        public static final int htjc_fail_result = 2131820630;
        public static final int htjc_fail_title = 2131820631;
        public static final int htjc_friendly_tip_0 = 2131820632;
        public static final int htjc_friendly_tip_1 = 2131820633;
        public static final int htjc_friendly_tip_2 = 2131820634;
        public static final int htjc_friendly_tip_3 = 2131820635;
        public static final int htjc_gaze = 2131820636;
        public static final int htjc_guide_remind_bright = 2131820637;
        public static final int htjc_guide_remind_dark = 2131820638;
        public static final int htjc_guide_time_out = 2131820639;
        public static final int htjc_hello_world = 2131820640;
        public static final int htjc_left = 2131820641;
        public static final int htjc_look_at_me = 2131820642;
        public static final int htjc_main_remind1 = 2131820643;
        public static final int htjc_main_remind2 = 2131820644;
        public static final int htjc_main_title = 2131820645;
        public static final int htjc_memory_not_enough = 2131820646;
        public static final int htjc_multi_face = 2131820647;
        public static final int htjc_no_SDCard = 2131820648;
        public static final int htjc_no_best_pic = 2131820649;
        public static final int htjc_no_face = 2131820650;
        public static final int htjc_no_facing_front_camera = 2131820651;
        public static final int htjc_no_pass_reason_blur = 2131820652;
        public static final int htjc_no_pass_reason_mouthclosed = 2131820653;
        public static final int htjc_no_pass_reason_multi_face = 2131820654;
        public static final int htjc_no_pass_reason_no_face = 2131820655;
        public static final int htjc_no_pass_reason_picangle = 2131820656;
        public static final int htjc_no_pass_reason_skew_face = 2131820657;
        public static final int htjc_no_pass_reason_too_bright = 2131820658;
        public static final int htjc_no_pass_reason_too_dark = 2131820659;
        public static final int htjc_no_pass_reason_too_far = 2131820660;
        public static final int htjc_no_pass_reason_yawangle = 2131820661;
        public static final int htjc_nod = 2131820662;
        public static final int htjc_openmouth = 2131820663;
        public static final int htjc_pic_decting = 2131820664;
        public static final int htjc_right = 2131820665;
        public static final int htjc_shake = 2131820666;
        public static final int htjc_shake_head = 2131820667;
        public static final int htjc_str_exit = 2131820668;
        public static final int htjc_str_live_txt_title = 2131820669;
        public static final int htjc_str_look_left_right = 2131820670;
        public static final int htjc_str_main = 2131820671;
        public static final int htjc_str_main_btn_quality_judge = 2131820672;
        public static final int htjc_str_main_btn_setting = 2131820673;
        public static final int htjc_str_main_btn_start_check = 2131820674;
        public static final int htjc_str_main_btn_tip = 2131820675;
        public static final int htjc_success_result = 2131820676;
        public static final int htjc_success_title = 2131820677;
        public static final int htjc_timerdialog_recheck = 2131820678;
        public static final int htjc_timerdialog_return = 2131820679;
        public static final int permission = 2131820752;
    }

    public static final class style {
        public static final int CustomDialog = 2131886312;
        public static final int NoTitleFullScreen = 2131886328;
        public static final int YMTNoActionBar = 2131886788;
    }
}
