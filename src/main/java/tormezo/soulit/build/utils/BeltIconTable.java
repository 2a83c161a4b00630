package tormezo.soulit.build.utils;

import tormezo.soulit.build.R;

/**
 * Parallel lookup tables keyed by position. The arrays are public, static and not final, so
 * callers share one mutable copy, and the pairing below only holds while entries are neither
 * reordered nor replaced.
 */
public class BeltIconTable {

    /**
     * Colour rider icons, 39 entries. Position i here, in fboRiderIconsOutline, in riderNames2 and
     * in fboImageIds is the same rider. Every value in formIconIndices must stay below 39.
     */
    public static int[] fboRiderIconsColor = new int[]{
        R.drawable.ic_fbo_rabbit_c,  R.drawable.ic_fbo_gorilla_c, R.drawable.ic_fbo_harinezumi_c,
        R.drawable.ic_fbo_taka_c,    R.drawable.ic_fbo_ninja_c,   R.drawable.ic_fbo_panda_c,
        R.drawable.ic_fbo_lion_c,    R.drawable.ic_fbo_bat_v2_c,  R.drawable.ic_fbo_cobra_c,
        R.drawable.ic_fbo_dragon_c,  R.drawable.ic_fbo_kaizoku_c, R.drawable.ic_fbo_santa_c,
        R.drawable.ic_fbo_octopus_c, R.drawable.ic_fbo_phoenix_c, R.drawable.ic_fbo_dog_c,
        R.drawable.ic_fbo_kuma_c,    R.drawable.ic_fbo_rose_c,    R.drawable.ic_fbo_kabutomushi_c,
        R.drawable.ic_fbo_wolf_c,    R.drawable.ic_fbo_unicorn_c, R.drawable.ic_fbo_kirin_c,
        R.drawable.ic_fbo_tora_c,    R.drawable.ic_fbo_turtle_c,  R.drawable.ic_fbo_obake_c,
        R.drawable.ic_fbo_kujira_c,  R.drawable.ic_fbo_crocodile_crack_c, R.drawable.ic_fbo_spider_c,
        R.drawable.ic_fbo_penguin_c, R.drawable.ic_fbo_shika_c,   R.drawable.ic_fbo_hachi_c,
        R.drawable.ic_fbo_sai_c,     R.drawable.ic_fbo_same_c,    R.drawable.ic_fbo_r_doctor_c,
        R.drawable.ic_fbo_r_mahotsukai_c, R.drawable.ic_fbo_r_tantei_c,  R.drawable.ic_fbo_r_orange_c,
        R.drawable.ic_fbo_r_yujou_c, R.drawable.ic_fbo_r_card_c,   R.drawable.ic_fbo_r_momotaros_c,
    };

    /**
     * Outline rider icons, paired one-for-one by position with fboRiderIconsColor.
     */
    public static int[] fboRiderIconsOutline = new int[]{
            R.drawable.ic_fbo_rabbit_o,  R.drawable.ic_fbo_gorilla_o, R.drawable.ic_fbo_harinezumi_o,
            R.drawable.ic_fbo_taka_o,    R.drawable.ic_fbo_ninja_o,   R.drawable.ic_fbo_panda_o,
            R.drawable.ic_fbo_lion_o,    R.drawable.ic_fbo_bat_v2_o,  R.drawable.ic_fbo_cobra_o,
            R.drawable.ic_fbo_dragon_o,  R.drawable.ic_fbo_kaizoku_o, R.drawable.ic_fbo_santa_o,
            R.drawable.ic_fbo_octopus_o, R.drawable.ic_fbo_phoenix_o, R.drawable.ic_fbo_dog_o,
            R.drawable.ic_fbo_kuma_o,    R.drawable.ic_fbo_rose_o,    R.drawable.ic_fbo_kabutomushi_o,
            R.drawable.ic_fbo_wolf_o,    R.drawable.ic_fbo_unicorn_o, R.drawable.ic_fbo_kirin_o,
            R.drawable.ic_fbo_tora_o,    R.drawable.ic_fbo_turtle_o,  R.drawable.ic_fbo_obake_o,
            R.drawable.ic_fbo_kujira_o,  R.drawable.ic_fbo_crocodile_crack_o, R.drawable.ic_fbo_spider_o,
            R.drawable.ic_fbo_penguin_o, R.drawable.ic_fbo_shika_o,   R.drawable.ic_fbo_hachi_o,
            R.drawable.ic_fbo_sai_o,     R.drawable.ic_fbo_same_o,    R.drawable.ic_fbo_r_doctor_o,
            R.drawable.ic_fbo_r_mahotsukai_o, R.drawable.ic_fbo_r_tantei_o,  R.drawable.ic_fbo_r_orange_o,
            R.drawable.ic_fbo_r_yujou_o, R.drawable.ic_fbo_r_card_o,   R.drawable.ic_fbo_r_momotaros_o,
    };

