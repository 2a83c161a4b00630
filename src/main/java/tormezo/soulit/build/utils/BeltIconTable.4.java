package tormezo.soulit.build.utils;

import tormezo.soulit.build.R;

/**
 * Lookup tables of resource ids, kept as parallel arrays. Within one group, the same index names
 * the same item in every array. Adding, removing or reordering an entry means editing every array
 * of that group at the same position. The arrays are public and not final, so any caller can
 * replace or alter them. R ids are regenerated on each build, so keep an index rather than an id
 * if a choice must be stored.
 */
public class BeltIconTable {
	/**
	 * finishSounds and finishEffectSounds pair by index.
	 */
	public static int[] finishSounds =
			{R.raw.full_rabbit_finish, R.raw.full_tank_finsh};
	public static int[] finishEffectSounds =
			{R.raw.full_rabbit_finish_e, R.raw.full_tank_finsh_e};

	/**
	 * weaponIcons, weaponImages and weaponNames share one order of six entries.
	 */
	public static int[] weaponIcons = new int[]{
			R.drawable.ic_weapon_drill_crusher_blade,
			R.drawable.ic_weapon_drill_crusher_gun,
			R.drawable.ic_weapon_hawkgatlinger,
			R.drawable.ic_weapon_4_koma_ninpoutou,
			R.drawable.ic_weapon_beat_crosser,
			R.drawable.ic_weapon_kaizokuhassyar
	};

	public static int[] weaponImages = new int[]{
			R.drawable.im_weapon_drill_crusher_blade,
			R.drawable.im_weapon_drill_crusher_gun,
			R.drawable.im_weapon_hawkgatlinger,
			R.drawable.im_weapon_4_koma_ninpoutou,
			R.drawable.im_weapon_beat_crosser,
			R.drawable.im_weapon_kaizokuhassyar
	};

	public static String[] weaponNames = new String[]{
			"Drill Crusher Blade",
			"Drill Crusher Gun",
			"Hawk Gatlinger",
			"4 Koma Ninpoutou",
			"Beat Crosser",
			"Kaizoku Hassyar"
	};

	/**
	 * Rider group of five entries, indexed like riderNames. closedIcons, openIcons,
	 * riderBackgroundColors, closedImages, openImages, insertImages, tagLfboImages,
	 * batInstallSounds and henshinSounds use the same order. Several slots repeat a resource
	 * (indexes 2 and 4 share the engine images and install sound), so changing that resource
	 * changes both slots.
	 */
	public static String[] riderNames = new String[]{
			"Bat",
			"Cobra",
			"Engine",
			"Remote",
			"Hell Bros"
	};

	public static String[] rocketNames = new String[]{
			"Rocket"
	};

	public static int[] closedIcons = new int[]{
			R.drawable.ic_fbo_bat_c,
			R.drawable.ic_fbo_cobra_c,
			R.drawable.ic_gear_engine,
			R.drawable.ic_gear_remocon,
			R.drawable.ic_gear_remote_engine
	};

	public static int[] openIcons = new int[]{
			R.drawable.ic_fbo_bat_o,
			R.drawable.ic_fbo_cobra_o,
			R.drawable.ic_gear_engine,
			R.drawable.ic_gear_remocon,
			R.drawable.ic_gear_remote_engine
	};

	public static int[] rocketClosedIcon = new int[]{
			R.drawable.ic_fbi_rocket_c
	};

	public static int[] rocketOpenIcons = new int[]{
			R.drawable.ic_fbi_rocket_o,
			R.drawable.ic_fbo_crocodile_crack_o,
	};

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

	public static int[] openImages = new int[]{
			R.drawable.im_fbo_bat_o,
			R.drawable.im_fbo_cobra_o,
			R.drawable.im_tg_nebula_gear_engine_s,
			R.drawable.im_tg_nebula_gear_remocon_s,
			R.drawable.im_tg_nebula_gear_engine_s,
	};

	public static int[] insertImages = new int[]{
			R.drawable.im_tg_fbo_bat_i,
			R.drawable.im_tg_fbo_cobra_i,
			R.drawable.im_tg_nebula_gear_engine_i,
			R.drawable.im_tg_nebula_gear_remocon_i,
			R.drawable.im_tg_nebula_gear_engine_i
	};

	public static int[] tagLfboImages = new int[]{
			R.drawable.im_tg_lfbo_bat,
			R.drawable.im_tg_lfbo_cobra,
			R.drawable.im_tg_lfbi_gear_engine,
			R.drawable.im_tg_lfbi_gear_remote,
			R.drawable.im_tg_lfbi_gear_engine
	};

