package com.solrerix.bubbleslivewallpapers;

// Defaults of the settings kept in "myAppPrefs". Each one is a value that its own picker writes,
// so that it shows as checked.
public class AppConstant {

	/**
	 * The toggles store booleans; the other settings store text.
	 */
	public static final boolean SLIDESHOW_DEFAULT = false;
	// one of R.array.timeValue
	public static final String SLIDESHOW_INTERVAL_DEFAULT = "5";
	public static final boolean TOUCH_DEFAULT = true;

	// count of wallpapers free from the start, of the 10 in the wallpaper list
	public static final int UNLOCKED_START = 5;
	// a list position below UNLOCKED_START
	public static final String WALLPAPER_DEFAULT = "0";

	/**
	 * Row indexes as text; the size, sprite, speed and direction lists have 4, 16, 6 and 9 rows.
	 */
	public static final String SIZE_DEFAULT = "2";
	public static final String SPRITE_DEFAULT = "0";
	public static final String SPEED_DEFAULT = "2";
	public static final String DIRECTION_DEFAULT = "0";
	/**
	 * Life item 0 writes 40 and item 2 stands for 120.
	 */
	public static final String LIFE_DEFAULT = "80";
	public static final String DENSITY_DEFAULT = "-1";
	public static final String TITLE_DEFAULT = "Bubbles";
}
