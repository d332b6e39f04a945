package ixvilia.complete.mod.minecraft;

public final class R {

    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;

        public static final int green = 0x7f050072;

        public static final int ic_launcher_background = 0x7f050076;

        public static final int purple_200 = 0x7f0502f2;

        public static final int purple_500 = 0x7f0502f3;

        public static final int purple_700 = 0x7f0502f4;

        public static final int teal_200 = 0x7f050304;

        public static final int teal_700 = 0x7f050305;

        public static final int white = 0x7f050309;
    }
    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f060051;

        public static final int activity_vertical_margin = 0x7f060052;

        public static final int appbar_padding = 0x7f060053;

        public static final int appbar_padding_top = 0x7f060054;

        public static final int fab_margin = 0x7f060096;
    }
    public static final class drawable {
        private drawable() {}

        public static final int facebook = 0x7f07009d;

        public static final int ic_launcher_background = 0x7f0700aa;

        public static final int ic_launcher_foreground = 0x7f0700ab;

        public static final int instagram = 0x7f0700b5;

        public static final int logo = 0x7f0700b6;

        public static final int menucontactus = 0x7f0700cc;

        public static final int menudownload = 0x7f0700cd;

        public static final int menuprivacy = 0x7f0700ce;

        public static final int menurate = 0x7f0700cf;

        public static final int menureclaim = 0x7f0700d0;

        public static final int placeholder = 0x7f070103;

        public static final int rounded_card = 0x7f070104;

        public static final int rounded_shape = 0x7f070106;

        public static final int sidebarbackground = 0x7f070107;

        public static final int step1 = 0x7f070108;

        public static final int step2 = 0x7f070109;

        public static final int step31 = 0x7f07010a;

        public static final int step32 = 0x7f07010b;

        public static final int step33 = 0x7f07010c;

        public static final int tableheader = 0x7f07010d;

        public static final int youtube = 0x7f070111;
    }
    public static final class id {
        private id() {}

        public static final int adBody = 0x7f080047;

        public static final int adHeadline = 0x7f080048;

        public static final int adMedia = 0x7f080049;

        public static final int ad_card_view = 0x7f08004a;

        public static final int appIcon = 0x7f080057;

        public static final int bannerContainer = 0x7f08005f;

        public static final int btnDownload = 0x7f080070;

        public static final int btnSearch = 0x7f080071;

        public static final int callToAction = 0x7f080075;

        public static final int constraintLayout = 0x7f08008f;

        public static final int contact = 0x7f080090;

        public static final int drawerLayout = 0x7f0800c4;

        public static final int fragmentRoot = 0x7f0800e4;

        public static final int howToInstall = 0x7f0800f6;

        public static final int imageFacebook = 0x7f0800fe;

        public static final int imageInstagram = 0x7f0800ff;

        public static final int imageView = 0x7f080100;

        public static final int imageYoutube = 0x7f080101;

        public static final int loading1 = 0x7f08011a;

        public static final int nativeRoot = 0x7f080158;

        public static final int navView = 0x7f080159;

        public static final int privacyPolicy = 0x7f080187;

        public static final int rateThisApp = 0x7f08018b;

        public static final int reclaim = 0x7f08018d;

        public static final int recyclerView = 0x7f08018f;

        public static final int section_label = 0x7f0801b9;

        public static final int step1 = 0x7f0801df;

        public static final int step2 = 0x7f0801e0;

        public static final int step31 = 0x7f0801e1;

        public static final int step32 = 0x7f0801e2;

        public static final int step33 = 0x7f0801e3;

        public static final int tabs = 0x7f0801ea;

        public static final int termToSearch = 0x7f0801f8;

        public static final int toolbar = 0x7f08020e;

        public static final int trackProgress = 0x7f080212;

        public static final int txtCreatedBy = 0x7f08021b;

        public static final int txtDescription = 0x7f08021c;

        public static final int txtNoRecords = 0x7f08021d;

        public static final int txtTitle = 0x7f08021e;

        public static final int viewPager2 = 0x7f080225;

        public static final int view_pager = 0x7f080227;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_detail = 0x7f0b001c;

        public static final int activity_how_to_install = 0x7f0b001d;

        public static final int activity_main = 0x7f0b001e;

        public static final int activity_privacy_policy = 0x7f0b001f;

        public static final int activity_splash_screen = 0x7f0b0020;

        public static final int dialog_no_minecraft = 0x7f0b0034;

        public static final int fragment_addons = 0x7f0b0036;

        public static final int fragment_main = 0x7f0b0037;

        public static final int fragment_maps = 0x7f0b0038;

        public static final int fragment_skins = 0x7f0b0039;

        public static final int image_container = 0x7f0b003a;

        public static final int intermediate_ad_row = 0x7f0b003b;

        public static final int item_ad_row_container = 0x7f0b003c;

        public static final int item_row = 0x7f0b003d;

        public static final int item_row_ad = 0x7f0b003e;

        public static final int nav_header = 0x7f0b0074;
    }
    public static final class menu {
        private menu() {}

        public static final int nav_menu = 0x7f0d0000;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;

        public static final int ic_launcher_foreground = 0x7f0e0001;

        public static final int ic_launcher_round = 0x7f0e0002;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f11001c;

        public static final int banner_admob = 0x7f11001e;

        public static final int blockTextPrivacyPolicy1 = 0x7f11001f;

        public static final int blockTextPrivacyPolicy10 = 0x7f110020;

        public static final int blockTextPrivacyPolicy2 = 0x7f110021;

        public static final int blockTextPrivacyPolicy3 = 0x7f110022;

        public static final int blockTextPrivacyPolicy4 = 0x7f110023;

        public static final int blockTextPrivacyPolicy5 = 0x7f110024;

        public static final int blockTextPrivacyPolicy6 = 0x7f110025;

        public static final int blockTextPrivacyPolicy7 = 0x7f110026;

        public static final int blockTextPrivacyPolicy8 = 0x7f110027;

        public static final int blockTextPrivacyPolicy9 = 0x7f110028;

        public static final int blockTitlePrivacyPolicy1 = 0x7f110029;

        public static final int blockTitlePrivacyPolicy10 = 0x7f11002a;

        public static final int blockTitlePrivacyPolicy2 = 0x7f11002b;

        public static final int blockTitlePrivacyPolicy3 = 0x7f11002c;

        public static final int blockTitlePrivacyPolicy4 = 0x7f11002d;

        public static final int blockTitlePrivacyPolicy5 = 0x7f11002e;

        public static final int blockTitlePrivacyPolicy6 = 0x7f11002f;

        public static final int blockTitlePrivacyPolicy7 = 0x7f110030;

        public static final int blockTitlePrivacyPolicy8 = 0x7f110031;

        public static final int blockTitlePrivacyPolicy9 = 0x7f110032;

        public static final int close = 0x7f110044;

        public static final int hello_blank_fragment = 0x7f110062;

        public static final int howtoinstall1 = 0x7f110064;

        public static final int howtoinstall2 = 0x7f110065;

        public static final int howtoinstall31 = 0x7f110066;

        public static final int howtoinstall32 = 0x7f110067;

        public static final int howtoinstall33 = 0x7f110068;

        public static final int howtoinstallfooter = 0x7f110069;

        public static final int howtoinstalltitle = 0x7f11006a;

        public static final int intermediate_admob = 0x7f11006c;

        public static final int interstitial_admob = 0x7f11006d;

        public static final int lblDownload = 0x7f11006f;

        public static final int lblSearch = 0x7f110070;

        public static final int menuContact = 0x7f11009b;

        public static final int menuHowToInstall = 0x7f11009c;

        public static final int menuPrivacyPolicy = 0x7f11009d;

        public static final int menuRateThisApp = 0x7f11009e;

        public static final int menuReclaim = 0x7f11009f;

        public static final int no_minecraft_body = 0x7f1100e1;

        public static final int no_minecraft_title = 0x7f1100e2;

        public static final int open = 0x7f1100ec;

        public static final int rating_dialog_maybe_later = 0x7f1100f8;

        public static final int rating_dialog_never = 0x7f1100f9;

        public static final int tab_addons = 0x7f11010a;

        public static final int tab_maps = 0x7f11010b;

        public static final int tab_skins = 0x7f11010c;

        public static final int tab_text_1 = 0x7f11010d;

        public static final int tab_text_2 = 0x7f11010e;

        public static final int title_rate = 0x7f11010f;

        public static final int txtCancel = 0x7f110110;

        public static final int txtCreatedBy = 0x7f110111;

        public static final int txtDownloading = 0x7f110112;

        public static final int txtDownloadingDescription = 0x7f110113;

        public static final int txtDownloadingTitle = 0x7f110114;

        public static final int txtGoToSettings = 0x7f110115;

        public static final int txtGrantPermission = 0x7f110116;

        public static final int txtNoAddons = 0x7f110117;

        public static final int txtRationalDialog = 0x7f110118;

        public static final int txtSearchTypeHere = 0x7f110119;
    }
    public static final class style {
        private style() {}

        public static final int AppTheme_RoundedCornerCardMaterialButton = 0x7f120009;

        public static final int AppTheme_RoundedCornerMaterialButton = 0x7f12000a;

        public static final int SplashTheme = 0x7f12018d;

        public static final int Theme_ModsDeMinecraft = 0x7f120272;

        public static final int Theme_ModsDeMinecraft_AppBarOverlay = 0x7f120273;

        public static final int Theme_ModsDeMinecraft_NoActionBar = 0x7f120274;

        public static final int Theme_ModsDeMinecraft_PopupOverlay = 0x7f120275;
    }
    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;

        public static final int data_extraction_rules = 0x7f140001;

        public static final int provider_paths = 0x7f140003;
    }
}
