/*
 * Static lookup tables of Android resource ids and display strings, grouped into families of
 * parallel arrays in which one position names one thing across every array of the family. The
 * families are riders (39 entries), items (35), bm forms (41), two full entries, six weapons, five
 * riderNames entries, seven formNames entries, five evol entries and a two-entry rider and engine
 * family. formIconIndices and formNameIndices join the first three families: for each form
 * position they hold a rider position and an item position. There are no methods, so callers read
 * the arrays directly, and every rule about length and order lives only in the data. The closing
 * name, icon and sound lists begin with matching entries, with North Blizzard at position 0 in
 * each.
 */
package tormezo.soulit.build.utils;

import tormezo.soulit.build.R;

/**
 * The class declares only static fields and no constructor, so Java supplies a public no-argument
 * one, and an instance carries no state of its own. Every table is public, static and non-final. A
 * reassignment or an element write made anywhere is therefore seen by every other reader. All
 * arrays are built once, in the order written, when the class is first initialized. Values
 * prefixed R. are generated resource ids, not the resources themselves.
 */
public class BeltIconTable {

    /**
     * Colour rider icons, 39 entries. Position i here, in fboRiderIconsOutline, in fboRiderNames and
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
     * Outline icons for the riders, 39 entries in the same order as fboRiderIconsColor. Choosing
     * between the two arrays changes an icon's style but keeps the same rider. Example: position 7
     * is the bat in both arrays, bat_v2_o here and bat_v2_c there. Reordering one array of the
     * pair without the other would show one rider's outline beside another rider's colour icon.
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
     * Colour icons for the items, 35 entries. The same item order is shared by
     * fbiItemIconsOutline, itemNames, itemOutlineIds, itemInnerIds, itemColorIds, largeItemIds,
     * bmBackgroundColors and fbaRawIds. formNameIndices picks positions in this order, so every
     * value there must stay below 35. Position 23 holds ic_gear_remocon, which has no _c suffix,
     * unlike the other entries.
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
     * Outline icons for the items, 35 entries that match fbiItemIconsColor position for position.
     * Position 23 is ic_gear_remocon here too. For that item both arrays give the same drawable,
     * so switching between them shows the same picture.
     */
    public static int[] fbiItemIconsOutline = new int[]{
            R.drawable.ic_fbi_tank_o, R.drawable.ic_fbi_diamond_o, R.drawable.ic_fbi_soujiki_o,
            R.drawable.ic_fbi_gatling_o, R.drawable.ic_fbi_comic_o, R.drawable.ic_fbi_rocket_o,
            R.drawable.ic_fbi_shoubousha_o, R.drawable.ic_fbi_cake_o, R.drawable.ic_fbi_densha_o,
            R.drawable.ic_fbi_engine_v2_o,  R.drawable.ic_fbi_lock_o, R.drawable.ic_fbi_light_o,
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
     * Display names for the 39 riders, in rider order, so fboRiderNames[formIconIndices[f]] names
     * the rider of form f. Example: form 6 maps to rider 2, which gives "Harinezumi". Each of the
     * 39 names appears once in this array.
     */
    public static String[] fboRiderNames = new String[] {
            "Rabbit", "Gorilla", "Harinezumi", "Taka", "Ninja", "Panda", "Lion",
            "Bat", "Cobra", "Dragon", "Kaizoku", "Santa Claus", "Octopus",
            "Phoenix", "Dog", "Kuma", "Rose", "Kabutomushi", "Wolf", "Unicorn", "Kirin",
            "Tora", "Turtle", "Obake", "Kujira", "Crocodile", "Spider", "Penguin",
            "Shika", "Hachi", "Sai", "Same", "Doctor",
            "Mahotsukai", "Tantei", "Orange", "Yojou", "Card", "Momotaros"
    };

    /**
     * Display names for the 35 items, in item order, so itemNames[formNameIndices[f]] names the
     * item of form f. Example: form 5, LionCleaner, maps to item 2, which gives "Soujiki".
     * Position 23 reads "Remote", matching the gear icon stored at 23 in the item icon tables.
     */
    public static String[] itemNames = new String[] {
            "Tank", "Diamond", "Soujiki", "Gatling", "Comic",
            "Rocket", "Shoubousha", "Cake", "Densha", "Engine", "Lock", "Light", "Robot", "Mic",
            "Tv", "Helicopter", "Camera", "Smartphone", "Keshigomu", "Senpuki", "UFO", "Watch",
            "Jet", "Remote", "Reizouku", "Sukebo", "Pyramid", "Sensuikan", "Magnet",
            "Dryer", "Bike", "Game", "Medal", "USB", "Parka"
    };

    /**
     * Names of the 41 forms. A form is identified by its position, which indexes bmIconIds,
     * bmImages, hBmRawIds, hBmEffectRawIds, formIconIndices and formNameIndices. Example: form 9,
     * KeyDragon, maps to rider 9 ("Dragon") and item 10 ("Lock"). Rider 0 and item 0 back both
     * position 0 and position 12. A search from a rider and item pair back to a form can therefore
     * match more than one position.
     */
    public static String[] bmFormNames = new String[] {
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
     * One icon per form, 41 entries, in bmFormNames order. For example, position 35 is "OOO", which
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
            30, 31, 32, 33, 35, 3,  34, 36, 37, 23,  38,
    };

    // Per form: index into the item tables
    public static int[] formNameIndices = new int[] {
            0, 1, 3, 4, 5, 2, 6, 9, 8, 10,
            7, 11, 0, 12, 13, 14, 15, 16, 17, 18,
            19, 20,  21, 22, 23, 24, 25, 26, 27, 28,
           29, 30,  31,  1, 10, 32,33,  5,  16, 34,  8
    };


    /**
     * Rider images, 39 entries, in the same order as the rider icon tables and fboRiderNames. A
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

// Icon resource id tables for the belt's beast and item icons, indexed in parallel.
    public static int[] beastOutlineIds = new int[] {
            R.drawable.im_fbo_rabbit_o,
            R.drawable.im_fbo_gorilla_o,
            R.drawable.im_fbo_harinezumi_o,
            R.drawable.im_fbo_taka_o,
            R.drawable.im_fbo_ninja_o,
            R.drawable.im_fbo_panda_o,
            R.drawable.im_fbo_lion_o,
            R.drawable.im_fbo_bat_v2_o,
            R.drawable.im_fbo_cobra_o,
            R.drawable.im_fbo_dragon_o,
            R.drawable.im_fbo_kaizoku_o,
            R.drawable.im_fbo_santa_o,
            R.drawable.im_fbo_octopus_o,
            R.drawable.im_fbo_phoenix_o,
            R.drawable.im_fbo_dog_o,
            R.drawable.im_fbo_kuma_o,
            R.drawable.im_fbo_rose_o,
            R.drawable.im_fbo_kabutomushi_o,
            R.drawable.im_fbo_wolf_o,
            R.drawable.im_fbo_unicorn_o,
            R.drawable.im_fbo_kirin_o,
            R.drawable.im_fbo_tora_o,
            R.drawable.im_fbo_turtle_o,
            R.drawable.im_fbo_obake_o,
            R.drawable.im_fbo_kujira_o,
            R.drawable.im_fbo_crocodile_crack_o,
            R.drawable.im_fbo_spider_o,
            R.drawable.im_fbo_penguin_o,
            R.drawable.im_fbo_shika_o,
            R.drawable.im_fbo_hachi_o,
            R.drawable.im_fbo_sai_o,
            R.drawable.im_fbo_same_o,
            R.drawable.im_fbo_r_doctor_o,
            R.drawable.im_fbo_r_mahotsukai_o,
            R.drawable.im_fbo_r_tantei_o,
            R.drawable.im_fbo_r_orange_o,
            R.drawable.im_fbo_r_yujou_o,
            R.drawable.im_fbo_r_card_o,
            R.drawable.im_fbo_r_momotaros_o,
    };

    /**
     * Inner (_i) rider images, 39 entries in rider order. They are a third variant beside the
     * colour images in fboImageIds and the outline images in beastOutlineIds. Because the three
     * arrays share positions, a rider can be redrawn in another state by keeping the index and
     * changing the array. Position 25 is crocodile_crack, matching the crocodile_crack icons at
     * 25.
     */
    public static int[] beastInnerIds = new int[] {
            R.drawable.im_fbo_rabbit_i,
            R.drawable.im_fbo_gorilla_i,
            R.drawable.im_fbo_harinezumi_i,
            R.drawable.im_fbo_taka_i,
            R.drawable.im_fbo_ninja_i,
            R.drawable.im_fbo_panda_i,
            R.drawable.im_fbo_lion_i,
            R.drawable.im_fbo_bat_v2_i,
            R.drawable.im_fbo_cobra_i,
            R.drawable.im_fbo_dragon_i,
            R.drawable.im_fbo_kaizoku_i,
            R.drawable.im_fbo_santa_i,
            R.drawable.im_fbo_octopus_i,
            R.drawable.im_fbo_phoenix_i,
            R.drawable.im_fbo_dog_i,
            R.drawable.im_fbo_kuma_i,
            R.drawable.im_fbo_rose_i,
            R.drawable.im_fbo_kabutomushi_i,
            R.drawable.im_fbo_wolf_i,
            R.drawable.im_fbo_unicorn_i,
            R.drawable.im_fbo_kirin_i,
            R.drawable.im_fbo_tora_i,
            R.drawable.im_fbo_turtle_i,
            R.drawable.im_fbo_obake_i,
            R.drawable.im_fbo_kujira_i,
            R.drawable.im_fbo_crocodile_crack_i,
            R.drawable.im_fbo_spider_i,
            R.drawable.im_fbo_penguin_i,
            R.drawable.im_fbo_shika_i,
            R.drawable.im_fbo_hachi_i,
            R.drawable.im_fbo_sai_i,
            R.drawable.im_fbo_same_i,
            R.drawable.im_fbo_r_doctor_i,
            R.drawable.im_fbo_r_mahotsukai_i,
            R.drawable.im_fbo_r_tantei_i,
            R.drawable.im_fbo_r_orange_i,
            R.drawable.im_fbo_r_yujou_i,
            R.drawable.im_fbo_r_card_i,
            R.drawable.im_fbo_r_momotaros_i,
    };

    /**
     * Large rider images, 39 entries in rider order. Two positions come from differently named
     * resources. Position 25 uses im_tg_lfbo_crocodile, the same drawable as
     * tagRocketCrocodileImages[1]. Position 36 uses the r_yojou spelling where most other rider
     * image tables use r_yujou. Only the position ties each entry to its rider, so file names
     * cannot be derived from another table.
     */
    public static int[] beastLargeIds = new int[] {
            R.drawable.im_lfbo_rabbit,
            R.drawable.im_lfbo_gorilla,
            R.drawable.im_lfbo_harinezumi,
            R.drawable.im_lfbo_taka,
            R.drawable.im_lfbo_ninja,
            R.drawable.im_lfbo_panda,
            R.drawable.im_lfbo_lion,
            R.drawable.im_lfbo_bat,
            R.drawable.im_lfbo_cobra,
            R.drawable.im_lfbo_dragon,
            R.drawable.im_lfbo_kaizoku,
            R.drawable.im_lfbo_santa,
            R.drawable.im_lfbo_octopus,
            R.drawable.im_lfbo_phoenix,
            R.drawable.im_lfbo_dog,
            R.drawable.im_lfbo_kuma,
            R.drawable.im_lfbo_rose,
            R.drawable.im_lfbo_kabutomushi,
            R.drawable.im_lfbo_wolf,
            R.drawable.im_lfbo_unicorn,
            R.drawable.im_lfbo_kirin,
            R.drawable.im_lfbo_tora,
            R.drawable.im_lfbo_turtle,
            R.drawable.im_lfbo_obake,
            R.drawable.im_lfbo_kujira,
            R.drawable.im_tg_lfbo_crocodile,
            R.drawable.im_lfbo_spider,
            R.drawable.im_lfbo_penguin,
            R.drawable.im_lfbo_shika,
            R.drawable.im_lfbo_hachi,
            R.drawable.im_lfbo_sai,
            R.drawable.im_lfbo_same,
            R.drawable.im_lfbo_r_doctor,
            R.drawable.im_lfbo_r_mahotsukai,
            R.drawable.im_lfbo_r_tantei,
            R.drawable.im_lfbo_r_orange,
            R.drawable.im_lfbo_r_yojou,
            R.drawable.im_lfbo_r_card,
            R.drawable.im_lfbo_r_momotaros,
    };

    /**
     * Outline item images, 35 entries in item order. Position 23 is im_tg_nebula_gear_remocon_s,
     * the same drawable as itemColorIds[23], closedImages[3] and openImages[3]. For that item the
     * outline and colour states therefore show one picture.
     */
    public static int[] itemOutlineIds = new int[] {
            R.drawable.im_fbi_tank_o,
            R.drawable.im_fbi_diamond_o,
            R.drawable.im_fbi_soujiki_o,
            R.drawable.im_fbi_gatling_o,
            R.drawable.im_fbi_comic_o,
            R.drawable.im_fbi_rocket_o,
            R.drawable.im_fbi_shoubousha_o,
            R.drawable.im_fbi_cake_o,
            R.drawable.im_fbi_densha_o,
            R.drawable.im_fbi_engine_v2_o,
            R.drawable.im_fbi_lock_o,
            R.drawable.im_fbi_light_o,
            R.drawable.im_fbi_robot_o,
            R.drawable.im_fbi_mic_o,
            R.drawable.im_fbi_tv_o,
            R.drawable.im_fbi_helicopter_o,
            R.drawable.im_fbi_camera_o,
            R.drawable.im_fbi_smartphone_o,
            R.drawable.im_fbi_keshigomu_o,
            R.drawable.im_fbi_senpuki_o,
            R.drawable.im_fbi_ufo_o,
            R.drawable.im_fbi_watch_o,
            R.drawable.im_fbi_jet_o,
            R.drawable.im_tg_nebula_gear_remocon_s,
            R.drawable.im_fbi_reizouku_o,
            R.drawable.im_fbi_sukebo_o,
            R.drawable.im_fbi_pyramid_o,
            R.drawable.im_fbi_sensuikan_o,
            R.drawable.im_fbi_magnet_o,
            R.drawable.im_fbi_dryer_o,
            R.drawable.im_fbi_bike_o,
            R.drawable.im_fbi_r_game_o,
            R.drawable.im_fbi_r_medal_o,
            R.drawable.im_fbi_r_usb_o,
            R.drawable.im_fbi_r_parka_o,
    };

    /**
     * Inner item images, 35 entries in item order. Unlike the outline and colour image tables,
     * position 23 here has its own im_fbi_remote_i drawable, so that item's inner state differs
     * from its other two states.
     */
    public static int[] itemInnerIds = new int[] {
            R.drawable.im_fbi_tank_i,
            R.drawable.im_fbi_diamond_i,
            R.drawable.im_fbi_soujiki_i,
            R.drawable.im_fbi_gatling_i,
            R.drawable.im_fbi_comic_i,
            R.drawable.im_fbi_rocket_i,
            R.drawable.im_fbi_shoubousha_i,
            R.drawable.im_fbi_cake_i,
            R.drawable.im_fbi_densha_i,
            R.drawable.im_fbi_engine_v2_i,
            R.drawable.im_fbi_lock_i,
            R.drawable.im_fbi_light_i,
            R.drawable.im_fbi_robot_i,
            R.drawable.im_fbi_mic_i,
            R.drawable.im_fbi_tv_i,
            R.drawable.im_fbi_helicopter_i,
            R.drawable.im_fbi_camera_i,
            R.drawable.im_fbi_smartphone_i,
            R.drawable.im_fbi_keshigomu_i,
            R.drawable.im_fbi_senpuki_i,
            R.drawable.im_fbi_ufo_i,
            R.drawable.im_fbi_watch_i,
            R.drawable.im_fbi_jet_i,
            R.drawable.im_fbi_remote_i,
            R.drawable.im_fbi_reizouku_i,
            R.drawable.im_fbi_sukebo_i,
            R.drawable.im_fbi_pyramid_i,
            R.drawable.im_fbi_sensuikan_i,
            R.drawable.im_fbi_magnet_i,
            R.drawable.im_fbi_dryer_i,
            R.drawable.im_fbi_bike_i,
            R.drawable.im_fbi_r_game_i,
            R.drawable.im_fbi_r_medal_i,
            R.drawable.im_fbi_r_usb_i,
            R.drawable.im_fbi_r_parka_i,
    };

    /**
     * Colour item images, 35 entries in item order, the image counterparts of the
     * fbiItemIconsColor icons. Example: position 9 is im_fbi_engine_v2_c here and
     * ic_fbi_engine_v2_c there. Position 23 matches itemOutlineIds[23] rather than having a _c
     * resource of its own.
     */
    public static int[] itemColorIds = new int[] {
            R.drawable.im_fbi_tank_c,
            R.drawable.im_fbi_diamond_c,
            R.drawable.im_fbi_soujiki_c,
            R.drawable.im_fbi_gatling_c,
            R.drawable.im_fbi_comic_c,
            R.drawable.im_fbi_rocket_c,
            R.drawable.im_fbi_shoubousha_c,
            R.drawable.im_fbi_cake_c,
            R.drawable.im_fbi_densha_c,
            R.drawable.im_fbi_engine_v2_c,
            R.drawable.im_fbi_lock_c,
            R.drawable.im_fbi_light_c,
            R.drawable.im_fbi_robot_c,
            R.drawable.im_fbi_mic_c,
            R.drawable.im_fbi_tv_c,
            R.drawable.im_fbi_helicopter_c,
            R.drawable.im_fbi_camera_c,
            R.drawable.im_fbi_smartphone_c,
            R.drawable.im_fbi_keshigomu_c,
            R.drawable.im_fbi_senpuki_c,
            R.drawable.im_fbi_ufo_c,
            R.drawable.im_fbi_watch_c,
            R.drawable.im_fbi_jet_c,
            R.drawable.im_tg_nebula_gear_remocon_s,
            R.drawable.im_fbi_reizouku_c,
            R.drawable.im_fbi_sukebo_c,
            R.drawable.im_fbi_pyramid_c,
            R.drawable.im_fbi_sensuikan_c,
            R.drawable.im_fbi_magnet_c,
            R.drawable.im_fbi_dryer_c,
            R.drawable.im_fbi_bike_c,
            R.drawable.im_fbi_r_game_c,
            R.drawable.im_fbi_r_medal_c,
            R.drawable.im_fbi_r_usb_c,
            R.drawable.im_fbi_r_parka_c,
    };

    /**
     * Large item images, 35 entries in item order. Position 17 uses the smaphone spelling and
     * position 23 uses im_lfbi_remote_gear, so these file names do not follow itemNames. Each
     * entry must be read from this array by position.
     */
    public static int[] largeItemIds = new int[] {
            R.drawable.im_lfbi_tank,
            R.drawable.im_lfbi_diamond,
            R.drawable.im_lfbi_soujiki,
            R.drawable.im_lfbi_gatling,
            R.drawable.im_lfbi_comic,
            R.drawable.im_lfbi_rocket,
            R.drawable.im_lfbi_shoubousha,
            R.drawable.im_lfbi_cake,
            R.drawable.im_lfbi_densha,
            R.drawable.im_no_data,
            R.drawable.im_lfbi_lock,
            R.drawable.im_lfbi_light,
            R.drawable.im_lfbi_robot,
            R.drawable.im_lfbi_mic,
            R.drawable.im_lfbi_tv,
            R.drawable.im_lfbi_helicopter,
            R.drawable.im_lfbi_camera,
            R.drawable.im_lfbi_smaphone,
            R.drawable.im_lfbi_keshigomu,
            R.drawable.im_lfbi_senpuki,
            R.drawable.im_lfbi_ufo,
            R.drawable.im_lfbi_watch,
            R.drawable.im_lfbi_jet,
            R.drawable.im_lfbi_remote_gear,
            R.drawable.im_lfbi_reizouku,
            R.drawable.im_lfbi_sukebo,
            R.drawable.im_lfbi_pyramid,
            R.drawable.im_lfbi_sensuikan,
            R.drawable.im_lfbi_magnet,
            R.drawable.im_lfbi_dryer,
            R.drawable.im_lfbi_bike,
            R.drawable.im_lfbi_r_game,
            R.drawable.im_lfbi_r_medal,
            R.drawable.im_lfbi_r_usb,
            R.drawable.im_lfbi_r_parka,
    };

    /**
     * Full images of the 41 forms, in bmFormNames order, so one form index selects the same form
     * here as in bmIconIds. Position 12 uses the rt_sparkling file name where bmIconIds uses
     * rabbittank_sparkling. Both sit at the RabbitTank Sparkling position.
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
     * Background colour resources, 35 entries laid out in item order, not form order: position 0
     * is tank, 1 is diamond, and so on. A form index must first go through formNameIndices.
     * Indexing directly with a form position from 35 to 40 throws ArrayIndexOutOfBoundsException.
     * Example: form 7, BatEngine, maps to item 9 and gets bg_engine. The values are colour
     * resource ids and must be resolved through Resources or ContextCompat before use as ARGB
     * colours.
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
     * Background colour resources for the 39 riders, in rider order, reached from a form through
     * formIconIndices. Example: form 38, Decade, maps to rider 37 and gets bg_decade, while
     * fboRiderNames[37] reads "Card". Position 17 uses bg_beetle for the rider named Kabutomushi.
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
     * Raw sound resources for the 39 riders, in rider order. Position 7, the bat, holds
     * night_rogue_01_bat_install, the same resource as batInstallSounds[0]. That one file is
     * therefore reached from both the rider family and the riderNames family.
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
     * Raw sound resources for the 35 items, in item order. Position 19 is fba_cyclone while
     * itemNames[19] is "Senpuki", and bmBackgroundColors[19] is likewise bg_cyclone. The per-item
     * tables agree with each other by position even where a file name does not echo the display
     * name.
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
     * Raw sounds for the 41 forms, in bmFormNames order. Each is paired with hBmEffectRawIds at
     * the same position, so for form f the pair is hBmRawIds[f] and hBmEffectRawIds[f]. Position
     * 12 is rt_sparkling_henshin, a resource that soundEffectIds also lists, at a different
     * position.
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
     * Effect sounds for the 41 forms, one for each entry of hBmRawIds. The first four use _efect
     * or _effect suffixes and the rest use _e. The suffix varies, but only the position decides
     * the pairing, so adding a form means appending to both arrays at the same index.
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
     * Two display names, Dragon at 0 and Magma at 1, each paired with the crossIcons entry at the
     * same position.
     */
    public static String[] crossFormNames = new String[]{
            "Dragon", "Magma"
    };
    /**
     * Icons for the two crossFormNames entries: ic_h_croos_z for Dragon and ic_h_croos_z_magma for
     * Magma. A name added without an icon here would have an index that is out of range for this
     * array.
     */
    public static int[] crossIcons = new int[]{
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z_magma
    };
    /**
     * Names of the two full entries, the rabbit pair at 0 and the tank pair at 1. Every array from
     * fullOpenIcons through finishEffectSounds keeps this order and has the same length of two.
     */
    public static String[] comboNames = new String[]{
            "RabbitRabbit", "TankTank"
    };
    /**
     * Open-state icons for the two full entries, indexed like comboNames. fullCloseIcons holds the
     * closed state at the same index, so a toggle keeps the index and swaps the array.
     */
    public static int[] fullOpenIcons = new int[]{
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_tank_o
    };
    /**
     * Closed-state (_c) icons for the two full entries, rabbit at 0 and tank at 1, matching
     * fullOpenIcons position for position.
     */
    public static int[] fullCloseIcons = new int[]{
            R.drawable.ic_full_rabbit_c,
            R.drawable.ic_full_tank_c
    };
    /**
     * Open-state images for the two full entries, the image counterparts of fullOpenIcons at the
     * same index.
     */
    public static int[] fullOpenImages = new int[]{
            R.drawable.im_full_rabbit_o,
            R.drawable.im_full_tank_o
    };
    /**
     * Closed-state images for the two full entries, rabbit at 0 and tank at 1, the image
     * counterparts of fullCloseIcons.
     */
    public static int[] fullCloseImages = new int[]{
            R.drawable.im_full_rabbit_c,
            R.drawable.im_full_tank_c
    };
    /**
     * Inner (_i) images for the two full entries, a third state beside the open and closed images
     * at the same index.
     */
    public static int[] fullInImages = new int[]{
            R.drawable.im_full_rabbit_i,
            R.drawable.im_full_tank_i
    };
    /**
     * Flick images for the two full entries, rabbit at 0 and tank at 1. The resource names carry a
     * _flik suffix.
     */
    public static int[] fullFlickImages = new int[]{
            R.drawable.im_full_rabbit_flik,
            R.drawable.im_full_tank_flik
    };
    /**
     * Colour resources for the two full entries. They reuse bg_rabbit and bg_tank, the same
     * resources as characterBackgroundColors[0] and bmBackgroundColors[0], so a change to either
     * colour resource shows in both places.
     */
    public static int[] fullBackgroundColors = new int[]{
            R.color.bg_rabbit,
            R.color.bg_tank
    };
    /**
     * Large images for the two full entries, rabbit then tank, in the same order as comboNames.
     */
    public static int[] lfbFullImages = new int[]{
            R.drawable.im_lfb_full_rabbit,
            R.drawable.im_lfb_full_tank
    };
    /**
     * bm images for the two full entries, rabbit at 0 and tank at 1.
     */
    public static int[] bmFullImages = new int[]{
            R.drawable.im_bm_full_rabbit,
            R.drawable.im_bm_full_tank
    };
    /**
     * Shake sounds for the two full entries. soundEffectIds lists the same two resources at other
     * positions, so the two arrays refer to the same files without sharing indices.
     */
    public static int[] fullShakeRaws = new int[]{
            R.raw.full_rabbit_shake,
            R.raw.full_tank_shake
    };
    /**
     * Sounds for a pair of the same kind, rabbit_and_rabbit at 0 and tank_and_tank at 1, matching
     * comboNames "RabbitRabbit" and "TankTank" at the same index.
     */
    public static int[] fullDuoRaws = new int[]{
            R.raw.full_rabbit_and_rabbit,
            R.raw.full_tank_and_tank
    };
    /**
     * Henshin sounds for the two full entries. fullHenshinEffectRaws holds the matching effect at
     * the same index.
     */
    public static int[] fullHenshinRaws = new int[]{
            R.raw.full_rabbit_henshin,
            R.raw.full_tank_henshin
    };
    /**
     * Effect sounds (_e) paired by index with fullHenshinRaws: full_rabbit_henshin_e with
     * full_rabbit_henshin at 0, and full_tank_henshin_e with full_tank_henshin at 1.
     */
    public static int[] fullHenshinEffectRaws = new int[]{
            R.raw.full_rabbit_henshin_e,
            R.raw.full_tank_henshin_e
    };

	/**
	 * Finish sounds for the two full entries, rabbit at 0 and tank at 1. The tank resource is
	 * spelled full_tank_finsh, and that exact name is referenced here, in finishEffectSounds and
	 * in soundEffectIds.
	 */
	public static int[] finishSounds =
			{R.raw.full_rabbit_finish, R.raw.full_tank_finsh};
	/**
	 * Effect sounds paired by position with finishSounds. For example, full_rabbit_finish_e goes
	 * with full_rabbit_finish at 0.
	 */
	public static int[] finishEffectSounds =
			{R.raw.full_rabbit_finish_e, R.raw.full_tank_finsh_e};

	/**
	 * Icons for six weapon entries, in the order of weaponNames and weaponImages. Positions 0 and
	 * 1 are both drill crusher entries, blade and gun, so six entries do not mean six differently
	 * named weapons.
	 */
	public static int[] weaponIcons = new int[]{
			R.drawable.ic_weapon_drill_crusher_blade,
			R.drawable.ic_weapon_drill_crusher_gun,
			R.drawable.ic_weapon_hawkgatlinger,
			R.drawable.ic_weapon_4_koma_ninpoutou,
			R.drawable.ic_weapon_beat_crosser,
			R.drawable.ic_weapon_kaizokuhassyar
	};

	/**
	 * Images for the six weapon entries, matching weaponIcons by position. For example, position 2
	 * is the hawkgatlinger in both arrays.
	 */
	public static int[] weaponImages = new int[]{
			R.drawable.im_weapon_drill_crusher_blade,
			R.drawable.im_weapon_drill_crusher_gun,
			R.drawable.im_weapon_hawkgatlinger,
			R.drawable.im_weapon_4_koma_ninpoutou,
			R.drawable.im_weapon_beat_crosser,
			R.drawable.im_weapon_kaizokuhassyar
	};

	/**
	 * Display names for the six weapon entries. They contain spaces and, in "4 Koma Ninpoutou", a
	 * leading digit, so they are text for display, not identifiers. Index 5, "Kaizoku Hassyar",
	 * matches ic_weapon_kaizokuhassyar.
	 */
	public static String[] weaponNames = new String[]{
			"Drill Crusher Blade",
			"Drill Crusher Gun",
			"Hawk Gatlinger",
			"4 Koma Ninpoutou",
			"Beat Crosser",
			"Kaizoku Hassyar"
	};

	/**
	 * Names of five entries. closedIcons, openIcons, riderBackgroundColors, closedImages,
	 * openImages, insertImages, tagLfboImages, batInstallSounds and henshinSounds each have five
	 * entries in this order. Index 4 is "Hell Bros".
	 */
	public static String[] riderNames = new String[]{
			"Bat",
			"Cobra",
			"Engine",
			"Remote",
			"Hell Bros"
	};

	/**
	 * A single name, "Rocket". The rocket arrays differ in length: rocketClosedIcons has one
	 * entry, while rocketOpenIcons and the four rocket and crocodile image arrays have two, the
	 * second being crocodile. Index 1 is valid only in the two-entry arrays.
	 */
	public static String[] rocketNames = new String[]{
			"Rocket"
	};

	/**
	 * Closed-state icons for the five riderNames entries. Positions 2 to 4 (Engine, Remote, Hell
	 * Bros) hold the same gear icons as openIcons. Only Bat and Cobra change picture between the
	 * closed and open states.
	 */
	public static int[] closedIcons = new int[]{
			R.drawable.ic_fbo_bat_c,
			R.drawable.ic_fbo_cobra_c,
			R.drawable.ic_gear_engine,
			R.drawable.ic_gear_remocon,
			R.drawable.ic_gear_remote_engine
	};

	/**
	 * Open-state icons for the five riderNames entries. Position 4, Hell Bros, uses
	 * ic_gear_remote_engine here and in closedIcons.
	 */
	public static int[] openIcons = new int[]{
			R.drawable.ic_fbo_bat_o,
			R.drawable.ic_fbo_cobra_o,
			R.drawable.ic_gear_engine,
			R.drawable.ic_gear_remocon,
			R.drawable.ic_gear_remote_engine
	};

	/**
	 * Closed icon for the rocket, a single entry. Unlike rocketOpenIcons, it has no crocodile
	 * entry at index 1.
	 */
	public static int[] rocketClosedIcons = new int[]{
			R.drawable.ic_fbi_rocket_c
	};

	/**
	 * Open icons, two entries: the rocket at 0 and the crocodile_crack outline at 1, which is also
	 * fboRiderIconsOutline[25].
	 */
	public static int[] rocketOpenIcons = new int[]{
			R.drawable.ic_fbi_rocket_o,
			R.drawable.ic_fbo_crocodile_crack_o,
	};

	/**
	 * Colour resources for the five riderNames entries. Remote (3) and Hell Bros (4) share
	 * bg_gear_remote. The Hell Bros pictures in closedImages, openImages, insertImages and
	 * tagLfboImages reuse the engine gear instead. Colour and picture are chosen by separate
	 * arrays.
	 */
	public static int[] riderBackgroundColors = {
			R.color.bg_bat,
			R.color.bg_cobra,
			R.color.bg_gear_engine,
			R.color.bg_gear_remote,
			R.color.bg_gear_remote,
	};

	// Belt images
	public static int[] closedImages = new int[]{
			R.drawable.im_fbo_bat_c,
			R.drawable.im_fbo_cobra_c,
			R.drawable.im_tg_nebula_gear_engine_s,
			R.drawable.im_tg_nebula_gear_remocon_s,
			R.drawable.im_tg_nebula_gear_engine_s,
	};

	/**
	 * Open-state images for the five riderNames entries. Positions 2 to 4 equal closedImages at
	 * the same index. Positions 2 and 4 are both the engine gear image, so Engine and Hell Bros
	 * show the same picture in both states.
	 */
	public static int[] openImages = new int[]{
			R.drawable.im_fbo_bat_o,
			R.drawable.im_fbo_cobra_o,
			R.drawable.im_tg_nebula_gear_engine_s,
			R.drawable.im_tg_nebula_gear_remocon_s,
			R.drawable.im_tg_nebula_gear_engine_s,
	};

	/**
	 * Inserted-state images for the five riderNames entries. Hell Bros at 4 again reuses the
	 * engine image at position 2.
	 */
	public static int[] insertImages = new int[]{
			R.drawable.im_tg_fbo_bat_i,
			R.drawable.im_tg_fbo_cobra_i,
			R.drawable.im_tg_nebula_gear_engine_i,
			R.drawable.im_tg_nebula_gear_remocon_i,
			R.drawable.im_tg_nebula_gear_engine_i
	};

	/**
	 * Large images for the five riderNames entries. Bat and Cobra use im_tg_lfbo images and the
	 * three gear entries use im_tg_lfbi images. Positions 2 and 4 share the engine picture.
	 */
	public static int[] tagLfboImages = new int[]{
			R.drawable.im_tg_lfbo_bat,
			R.drawable.im_tg_lfbo_cobra,
			R.drawable.im_tg_lfbi_gear_engine,
			R.drawable.im_tg_lfbi_gear_remote,
			R.drawable.im_tg_lfbi_gear_engine
	};

	/**
	 * Closed-state images for the rocket (0) and crocodile (1). They are the same drawables as
	 * itemColorIds[5] and fboImageIds[25].
	 */
	public static int[] rocketCrocodileClosedImages = new int[]{
			R.drawable.im_fbi_rocket_c,
			R.drawable.im_fbo_crocodile_crack_c,
	};

	/**
	 * Open-state images for the rocket (0) and crocodile (1). They match itemOutlineIds[5] and
	 * beastOutlineIds[25].
	 */
	public static int[] rocketCrocodileOpenImages = new int[]{
			R.drawable.im_fbi_rocket_o,
			R.drawable.im_fbo_crocodile_crack_o,
	};

	/**
	 * Inserted-state images for the rocket (0) and crocodile (1). The crocodile entry comes from
	 * the nebula resource set, not from beastInnerIds.
	 */
	public static int[] insertRocketImages = new int[]{
			R.drawable.im_tg_fbi_rocket_i,
			R.drawable.im_tg_nebula_crocodile_crack_i
	};

	/**
	 * Large images for the rocket (0) and crocodile (1). The crocodile image is the drawable also
	 * stored at beastLargeIds[25].
	 */
	public static int[] tagRocketCrocodileImages = new int[]{
			R.drawable.im_tg_lfbo_rocket,
			R.drawable.im_tg_lfbo_crocodile
	};

	// Sound resource

	public static int[] rocketCrocodileSounds =
			{R.raw.fba_rocket, R.raw.sd_h_crocodile};

	/**
	 * Install sounds for the five riderNames entries. Hell Bros at 4 uses kaiser_gear_engine, the
	 * same resource as Engine at 2. Bat at 0 shares its resource with fboRawIds[7].
	 */
	public static int[] batInstallSounds =
			{R.raw.night_rogue_01_bat_install, R.raw.fbo_cobra_tg, R.raw.kaiser_gear_engine, R.raw.kaiser_gear_remote, R.raw.kaiser_gear_engine};

	/**
	 * Henshin sounds for the five riderNames entries. Unlike the install sounds, each position has
	 * its own resource; Hell Bros uses hellbros_h_i.
	 */
	public static int[] henshinSounds =
			{R.raw.night_rogue_04_bat_henshin, R.raw.night_rogue_04_cobra_henshin, R.raw.kaiser_h_engine, R.raw.kaiser_h_remote_control_gear, R.raw.hellbros_h_i};

	/**
	 * Steam shot sounds, four entries: bat, cobra, then the same data_no_sound resource at 2 and
	 * 3. Only indices 0 to 3 exist here, so the riderNames index 4 is out of range for this array.
	 */
	public static int[] steamShotSounds =
			{R.raw.night_rogue_steam_shot_02_bat, R.raw.night_rogue_steam_shot_02_cobra, R.raw.data_no_sound, R.raw.data_no_sound};

	/**
	 * Intro sounds, eight entries, paired by index with crossAttackSounds. Positions 0 and 4 hold
	 * the same resource in both arrays, cross_beat_closer and cross_attack_special_tune. Positions
	 * 1 to 3 and 5 to 7 have an intro here and its attack there. Example: index 2 pairs
	 * cross_attack_2_intro with cross_attack_2_million_hit.
	 */
	public static int[] crossIntroSounds =
			{R.raw.cross_beat_closer, R.raw.cross_attack_1_intro, R.raw.cross_attack_2_intro, R.raw.cross_attack_3_intro, R.raw.cross_attack_special_tune, R.raw.cross_attack_4_intro, R.raw.cross_attack_5_intro, R.raw.cross_attack_6_intro};

	/**
	 * Attack sounds, eight entries, where index n follows crossIntroSounds[n]. Indices 1 to 3 are
	 * the hit attacks and 5 to 7 the slash attacks. Because special_tune sits at 4, the index
	 * stops matching the number in the file name after it: index 5 is cross_attack_4_smash_slash.
	 */
	public static int[] crossAttackSounds =
			{R.raw.cross_beat_closer, R.raw.cross_attack_1_smash_hit, R.raw.cross_attack_2_million_hit, R.raw.cross_attack_3_mega_hit, R.raw.cross_attack_special_tune, R.raw.cross_attack_4_smash_slash, R.raw.cross_attack_5_million_slash, R.raw.cross_attack_6_mega_slash};

	/**
	 * Five kaizoku sounds: the hasshar sound at 0, then stages 1 to 4 at indices 1 to 4. Here the
	 * index equals the number in each file name.
	 */
	public static int[] kaizokuSounds =
			{R.raw.att_bm_kaizokuressha_kaizokuhasshar, R.raw.att_bm_kaizokuressha_1_kakueki_densha, R.raw.att_bm_kaizokuressha_2_kyuukou_densha, R.raw.att_bm_kaizokuressha_3_kaisoku_densha, R.raw.att_bm_kaizokuressha_4_kaizoku_densha};

	/**
	 * Effect sounds paired by index with kaizokuSounds. Index 0 is the same hasshar resource as
	 * kaizokuSounds[0]. Indices 1 to 4 are the _e effects of the matching stage.
	 */
	public static int[] kaizokuEffectSounds =
			{R.raw.att_bm_kaizokuressha_kaizokuhasshar, R.raw.att_bm_kaizokuressha_1_kakueki_densha_e, R.raw.att_bm_kaizokuressha_2_kyuukou_densha_e, R.raw.att_bm_kaizokuressha_3_kaisoku_densha_e, R.raw.att_bm_kaizokuressha_4_kaizoku_densha_e};

//	---------------------------------------------------------------------

	public static String[] formNames = new String[]{
			"SJ Robot",
			"SJ Dragon",
			"Robot",
			"Dragon",
			"Rabbit",
			"Tank",
			"Crocodile"
	};

	/**
	 * Closed-state icons for the seven formNames entries, in the order SJ Robot, SJ Dragon, Robot,
	 * Dragon, Rabbit, Tank, Crocodile. Positions 2 to 6 reuse icons from the rider and item
	 * tables. For example, position 3 is ic_fbo_dragon_c, which is also fboRiderIconsColor[9].
	 */
	public static int[] formClosedIcons = new int[]{
			R.drawable.ic_sj_robot_c,
			R.drawable.ic_sj_dragon_c,
			R.drawable.ic_fbi_robot_c,
			R.drawable.ic_fbo_dragon_c,
			R.drawable.ic_fbo_rabbit_c,
			R.drawable.ic_fbi_tank_c,
			R.drawable.ic_fbo_crocodile_crack_c
	};

	/**
	 * Open-state icons for the seven formNames entries, in the same order. Position 5, Tank, is
	 * ic_fbi_tank_o, which is also fbiItemIconsOutline[0].
	 */
	public static int[] formOpenIcons = new int[]{
			R.drawable.ic_sj_robot_o,
			R.drawable.ic_sj_dragon_o,
			R.drawable.ic_fbi_robot_o,
			R.drawable.ic_fbo_dragon_o,
			R.drawable.ic_fbo_rabbit_o,
			R.drawable.ic_fbi_tank_o,
			R.drawable.ic_fbo_crocodile_crack_o
	};

	/**
	 * Open-state images for the seven formNames entries. Only positions 0 and 1 use im_sd
	 * resources. Positions 2 to 6 come from the general rider and item image sets; for example,
	 * position 3 is also beastOutlineIds[9].
	 */
	public static int[] formOpenImages = new int[]{
			R.drawable.im_sd_sj_robot_o,
			R.drawable.im_sd_sj_dragon_o,
			R.drawable.im_fbi_robot_o,
			R.drawable.im_fbo_dragon_o,
			R.drawable.im_fbo_rabbit_o,
			R.drawable.im_fbi_tank_o,
			R.drawable.im_fbo_crocodile_crack_o
	};

	/**
	 * Closed-state images for the seven formNames entries. Positions 2 to 6 are shared with the
	 * general tables; for example, position 4, Rabbit, is fboImageIds[0].
	 */
	public static int[] formClosedImages = new int[]{
			R.drawable.im_sd_sj_robot_c,
			R.drawable.im_sd_sj_dragon_c,
			R.drawable.im_fbi_robot_c,
			R.drawable.im_fbo_dragon_c,
			R.drawable.im_fbo_rabbit_c,
			R.drawable.im_fbi_tank_c,
			R.drawable.im_fbo_crocodile_crack_c
	};

	/**
	 * d images for the seven formNames entries. Only positions 0 and 1 have _d resources.
	 * Positions 2 to 6 hold the same drawables as formInsertImages at the same index, so for those
	 * forms the two arrays show one picture.
	 */
	public static int[] formDImages = new int[]{
			R.drawable.im_sd_sj_robot_d,
			R.drawable.im_sd_sj_dragon_d,
			R.drawable.im_sd_fbi_robot_i,
			R.drawable.im_sd_fbo_dragon_i,
			R.drawable.im_sd_fbo_rabbit_i,
			R.drawable.im_sd_fbi_tank_i,
			R.drawable.im_sd_fbo_crocodile_crack_i
	};

	/**
	 * Inserted-state images for the seven formNames entries, all from the im_sd set. Positions 0
	 * and 1 differ from formDImages, and the rest match it.
	 */
	public static int[] formInsertImages = new int[]{
			R.drawable.im_sd_sj_robot_i,
			R.drawable.im_sd_sj_dragon_i,
			R.drawable.im_sd_fbi_robot_i,
			R.drawable.im_sd_fbo_dragon_i,
			R.drawable.im_sd_fbo_rabbit_i,
			R.drawable.im_sd_fbi_tank_i,
			R.drawable.im_sd_fbo_crocodile_crack_i
	};

	/**
	 * Line images for the seven formNames entries, with a distinct im_sd_sjl resource at each
	 * position.
	 */
	public static int[] formLineImages = new int[]{
			R.drawable.im_sd_sjl_robot,
			R.drawable.im_sd_sjl_dragon,
			R.drawable.im_sd_sjl_fbi_robot,
			R.drawable.im_sd_sjl_fbo_dragon,
			R.drawable.im_sd_sjl_fbo_rabbit,
			R.drawable.im_sd_sjl_fbi_tank,
			R.drawable.im_sd_sjl_fbo_crocodile
	};

	/**
	 * Three driver light images. The array is not indexed by form: it has three entries, not
	 * seven, so a formNames index from 3 to 6 is out of range here.
	 */
	public static int[] driverLightImages = new int[]{
			R.drawable.im_sd_driver_light_1,
			R.drawable.im_sd_driver_light_2,
			R.drawable.im_sd_driver_light_3,
	};

	/**
	 * Colour resources for the seven formNames entries. SJ Robot and Robot (0 and 2) share
	 * bg_robot, and SJ Dragon and Dragon (1 and 3) share bg_dragon, so the background alone cannot
	 * tell those pairs apart.
	 */
	public static int[] formBackgroundColors = {
			R.color.bg_robot,
			R.color.bg_dragon,
			R.color.bg_robot,
			R.color.bg_dragon,
			R.color.bg_rabbit,
			R.color.bg_tank,
			R.color.bg_crocodile,
	};

	// Sound resource

	public static int[] formHenshinSounds = {
			R.raw.sd_h_sj_robot,
			R.raw.sd_h_sj_dragon,
			R.raw.sd_h_fb_robot,
			R.raw.sd_h_fb_dragon,
			R.raw.sd_h_organic_charge_bottle,
			R.raw.sd_h_inorganic_discharge_bottle,
			R.raw.sd_h_crocodile
	};

	/**
	 * Crush sounds for the seven formNames entries, each following the formHenshinSounds entry at
	 * the same index. Example: Rabbit (4) pairs sd_h_organic_charge_bottle with
	 * sd_h_organic_charge_crush, and Tank (5) pairs the inorganic discharge bottle with its crush.
	 */
	public static int[] formCrushSounds = {
			R.raw.sd_h_sj_robot_1,
			R.raw.sd_h_sj_dragon_1,
			R.raw.sd_h_fb_robot_1,
			R.raw.sd_h_fb_dragon_1,
			R.raw.sd_h_organic_charge_crush,
			R.raw.sd_h_inorganic_discharge_crush,
			R.raw.sd_h_crocodile_effect
	};

	/**
	 * Crush effect sounds, seven entries. Rabbit (4) and Tank (5) have their own effect resources.
	 * The other five positions all hold data_no_sound.
	 */
	public static int[] formCrushEffectSounds = {
			R.raw.data_no_sound,
			R.raw.data_no_sound,
			R.raw.data_no_sound,
			R.raw.data_no_sound,
			R.raw.sd_h_organic_charge_crush_effect,
			R.raw.sd_h_inorganic_discharge_crush_e,
			R.raw.data_no_sound,
	};

	/**
	 * Two scrap attack sounds, finish at 0 and break at 1. This is the reverse of the
	 * break-then-finish order in soundEffectIds, so indices do not carry over between the two
	 * arrays.
	 */
	public static int[] scrapSounds =
			{R.raw.sd_attack_scrap_finish, R.raw.sd_attack_scrap_break};

	/**
	 * Effect sounds paired by index with scrapSounds: the finish effect at 0 and the break effect
	 * at 1.
	 */
	public static int[] scrapEffectSounds =
			{R.raw.sd_attack_scrap_finish_effect, R.raw.sd_attack_scrap_break_effect};

//	---------------------------------------------------------------------

	public static int[] evolIcons = new int[]{
			R.drawable.ic_evol_cobra,
			R.drawable.ic_evol_dragon,
			R.drawable.ic_evol_rabbit,
			R.drawable.ic_evol_black_hole,
			R.drawable.ic_evol_mad_rogue
	};

	/**
	 * Names of five evol entries, in the order of evolIcons, the evolBottle arrays, evolLogoIcons,
	 * evolBannerImages, evolBackgroundColors, evolBottleSounds and evolHenshinSounds. Black Hole
	 * (3) borrows the cobra bottle images, logo and bottle sound. It has its own icon, banner,
	 * colour and henshin sound.
	 */
	public static String[] evolNames = new String[]{
			"Cobra",
			"Dragon",
			"Rabbit",
			"Black Hole",
			"Mad Rogue"
	};

	/**
	 * Closed bottle images for the five evol entries. Mad Rogue (4) uses im_fbo_bat_c, the
	 * drawable also stored at closedImages[0].
	 */
	public static int[] evolBottleClosedIcons = new int[]{
			R.drawable.evol_botol_close_cobra,
			R.drawable.evol_botol_close_dragon,
			R.drawable.evol_botol_close_rabbit,
			R.drawable.evol_botol_close_cobra,
			R.drawable.im_fbo_bat_c
	};

	/**
	 * Normal-state bottle images for the five evol entries. Position 4 uses im_fbo_bat_o, the
	 * drawable also stored at openImages[0].
	 */
	public static int[] evolBottleNormalIcons = new int[]{
			R.drawable.evol_botol_normal_cobra,
			R.drawable.evol_botol_normal_dragon,
			R.drawable.evol_botol_normal_rabbit,
			R.drawable.evol_botol_normal_cobra,
			R.drawable.im_fbo_bat_o
	};

	/**
	 * Inserted bottle images for the five evol entries. Unlike the closed and normal arrays,
	 * position 4 has its own evol_botol_insert_bat resource.
	 */
	public static int[] evolBottleInsertIcons = new int[]{
			R.drawable.evol_botol_insert_cobra,
			R.drawable.evol_botol_insert_dragon,
			R.drawable.evol_botol_insert_rabbit,
			R.drawable.evol_botol_insert_cobra,
			R.drawable.evol_botol_insert_bat
	};

	/**
	 * Logo images for the five evol entries. Black Hole (3) reuses the cobra logo, and Mad Rogue
	 * (4) uses the bat logo.
	 */
	public static int[] evolLogoIcons = new int[]{
			R.drawable.evol_logo_cobra,
			R.drawable.evol_logo_dragon,
			R.drawable.evol_logo_rabbit,
			R.drawable.evol_logo_cobra,
			R.drawable.evol_logo_bat
	};

	/**
	 * Closed images for a two-entry family, rider at 0 and engine at 1, shared with
	 * riderOpenIcons, riderInsertIcons, riderLogoIcons, riderEngineColors and riderSystemSounds.
	 * Position 1 is im_fbi_engine_v2_c, which is also itemColorIds[9].
	 */
	public static int[] riderClosedIcons = new int[]{
			R.drawable.evol_botol_close_rider,
			R.drawable.im_fbi_engine_v2_c
	};

	/**
	 * Open images for the two-entry rider and engine family. Position 1 is the same drawable as
	 * itemOutlineIds[9].
	 */
	public static int[] riderOpenIcons = new int[]{
			R.drawable.evol_botol_normal_rider,
			R.drawable.im_fbi_engine_v2_o
	};

	/**
	 * Inserted images for the rider (0) and engine (1) entries, both from the evol_botol_insert
	 * set.
	 */
	public static int[] riderInsertIcons = new int[]{
			R.drawable.evol_botol_insert_rider,
			R.drawable.evol_botol_insert_engine
	};

	/**
	 * Logo images for the rider (0) and engine (1) entries, in the same order as riderClosedIcons.
	 */
	public static int[] riderLogoIcons = new int[]{
			R.drawable.evol_logo_rider,
			R.drawable.evol_logo_engine
	};

	/**
	 * Banner images for the five evol entries, in evolNames order. Mad Rogue (4) uses
	 * evol_bm_batengine_2.
	 */
	public static int[] evolBannerImages = new int[]{
			R.drawable.evol_bm_cobra,
			R.drawable.evol_bm_dragon,
			R.drawable.evol_bm_rabbit,
			R.drawable.evol_bm_blackhole,
			R.drawable.evol_bm_batengine_2
	};

	/**
	 * Colour resources for the rider (0) and engine (1) entries. The engine colour is bg_engine,
	 * the same resource as bmBackgroundColors[9].
	 */
	public static int[] riderEngineColors = {
			R.color.bg_rider,
			R.color.bg_engine
	};

	/**
	 * Colour resources for the five evol entries. Black Hole (3) uses bg_white. Mad Rogue (4) uses
	 * bg_bat, the same resource as characterBackgroundColors[7] and riderBackgroundColors[0].
	 */
	public static int[] evolBackgroundColors = {
			R.color.bg_cobra,
			R.color.bg_dragon,
			R.color.bg_rabbit,
			R.color.bg_white,
			R.color.bg_bat,
	};

	// Sound resource

	public static int[] evolBottleSounds =
			{R.raw.evol_bottle_cobra, R.raw.evol_bottle_dragon, R.raw.evol_bottle_rabbit, R.raw.evol_bottle_cobra, R.raw.evol_bottle_koumori};

	/**
	 * Sounds for the rider (0) and engine (1) entries. Both resources also appear in
	 * soundEffectIds, at positions unrelated to these indices.
	 */
	public static int[] riderSystemSounds =
			{R.raw.evol_bottle_rider_sytem, R.raw.evol_bottle_hatsudouki};

	/**
	 * Henshin sounds for the five evol entries, in evolNames order. Unlike evolBottleSounds, Black
	 * Hole (3) has its own evol_black_hole_henshin and Mad Rogue (4) its own
	 * evol_bottle_mad_rogue_henshin.
	 */
	public static int[] evolHenshinSounds =
			{R.raw.evol_bottle_cobra_henshin, R.raw.evol_bottle_dragon_henshin, R.raw.evol_bottle_rabbit_henshin, R.raw.evol_black_hole_henshin, R.raw.evol_bottle_mad_rogue_henshin};

    // Drawable resource id of the icon for each entry, by position.
    public static int[] iconResIds = {
            R.drawable.ic_north_blizzard,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_blizzard_knuckle,
            R.drawable.ic_fbo_great_dragon_o,
            R.drawable.ic_fbo_great_dragon_o,
            R.drawable.ic_fbo_great_dragon_o,
            R.drawable.ic_fbo_great_dragon_o,
            R.drawable.ic_fbo_great_dragon_o,
            R.drawable.ic_fbo_great_dragon_o,
            R.drawable.ic_fbo_great_dragon_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_genius_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_dragon_o,
            R.drawable.ic_evol_bottle_dragon_o,
            R.drawable.ic_evol_bottle_rabbit_o,
            R.drawable.ic_evol_bottle_rabbit_o,
            R.drawable.ic_evol_bottle_rider_o,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_bottle_cobra_o,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_evol_trigger,
            R.drawable.ic_fbo_bat_v2_o,
            R.drawable.ic_fbi_engine_v2_o,
            R.drawable.ic_evol_mad_rogue,
            R.drawable.ic_fbo_dragon_o,
            R.drawable.ic_fbo_rabbit_o,
            R.drawable.ic_gear_remote_engine,
            R.drawable.ic_gear_remote_engine,
            R.drawable.ic_gear_remote_engine,
            R.drawable.ic_gear_remote_engine,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_fbi_magma_o,
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_full_tank_o,
            R.drawable.ic_full_tank_o,
            R.drawable.ic_full_tank_o,
            R.drawable.ic_full_tank_o,
            R.drawable.ic_full_tank_o,
            R.drawable.ic_full_tank_o,
            R.drawable.ic_full_rabbit_o,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_gear_engine,
            R.drawable.ic_gear_remocon,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_gear_engine,
            R.drawable.ic_gear_engine,
            R.drawable.ic_gear_engine,
            R.drawable.ic_gear_remocon,
            R.drawable.ic_gear_remocon,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_gear_engine,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_gear_remocon,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_h_trance_gun_nebula,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_hazard_trigger,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sj_dragon_o,
            R.drawable.ic_sj_dragon_o,
            R.drawable.ic_sj_robot_o,
            R.drawable.ic_sj_robot_o,
            R.drawable.ic_fbo_dragon_o,
            R.drawable.ic_fbo_dragon_o,
            R.drawable.ic_fbi_robot_o,
            R.drawable.ic_fbi_robot_o,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_sclash_driver,
            R.drawable.ic_bm_rabbittank_sparkling,
            R.drawable.ic_bm_rabbittank_sparkling,
            R.drawable.ic_bm_rabbittank_sparkling,
            R.drawable.ic_bm_rabbittank_sparkling,
            R.drawable.ic_bm_rabbittank_sparkling,
            R.drawable.ic_bm_rabbittank_sparkling,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z,
            R.drawable.ic_fbo_bat_o,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_fbo_bat_o,
            R.drawable.ic_fbo_cobra_o,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_tg_rifle_mode,
            R.drawable.ic_fbi_diamond_o,
            R.drawable.ic_fbi_soujiki_o,
            R.drawable.ic_fbi_tank_o,
            R.drawable.ic_fbi_gatling_o,
            R.drawable.ic_fbi_comic_o,
            R.drawable.ic_fbi_rocket_o,
            R.drawable.ic_fbi_shoubousha_o,
            R.drawable.ic_fbi_cake_o,
            R.drawable.ic_fbi_densha_o,
            R.drawable.ic_gear_engine,
            R.drawable.ic_fbi_lock_o,
            R.drawable.ic_fbi_light_o,
            R.drawable.ic_fbi_robot_o,
            R.drawable.ic_fbi_mic_o,
            R.drawable.ic_fbi_tv_o,
            R.drawable.ic_fbi_helicopter_o,
            R.drawable.ic_fbi_camera_o,
            R.drawable.ic_fbi_keshigomu_o,
            R.drawable.ic_fbi_smartphone_o,
            R.drawable.ic_fbi_ufo_o,
            R.drawable.ic_fbi_watch_o,
            R.drawable.ic_fbi_senpuki_o,
            R.drawable.ic_fbi_jet_o,
            R.drawable.ic_fbi_reizouku_o,
            R.drawable.ic_gear_remocon,
            R.drawable.ic_fbi_pyramid_o,
            R.drawable.ic_fbi_sukebo_o,
            R.drawable.ic_fbi_bike_o,
            R.drawable.ic_fbi_dryer_o,
            R.drawable.ic_fbi_magnet_o,
            R.drawable.ic_fbi_sensuikan_o,
            R.drawable.ic_fbi_r_game_o,
            R.drawable.ic_fbi_r_medal_o,
            R.drawable.ic_fbi_r_usb_o,
            R.drawable.ic_fbi_r_parka_o,
            R.drawable.ic_fbo_gorilla_o,
            R.drawable.ic_fbo_harinezumi_o,
            R.drawable.ic_fbo_rabbit_o,
            R.drawable.ic_fbo_taka_o,
            R.drawable.ic_fbo_ninja_o,
            R.drawable.ic_fbo_lion_o,
            R.drawable.ic_fbo_panda_o,
            R.drawable.ic_fbo_cobra_o,
            R.drawable.ic_fbo_cobra_o,
            R.drawable.ic_fbo_dragon_o,
            R.drawable.ic_fbo_kaizoku_o,
            R.drawable.ic_fbo_santa_o,
            R.drawable.ic_fbo_octopus_o,
            R.drawable.ic_fbo_phoenix_o,
            R.drawable.ic_fbo_dog_o,
            R.drawable.ic_fbo_kuma_o,
            R.drawable.ic_fbo_rose_o,
            R.drawable.ic_fbo_kabutomushi_o,
            R.drawable.ic_fbo_unicorn_o,
            R.drawable.ic_fbo_wolf_o,
            R.drawable.ic_fbo_kirin_o,
            R.drawable.ic_fbo_tora_o,
            R.drawable.ic_fbo_turtle_o,
            R.drawable.ic_fbo_obake_o,
            R.drawable.ic_fbo_kujira_o,
            R.drawable.ic_fbo_crocodile_crack_o,
            R.drawable.ic_fbo_spider_o,
            R.drawable.ic_fbo_penguin_o,
            R.drawable.ic_fbo_shika_o,
            R.drawable.ic_fbo_hachi_o,
            R.drawable.ic_fbo_sai_o,
            R.drawable.ic_fbo_same_o,
            R.drawable.ic_fbo_r_doctor_o,
            R.drawable.ic_fbo_r_mahotsukai_o,
            R.drawable.ic_fbo_r_orange_o,
            R.drawable.ic_fbo_r_tantei_o,
            R.drawable.ic_fbo_r_yujou_o,
            R.drawable.ic_fbo_r_card_o,
            R.drawable.ic_fbo_r_momotaros_o,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.drawable.ic_bm_gorillamond,
            R.drawable.ic_bm_gorillamond,
            R.drawable.ic_bm_rabbittank,
            R.drawable.ic_bm_rabbittank,
            R.drawable.ic_bm_hawkgatling,
            R.drawable.ic_bm_hawkgatling,
            R.drawable.ic_bm_ninnincomic,
            R.drawable.ic_bm_ninnincomic,
            R.drawable.ic_bm_rocketpanda,
            R.drawable.ic_bm_rocketpanda,
            R.drawable.ic_bm_lioncleaner,
            R.drawable.ic_bm_lioncleaner,
            R.drawable.ic_bm_firehedgehog,
            R.drawable.ic_bm_firehedgehog,
            R.drawable.ic_bm_batengine,
            R.drawable.ic_bm_batengine,
            R.drawable.ic_bm_kaizokuressha,
            R.drawable.ic_bm_kaizokuressha,
            R.drawable.ic_bm_keydragon,
            R.drawable.ic_bm_keydragon,
            R.drawable.ic_bm_merrychristmas,
            R.drawable.ic_bm_merrychristmas,
            R.drawable.ic_bm_octopuslight,
            R.drawable.ic_bm_octopuslight,
            R.drawable.ic_bm_phoenixrobot,
            R.drawable.ic_bm_phoenixrobot,
            R.drawable.ic_bm_dogmic,
            R.drawable.ic_bm_dogmic,
            R.drawable.ic_bm_kumatv,
            R.drawable.ic_bm_kumatv,
            R.drawable.ic_bm_rosecopter,
            R.drawable.ic_bm_rosecopter,
            R.drawable.ic_bm_beetlecamera,
            R.drawable.ic_bm_beetlecamera,
            R.drawable.ic_bm_smaphowolf,
            R.drawable.ic_bm_smaphowolf,
            R.drawable.ic_bm_uniraser,
            R.drawable.ic_bm_uniraser,
            R.drawable.ic_bm_kirincyclone,
            R.drawable.ic_bm_kirincyclone,
            R.drawable.ic_bm_toraufo,
            R.drawable.ic_bm_toraufo,
            R.drawable.ic_bm_turtlewatch,
            R.drawable.ic_bm_turtlewatch,
            R.drawable.ic_bm_kujirajet,
            R.drawable.ic_bm_kujirajet,
            R.drawable.ic_bm_crocodileremote,
            R.drawable.ic_bm_crocodileremote,
            R.drawable.ic_bm_spidercooler,
            R.drawable.ic_bm_spidercooler,
            R.drawable.ic_bm_penguinskater,
            R.drawable.ic_bm_penguinskater,
            R.drawable.ic_bm_shikamid,
            R.drawable.ic_bm_shikamid,
            R.drawable.ic_bm_hachimarine,
            R.drawable.ic_bm_hachimarine,
            R.drawable.ic_bm_magghost,
            R.drawable.ic_bm_magghost,
            R.drawable.ic_bm_saidryer,
            R.drawable.ic_bm_saidryer,
            R.drawable.ic_bm_samebike,
            R.drawable.ic_bm_samebike,
            R.drawable.ic_bm_r_doctorgame,
            R.drawable.ic_bm_r_doctorgame,
            R.drawable.ic_bm_r_mahotsukaimond,
            R.drawable.ic_bm_r_mahotsukaimond,
            R.drawable.ic_bm_r_orangelock,
            R.drawable.ic_bm_r_orangelock,
            R.drawable.ic_bm_r_takamedal,
            R.drawable.ic_bm_r_takamedal,
            R.drawable.ic_bm_r_tanteiusb,
            R.drawable.ic_bm_r_tanteiusb,
            R.drawable.ic_bm_r_yujourocket,
            R.drawable.ic_bm_r_yujourocket,
            R.drawable.ic_bm_r_cardcamera,
            R.drawable.ic_bm_r_cardcamera,
            R.drawable.ic_bm_r_obakeparka,
            R.drawable.ic_bm_r_obakeparka,
            R.drawable.ic_bm_r_momotarosdensya,
            R.drawable.ic_bm_r_momotarosdensya,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_hawkgatlinger,
            R.drawable.ic_weapon_4_koma_ninpoutou,
            R.drawable.ic_weapon_4_koma_ninpoutou,
            R.drawable.ic_weapon_4_koma_ninpoutou,
            R.drawable.ic_weapon_4_koma_ninpoutou,
            R.drawable.ic_weapon_4_koma_ninpoutou,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_fbo_bat_o,
            R.drawable.ic_fbo_cobra_o,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_h_trance_gun,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_beat_crosser,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar,
            R.drawable.ic_weapon_kaizokuhassyar
    };

    /**
     * Each name is identified by its position, not by its text. Names repeat: "Waiting" is at
     * index 1 and again at index 29, and "Cobra", "Dragon", "Hazard Insert" and "Attack Ciao" also
     * appear more than once. A search by name therefore returns the first match and can never
     * reach the later copies. Inserting or removing an entry shifts the index of every entry after
     * it, so new names belong at the end unless every use by index is updated too. Appending keeps
     * all existing positions valid. The field is public, static and not final, and Java arrays are
     * mutable, so any code can replace the whole array or overwrite single entries. Such a change
     * is seen by every other reader of the field. Entries are free text with spaces, mixed case
     * and punctuation such as "/" and "-", so code that builds keys or paths from them cannot
     * assume plain identifiers.
     */
    public static String[] cueNames={"North Blizzard","Waiting","Grease","Kachi","Single Ice","Glacial Attack","Glacial Attack Effect","Twin Ice","Glacial Finish","Glacial Finish Effect","Grease Blizzard","Waiting 2","Henshin Intro","Gekitou Shinka","Henshin Effect","Extra 1","Extra 2","Extra 3","Extra 4","GCD Summon","GCD","GCD Awaken","GCD Bottle In","Great Cross Z","GCD Wake Up","GCD Attack Finish","Great All Yeah","Great All Yeah Effect","Genius","Waiting","Tunel Click","Henshin","One Side","Genius Attack","Genius Attack Effect","One Side Flipe","Genius Break Effect","Flipe Genius Break","All Side","Genius Finish","Genius Finish Effect","Its Awful","Its Best","Now Begin Exp","The Law Of Victory","Cobra","Cobra Henshin","Dragon","Dragon Henshin","Rabbit","Rabbit Henshin","Rider System","Black Hole Henshin","Feverflow","Feverflow Effect","Hazard Insert","Over Over The Revolution","Hazard On","Waiting","Over The Evolution","Are You Ready","Attack","Attack Ciao","Attack Effect","Kick","Kick Ciao","Kick Effect","Henshin Effect","Botol Insert","Botol Out","Driver Evol","Evolution","Match","Ready Go","Tunel 1","Tunel 2","Waiting Henshin","Attack Break","Attack Break Effect","Attack Ciao","Attack Finish","Attack Finish Effect","Revolution","Koumori","Hatsudouki","Mad Rogue Henshin","Greate Cross Dragon","Build Up","Funky Match","Fever","Hell Bros Henshin","Perfect","Magma","Insert Bottle Burn","Bottle Burn","Magma Henshin","Magma Henshin Effect","Volcanic Attack","Volcanic Attack Effect","Volcanic Finish","Volcanic Finish Effect","Magma Waiting","Rabbit Shake","Rabbit and Rabbit","Rabbit Henshin","Rabbit Henshin Effect","Rabbit Finish","Rabbit Finish Effect","Tank Shake","Tank and Tank","Tank Henshin","Tank Henshin Effect","Tank Finish","Tank Finish Effect","Full waiting","Nebula Steam Gun","Gear Engine","Gear Remote","Funky","Engine","Engine Intro 1","Engine Intro 2","Remote Control Gear","Remote Control Gear Intro","Funky Drive","Funky Shoot","Finish Engine","Funky Shoot Fullbottle","Funky Shoot Lost Match","Finish Remote","Waiting Henshin","Lost Match","Lost Match Attack Effect","Crocodile 1","Crocodile 1 Effect","Crocodile 1 Intro","Crocodile 2","Crocodile 2 Effect","Crocodile 3","Crocodile Insert","Crocodile Henshin","Crocodile Effect","Crack Up Finish","Crack Up Finish Effect","Crocodile Waiting","Hazard On","Hazard On Effect","Hazard Insert","Hazard Waiting","Super Best Match","Hazard Henshin","Hazard Henshin Effect","Max","Overflow","Hazard Finish","Yabei","Hazard Attack","Hazard Attack Effect","Hazard On 2","Overflow Effect","Waiting Henshin","Sclash Driver","Intro","Dragon Jelly","Dragon Jelly Henshin","Robot Jelly","Robot Jelly Henshin","Dragon Bottle","Dragon Bottle Henshin","Robot Bottle","Robot Bottle Henshin","Discharge Bottle","Discharge Crush","Discharge Crush Effect","Charge Bottle","Charge Crush","Charge Crush Effect","Scrap Break","Scrap Break Effect","Scrap Finish","Scrap Finish Effect","Insert","Out","Tunel","Waiting","RTS Shake","RTS Insert","RT Sparkling","RT Sparkling Henshin","RT Sparkling Henshin Effect","RT Sparkling only","Cross Dragon Intro","Wake Up","Cross Dragon","Cross Waiting","CD Henshin","CD Henshin Effect","Cross Attack","Cross Flame","Bat insert","Standby TG","Mist Match","Bat Henshin","Cobra Henshin","Fire","Fullbottle","Rifle Mode","Diamond","Soujiki","Tank","Gatling","Comic","Rocket","Shoubousha","Cake","Densha","Engine","Lock","Light","Robot","Mic","Tv","Helicopter","Camera","Keshigomu","Smartphone","UFO","Watch","Cyclone","Jet","Reizouku","Remote","Pyramid","Sukebo","Bike","Dryer","Magnet","Sensuikan","Game","Medal","USB","Parka","Gorilla","Harinezumi","Rabbit","Taka","Ninja","Lion","Panda","Cobra TG","Cobra","Dragon","Kaizoku","Santa Claus","Octopus","Phoenix","Dog","Kuma","Rose","Kabutomushi","Unicorn","Wolf","Kirin","Tora","Turtle","Obake","Kujira","Crocodile","Spider","Penguin","Shika","Hachi","Sai","Same","Doctor","Mahotsukai","Orange","Tantei","Yojou","Card","Momotaros","Intro","Are You Ready","Best Match","Gorillamond","Gorillamond Effect","Rabbitank","Rabbitank Effect","HawkGatling","HawkGatling Effect","Ninnincomic","Ninnincomic Effect","RocketPanda","RocketPanda Effect","LionCleaner","LionCleaner Effect","FireHedgehog","FireHedgehog Effect","BatEngine","BatEngine Effect","KaizokuRessha","KaizokuRessha Effect","KeyDragon","KeyDragon Effect","MerryChristmas","MerryChristmas Effect","OctopusLight","OctopusLight Effect","Phoenixrobo","Phoenixrobo Effect","DogMic","DogMic Effect","KumaTv","KumaTv Effect","RoseCopter","RoseCopter Effect","BeetleCamera","BeetleCamera Effect","SmaphoWolf","SmaphoWolf Effect","UniRaser","UniRaser Effect","KirinCyclone","KirinCyclone Effect","ToraUfo","ToraUfo Effect","TurtleWatch","TurtleWatch Effect","KujiraJet","KujiraJet Effect","CrocodileRemote","CrocodileRemote Effect","SpiderCooler","SpiderCooler Effect","PenguinSkater","PenguinSkater Effect","Shikamid","Shikamid Effect","HachiMarine","HachiMarine Effect","MagGhost","MagGhost Effect","SaiDryer","SaiDryer Effect","SameBike","SameBike Effect","Ex-Aid","Ex-Aid Effect","Wizard","Wizard Effect","Gaim","Gaim Effect","OOO","OOO Effect","Double","Double Effect","Fourze","Fourze Effect","Decade","Decade Effect","Ghost","Ghost Effect","Den-O","Den-O Effect","Not Best Match","Waiting","Voltech Intro","Voltech Ready Go","Voltech Finish","VF effect","Yeah","Voltech Attack","Voltech Break","Bottle Insert","Bottle Out","Bottle Shake","Driver On","Hawk Gatlinger","HG 10","HG 20","HG 30","HG 40","HG 50","HG 60","HG 70","HG 80","HG 90","HG 100","Full Bullets","Full Bullets Effect","4 Koma Ninpoutou","Clone Jutsu","Fire Jutsu","Wild Jutsu","Stealth Jutsu","Steam Attack 1","Steam Attack 2","Steam Attack","Steam Break","Steam Break Effect","Steam Shot","Steam Shot Bat","Steam Shot Cobra","Steam Shot/Break Effect","Transteam Gun","Bottle In","Bottle Out","Tg Shot","Steam Blade","Intro Steam","Devil Steam","Devil Steam Slash","Elek Steam","Elek Steam Slash","Ice Steam","Ice Steam Slash","Beat Closer","Smash Hit Intro","Smash Hit","Million Hit Intro","Million Hit","Mega Hit Intro","Mega Hit","Special Tune","Smash Slash Intro","Smash Slash","Million Slash Intro","Million Slash","Mega Slash Intro","Mega Slash","Kaizoku Hasshar","Kakueki Densha","Kakueki Densha Effect","Kyuukou Densha","Kyuukou Densha Effect","Kaisoku Densha","Kaisoku Densha Effect","Kaizoku Densha","Kaizoku Densha Effect"};

// Table of raw sound effect resource identifiers.

	public static int[] soundEffectIds = new int[] {
			R.raw.gb_1_out_1_north_blizzard,
			R.raw.gb_1_out_2_waiting, R.raw.gb_1_out_3_grease,
			R.raw.gb_1_out_4_kachi, R.raw.gb_2_in_driver_attack_1_single_ice,
			R.raw.gb_2_in_driver_attack_1_single_ice_glacial_attack,
			R.raw.gb_2_in_driver_attack_1_single_ice_glacial_attack_effect,
			R.raw.gb_2_in_driver_attack_2_twin_ice,
			R.raw.gb_2_in_driver_attack_2_twin_ice_glacial_finish,
			R.raw.gb_2_in_driver_attack_2_twin_ice_glacial_finish_effect,
			R.raw.gb_2_in_driver_henshin_1_grease_blizzard,
			R.raw.gb_2_in_driver_henshin_2_waiting,
			R.raw.gb_2_in_driver_henshin_3, R.raw.gb_2_in_driver_henshin_4_gekitou_shinka,
			R.raw.gb_2_in_driver_henshin_5,
			R.raw.gb_extra_1,
			R.raw.gb_extra_2,
			R.raw.gb_extra_3,
			R.raw.gb_extra_4,

			R.raw.gczd_1_summon,
			R.raw.gczd_2,
			R.raw.gczd_3_awaken,
			R.raw.gczd_4_bottle_in,
			R.raw.gczd_5_great_cross_z,
			R.raw.gczd_6_wake_up_henshin,
			R.raw.gczd_7_attack_finish,
			
			R.raw.gb_1_great_all_yeah,
			R.raw.gb_1_great_all_yeah_e,
			R.raw.gb_2_genius,
			R.raw.gb_3_waiting,
			R.raw.gb_4_tunel_click,
			R.raw.gb_5_henshin,
			
			R.raw.gb_attack_1_one_side,
			R.raw.gb_attack_1_one_side_genius_attack,
			R.raw.gb_attack_1_one_side_genius_attack_e,
			
			R.raw.gb_attack_2_one_side_flipe,
			R.raw.gb_attack_2_one_side_flipe_genius_break_e,
			R.raw.gb_attack_2_one_side_flipe_genius_break,
			
			R.raw.gb_attack_3_all_side,
			R.raw.gb_attack_3_all_side_genius_finish,
			R.raw.gb_attack_3_all_side_genius_finish_e,
			
			R.raw.gb_its_awful,
			R.raw.gb_its_best,
			R.raw.gb_now_begin_exp,
			R.raw.gb_the_law_of_victory,
			
			R.raw.evol_bottle_cobra,
			R.raw.evol_bottle_cobra_henshin,
			R.raw.evol_bottle_dragon,
			R.raw.evol_bottle_dragon_henshin,
			R.raw.evol_bottle_rabbit,
			R.raw.evol_bottle_rabbit_henshin,
			R.raw.evol_bottle_rider_sytem,
			R.raw.evol_black_hole_henshin,
			R.raw.evol_hazard_feverflow,
			R.raw.evol_hazard_feverflow_e,
			R.raw.evol_hazard_insert,
			R.raw.evol_hazard_max_over_over_the_revolution,
			R.raw.evol_hazard_on,
			R.raw.evol_hazard_on_waiting,
			R.raw.evol_hazard_show_over_the_evolution,
			R.raw.evol_are_you_ready,
			R.raw.evol_attack,
			R.raw.evol_attack_ciao,
			R.raw.evol_attack_e,
			R.raw.evol_attack_kick,
			R.raw.evol_attack_kick_ciao,
			R.raw.evol_attack_kick_e,
			R.raw.evol_botol_henshin_e,
			R.raw.evol_botol_insert,
			R.raw.evol_botol_out,
			R.raw.evol_driver,
			R.raw.evol_evolution,
			R.raw.evol_match,
			R.raw.evol_ready_go,
			R.raw.evol_tunel_1,
			R.raw.evol_tunel_2,
			R.raw.evol_waiting_henshin,

			R.raw.evol_attack_black_hole_break,
			R.raw.evol_attack_black_hole_break_e,
			R.raw.evol_attack_black_hole_ciao,
			R.raw.evol_attack_black_hole_finish,
			R.raw.evol_attack_black_hole_finish_e,
			R.raw.evol_hazard_revolution,
			R.raw.evol_bottle_koumori,
			R.raw.evol_bottle_hatsudouki,
			R.raw.evol_bottle_mad_rogue_henshin,
			R.raw.greate_cross_dragon,R.raw.build_up,
			R.raw.hellbros_funky_match,

			R.raw.hellbros_h_i,
			R.raw.hellbros_h,
			R.raw.hellbros_h_e,
			
			R.raw.cross_z_magma,
			R.raw.cross_z_magma_insert_bottle_burn,
			R.raw.cross_z_magma_bottle_burn,
			R.raw.cross_z_magma_h,
			R.raw.cross_z_magma_h_e,
			R.raw.cross_z_magma_volcanic_attack,
			R.raw.cross_z_magma_volcanic_attack_e,
			R.raw.cross_z_magma_volcanic_finish,
			R.raw.cross_z_magma_volcanic_finish_e,
			R.raw.cross_z_magma_waiting,

			

			R.raw.full_rabbit_shake,
			R.raw.full_rabbit_and_rabbit,
			R.raw.full_rabbit_henshin,
			R.raw.full_rabbit_henshin_e,
			R.raw.full_rabbit_finish,
			R.raw.full_rabbit_finish_e,
			R.raw.full_tank_shake,
			R.raw.full_tank_and_tank,
			R.raw.full_tank_henshin,
			R.raw.full_tank_henshin_e,
			R.raw.full_tank_finsh,
			R.raw.full_tank_finsh_e,
			R.raw.full_waiting,
			
			R.raw.kaiser_nebula_steam_gun,
			R.raw.kaiser_gear_engine,
			R.raw.kaiser_gear_remote,
			R.raw.kaiser_h_1_funky,
			R.raw.kaiser_h_engine,
			R.raw.kaiser_h_engine_intro_1,
			R.raw.kaiser_h_engine_intro_2,
			R.raw.kaiser_h_remote_control_gear,
			R.raw.kaiser_h_remote_control_gear_intro,
			R.raw.kaiser_att_1_funky_drive ,R.raw.kaiser_att_1_funky_shot,R.raw.kaiser_att_3_finish_engine ,R.raw.kaiser_att_3_finish_funky_shoot_fullbottle,
			R.raw.kaiser_att_3_finish_funky_shoot_lostmatch ,R.raw.kaiser_att_3_finish_remote,R.raw.kaiser_waiting_henshin ,R.raw.kaiser_lost_match,R.raw.kaiser_lost_match_attack_effect,
			R.raw.sd_crocodile_1,
			R.raw.sd_crocodile_1_effect,
			R.raw.sd_crocodile_1_intro,
			R.raw.sd_crocodile_2,
			R.raw.sd_crocodile_2_effect,
			R.raw.sd_crocodile_3,
			
			R.raw.sd_insert_crocodile,
			R.raw.sd_h_crocodile,
			R.raw.sd_h_crocodile_effect,
			
			R.raw.sd_crocodile_crack_up_finish,
			R.raw.sd_crocodile_crack_up_finish_effect,
			R.raw.sd_h_crocodile_waiting,
			
			R.raw.hazard_on,R.raw.hazard_on_e,R.raw.hazard_insert,R.raw.hazard_waiting,
			R.raw.hazard_super_best_match,R.raw.hazard_henshin,R.raw.hazard_henshin_e,
			R.raw.hazard_max,R.raw.hazard_overflow,R.raw.hazard_finish,R.raw.hazard_yabei,
			R.raw.hazard_attack,R.raw.hazard_attack_e,R.raw.hazard_on_2,R.raw.hazard_overflow_e,R.raw.hazard_waiting_henshin,
			
			R.raw.sd_sclash_driver,
			
			R.raw.sd_h_intro,
			R.raw.sd_h_sj_dragon,
			R.raw.sd_h_sj_dragon_1,
			R.raw.sd_h_sj_robot,
			R.raw.sd_h_sj_robot_1,
			R.raw.sd_h_fb_dragon,
			R.raw.sd_h_fb_dragon_1,
			R.raw.sd_h_fb_robot,
			R.raw.sd_h_fb_robot_1,
			
			R.raw.sd_h_inorganic_discharge_bottle,
			R.raw.sd_h_inorganic_discharge_crush,
			R.raw.sd_h_inorganic_discharge_crush_e,
			R.raw.sd_h_organic_charge_bottle,
			R.raw.sd_h_organic_charge_crush,
			R.raw.sd_h_organic_charge_crush_effect,
			R.raw.sd_attack_scrap_break,
			R.raw.sd_attack_scrap_break_effect,
			R.raw.sd_attack_scrap_finish,
			R.raw.sd_attack_scrap_finish_effect,
			R.raw.sd_insert,
			R.raw.sd_out,
			R.raw.sd_tunel_click,
			R.raw.sd_waiting,
			
			R.raw.rt_shake,
			R.raw.rt_insert,
			R.raw.rt_sparkling,
			R.raw.rt_sparkling_henshin,
			R.raw.rt_sparkling_henshin_e,
			R.raw.rt_sparkling_only,
			
			R.raw.cross_dragon_intro,
			R.raw.cross_wake_up,
			R.raw.cross_dragon,
			R.raw.cross_waiting,
			R.raw.cross_dragon_henshin,
			R.raw.cross_dragon_henshin_e,
			R.raw.cross_attack_1,
			R.raw.cross_flame,
			
			R.raw.night_rogue_01_bat_install,
			R.raw.night_rogue_02_standby_loop,
			R.raw.night_rogue_03_mistmatch,
			R.raw.night_rogue_04_bat_henshin,
			R.raw.night_rogue_04_cobra_henshin,
			R.raw.night_rogue_05_fire,
			R.raw.night_rogue_fullbottle,
			R.raw.night_rogue_rifle_mode,
			
			R.raw.fba_diamond,
			R.raw.fba_soujiki,
			R.raw.fba_tank,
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
			R.raw.fba_keshigomu,
			R.raw.fba_smartphone,
			R.raw.fba_ufo,
			R.raw.fba_watch,
			R.raw.fba_cyclone,
			R.raw.fba_jet,
			R.raw.fba_reizouku,
			R.raw.fba_remote,
			R.raw.fba_pyramid,
			R.raw.fba_sukebo,
			R.raw.fba_bike,
			R.raw.fba_dryer,
			R.raw.fba_magnet,
			R.raw.fba_sensuikan,
			
			R.raw.fba_r_game,
			R.raw.fba_r_medal,
			R.raw.fba_r_usb,
			R.raw.fba_r_parka,
			
			R.raw.fbo_gorilla,
			R.raw.fbo_harinezumi,
			R.raw.fbo_rabbit,
			R.raw.fbo_taka,
			R.raw.fbo_ninja,
			R.raw.fbo_lion,
			R.raw.fbo_panda,
			R.raw.fbo_cobra_tg,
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
			R.raw.fbo_unicorn,
			R.raw.fbo_wolf,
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
			R.raw.fbo_r_orange,
			R.raw.fbo_r_tantei,
			R.raw.fbo_r_yojou,
			R.raw.fbo_r_card,
			R.raw.fbo_r_momotaros,
			
			R.raw.h_1_before_sound_ready,
			R.raw.h_2_are_you_ready,
			R.raw.h_best_match,
			R.raw.h_bm_gorilla_diamond,
			R.raw.h_bm_gorilla_diamond_effect,
			R.raw.h_bm_rabbit_tank,
			R.raw.h_bm_rabbit_tank_efect,
			R.raw.h_bm_hawkgatling,
			R.raw.h_bm_hawkgatling_effect,
			R.raw.h_bm_ninnincomic,
			R.raw.h_bm_ninnincomic_effect,

			R.raw.h_bm_rocketpanda,
			R.raw.h_bm_rocketpanda_e,
			
			R.raw.h_bm_lioncleaner,
			R.raw.h_bm_lioncleaner_e,
			R.raw.h_bm_firehedgehog,
			
			R.raw.h_bm_firehedgehog_e,
			R.raw.h_bm_batengine,
			R.raw.h_bm_batengine_e,
			R.raw.h_bm_kaizokuressha,
			R.raw.h_bm_kaizokuressha_e,
			R.raw.h_bm_keydragon,
			R.raw.h_bm_keydragon_e,	
			R.raw.h_bm_merry_christmas,
			R.raw.h_bm_merry_christmas_e,
			R.raw.h_bm_octopuslight,
			R.raw.h_bm_octopuslight_e,
			R.raw.h_bm_phoenixrobo,
			R.raw.h_bm_phoenixrobo_e,
			R.raw.h_bm_dogmic,
			R.raw.h_bm_dogmic_e,
			R.raw.h_bm_kumatv,
			R.raw.h_bm_kumatv_e,
			R.raw.h_bm_rosecopter,
			R.raw.h_bm_rosecopter_e,
			R.raw.h_bm_beetlecamera,
			R.raw.h_bm_beetlecamera_e,
			R.raw.h_bm_smaphowolf,
			R.raw.h_bm_smaphowolf_e,
			R.raw.h_bm_uniraser,
			R.raw.h_bm_uniraser_e,
			R.raw.h_bm_kirincyclone,
			R.raw.h_bm_kirincyclone_e,
			R.raw.h_bm_toraufo,
			R.raw.h_bm_toraufo_e,		
			R.raw.h_bm_turtlewatch,
			R.raw.h_bm_turtlewatch_e,
			R.raw.h_bm_kujirajet,
			R.raw.h_bm_kujirajet_e,
			R.raw.h_bm_crocodileremote,
			R.raw.h_bm_crocodileremote_e,	
			R.raw.h_bm_spidercooler,
			R.raw.h_bm_spidercooler_e,
			R.raw.h_bm_penguinskater,
			R.raw.h_bm_penguinskater_e,
			R.raw.h_bm_shikamid,
			R.raw.h_bm_shikamid_e,
			R.raw.h_bm_hachimarine,
			R.raw.h_bm_hachimarine_e,
			R.raw.h_bm_magghost,
			R.raw.h_bm_magghost_e,
			R.raw.h_bm_saidryer,
			R.raw.h_bm_saidryer_e,
			R.raw.h_bm_samebike,
			R.raw.h_bm_samebike_e,
			
			R.raw.h_bm_r_doctorgame,
			R.raw.h_bm_r_doctorgame_e,
			R.raw.h_bm_r_mahotsukaimond,
			R.raw.h_bm_r_mahotsukaimond_e,
			R.raw.h_bm_r_orangelock,
			R.raw.h_bm_r_orangelock_e,
			R.raw.h_bm_r_takamedal,
			R.raw.h_bm_r_takamedal_e,
			R.raw.h_bm_r_tanteiusb,
			R.raw.h_bm_r_tanteiusb_e,
			R.raw.h_bm_r_yujourocket,
			R.raw.h_bm_r_yujourocket_e,
			R.raw.h_bm_r_cardcamera,
			R.raw.h_bm_r_cardcamera_e,
			R.raw.h_bm_r_obakeparka,
			R.raw.h_bm_r_obakeparka_e,
			R.raw.h_bm_r_momotarosdensya,
			R.raw.h_bm_r_momotarosdensya_e,
			R.raw.h_not_best_match,
			R.raw.h_waiting,
			
			R.raw.att_voltech_finish_intro,
			R.raw.att_voltech_finish_ready_go,
			R.raw.att_voltech_finish,
			R.raw.att_voltech_finish_effect,
			R.raw.att_yeah,
			R.raw.att_voltech_attack,
			R.raw.att_voltech_break,
			R.raw.bottle_insert,
			R.raw.bottle_out,
			R.raw.bottle_shake,
			R.raw.driver_on,
			R.raw.att_bm_hawkgatlinger,
			R.raw.att_bm_hawkgatlinger_10,
			R.raw.att_bm_hawkgatlinger_20,
			R.raw.att_bm_hawkgatlinger_30,
			R.raw.att_bm_hawkgatlinger_40,
			R.raw.att_bm_hawkgatlinger_50,
			R.raw.att_bm_hawkgatlinger_60,
			R.raw.att_bm_hawkgatlinger_70,
			R.raw.att_bm_hawkgatlinger_80,
			R.raw.att_bm_hawkgatlinger_90,
			R.raw.att_bm_hawkgatlinger_100,
			R.raw.att_bm_hawkgatlinger_100_full_bullets,
			R.raw.att_bm_hawkgatlinger_100_full_bullets_effect,
			
			R.raw.att_bm_ninnincomic_4_koma_ninpoutou,
			R.raw.att_bm_ninnincomic_4_koma_ninpoutou_1_clone_jutsu,
			R.raw.att_bm_ninnincomic_4_koma_ninpoutou_2_fire_jutsu,
			R.raw.att_bm_ninnincomic_4_koma_ninpoutou_3_wild_jutsu,
			R.raw.att_bm_ninnincomic_4_koma_ninpoutou_4_stealth_jutsu,
			
			R.raw.night_rogue_steam_attack,
			R.raw.night_rogue_steam_attack_e1,
			R.raw.night_rogue_steam_attack_e2,
			
			R.raw.night_rogue_steam_break_01,
			R.raw.night_rogue_steam_break_03,
			
			R.raw.night_rogue_steam_shot_01,
			R.raw.night_rogue_steam_shot_02_bat,
			R.raw.night_rogue_steam_shot_02_cobra,
			R.raw.night_rogue_steam_shot_break_03,
			
			R.raw.night_rogue_transteam_gun,
			
			R.raw.night_rogue_bottle_in,
			R.raw.night_rogue_bottle_out,
			R.raw.night_rogue_tg_attack_no_bottle,
			
			R.raw.night_rogue_steam_blade,
			R.raw.night_rogue_intro_steam,
			R.raw.night_rogue_devil_steam,
			R.raw.night_rogue_devil_steam_slash,
			R.raw.night_rogue_elek_steam,
			R.raw.night_rogue_elek_steam_slash,
			R.raw.night_rogue_ice_steam,
			R.raw.night_rogue_ice_steam_slash,
			R.raw.cross_beat_closer,
			R.raw.cross_attack_1_intro,
			R.raw.cross_attack_1_smash_hit,
			R.raw.cross_attack_2_intro,
			R.raw.cross_attack_2_million_hit,
			R.raw.cross_attack_3_intro,
			R.raw.cross_attack_3_mega_hit,
			R.raw.cross_attack_special_tune,
			R.raw.cross_attack_4_intro,
			R.raw.cross_attack_4_smash_slash,
			R.raw.cross_attack_5_intro,
			R.raw.cross_attack_5_million_slash,
			R.raw.cross_attack_6_intro,
			R.raw.cross_attack_6_mega_slash,
			
			R.raw.att_bm_kaizokuressha_kaizokuhasshar,
			R.raw.att_bm_kaizokuressha_1_kakueki_densha,
			R.raw.att_bm_kaizokuressha_1_kakueki_densha_e,
			R.raw.att_bm_kaizokuressha_2_kyuukou_densha,
			R.raw.att_bm_kaizokuressha_2_kyuukou_densha_e,
			R.raw.att_bm_kaizokuressha_3_kaisoku_densha,
			R.raw.att_bm_kaizokuressha_3_kaisoku_densha_e,
			R.raw.att_bm_kaizokuressha_4_kaizoku_densha,
			R.raw.att_bm_kaizokuressha_4_kaizoku_densha_e,
			
			};

	

}
