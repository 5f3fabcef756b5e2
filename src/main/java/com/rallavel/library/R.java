package com.rallavel.library;

public final class R {
    public static final class attr {
        public static final int assetName = 2130968629;
        public static final int borderRadius = 2130968650;
        public static final int loadingText = 2130968861;
        public static final int loadingTextAppearance = 2130968862;
        public static final int panEnabled = 2130968906;
        public static final int quickScaleEnabled = 2130968935;
        public static final int src = 2130968967;
        public static final int tileBackgroundColor = 2130969059;
        public static final int type = 2130969105;
        public static final int zoomEnabled = 2130969124;
        public static final int SpinKit_Color = 2130968577;
        public static final int SpinKit_Style = 2130968578;
        public static final int SpinKitViewStyle = 2130968576;
    }
    public static final class color {
        public static final int _8c = 2131099652;
        public static final int a5 = 2131099653;
        public static final int black = 2131099692;
        public static final int blue = 2131099693;
        public static final int brown = 2131099702;
        public static final int circle = 2131099715;
        public static final int e = 2131099795;
        public static final int edt_border = 2131099796;
        public static final int f0 = 2131099799;
        public static final int hot_pink = 2131099808;
        public static final int rect = 2131099849;
        public static final int red = 2131099850;
        public static final int shadow25 = 2131099870;
        public static final int theme = 2131099897;
        public static final int translucent = 2131099901;
        public static final int transparent = 2131099902;
        public static final int triangle = 2131099903;
    }
    public static final class drawable {
        public static final int aa_dialog_bg = 2131230726;
        public static final int animation_loading = 2131230811;
        public static final int edt_border = 2131230859;
        public static final int ic_check_white_48dp = 2131230865;
        public static final int ic_clear_white_48dp = 2131230866;
        public static final int ic_error_outline_white_48dp = 2131230873;
        public static final int ic_info_outline_white_48dp = 2131230876;
        public static final int image_loading_01 = 2131230890;
        public static final int image_loading_02 = 2131230891;
        public static final int image_loading_03 = 2131230892;
        public static final int shadow = 2131230919;
        public static final int shape_gray_circle_bg = 2131230920;
        public static final int shape_round_white = 2131230922;
        public static final int toast_frame = 2131230929;
        public static final int transparent_bg = 2131230933;
        public static final int wheel_bg = 2131230941;
        public static final int wheel_h_index = 2131230942;
        public static final int wheel_val_holo = 2131230943;
    }
    public static final class id {
        public static final int ChasingDots = 2131296262;
        public static final int Circle = 2131296263;
        public static final int CubeGrid = 2131296264;
        public static final int DoubleBounce = 2131296265;
        public static final int FadingCircle = 2131296267;
        public static final int FoldingCube = 2131296270;
        public static final int MultiplePulse = 2131296274;
        public static final int MultiplePulseRing = 2131296275;
        public static final int Pulse = 2131296277;
        public static final int PulseRing = 2131296278;
        public static final int RotatingCircle = 2131296279;
        public static final int RotatingPlane = 2131296280;
        public static final int ThreeBounce = 2131296284;
        public static final int WanderingCubes = 2131296286;
        public static final int Wave = 2131296287;
        public static final int circle = 2131296378;
        public static final int editText = 2131296415;
        public static final int indication = 2131296576;
        public static final int iv_close = 2131296583;
        public static final int iv_logo = 2131296587;
        public static final int loadView = 2131296603;
        public static final int loading_progressBar = 2131296608;
        public static final int lyt_root = 2131296656;
        public static final int name = 2131296695;
        public static final int page_item = 2131296723;
        public static final int promptTV = 2131296735;
        public static final int round = 2131296765;
        public static final int rx_scale_view = 2131296769;
        public static final int shapeLoadingView = 2131296795;
        public static final int spin_kit = 2131296809;
        public static final int textView10 = 2131296829;
        public static final int textView12 = 2131296830;
        public static final int toast_icon = 2131296846;
        public static final int toast_root = 2131296847;
        public static final int toast_text = 2131296848;
        public static final int tv_camera = 2131296872;
        public static final int tv_cancel = 2131296873;
        public static final int tv_cancle = 2131296874;
        public static final int tv_content = 2131296875;
        public static final int tv_file = 2131296877;
        public static final int tv_reminder = 2131296886;
        public static final int tv_sure = 2131296887;
        public static final int tv_title = 2131296889;
        public static final int viewPager = 2131297050;
        public static final int viewPager_container = 2131297051;
        public static final int wheelView_year = 2131297065;
    }
    public static final class layout {
        public static final int banner_view = 2131427414;
        public static final int dialog_camero_show = 2131427437;
        public static final int dialog_edittext_sure_false = 2131427438;
        public static final int dialog_loading_progress_acfun_video = 2131427440;
        public static final int dialog_loading_spinkit = 2131427441;
        public static final int dialog_picker_pictrue = 2131427442;
        public static final int dialog_scaleview = 2131427448;
        public static final int dialog_shape_loading_view = 2131427449;
        public static final int dialog_shape_loading_view1 = 2131427450;
        public static final int dialog_sure = 2131427451;
        public static final int dialog_sure_false = 2131427452;
        public static final int dialog_year = 2131427454;
        public static final int image = 2131427480;
        public static final int toast_layout = 2131427534;
    }
    public static final class raw {
        public static final int beep = 2131689472;
        public static final int heart = 2131689473;
        public static final int like = 2131689475;
        public static final int smile = 2131689478;
        public static final int star = 2131689479;
    }
    public static final class string {
        public static final int android_origin = 2131755041;
        public static final int app_name = 2131755042;
    }
    public static final class style {
        public static final int TickerTextAppearance = 2131820915;
        public static final int SpinKitView = 2131820759;
        public static final int SpinKitView_ChasingDots = 2131820760;
        public static final int SpinKitView_Circle = 2131820761;
        public static final int SpinKitView_CubeGrid = 2131820762;
        public static final int SpinKitView_DoubleBounce = 2131820763;
        public static final int SpinKitView_FadingCircle = 2131820764;
        public static final int SpinKitView_FoldingCube = 2131820765;
        public static final int SpinKitView_Large = 2131820766;
        public static final int SpinKitView_Large_ChasingDots = 2131820767;
        public static final int SpinKitView_Large_Circle = 2131820768;
        public static final int SpinKitView_Large_CubeGrid = 2131820769;
        public static final int SpinKitView_Large_DoubleBounce = 2131820770;
        public static final int SpinKitView_Large_FadingCircle = 2131820771;
        public static final int SpinKitView_Large_FoldingCube = 2131820772;
        public static final int SpinKitView_Large_MultiplePulse = 2131820773;
        public static final int SpinKitView_Large_MultiplePulseRing = 2131820774;
        public static final int SpinKitView_Large_Pulse = 2131820775;
        public static final int SpinKitView_Large_PulseRing = 2131820776;
        public static final int SpinKitView_Large_RotatingCircle = 2131820777;
        public static final int SpinKitView_Large_RotatingPlane = 2131820778;
        public static final int SpinKitView_Large_ThreeBounce = 2131820779;
        public static final int SpinKitView_Large_WanderingCubes = 2131820780;
        public static final int SpinKitView_Large_Wave = 2131820781;
        public static final int SpinKitView_MultiplePulse = 2131820782;
        public static final int SpinKitView_MultiplePulseRing = 2131820783;
        public static final int SpinKitView_Pulse = 2131820784;
        public static final int SpinKitView_PulseRing = 2131820785;
        public static final int SpinKitView_RotatingCircle = 2131820786;
        public static final int SpinKitView_RotatingPlane = 2131820787;
        public static final int SpinKitView_Small = 2131820788;
        public static final int SpinKitView_Small_ChasingDots = 2131820789;
        public static final int SpinKitView_Small_Circle = 2131820790;
        public static final int SpinKitView_Small_CubeGrid = 2131820791;
        public static final int SpinKitView_Small_DoubleBounce = 2131820792;
        public static final int SpinKitView_Small_FadingCircle = 2131820793;
        public static final int SpinKitView_Small_FoldingCube = 2131820794;
        public static final int SpinKitView_Small_MultiplePulse = 2131820795;
        public static final int SpinKitView_Small_MultiplePulseRing = 2131820796;
        public static final int SpinKitView_Small_Pulse = 2131820797;
        public static final int SpinKitView_Small_PulseRing = 2131820798;
        public static final int SpinKitView_Small_RotatingCircle = 2131820799;
        public static final int SpinKitView_Small_RotatingPlane = 2131820800;
        public static final int SpinKitView_Small_ThreeBounce = 2131820801;
        public static final int SpinKitView_Small_WanderingCubes = 2131820802;
        public static final int SpinKitView_Small_Wave = 2131820803;
        public static final int SpinKitView_ThreeBounce = 2131820804;
        public static final int SpinKitView_WanderingCubes = 2131820805;
        public static final int SpinKitView_Wave = 2131820806;
        public static final int custom_dialog = 2131821013;
        public static final int tran_dialog = 2131821021;
    }
    public static final class styleable {
        public static final int RoundImageView_borderRadius = 0x00000000;
        public static final int RoundImageView_type = 0x00000001;
        public static final int[] RoundImageView = {
            2130968650, 2130969105
        };
        public static final int RxScaleImageView_assetName = 0x00000000;
        public static final int RxScaleImageView_panEnabled = 0x00000001;
        public static final int RxScaleImageView_quickScaleEnabled = 0x00000002;
        public static final int RxScaleImageView_src = 0x00000003;
        public static final int RxScaleImageView_tileBackgroundColor = 0x00000004;
        public static final int RxScaleImageView_zoomEnabled = 0x00000005;
        public static final int[] RxScaleImageView = {
            2130968629, 2130968906, 2130968935, 2130968967, 2130969059, 2130969124
        };
        public static final int RxShapeLoadingView_loadingText = 0x00000000;
        public static final int RxShapeLoadingView_loadingTextAppearance = 0x00000001;
        public static final int[] RxShapeLoadingView = {
            2130968861, 2130968862
        };
        public static final int SpinKitView_SpinKit_Color = 0x00000000;
        public static final int SpinKitView_SpinKit_Style = 0x00000001;
        public static final int[] SpinKitView = {
            2130968577, 2130968578
        };
    }
}
