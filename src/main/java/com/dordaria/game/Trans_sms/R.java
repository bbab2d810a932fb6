package com.dordaria.game.Trans_sms;

public final class R {
    public static final class anim {
        public static final int fade = 2130968576;
        public static final int game_over_anim = 2130968577;
        public static final int hold = 2130968578;
        public static final int my_scale_action = 2130968579;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int back_button = 2130837567;
        public static final int back_button_press = 2130837568;
        public static final int back_button_unfous = 2130837569;
        public static final int bgroud01 = 2130837504;
        public static final int bgroud02 = 2130837505;
        public static final int bgroud03 = 2130837506;
        public static final int bgroud04 = 2130837507;
        public static final int btn_normal = 2130837570;
        public static final int btn_pressed = 2130837571;
        public static final int cover = 2130837508;
        public static final int dialog_bg_click = 2130837572;
        public static final int dialog_bg_normal = 2130837573;
        public static final int dialog_button_colorlist = 2130837574;
        public static final int dialog_button_submit = 2130837575;
        public static final int dialog_cut_line = 2130837576;
        public static final int dialog_split_h = 2130837577;
        public static final int dialog_split_v = 2130837578;
        public static final int error = 2130837579;
        public static final int game_menu1 = 2130837509;
        public static final int game_menu2 = 2130837510;
        public static final int game_menu3 = 2130837511;
        public static final int game_menu4 = 2130837512;
        public static final int game_menu5 = 2130837513;
        public static final int game_menu6 = 2130837514;
        public static final int ic_launcher = 2130837580;
        public static final int icon = 2130837515;
        public static final int ldw = 2130837581;
        public static final int logo = 2130837516;
        public static final int menu1 = 2130837517;
        public static final int menu2 = 2130837518;
        public static final int menu3 = 2130837519;
        public static final int menu4 = 2130837520;
        public static final int menu5 = 2130837521;
        public static final int menu_animat_1 = 2130837522;
        public static final int menu_animat_2 = 2130837523;
        public static final int menu_animat_3 = 2130837524;
        public static final int menu_animat_4 = 2130837525;
        public static final int menu_animat_bg = 2130837526;
        public static final int nobtn = 2130837582;
        public static final int obpor001 = 2130837527;
        public static final int obpor002 = 2130837528;
        public static final int obpor003 = 2130837529;
        public static final int obpor004 = 2130837530;
        public static final int obpor005 = 2130837531;
        public static final int obpor006 = 2130837532;
        public static final int obpor007 = 2130837533;
        public static final int obpor008 = 2130837534;
        public static final int obres001 = 2130837535;
        public static final int obres002 = 2130837536;
        public static final int obres003 = 2130837537;
        public static final int obres004 = 2130837538;
        public static final int obres005 = 2130837539;
        public static final int obres006 = 2130837540;
        public static final int obres007 = 2130837541;
        public static final int obres008 = 2130837542;
        public static final int popup_bg = 2130837583;
        public static final int refresh = 2130837584;
        public static final int refresh_button = 2130837585;
        public static final int refresh_push = 2130837586;
        public static final int shape_bg = 2130837587;
        public static final int success = 2130837588;
        public static final int title = 2130837589;
        public static final int title_background = 2130837590;
        public static final int title_bar = 2130837591;
        public static final int uibox01 = 2130837543;
        public static final int uibox02 = 2130837544;
        public static final int uibox03 = 2130837545;
        public static final int uibox04 = 2130837546;
        public static final int uibox06 = 2130837547;
        public static final int uicha01 = 2130837548;
        public static final int uicha02 = 2130837549;
        public static final int uicha03 = 2130837550;
        public static final int uicha04 = 2130837551;
        public static final int uicha05 = 2130837552;
        public static final int uicha06 = 2130837553;
        public static final int uicha07 = 2130837554;
        public static final int uicha08 = 2130837555;
        public static final int uicha09 = 2130837556;
        public static final int uicha10 = 2130837557;
        public static final int uicha14 = 2130837558;
        public static final int uicha15 = 2130837559;
        public static final int uicha18 = 2130837560;
        public static final int uicha20 = 2130837561;
        public static final int uipic01 = 2130837562;
        public static final int uipic02 = 2130837563;
        public static final int uipic03 = 2130837564;
        public static final int uipic04 = 2130837565;
        public static final int uipic05 = 2130837566;
        public static final int yes1 = 2130837592;
        public static final int yesbtn = 2130837593;
    }

    public static final class id {
        public static final int CheckBtn = 2131230742;
        public static final int KFText = 2131230735;
        public static final int back_game = 2131230722;
        public static final int back_main = 2131230725;
        public static final int break_image = 2131230728;
        public static final int buy_no = 2131230737;
        public static final int buy_yes = 2131230736;
        public static final int errorBtn = 2131230738;
        public static final int exit = 2131230726;
        public static final int gallery = 2131230732;
        public static final int game_pause = 2131230727;
        public static final int help_back = 2131230730;
        public static final int help_text = 2131230729;
        public static final int mainscreen = 2131230720;
        public static final int menu_help = 2131230724;
        public static final int menu_screen = 2131230731;
        public static final int moneyText = 2131230734;
        public static final int order_check = 2131230740;
        public static final int pass_iamge = 2131230721;
        public static final int phone_num = 2131230739;
        public static final int sound = 2131230723;
        public static final int sound_switch = 2131230733;
        public static final int successBtn = 2131230741;
    }

    public static final class layout {
        public static final int buy = 2130903045;
        public static final int buy_error = 2130903046;
        public static final int buy_order = 2130903047;
        public static final int buy_success = 2130903048;
        public static final int buy_wait = 2130903049;
        public static final int gamescreen = 2130903040;
        public static final int helpscreen = 2130903041;
        public static final int logoscreen = 2130903042;
        public static final int main = 2130903043;
        public static final int mainscreen = 2130903044;
    }

    public static final class raw {
        public static final int back_music = 2131034112;
        public static final int effect = 2131034113;
    }

    public static final class string {
        public static final int about = 2131099650;
        public static final int app = 2131099657;
        public static final int app_name = 2131099649;
        public static final int company = 2131099658;
        public static final int fs = 2131099667;
        public static final int fscg = 2131099668;
        public static final int hello = 2131099648;
        public static final int help = 2131099651;
        public static final int info = 2131099661;
        public static final int isexit = 2131099656;
        public static final int ismemu = 2131099655;
        public static final int isrestar = 2131099654;
        public static final int money = 2131099659;
        public static final int no = 2131099653;
        public static final int one = 2131099662;
        public static final int phone = 2131099660;
        public static final int three = 2131099664;
        public static final int ts = 2131099665;
        public static final int two = 2131099663;
        public static final int yes = 2131099652;
        public static final int zf = 2131099666;
    }

    public static final class style {
        public static final int NoTitle = 2131165184;
    }
}