	/**
	 * Rocket and crocodile group: rocketCrocodileClosedImages, rocketCrocodileOpenImages,
	 * insertRocketImages, tagRocketCrocodileImages and rocketCrocodileSounds all use index 0 for
	 * rocket and 1 for crocodile.
	 */
	public static int[] rocketCrocodileClosedImages = new int[]{
			R.drawable.im_fbi_rocket_c,
			R.drawable.im_fbo_crocodile_crack_c,
	};

	public static int[] rocketCrocodileOpenImages = new int[]{
			R.drawable.im_fbi_rocket_o,
			R.drawable.im_fbo_crocodile_crack_o,
	};

	public static int[] insertRocketImages = new int[]{
			R.drawable.im_tg_fbi_rocket_i,
			R.drawable.im_tg_nebula_crocodile_crack_i
	};

	public static int[] tagRocketCrocodileImages = new int[]{
			R.drawable.im_tg_lfbo_rocket,
			R.drawable.im_tg_lfbo_crocodile
	};

	// Sound resource

	public static int[] rocketCrocodileSounds =
			{R.raw.fba_rocket, R.raw.sd_h_crocodile};

	public static int[] batInstallSounds =
			{R.raw.night_rogue_01_bat_install, R.raw.fbo_cobra_tg, R.raw.kaiser_gear_engine, R.raw.kaiser_gear_remote, R.raw.kaiser_gear_engine};

	public static int[] henshinSounds =
			{R.raw.night_rogue_04_bat_henshin, R.raw.night_rogue_04_cobra_henshin, R.raw.kaiser_h_engine, R.raw.kaiser_h_remote_control_gear, R.raw.hellbros_h_i};

	public static int[] steamShotSounds =
			{R.raw.night_rogue_steam_shot_02_bat, R.raw.night_rogue_steam_shot_02_cobra, R.raw.data_no_sound, R.raw.data_no_sound};

	/**
	 * crossIntroSounds and crossAttackSounds pair by index, with eight entries each. Indexes 0 and
	 * 4 hold the same clip in both arrays, so those slots play one sound for intro and attack.
	 */
	public static int[] crossIntroSounds =
			{R.raw.cross_beat_closer, R.raw.cross_attack_1_intro, R.raw.cross_attack_2_intro, R.raw.cross_attack_3_intro, R.raw.cross_attack_special_tune, R.raw.cross_attack_4_intro, R.raw.cross_attack_5_intro, R.raw.cross_attack_6_intro};

	public static int[] crossAttackSounds =
			{R.raw.cross_beat_closer, R.raw.cross_attack_1_smash_hit, R.raw.cross_attack_2_million_hit, R.raw.cross_attack_3_mega_hit, R.raw.cross_attack_special_tune, R.raw.cross_attack_4_smash_slash, R.raw.cross_attack_5_million_slash, R.raw.cross_attack_6_mega_slash};

	/**
	 * kaizokuSounds and kaizokuEffectSounds pair by index, and index 0 is the same clip in both.
	 */
	public static int[] kaizokuSounds =
			{R.raw.att_bm_kaizokuressha_kaizokuhasshar, R.raw.att_bm_kaizokuressha_1_kakueki_densha, R.raw.att_bm_kaizokuressha_2_kyuukou_densha, R.raw.att_bm_kaizokuressha_3_kaisoku_densha, R.raw.att_bm_kaizokuressha_4_kaizoku_densha};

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
	 * Form group of seven entries each, indexed like formNames from 0 SJ Robot to 6 Crocodile.
	 * formBackgroundColors, formHenshinSounds, formCrushSounds and formCrushEffectSounds follow
	 * the same order.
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

	public static int[] formOpenIcons = new int[]{
			R.drawable.ic_sj_robot_o,
			R.drawable.ic_sj_dragon_o,
			R.drawable.ic_fbi_robot_o,
			R.drawable.ic_fbo_dragon_o,
			R.drawable.ic_fbo_rabbit_o,
			R.drawable.ic_fbi_tank_o,
			R.drawable.ic_fbo_crocodile_crack_o
	};

	public static int[] formOpenImages = new int[]{
			R.drawable.im_sd_sj_robot_o,
			R.drawable.im_sd_sj_dragon_o,
			R.drawable.im_fbi_robot_o,
			R.drawable.im_fbo_dragon_o,
			R.drawable.im_fbo_rabbit_o,
			R.drawable.im_fbi_tank_o,
			R.drawable.im_fbo_crocodile_crack_o
	};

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
	 * The first two forms use their own _d art. The other five reuse the same ids as
	 * formInsertImages at those indexes.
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

