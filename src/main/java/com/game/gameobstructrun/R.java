package com.game.gameobstructrun;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int padding_large = 2131099650;
        public static final int padding_medium = 2131099649;
        public static final int padding_small = 2131099648;
    }

    public static final class drawable {
        public static final int avater_boy01_x241y133 = 2130837504;
        public static final int avater_boy02_x241y133 = 2130837505;
        public static final int avater_girl01_x1053y280 = 2130837506;
        public static final int avater_girl02_x1053y280 = 2130837507;
        public static final int background_x1920y1080 = 2130837508;
        public static final int bg01 = 2130837509;
        public static final int bg02 = 2130837510;
        public static final int bg03 = 2130837511;
        public static final int bg04 = 2130837512;
        public static final int black_main_x1249y303 = 2130837513;
        public static final int black_main_x238y303 = 2130837514;
        public static final int black_main_x733y530 = 2130837515;
        public static final int black_rule = 2130837516;
        public static final int boar0001 = 2130837517;
        public static final int boar0002 = 2130837518;
        public static final int boar0003 = 2130837519;
        public static final int button_boy01_x274y880 = 2130837520;
        public static final int button_boy02_x274y880 = 2130837521;
        public static final int button_enter01_x765y548 = 2130837522;
        public static final int button_enter02_x765y548 = 2130837523;
        public static final int button_exit01_x765y852 = 2130837524;
        public static final int button_exit02_x765y852 = 2130837525;
        public static final int button_girl01_x1120y880 = 2130837526;
        public static final int button_girl02_x1120y880 = 2130837527;
        public static final int button_time01_x765y700 = 2130837528;
        public static final int button_time02_x765y700png = 2130837529;
        public static final int carrot_number = 2130837530;
        public static final int coin = 2130837531;
        public static final int continue_button01_x765y320 = 2130837532;
        public static final int continue_button02_x765y320 = 2130837533;
        public static final int exit_button01_x765y624 = 2130837534;
        public static final int exit_button02_x765y624 = 2130837535;
        public static final int glide_stone01 = 2130837536;
        public static final int glide_stone02 = 2130837537;
        public static final int glide_stone03 = 2130837538;
        public static final int go321 = 2130837539;
        public static final int hole01 = 2130837540;
        public static final int hole02 = 2130837541;
        public static final int hole03 = 2130837542;
        public static final int hole04 = 2130837543;
        public static final int ic_action_search = 2130837544;
        public static final int ic_launcher = 2130837545;
        public static final int icon = 2130837546;
        public static final int ismartv = 2130837547;
        public static final int loading = 2130837548;
        public static final int meters = 2130837549;
        public static final int nan_2duanchong0001 = 2130837550;
        public static final int nan_2duanchong0002 = 2130837551;
        public static final int nan_2duanchong0003 = 2130837552;
        public static final int nan_45chong0001 = 2130837553;
        public static final int nan_45chong0002 = 2130837554;
        public static final int nan_huadi0001 = 2130837555;
        public static final int nan_huadi0002 = 2130837556;
        public static final int nan_huadi0003 = 2130837557;
        public static final int nan_jump_down = 2130837558;
        public static final int nan_jump_up = 2130837559;
        public static final int nan_life = 2130837560;
        public static final int nan_run0001 = 2130837561;
        public static final int nan_run0002 = 2130837562;
        public static final int nan_run0003 = 2130837563;
        public static final int nan_run0004 = 2130837564;
        public static final int nan_run0005 = 2130837565;
        public static final int nan_run0006 = 2130837566;
        public static final int nan_run0007 = 2130837567;
        public static final int nan_run0008 = 2130837568;
        public static final int nan_run0009 = 2130837569;
        public static final int nan_run0010 = 2130837570;
        public static final int nan_run0011 = 2130837571;
        public static final int nan_run0012 = 2130837572;
        public static final int nan_stand = 2130837573;
        public static final int nan_zhuangyun = 2130837574;
        public static final int notice_x9y1031_ = 2130837575;
        public static final int nv_2duanchong0001 = 2130837576;
        public static final int nv_2duanchong0002 = 2130837577;
        public static final int nv_2duanchong0003 = 2130837578;
        public static final int nv_45chong0001 = 2130837579;
        public static final int nv_45chong0002 = 2130837580;
        public static final int nv_huadi0001 = 2130837581;
        public static final int nv_huadi0002 = 2130837582;
        public static final int nv_huadi0003 = 2130837583;
        public static final int nv_jump_down = 2130837584;
        public static final int nv_jump_up = 2130837585;
        public static final int nv_life = 2130837586;
        public static final int nv_run0001 = 2130837587;
        public static final int nv_run0002 = 2130837588;
        public static final int nv_run0003 = 2130837589;
        public static final int nv_run0004 = 2130837590;
        public static final int nv_run0005 = 2130837591;
        public static final int nv_run0006 = 2130837592;
        public static final int nv_run0007 = 2130837593;
        public static final int nv_run0008 = 2130837594;
        public static final int nv_run0009 = 2130837595;
        public static final int nv_run0010 = 2130837596;
        public static final int nv_run0011 = 2130837597;
        public static final int nv_stand = 2130837598;
        public static final int nv_zhuangji = 2130837599;
        public static final int pig0001 = 2130837600;
        public static final int record_tips_x665y326 = 2130837601;
        public static final int restart_button01_x765y472 = 2130837602;
        public static final int restart_button02_x765y472 = 2130837603;
        public static final int results_display_x529y579 = 2130837604;
        public static final int rule_bg = 2130837605;
        public static final int sign = 2130837606;
        public static final int speedup = 2130837607;
        public static final int stone01 = 2130837608;
        public static final int stone02 = 2130837609;
        public static final int stone03 = 2130837610;
        public static final int stone04 = 2130837611;
        public static final int stone05 = 2130837612;
        public static final int stone06 = 2130837613;
        public static final int title_over_x845y185 = 2130837614;
        public static final int title_pause_x845y185 = 2130837615;
        public static final int title_x250y230 = 2130837616;
        public static final int title_x798y31 = 2130837617;
        public static final int x = 2130837618;
    }

    public static final class id {
        public static final int buttonStart = 2131361793;
        public static final int imageView1 = 2131361792;
        public static final int menu_settings = 2131361794;
    }

    public static final class layout {
        public static final int activity_logo = 2130903040;
        public static final int activity_main = 2130903041;
    }

    public static final class menu {
        public static final int activity_main = 2131296256;
    }

    public static final class raw {
        public static final int eff_airdashfemale = 2130968576;
        public static final int eff_airdashmale = 2130968577;
        public static final int eff_avatarmale = 2130968578;
        public static final int eff_blowawayfemale = 2130968579;
        public static final int eff_blowawaymale = 2130968580;
        public static final int eff_blowpig = 2130968581;
        public static final int eff_choose = 2130968582;
        public static final int eff_dash = 2130968583;
        public static final int eff_dropfemale = 2130968584;
        public static final int eff_dropmale = 2130968585;
        public static final int eff_enterfemale = 2130968586;
        public static final int eff_failmenu = 2130968587;
        public static final int eff_jumpdownfemale = 2130968588;
        public static final int eff_jumpdownmale = 2130968589;
        public static final int eff_jumpfemale = 2130968590;
        public static final int eff_jumpmale = 2130968591;
        public static final int eff_opening = 2130968592;
        public static final int eff_press = 2130968593;
        public static final int eff_select = 2130968594;
        public static final int eff_slashfemale = 2130968595;
        public static final int eff_slashmale = 2130968596;
        public static final int theme_running = 2130968597;
        public static final int theme_timeattack = 2130968598;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165185;
        public static final int menu_settings = 2131165186;
        public static final int start_button_text = 2131165188;
        public static final int title_activity_main = 2131165187;
    }

    public static final class style {
        public static final int AppTheme = 2131230720;
    }

    public static final class color {
        public static final int balance_text_font = 2131034112;
        public static final int gold_num_font = 2131034114;
        public static final int score_text_font = 2131034113;
    }
}
