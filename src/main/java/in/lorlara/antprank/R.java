package in.lorlara.antprank;

public final class R {
    private R() {}

    public static final class array {
        public static int timer = 2130903040;

        private array() {}
    }
    public static final class color {
        public static int black = 2131099681;
        public static int colorAccent = 2131099700;
        public static int colorPrimary = 2131099701;
        public static int colorPrimaryDark = 2131099702;
        public static int ic_launcher_background = 2131099762;
        public static int purple_200 = 2131100424;
        public static int purple_500 = 2131100425;
        public static int purple_700 = 2131100426;
        public static int teal_200 = 2131100439;
        public static int teal_700 = 2131100440;
        public static int white = 2131100445;

        private color() {}
    }
    public static final class dimen {
        public static int margin_button = 2131165725;
        public static int margin_left_button = 2131165726;
        public static int margin_text = 2131165727;

        private dimen() {}
    }
    public static final class drawable {
        public static int bg = 2131230844;
        public static int ic_add = 2131230879;
        public static int ic_launcher_background = 2131230890;
        public static int ic_launcher_foreground = 2131230891;
        public static int ic_more = 2131230895;
        public static int ic_remove = 2131230900;
        public static int ic_settings = 2131230902;
        public static int ic_start = 2131230903;
        public static int ic_stop = 2131230904;
        public static int sc1_down1 = 2131230976;
        public static int sc1_down2 = 2131230977;
        public static int sc1_downleft1 = 2131230978;
        public static int sc1_downleft2 = 2131230979;
        public static int sc1_downright1 = 2131230980;
        public static int sc1_downright2 = 2131230981;
        public static int sc1_left1 = 2131230982;
        public static int sc1_left2 = 2131230983;
        public static int sc1_right1 = 2131230984;
        public static int sc1_right2 = 2131230985;
        public static int sc1_up1 = 2131230986;
        public static int sc1_up2 = 2131230987;
        public static int sc1_upleft1 = 2131230988;
        public static int sc1_upleft2 = 2131230989;
        public static int sc1_upright1 = 2131230990;
        public static int sc1_upright2 = 2131230991;
        public static int sc2_down1 = 2131230992;
        public static int sc2_down2 = 2131230993;
        public static int sc2_downleft1 = 2131230994;
        public static int sc2_downleft2 = 2131230995;
        public static int sc2_downright1 = 2131230996;
        public static int sc2_downright2 = 2131230997;
        public static int sc2_left1 = 2131230998;
        public static int sc2_left2 = 2131230999;
        public static int sc2_right1 = 2131231000;
        public static int sc2_right2 = 2131231001;
        public static int sc2_up1 = 2131231002;
        public static int sc2_up2 = 2131231003;
        public static int sc2_upleft1 = 2131231004;
        public static int sc2_upleft2 = 2131231005;
        public static int sc2_upright1 = 2131231006;
        public static int sc2_upright2 = 2131231007;
        public static int sc3_down1 = 2131231008;
        public static int sc3_down2 = 2131231009;
        public static int sc3_downleft1 = 2131231010;
        public static int sc3_downleft2 = 2131231011;
        public static int sc3_downright1 = 2131231012;
        public static int sc3_downright2 = 2131231013;
        public static int sc3_left1 = 2131231014;
        public static int sc3_left2 = 2131231015;
        public static int sc3_right1 = 2131231016;
        public static int sc3_right2 = 2131231017;
        public static int sc3_up1 = 2131231018;
        public static int sc3_up2 = 2131231019;
        public static int sc3_upleft1 = 2131231020;
        public static int sc3_upleft2 = 2131231021;
        public static int sc3_upright1 = 2131231022;
        public static int sc3_upright2 = 2131231023;
        public static int sc4_down1 = 2131231024;
        public static int sc4_down2 = 2131231025;
        public static int sc4_downleft1 = 2131231026;
        public static int sc4_downleft2 = 2131231027;
        public static int sc4_downright1 = 2131231028;
        public static int sc4_downright2 = 2131231029;
        public static int sc4_left1 = 2131231030;
        public static int sc4_left2 = 2131231031;
        public static int sc4_right1 = 2131231032;
        public static int sc4_right2 = 2131231033;
        public static int sc4_up1 = 2131231034;
        public static int sc4_up2 = 2131231035;
        public static int sc4_upleft1 = 2131231036;
        public static int sc4_upleft2 = 2131231037;
        public static int sc4_upright1 = 2131231038;
        public static int sc4_upright2 = 2131231039;
        public static int sc6_down1 = 2131231040;
        public static int sc6_down2 = 2131231041;
        public static int sc6_downleft1 = 2131231042;
        public static int sc6_downleft2 = 2131231043;
        public static int sc6_downright1 = 2131231044;
        public static int sc6_downright2 = 2131231045;
        public static int sc6_left1 = 2131231046;
        public static int sc6_left2 = 2131231047;
        public static int sc6_right1 = 2131231048;
        public static int sc6_right2 = 2131231049;
        public static int sc6_up1 = 2131231050;
        public static int sc6_up2 = 2131231051;
        public static int sc6_upleft1 = 2131231052;
        public static int sc6_upleft2 = 2131231053;
        public static int sc6_upright1 = 2131231054;
        public static int sc6_upright2 = 2131231055;
        public static int scorpion1_60 = 2131231056;
        public static int scorpion2_60 = 2131231057;
        public static int scorpion3_60 = 2131231058;
        public static int scorpion4_60 = 2131231059;
        public static int scorpion6_60 = 2131231060;
        public static int splash = 2131231061;

