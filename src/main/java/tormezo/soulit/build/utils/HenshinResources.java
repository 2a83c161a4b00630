/*
 * Static lookup tables for four entries. Each array holds exactly four values and all are aligned
 * by position, so index 0 to 3 names the same entry in every table. Adding an entry means
 * appending to every array at the same position; otherwise an index that is valid in one array
 * overflows another.
 */
package tormezo.soulit.build.utils;

import tormezo.soulit.build.R;

public class HenshinResources {
    /**
     * Drawable ids; titles gives the matching label at each index.
     */
    public static int[] icons = {
            R.drawable.ic_h_croos_z,
            R.drawable.ic_h_croos_z_magma,
            R.drawable.ic_h_greate_cross_z,
            R.drawable.ic_blizzard_knuckle
    };

    public static String[] titles = {
            "Cross-Z",
            "Cross-Z Magma",
            "Great Cross-Z",
            "Grease Blizzard"
    };

    /**
     * Colour resource ids rather than drawables, so they must be resolved as colours. Indices 0
     * and 2 share one colour.
     */
    public static int[] backgrounds = {
            R.color.bg_dragon,
            R.color.bg_magma,
            R.color.bg_dragon,
            R.color.bg_blizzard
    };

    /**
     * bottleClosed and bottleOpen hold paired images for the same index.
     */
    public static int[] bottleClosed = {
            R.drawable.im_fbo_dragon_c,
            R.drawable.im_fbi_magma_c,
            R.drawable.im_gcz_bottle_show_c,
            R.drawable.im_gb_bottle_show_close

    };

    public static int[] bottleOpen = {
            R.drawable.im_fbo_dragon_o,
            R.drawable.im_fbi_magma_o,
            R.drawable.im_gcz_bottle_show_o,
            R.drawable.im_gb_bottle_show

    };

    /**
     * Drawable ids, one per entry, at the same positions as the tables above.
     */
    public static int[] bottleInsert = {
            R.drawable.im_cz_bottle_insert,
            R.drawable.im_cz_magma_show_bottle,
            R.drawable.im_gcz_bottle_insert_center,
            R.drawable.im_gb_bottle_insert
    };

    public static int[] logos = {
            R.drawable.im_lfbo_dragon,
            R.drawable.im_no_data,
            R.drawable.im_gcz_logo,
            R.drawable.im_gb_logo_1
    };

    public static int[] insertOut = {
            R.drawable.im_cz_dragon_s,
            R.drawable.im_cz_magma_insert_out,
            R.drawable.im_gcz_all,
            R.drawable.im_gb_insert_out
    };

    /**
     * showBase and showFront are paired per index like the bottle tables.
     */
    public static int[] showBase = {
            R.drawable.im_cz_2,
            R.drawable.im_cz_magma_show_dasar,
            R.drawable.im_gcz_2,
            R.drawable.im_gb_show_depan
    };

    public static int[] showFront = {
            R.drawable.im_cz_3,
            R.drawable.im_cz_magma_show_depan,
            R.drawable.im_gcz_3,
            R.drawable.im_gb_show_depan
    };

    public static int[] insertClose = {
            R.drawable.im_cz_dragon_1,
            R.drawable.im_cz_magma_insert_close,
            R.drawable.im_gcz_insert_driver,
            R.drawable.im_gb_insert_close
    };

    /**
     * Sound tables from here on hold raw resource ids, not drawables.
     */
    public static int[] startSounds = {
            R.raw.cross_dragon,
            R.raw.cross_z_magma,
            R.raw.gczd_5_great_cross_z,
            R.raw.gb_1_out_3_grease
    };

    /**
     * Indices 0 and 2 share one waiting sound.
     */
    public static int[] waitingSounds = {
            R.raw.cross_waiting,
            R.raw.cross_z_magma_waiting,
            R.raw.cross_waiting,
            R.raw.gb_2_in_driver_henshin_2_waiting
    };


    public static int[] henshinSounds = {
            R.raw.cross_dragon_henshin,
            R.raw.cross_z_magma_h,
            R.raw.gczd_6_wake_up_henshin,
            R.raw.gb_2_in_driver_henshin_4_gekitou_shinka
    };

    public static int[] henshinEndSounds = {
            R.raw.cross_dragon_henshin_e,
            R.raw.cross_z_magma_h_e,
            R.raw.gczd_6_wake_up_henshin_e,
            R.raw.gb_2_in_driver_henshin_5
    };
    /**
     * Last table; a new entry must be added here at the same index as in all others.
     */
    public static int[] attackSounds = {
            R.raw.cross_attack_1,
            R.raw.cross_z_magma_volcanic_attack,
            R.raw.gczd_7_attack_finish,
            R.raw.gb_2_in_driver_attack_1_single_ice
    };

}