    /**
     * Colour item icons, 35 entries, in the same order as itemNames and fbiItemIconsOutline. Every
     * value in formNameIndices must stay below 35. Position 23 uses ic_gear_remocon rather than an
     * ic_fbi_ drawable, so it has no separate colour and outline variant.
     */
    public static int[] fbiItemIconsColor = new int[]{
            R.drawable.ic_fbi_tank_c, R.drawable.ic_fbi_diamond_c, R.drawable.ic_fbi_soujiki_c,
            R.drawable.ic_fbi_gatling_c, R.drawable.ic_fbi_comic_c, R.drawable.ic_fbi_rocket_c,
            R.drawable.ic_fbi_shoubousha_c, R.drawable.ic_fbi_cake_c, R.drawable.ic_fbi_densha_c,
            R.drawable.ic_fbi_engine_v2_c,  R.drawable.ic_fbi_lock_c, R.drawable.ic_fbi_light_c,
            R.drawable.ic_fbi_robot_c, R.drawable.ic_fbi_mic_c, R.drawable.ic_fbi_tv_c,
            R.drawable.ic_fbi_helicopter_c, R.drawable.ic_fbi_camera_c, R.drawable.ic_fbi_smartphone_c,
            R.drawable.ic_fbi_keshigomu_c, R.drawable.ic_fbi_senpuki_c, R.drawable.ic_fbi_ufo_c,
            R.drawable.ic_fbi_watch_c, R.drawable.ic_fbi_jet_c, R.drawable.ic_gear_remocon,
            R.drawable.ic_fbi_reizouku_c, R.drawable.ic_fbi_sukebo_c, R.drawable.ic_fbi_pyramid_c,
            R.drawable.ic_fbi_sensuikan_c, R.drawable.ic_fbi_magnet_c, R.drawable.ic_fbi_dryer_c,
            R.drawable.ic_fbi_bike_c, R.drawable.ic_fbi_r_game_c, R.drawable.ic_fbi_r_medal_c,
            R.drawable.ic_fbi_r_usb_c,   R.drawable.ic_fbi_r_parka_c,
    };

    /**
     * Outline item icons, paired by position with fbiItemIconsColor. Position 23 shares the very
     * same drawable with the colour table.
     */
    public static int[] fbiItemIconsOutline = new int[]{
            R.drawable.ic_fbi_tank_o, R.drawable.ic_fbi_diamond_o, R.drawable.ic_fbi_soujiki_o,
            R.drawable.ic_fbi_gatling_o, R.drawable.ic_fbi_comic_o, R.drawable.ic_fbi_rocket_o,
            R.drawable.ic_fbi_shoubousha_o, R.drawable.ic_fbi_cake_o, R.drawable.ic_fbi_densha_o,
            R.drawable.ic_fbi_engine_v2_o,  R.drawable.ic_fbi_lock_o, R.drawable.ic_fbi_lock_o,
            R.drawable.ic_fbi_robot_o, R.drawable.ic_fbi_mic_o, R.drawable.ic_fbi_tv_o,
            R.drawable.ic_fbi_helicopter_o, R.drawable.ic_fbi_camera_o, R.drawable.ic_fbi_smartphone_o,
            R.drawable.ic_fbi_keshigomu_o, R.drawable.ic_fbi_senpuki_o, R.drawable.ic_fbi_ufo_o,
            R.drawable.ic_fbi_watch_o, R.drawable.ic_fbi_jet_o, R.drawable.ic_gear_remocon,
            R.drawable.ic_fbi_reizouku_o, R.drawable.ic_fbi_sukebo_o, R.drawable.ic_fbi_pyramid_o,
            R.drawable.ic_fbi_sensuikan_o, R.drawable.ic_fbi_magnet_o, R.drawable.ic_fbi_dryer_o,
            R.drawable.ic_fbi_bike_o, R.drawable.ic_fbi_r_game_o, R.drawable.ic_fbi_r_medal_o,
            R.drawable.ic_fbi_r_usb_o,   R.drawable.ic_fbi_r_parka_o,
    };