        private drawable() {}
    }
    public static final class id {
        public static int activity_splash = 2131296323;
        public static int adViewBanner = 2131296324;
        public static int antView = 2131296335;
        public static int btnPlayOutsideApp = 2131296355;
        public static int btnSettingOutside = 2131296356;
        public static int btnStop = 2131296357;
        public static int btnStopOnScreen = 2131296358;
        public static int ibMinusAmount = 2131296461;
        public static int ibMinusSize = 2131296462;
        public static int ibMinusSpeed = 2131296463;
        public static int ibPlusAmount = 2131296464;
        public static int ibPlusSize = 2131296465;
        public static int ibPlusSpeed = 2131296466;
        public static int rbDelay = 2131296606;
        public static int rbImmediately = 2131296607;
        public static int rbType0 = 2131296608;
        public static int rbType1 = 2131296609;
        public static int rbType2 = 2131296610;
        public static int rbType3 = 2131296611;
        public static int rbType4 = 2131296612;
        public static int rgAnimalType = 2131296616;
        public static int rgTimeCounter = 2131296617;
        public static int sbAmount = 2131296627;
        public static int sbSize = 2131296628;
        public static int sbSpeed = 2131296629;
        public static int spinnerDelay = 2131296663;
        public static int switchSize = 2131296683;
        public static int switchSpeed = 2131296684;
        public static int tvAmount = 2131296731;
        public static int tvSize = 2131296732;
        public static int tvSpeed = 2131296733;

        private id() {}
    }
    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_settings_outside = 2131492893;
        public static int activity_splash = 2131492894;
        public static int custome_view = 2131492899;

        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {}
    }
    public static final class string {
        public static int amount_of_animal = 2131755035;
        public static int animal_amount = 2131755037;
        public static int animal_size = 2131755038;
        public static int animal_speed = 2131755039;
        public static int animal_type = 2131755040;
        public static int animal_type_1 = 2131755041;
        public static int animal_type_2 = 2131755042;
        public static int animal_type_3 = 2131755043;
        public static int animal_type_4 = 2131755044;
        public static int animal_type_5 = 2131755045;
        public static int app_name = 2131755046;
        public static int play_in_activity = 2131755263;
        public static int play_outside_activity = 2131755264;
        public static int random_size = 2131755265;
        public static int random_speed = 2131755266;
        public static int seconds = 2131755281;
        public static int setting = 2131755283;
        public static int size_of_animal = 2131755286;
        public static int speed_of_animal = 2131755288;
        public static int start_delay = 2131755289;
        public static int start_immediately = 2131755290;
        public static int stop_outside_activity = 2131755292;
        public static int string_1 = 2131755293;
        public static int string_2 = 2131755294;
        public static int string_3 = 2131755295;
        public static int string_4 = 2131755296;
        public static int string_5 = 2131755297;
        public static int string_6 = 2131755298;
        public static int template_background = 2131755302;

        private string() {}
    }
    public static final class style {
        public static int Theme_AntRunOnScreen = 2131821070;

        private style() {}
    }
    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {}
    }
}
