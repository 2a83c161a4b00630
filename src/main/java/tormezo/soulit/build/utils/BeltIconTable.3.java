package tormezo.soulit.build.utils;

import tormezo.soulit.build.R;

/**
 * Static lookup tables of Android resource IDs generated in R. They hold only the int IDs, so each
 * value must be resolved through Resources (drawable, color or raw) before use. The arrays form
 * parallel groups of equal length that share an index. Groups differ in length (41, 35, 39 and 2),
 * so an index from one group never addresses another.
 */
public class BeltIconTable {
    /**
     * Best-match group, 41 entries, indexed in step with hBmRawIds and hBmEffectRawIds. Index 12,
     * for example, gives im_bm_rt_sparkling, rt_sparkling_henshin and rt_sparkling_henshin_e.
     * Inserting in the middle shifts every later index, so all three arrays must change at the
     * same position.
     */
    public static int[] bmImages = new int[]{
            R.drawable.im_bm_rabbittank,
            R.drawable.im_bm_gorillamond,
            R.drawable.im_bm_hawkgatling,
            R.drawable.im_bm_ninnincomic,
            R.drawable.im_bm_rocketpanda,
            R.drawable.im_bm_lioncleaner,
            R.drawable.im_bm_firehedgehog,
            R.drawable.im_bm_batengine,
            R.drawable.im_bm_kaizokuressha,
            R.drawable.im_bm_keydragon,
            R.drawable.im_bm_merrychristmas,
            R.drawable.im_bm_octopuslight,
            R.drawable.im_bm_rt_sparkling,
            R.drawable.im_bm_phoenixrobot,
            R.drawable.im_bm_dogmic,
            R.drawable.im_bm_kumatv,
            R.drawable.im_bm_rosecopter,
            R.drawable.im_bm_beetlecamera,
            R.drawable.im_bm_smaphowolf,
            R.drawable.im_bm_uniraser,
            R.drawable.im_bm_kirincyclone,
            R.drawable.im_bm_toraufo,
            R.drawable.im_bm_turtlewatch,
            R.drawable.im_bm_kujirajet,
            R.drawable.im_bm_crocodileremote,
            R.drawable.im_bm_spidercooler,
            R.drawable.im_bm_penguinskater,
            R.drawable.im_bm_shikamid,
            R.drawable.im_bm_hachimarine,
            R.drawable.im_bm_magghost,
            R.drawable.im_bm_saidryer,
            R.drawable.im_bm_samebike,
            R.drawable.im_bm_r_doctorgame,
            R.drawable.im_bm_r_mahotsukaimond,
            R.drawable.im_bm_r_orangelock,
            R.drawable.im_bm_r_takamedal,
            R.drawable.im_bm_r_tanteiusb,
            R.drawable.im_bm_r_yujourocket,
            R.drawable.im_bm_r_cardcamera,
            R.drawable.im_bm_r_obakeparka,
            R.drawable.im_bm_r_momotarosdensya
    };
    /**
     * Bottle group, 35 entries, indexed in step with fbaRawIds. Entries 32 to 35 are the r_
     * bottles, and their raw IDs are the fba_r_ entries at the same positions. Index 23 pairs
     * bg_gear_remote with fba_remote, so matching goes by position, not by name.
     */
    public static int[] bmBackgroundColors = new int[]{
            R.color.bg_tank,
            R.color.bg_diamond,
            R.color.bg_soujiki,
            R.color.bg_gatling,
            R.color.bg_comic,
            R.color.bg_rocket,
            R.color.bg_shoubousha,
            R.color.bg_cake,
            R.color.bg_densha,
            R.color.bg_engine,
            R.color.bg_lock,
            R.color.bg_light,
            R.color.bg_robot,
            R.color.bg_mic,
            R.color.bg_tv,
            R.color.bg_helicopter,
            R.color.bg_camera,
            R.color.bg_smartphone,
            R.color.bg_keshigomu,
            R.color.bg_cyclone,
            R.color.bg_ufo,
            R.color.bg_watch,
            R.color.bg_jet,
            R.color.bg_gear_remote,
            R.color.bg_reizouku,
            R.color.bg_sukebo,
            R.color.bg_pyramid,
            R.color.bg_sensuikan,
            R.color.bg_magnet,
            R.color.bg_dryer,
            R.color.bg_bike,
            R.color.bg_game,
            R.color.bg_medal,
            R.color.bg_usb,
            R.color.bg_parka
    };
    /**
     * Character group, 39 entries, indexed in step with fboRawIds. Index 7 pairs bg_bat with
     * night_rogue_01_bat_install, and index 37 pairs bg_decade with fbo_r_card. Names alone do not
     * line these up.
     */
    public static int[] characterBackgroundColors = new int[]{
            R.color.bg_rabbit,
            R.color.bg_gorilla,
            R.color.bg_harinezumi,
            R.color.bg_taka,
            R.color.bg_ninja,
            R.color.bg_panda,
            R.color.bg_lion,
            R.color.bg_bat,
            R.color.bg_cobra,
            R.color.bg_dragon,
            R.color.bg_kaizoku,
            R.color.bg_santa,
            R.color.bg_octopus,
            R.color.bg_phoenix,
            R.color.bg_dog,
            R.color.bg_kuma,
            R.color.bg_rose,
            R.color.bg_beetle,
            R.color.bg_wolf,
            R.color.bg_unicorn,
            R.color.bg_kirin,
            R.color.bg_tora,
            R.color.bg_turtle,
            R.color.bg_obake,
            R.color.bg_kujira,
            R.color.bg_crocodile,
            R.color.bg_spider,
            R.color.bg_penguin,
            R.color.bg_shika,
            R.color.bg_hachi,
            R.color.bg_sai,
            R.color.bg_same,
            R.color.bg_doctor,
            R.color.bg_mahotsukai,
            R.color.bg_tantei,
            R.color.bg_orange,
            R.color.bg_yojou,
            R.color.bg_decade,
            R.color.bg_momotaros
    };
    /**
     * Same length and order as characterBackgroundColors. A sound added here needs a color at the
     * same index there, or lookups past the shorter array throw ArrayIndexOutOfBoundsException.
     */
    public static int[] fboRawIds = new int[]{
            R.raw.fbo_rabbit,
            R.raw.fbo_gorilla,
            R.raw.fbo_harinezumi,
            R.raw.fbo_taka,
            R.raw.fbo_ninja,
            R.raw.fbo_panda,
            R.raw.fbo_lion,
            R.raw.night_rogue_01_bat_install,
            R.raw.fbo_cobra,
            R.raw.fbo_dragon,
            R.raw.fbo_kaizoku,
            R.raw.fbo_santa_claus,
            R.raw.fbo_octopus,
            R.raw.fbo_phoenix,
            R.raw.fbo_dog,
            R.raw.fbo_kuma,
            R.raw.fbo_rose,
            R.raw.fbo_kabutomushi,
            R.raw.fbo_wolf,
            R.raw.fbo_unicorn,
            R.raw.fbo_kirin,
            R.raw.fbo_tora,
            R.raw.fbo_turtle,
            R.raw.fbo_obake,
            R.raw.fbo_kujira,
            R.raw.fbo_crocodile,
            R.raw.fbo_spider,
            R.raw.fbo_penguin,
            R.raw.fbo_shika,
            R.raw.fbo_hachi,
            R.raw.fbo_sai,
            R.raw.fbo_same,
            R.raw.fbo_r_doctor,
            R.raw.fbo_r_mahotsukai,
            R.raw.fbo_r_tantei,
            R.raw.fbo_r_orange,
            R.raw.fbo_r_yojou,
            R.raw.fbo_r_card,
            R.raw.fbo_r_momotaros
    };
    /**
     * Same length and order as bmBackgroundColors, 35 entries.
     */
    public static int[] fbaRawIds = new int[]{
            R.raw.fba_tank,
            R.raw.fba_diamond,
            R.raw.fba_soujiki,
            R.raw.fba_gatling,
            R.raw.fba_comic,
            R.raw.fba_rocket,
            R.raw.fba_shoubousha,
            R.raw.fba_cake,
            R.raw.fba_densha,
            R.raw.fba_engine,
            R.raw.fba_lock,
            R.raw.fba_light,
            R.raw.fba_robot,
            R.raw.fba_mic,
            R.raw.fba_tv,
            R.raw.fba_helicopter,
            R.raw.fba_camera,
            R.raw.fba_smartphone,
            R.raw.fba_keshigomu,
            R.raw.fba_cyclone,
            R.raw.fba_ufo,
            R.raw.fba_watch,
            R.raw.fba_jet,
            R.raw.fba_remote,
            R.raw.fba_reizouku,
            R.raw.fba_sukebo,
            R.raw.fba_pyramid,
            R.raw.fba_sensuikan,
            R.raw.fba_magnet,
            R.raw.fba_dryer,
            R.raw.fba_bike,
            R.raw.fba_r_game,
            R.raw.fba_r_medal,
            R.raw.fba_r_usb,
            R.raw.fba_r_parka
    };
    /**
     * Same length and order as bmImages and hBmEffectRawIds, 41 entries. Index 12 is the only
     * entry here without the h_bm_ prefix.
     */
    public static int[] hBmRawIds = new int[]{
            R.raw.h_bm_rabbit_tank,
            R.raw.h_bm_gorilla_diamond,
            R.raw.h_bm_hawkgatling,
            R.raw.h_bm_ninnincomic,
            R.raw.h_bm_rocketpanda,
            R.raw.h_bm_lioncleaner,
            R.raw.h_bm_firehedgehog,
            R.raw.h_bm_batengine,
            R.raw.h_bm_kaizokuressha,
            R.raw.h_bm_keydragon,
            R.raw.h_bm_merry_christmas,
            R.raw.h_bm_octopuslight,
            R.raw.rt_sparkling_henshin,
            R.raw.h_bm_phoenixrobo,
            R.raw.h_bm_dogmic,
            R.raw.h_bm_kumatv,
            R.raw.h_bm_rosecopter,
            R.raw.h_bm_beetlecamera,
            R.raw.h_bm_smaphowolf,
            R.raw.h_bm_uniraser,
            R.raw.h_bm_kirincyclone,
            R.raw.h_bm_toraufo,
            R.raw.h_bm_turtlewatch,
            R.raw.h_bm_kujirajet,
            R.raw.h_bm_crocodileremote,
            R.raw.h_bm_spidercooler,
            R.raw.h_bm_penguinskater,
            R.raw.h_bm_shikamid,
            R.raw.h_bm_hachimarine,
            R.raw.h_bm_magghost,
            R.raw.h_bm_saidryer,
            R.raw.h_bm_samebike,
            R.raw.h_bm_r_doctorgame,
            R.raw.h_bm_r_mahotsukaimond,
            R.raw.h_bm_r_orangelock,
            R.raw.h_bm_r_takamedal,
            R.raw.h_bm_r_tanteiusb,
            R.raw.h_bm_r_yujourocket,
            R.raw.h_bm_r_cardcamera,
            R.raw.h_bm_r_obakeparka,
            R.raw.h_bm_r_momotarosdensya
    };
    /**
     * Each entry is the effect sound for the entry at the same index in hBmRawIds. The suffixes
     * vary between _efect, _effect and _e, so pairing rests on position only.
     */
    public static int[] hBmEffectRawIds = new int[]{
            R.raw.h_bm_rabbit_tank_efect,
            R.raw.h_bm_gorilla_diamond_effect,
            R.raw.h_bm_hawkgatling_effect,
            R.raw.h_bm_ninnincomic_effect,
            R.raw.h_bm_rocketpanda_e,
            R.raw.h_bm_lioncleaner_e,
            R.raw.h_bm_firehedgehog_e,
            R.raw.h_bm_batengine_e,
            R.raw.h_bm_kaizokuressha_e,
            R.raw.h_bm_keydragon_e,
            R.raw.h_bm_merry_christmas_e,
            R.raw.h_bm_octopuslight_e,
            R.raw.rt_sparkling_henshin_e,
            R.raw.h_bm_phoenixrobo_e,
            R.raw.h_bm_dogmic_e,
            R.raw.h_bm_kumatv_e,
            R.raw.h_bm_rosecopter_e,
            R.raw.h_bm_beetlecamera_e,
            R.raw.h_bm_smaphowolf_e,
            R.raw.h_bm_uniraser_e,
            R.raw.h_bm_kirincyclone_e,
            R.raw.h_bm_toraufo_e,
            R.raw.h_bm_turtlewatch_e,
            R.raw.h_bm_kujirajet_e,
            R.raw.h_bm_crocodileremote_e,
            R.raw.h_bm_spidercooler_e,
            R.raw.h_bm_penguinskater_e,
            R.raw.h_bm_shikamid_e,
            R.raw.h_bm_hachimarine_e,
            R.raw.h_bm_magghost_e,
            R.raw.h_bm_saidryer_e,
            R.raw.h_bm_samebike_e,
            R.raw.h_bm_r_doctorgame_e,
            R.raw.h_bm_r_mahotsukaimond_e,
            R.raw.h_bm_r_orangelock_e,
            R.raw.h_bm_r_takamedal_e,
            R.raw.h_bm_r_tanteiusb_e,
            R.raw.h_bm_r_yujourocket_e,
            R.raw.h_bm_r_cardcamera_e,
            R.raw.h_bm_r_obakeparka_e,
            R.raw.h_bm_r_momotarosdensya_e
    };
    /**
     * Paired by index with crossIcons: 0 is Dragon with ic_h_croos_z, and 1 is Magma with
     * ic_h_croos_z_magma.
     */
    public static String[] formNames3 = new String[]{
            "Dragon", "Magma"
    };
    public static int[] crossIcons = new int[]{
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z_magma
    };
    /**
     * Full-bottle group: every array from here to the end has 2 entries, with 0 for rabbit and 1
     * for tank. Adding a combo means appending to each of these arrays in the same order.
     */
    public static String[] comboNames = new String[]{
            "RabbitRabbit", "TankTank"
    };
    public static int[] fullOpenIcons = new int[]{
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_tank_o
    };
    public static int[] fullCloseIcons = new int[]{
            R.drawable.ic_full_rabbit_c,
            R.drawable.ic_full_tank_c
    };
    public static int[] fullOpenImages = new int[]{
            R.drawable.im_full_rabbit_o,
            R.drawable.im_full_tank_o
    };
    public static int[] fullCloseImages = new int[]{
            R.drawable.im_full_rabbit_c,
            R.drawable.im_full_tank_c
    };
    public static int[] fullInImages = new int[]{
            R.drawable.im_full_rabbit_i,
            R.drawable.im_full_tank_i
    };
    public static int[] fullFlickImages = new int[]{
            R.drawable.im_full_rabbit_flik,
            R.drawable.im_full_tank_flik
    };
    /**
     * Reuses bg_rabbit and bg_tank, which also sit at index 0 of characterBackgroundColors and
     * bmBackgroundColors. Changing those color resources changes all three tables.
     */
    public static int[] fullBackgroundColors = new int[]{
            R.color.bg_rabbit,
            R.color.bg_tank
    };
    public static int[] lfbFullImages = new int[]{
            R.drawable.im_lfb_full_rabbit,
            R.drawable.im_lfb_full_tank
    };
    public static int[] bmFullImages = new int[]{
            R.drawable.im_bm_full_rabbit,
            R.drawable.im_bm_full_tank
    };
    /**
     * Sounds come in fixed parallel sets for each combo: shake, duo, henshin and henshin effect.
     * Each array keeps rabbit at 0 and tank at 1.
     */
    public static int[] fullShakeRaws = new int[]{
            R.raw.full_rabbit_shake,
            R.raw.full_tank_shake
    };
    public static int[] fullDuoRaws = new int[]{
            R.raw.full_rabbit_and_rabbit,
            R.raw.full_tank_and_tank
    };
    public static int[] fullHenshinRaws = new int[]{
            R.raw.full_rabbit_henshin,
            R.raw.full_tank_henshin
    };
    public static int[] fullHenshinEffectRaws = new int[]{
            R.raw.full_rabbit_henshin_e,
            R.raw.full_tank_henshin_e
    };
}