    /**
     * Display names for the 39 riders, in rider-table order. For example, position 3 is "Taka",
     * which matches ic_fbo_taka_c and ic_fbo_taka_o.
     */
    public static String[] riderNames2 = new String[] {
            "Rabbit", "Gorilla", "Harinezumi", "Taka", "Ninja", "Panda", "Lion",
            "Bat", "Cobra", "Dragon", "Kaizoku", "Santa Claus", "Octopus",
            "Phoenix", "Dog", "Kuma", "Rose", "Kabutomushi", "Wolf", "Unicorn", "Kirin",
            "Tora", "Turtle", "Obake", "Kujira", "Crocodile", "Spider", "Penguin",
            "Shika", "Hachi", "Sai", "Same", "Doctor",
            "Mahotsukai", "Tantei", "Orange", "Yojou", "Card", "Momotaros"
    };

    /**
     * Display names for the 35 items, in item-table order. For example, position 23 is "Remote",
     * which matches ic_gear_remocon.
     */
    public static String[] itemNames = new String[] {
            "Tank", "Diamond", "Soujiki", "Gatling", "Comic",
            "Rocket", "Shoubousha", "Cake", "Densha", "Engine", "Lock", "Light", "Robot", "Mic",
            "Tv", "Helicopter", "Camera", "Smartphone", "Keshigomu", "Senpuki", "UFO", "Watch",
            "Jet", "Remote", "Reizouku", "Sukebo", "Pyramid", "Sensuikan", "Magnet",
            "Dryer", "Bike", "Game", "Medal", "USB", "Parka"
    };

    /**
     * Form names, 41 entries. The same position indexes bmIconIds, formIconIndices and
     * formNameIndices, so all four must grow and be reordered together. A form maps to a rider and
     * an item only through those two index arrays, and the pair is not unique: forms 0 and 12 both
     * resolve to rider 0 and item 0. Some riders also serve more than one form, such as rider 3
     * for forms 2 and 35 and rider 23 for forms 29 and 39. Lookups must therefore start from the
     * form position, never from a rider and item pair.
     */
    public static String[] formNames2 = new String[] {
            "RabbitTank",
            "GorillaMond",
            "HawkGatling",
            "NinninComic",
            "RocketPanda",
            "LionCleaner",
            "FireHedgehog",
            "BatEngine",
            "KaizokuRessha",
            "KeyDragon",
            "MerryChristmas",
            "OctopusLight",
            "RabbitTank Sparkling",
            "PhoenixRobot",
            "DogMic",
            "KumaTv",
            "RoseCopter",
            "BeetleCamera",
            "SmaphoWolf",
            "UniRaser",
            "KirinCyclone",
            "ToraUfo",
            "TurtleWatch",
            "KujiraJet",
            "CrocodileRemote",
            "SpiderCooler",
            "PenguinSkater",
            "Shikamid",
            "HachiMarine",
            "MagGhost",
            "SaiDryer",
            "SameBike",
            "Ex-Aid",
            "Wizard",
            "Gaim",
            "OOO",
            "Double",
            "Fourze",
            "Decade",
            "Ghost",
            "Den-O",
    };


