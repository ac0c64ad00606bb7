package com.valleno.space.control;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int adframe=0x7f080001;
        public static final int gameframe=0x7f080000;
        public static final int menu_settings=0x7f080002;
    }
    public static final class layout {
        public static final int mainlayout=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int backsound=0x7f040000;
        public static final int button_press=0x7f040001;
        public static final int collision_warning=0x7f040002;
        public static final int crash=0x7f040003;
        public static final int effect=0x7f040004;
        public static final int level1=0x7f040005;
        public static final int level2=0x7f040006;
        public static final int level3=0x7f040007;
        public static final int pathtorunway=0x7f040008;
        public static final int select_ship_sound=0x7f040009;
    }
    public static final class string {
        public static final int Select_Map_Screen_Area_51_Map=0x7f05001d;
        public static final int Select_Map_Screen_Exeter_Station=0x7f05001b;
        public static final int Select_Map_Screen_Heading=0x7f05001a;
        public static final int Select_Map_Screen_Mars_Colony=0x7f05001c;
        public static final int Setting_sound=0x7f050022;
        public static final int Twitter=0x7f050021;
        public static final int activity_actionmanagertest=0x7f050001;
        public static final int activity_actionstest=0x7f050002;
        public static final int activity_atlastest=0x7f050003;
        public static final int activity_box2dtest=0x7f050004;
        public static final int activity_clickandmovetest=0x7f050005;
        public static final int activity_cocosnodetest=0x7f050006;
        public static final int activity_drawprimitivestest=0x7f050007;
        public static final int activity_easeactionstest=0x7f050008;
        public static final int activity_effectsadvancedtest=0x7f050009;
        public static final int activity_effectstest=0x7f05000a;
        public static final int activity_fonttest=0x7f05000b;
        public static final int activity_jbox2dtest=0x7f05000c;
        public static final int activity_menutest=0x7f05000d;
        public static final int activity_motionstreaktest=0x7f05000e;
        public static final int activity_parallaxtest=0x7f050017;
        public static final int activity_particletest=0x7f05000f;
        public static final int activity_rotateworldtest=0x7f050016;
        public static final int activity_schedulertest=0x7f050010;
        public static final int activity_scenetest=0x7f050012;
        public static final int activity_soundenginetest=0x7f050013;
        public static final int activity_spritestest=0x7f050014;
        public static final int activity_tilemaptest=0x7f050011;
        public static final int activity_transitionstest=0x7f050015;
        public static final int app_name=0x7f050000;
        public static final int copyright=0x7f05001e;
        public static final int current_score=0x7f050023;
        public static final int enterprises=0x7f05001f;
        public static final int follow_us_on=0x7f050020;
        public static final int hello_world=0x7f050018;
        public static final int high_score=0x7f050024;
        public static final int menu_settings=0x7f050019;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060002;
        public static final int Theme=0x7f060000;
    }
}
