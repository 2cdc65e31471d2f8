package com.solrerix.bubbleslivewallpapers;

// One row of the wallpaper and sprite pickers: its name and its picture.
public class ListData {

	public String fname;
	/**
	 * A drawable resource id; 0 shows no picture.
	 */
	public int photo;
}