    /**
     * One icon per form, 41 entries, in formNames2 order. For example, position 35 is "OOO", which
     * maps to ic_bm_r_takamedal, built from rider 3 and item 32.
     */
    public static int[] bmIconIds = new int[] {
            R.drawable.ic_bm_rabbittank, R.drawable.ic_bm_gorillamond, R.drawable.ic_bm_hawkgatling,
            R.drawable.ic_bm_ninnincomic, R.drawable.ic_bm_rocketpanda, R.drawable.ic_bm_lioncleaner,
            R.drawable.ic_bm_firehedgehog, R.drawable.ic_bm_batengine, R.drawable.ic_bm_kaizokuressha,
            R.drawable.ic_bm_keydragon, R.drawable.ic_bm_merrychristmas, R.drawable.ic_bm_octopuslight,
            R.drawable.ic_bm_rabbittank_sparkling, R.drawable.ic_bm_phoenixrobot,
            R.drawable.ic_bm_dogmic, R.drawable.ic_bm_kumatv, R.drawable.ic_bm_rosecopter,
            R.drawable.ic_bm_beetlecamera, R.drawable.ic_bm_smaphowolf,
            R.drawable.ic_bm_uniraser,
            R.drawable.ic_bm_kirincyclone,
            R.drawable.ic_bm_toraufo, R.drawable.ic_bm_turtlewatch, R.drawable.ic_bm_kujirajet,
            R.drawable.ic_bm_crocodileremote, R.drawable.ic_bm_spidercooler,
            R.drawable.ic_bm_penguinskater, R.drawable.ic_bm_shikamid, R.drawable.ic_bm_hachimarine,
            R.drawable.ic_bm_magghost, R.drawable.ic_bm_saidryer, R.drawable.ic_bm_samebike,
            R.drawable.ic_bm_r_doctorgame, R.drawable.ic_bm_r_mahotsukaimond, R.drawable.ic_bm_r_orangelock,
            R.drawable.ic_bm_r_takamedal, R.drawable.ic_bm_r_tanteiusb, R.drawable.ic_bm_r_yujourocket,
            R.drawable.ic_bm_r_cardcamera, R.drawable.ic_bm_r_obakeparka, R.drawable.ic_bm_r_momotarosdensya,
    };

    // Per form: index into the rider tables
    public static int[] formIconIndices = new int[] {
            0, 1, 3, 4, 5, 6, 2, 7, 10, 9,
            11, 12, 0, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 24, 25, 26, 27, 28, 29, 23,
            30, 31, 32, 33, 34, 3,  35, 36, 37, 23,  38,
    };

    // Per form: index into the item tables
    public static int[] formNameIndices = new int[] {
            0, 1, 3, 4, 5, 2, 6, 9, 8, 10,
            7, 11, 0, 12, 13, 14, 15, 16, 17, 18,
            19, 20,  21, 22, 23, 24, 25, 26, 27, 28,
           29, 30,  31,  1, 10, 32,33,  5,  16, 34,  8
    };


    /**
     * Rider images, 39 entries, in the same order as the rider icon tables and riderNames2. A
     * rider index taken from formIconIndices is also valid here.
     */
    public static int[] fboImageIds = new int[]{
            R.drawable.im_fbo_rabbit_c, R.drawable.im_fbo_gorilla_c, R.drawable.im_fbo_harinezumi_c,
            R.drawable.im_fbo_taka_c, R.drawable.im_fbo_ninja_c, R.drawable.im_fbo_panda_c,
            R.drawable.im_fbo_lion_c, R.drawable.im_fbo_bat_v2_c, R.drawable.im_fbo_cobra_c,
            R.drawable.im_fbo_dragon_c, R.drawable.im_fbo_kaizoku_c, R.drawable.im_fbo_santa_c,
            R.drawable.im_fbo_octopus_c, R.drawable.im_fbo_phoenix_c, R.drawable.im_fbo_dog_c,
            R.drawable.im_fbo_kuma_c, R.drawable.im_fbo_rose_c, R.drawable.im_fbo_kabutomushi_c,
            R.drawable.im_fbo_wolf_c, R.drawable.im_fbo_unicorn_c, R.drawable.im_fbo_kirin_c,
            R.drawable.im_fbo_tora_c, R.drawable.im_fbo_turtle_c, R.drawable.im_fbo_obake_c,
            R.drawable.im_fbo_kujira_c, R.drawable.im_fbo_crocodile_crack_c, R.drawable.im_fbo_spider_c,
            R.drawable.im_fbo_penguin_c, R.drawable.im_fbo_shika_c, R.drawable.im_fbo_hachi_c,
            R.drawable.im_fbo_sai_c, R.drawable.im_fbo_same_c, R.drawable.im_fbo_r_doctor_c,
            R.drawable.im_fbo_r_mahotsukai_c, R.drawable.im_fbo_r_tantei_c, R.drawable.im_fbo_r_orange_c,
            R.drawable.im_fbo_r_yujou_c, R.drawable.im_fbo_r_card_c, R.drawable.im_fbo_r_momotaros_c,
    };

}