	public static int[] formInsertImages = new int[]{
			R.drawable.im_sd_sj_robot_i,
			R.drawable.im_sd_sj_dragon_i,
			R.drawable.im_sd_fbi_robot_i,
			R.drawable.im_sd_fbo_dragon_i,
			R.drawable.im_sd_fbo_rabbit_i,
			R.drawable.im_sd_fbi_tank_i,
			R.drawable.im_sd_fbo_crocodile_crack_i
	};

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
	 * Its three entries do not follow the seven-entry form order.
	 */
	public static int[] driverLightImages = new int[]{
			R.drawable.im_sd_driver_light_1,
			R.drawable.im_sd_driver_light_2,
			R.drawable.im_sd_driver_light_3,
	};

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
	 * Slots with no effect hold data_no_sound instead of being dropped. This keeps all seven form
	 * arrays the same length, so an index taken from formNames stays valid here.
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
	 * scrapSounds and scrapEffectSounds pair by index, with 0 for finish and 1 for break.
	 */
	public static int[] scrapSounds =
			{R.raw.sd_attack_scrap_finish, R.raw.sd_attack_scrap_break};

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
	 * Evol group of five entries, indexed like evolNames. evolIcons, the evolBottle arrays,
	 * evolLogoIcons, evolBannerImages, evolBackgroundColors, evolBottleSounds and
	 * evolHenshinSounds follow it. Index 3 (Black Hole) reuses the Cobra bottle, logo and bottle
	 * sound, while keeping its own icon, banner and henshin sound.
	 */
	public static String[] evolNames = new String[]{
			"Cobra",
			"Dragon",
			"Rabbit",
			"Black Hole",
			"Mad Rogue"
	};

	public static int[] evolBottleClosedIcons = new int[]{
			R.drawable.evol_botol_close_cobra,
			R.drawable.evol_botol_close_dragon,
			R.drawable.evol_botol_close_rabbit,
			R.drawable.evol_botol_close_cobra,
			R.drawable.im_fbo_bat_c
	};

	public static int[] evolBottleNormalIcons = new int[]{
			R.drawable.evol_botol_normal_cobra,
			R.drawable.evol_botol_normal_dragon,
			R.drawable.evol_botol_normal_rabbit,
			R.drawable.evol_botol_normal_cobra,
			R.drawable.im_fbo_bat_o
	};

	public static int[] evolBottleInsertIcons = new int[]{
			R.drawable.evol_botol_insert_cobra,
			R.drawable.evol_botol_insert_dragon,
			R.drawable.evol_botol_insert_rabbit,
			R.drawable.evol_botol_insert_cobra,
			R.drawable.evol_botol_insert_bat
	};

	public static int[] evolLogoIcons = new int[]{
			R.drawable.evol_logo_cobra,
			R.drawable.evol_logo_dragon,
			R.drawable.evol_logo_rabbit,
			R.drawable.evol_logo_cobra,
			R.drawable.evol_logo_bat
	};

	/**
	 * riderClosedIcons, riderOpenIcons, riderInsertIcons, riderLogoIcons, riderEngineColors and
	 * riderSystemSounds form a two-entry group, with index 0 for rider and 1 for engine.
	 */
	public static int[] riderClosedIcons = new int[]{
			R.drawable.evol_botol_close_rider,
			R.drawable.im_fbi_engine_v2_c
	};

	public static int[] riderOpenIcons = new int[]{
			R.drawable.evol_botol_normal_rider,
			R.drawable.im_fbi_engine_v2_o
	};

	public static int[] riderInsertIcons = new int[]{
			R.drawable.evol_botol_insert_rider,
			R.drawable.evol_botol_insert_engine
	};

	public static int[] riderLogoIcons = new int[]{
			R.drawable.evol_logo_rider,
			R.drawable.evol_logo_engine
	};

	public static int[] evolBannerImages = new int[]{
			R.drawable.evol_bm_cobra,
			R.drawable.evol_bm_dragon,
			R.drawable.evol_bm_rabbit,
			R.drawable.evol_bm_blackhole,
			R.drawable.evol_bm_batengine_2
	};

	public static int[] riderEngineColors = {
			R.color.bg_rider,
			R.color.bg_engine
	};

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

	public static int[] riderSystemSounds =
			{R.raw.evol_bottle_rider_sytem, R.raw.evol_bottle_hatsudouki};

	public static int[] evolHenshinSounds =
			{R.raw.evol_bottle_cobra_henshin, R.raw.evol_bottle_dragon_henshin, R.raw.evol_bottle_rabbit_henshin, R.raw.evol_black_hole_henshin, R.raw.evol_bottle_mad_rogue_henshin};
}
