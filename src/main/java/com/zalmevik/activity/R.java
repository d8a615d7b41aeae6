package com.zalmevik.activity;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int abnew=0x7f020000;
        public static final int abold=0x7f020001;
        public static final int action=0x7f020002;
        public static final int back10=0x7f020003;
        public static final int backnew=0x7f020004;
        public static final int backold=0x7f020005;
        public static final int confirm=0x7f020006;
        public static final int download=0x7f020007;
        public static final int fastnew=0x7f020008;
        public static final int fastold=0x7f020009;
        public static final int folder=0x7f02000a;
        public static final int hengnew=0x7f02000b;
        public static final int hengold=0x7f02000c;
        public static final int horse=0x7f02000d;
        public static final int ic_action_search=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon1=0x7f020010;
        public static final int icon10=0x7f020011;
        public static final int icon11=0x7f020012;
        public static final int icon12=0x7f020013;
        public static final int icon13=0x7f020014;
        public static final int icon14=0x7f020015;
        public static final int icon15=0x7f020016;
        public static final int icon16=0x7f020017;
        public static final int icon17=0x7f020018;
        public static final int icon18=0x7f020019;
        public static final int icon19=0x7f02001a;
        public static final int icon2=0x7f02001b;
        public static final int icon20=0x7f02001c;
        public static final int icon21=0x7f02001d;
        public static final int icon22=0x7f02001e;
        public static final int icon23=0x7f02001f;
        public static final int icon24=0x7f020020;
        public static final int icon3=0x7f020021;
        public static final int icon4=0x7f020022;
        public static final int icon5=0x7f020023;
        public static final int icon6=0x7f020024;
        public static final int icon7=0x7f020025;
        public static final int icon8=0x7f020026;
        public static final int icon9=0x7f020027;
        public static final int lastskeleton=0x7f020028;
        public static final int listbg=0x7f020029;
        public static final int man=0x7f02002a;
        public static final int nextskeleton=0x7f02002b;
        public static final int old_taiji=0x7f02002c;
        public static final int onenew=0x7f02002d;
        public static final int oneold=0x7f02002e;
        public static final int pausenew=0x7f02002f;
        public static final int pauseold=0x7f020030;
        public static final int pay=0x7f020031;
        public static final int people=0x7f020032;
        public static final int pictureone=0x7f020033;
        public static final int picturetwo=0x7f020034;
        public static final int play=0x7f020035;
        public static final int playpause=0x7f020036;
        public static final int popuptab=0x7f020037;
        public static final int popuptabnew=0x7f020038;
        public static final int popuptabold=0x7f020039;
        public static final int program1=0x7f02003a;
        public static final int progress=0x7f02003b;
        public static final int progress3=0x7f02003c;
        public static final int progress3_old=0x7f02003d;
        public static final int qidai=0x7f02003e;
        public static final int queding=0x7f02003f;
        public static final int roomnew=0x7f020040;
        public static final int roomold=0x7f020041;
        public static final int rotate=0x7f020042;
        public static final int run2=0x7f020043;
        public static final int shunew=0x7f020044;
        public static final int shuold=0x7f020045;
        public static final int slow=0x7f020046;
        public static final int slownew=0x7f020047;
        public static final int slowold=0x7f020048;
        public static final int taichi=0x7f020049;
        public static final int taiji=0x7f02004a;
        public static final int taiji24=0x7f02004b;
        public static final int taiji36=0x7f02004c;
        public static final int taiji42=0x7f02004d;
        public static final int threenew=0x7f02004e;
        public static final int threeold=0x7f02004f;
        public static final int twonew=0x7f020050;
        public static final int twoold=0x7f020051;
        public static final int woman=0x7f020052;
        public static final int yaokong=0x7f020053;
        public static final int zoomin=0x7f020054;
        public static final int zoomout=0x7f020055;
    }
    public static final class id {
        public static final int action=0x7f07000d;
        public static final int actionList=0x7f07000e;
        public static final int button1=0x7f070001;
        public static final int button2=0x7f070002;
        public static final int button3=0x7f070003;
        public static final int cancel=0x7f070009;
        public static final int character=0x7f07000f;
        public static final int characterList=0x7f070010;
        public static final int imageButton1=0x7f070000;
        public static final int itemImage=0x7f070004;
        public static final int itemName=0x7f070005;
        public static final int list=0x7f070008;
        public static final int menu_settings=0x7f070011;
        public static final int playpause=0x7f070006;
        public static final int skeleton=0x7f07000b;
        public static final int skeletonList=0x7f07000c;
        public static final int tabs=0x7f07000a;
        public static final int title=0x7f070007;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_start_view=0x7f030001;
        public static final int character=0x7f030002;
        public static final int item=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int popup=0x7f030005;
        public static final int tabs=0x7f030006;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
        public static final int activity_start_view=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int title_activity_main=0x7f040003;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
