/*
 * Builds the live wallpaper's settings screen. Each row reads its current value from the private
 * store myAppPrefs when tapped, then either shows a single-choice dialog or flips a boolean, and
 * writes the result at once with commit(). onCreate wires every view, the typeface and every
 * listener, and the handlers reread preferences on each tap instead of reusing values captured at
 * creation. The slideshow flag links two rows: when it is on, the interval row is active and the
 * wallpaper picker is dimmed and ignores taps; when it is off, the reverse holds. Leaving through
 * the done image, its label or Back first calls AdsManager.showAdsLeavingSettings and also queues
 * a finish half a second later.
 */
package com.solrerix.bubbleslivewallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerix.ads.InterstitialAdsListener;
import com.solrerix.ads.manager.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SettingsActivity extends Activity {

	private SharedPreferences shareprefs;
	/**
	 * Every setting this screen reads or writes goes through this named private store, not through
	 * the default preferences, so keys and value formats here must stay as they are written.
	 */
	private SharedPreferences myPrefs;

	TextView sizeTxt, spriteTxt, speedTxt, styleTxt, lifeTxt, densityTxt,
			touchTxt, titleTxt, slideTxt, intervalTxt, wallpaperTxt, doneTxt;

	LinearLayout sizeLayout, spriteLayout, speedLayout, styleLayout,
			lifeLayout, densityLayout, touchLayout, titleLayout, slideLayout,
			intervalLayout, wallpaperLayout;

	Button touchBtn, spriteBtn, sizeBtn, styleBtn, speedBtn, lifeBtn,
			densityBtn, titleBtn, slideBtn, intervalBtn, wallpaperBtn;

	ImageView done;
	CheckBox checkBox, slideBox;
	Typeface tf;
	private AdView mAdView;
	AdRequest adRequest1;

	/**
	 * While true, the next leave request may queue the delayed finish; it is cleared when a timer
	 * is queued and set again in onAdsEnd, so repeated presses queue no further timers until an ad
	 * ends.
	 */
	boolean isNeedToShowAds = true ;
	boolean isNeedToShowExitDialog = true ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		// The banner's visibility follows the load result, and INVISIBLE rather than GONE keeps
		// its space in the layout when loading fails.
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int reason) {
				mAdView.setVisibility(View.INVISIBLE);
			}
		});
		mAdView.loadAd(adRequest);

		shareprefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		myPrefs = getApplicationContext()
				.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
		// This snapshot only sets the starting look of the interval, wallpaper and slideshow rows;
		// each click handler reads the flag again, because the slideshow toggle can change it
		// after creation.
		Boolean slideCheck = myPrefs.getBoolean(
				getString(R.string.key_cb_slidewallpaper),
				AppConstant.SLIDESHOW_DEFAULT);

		tf = Typeface.createFromAsset(getAssets(), "TypoGraphica.otf");

		intervalLayout = (LinearLayout) findViewById(R.id.intervalLayout);
		intervalTxt = (TextView) findViewById(R.id.intervalTxt);
		intervalTxt.setTypeface(tf);
		// The two arrays are read as parallel lists: a position in timeName labels the stored
		// string at the same position in timeValue, so they need matching order and length.
		final String[] timeName = getResources().getStringArray(R.array.timeName);
		final String[] timeValue = getResources().getStringArray(R.array.timeValue);
		// Alpha 80 out of 255 is about 31 percent opacity, which marks the interval row as
		// inactive while the slideshow is off; its handler also does nothing in that state.
		if (!slideCheck) {
			intervalLayout.getBackground().setAlpha(80);
			intervalTxt.setTextColor(Color.argb(80, 255, 255, 255));
		}

		// WallPaper Setting

		wallpaperTxt = (TextView) findViewById(R.id.wallpaperTxt);
		wallpaperLayout = (LinearLayout) findViewById(R.id.wallpaperLayout);
		// Mirror of the interval dimming: with the slideshow on, a single wallpaper cannot be
		// chosen, so this row is dimmed and its handler skips the dialog.
		if (slideCheck) {
			wallpaperLayout.getBackground().setAlpha(80);
			wallpaperTxt.setTextColor(Color.argb(80, 255, 255, 255));
		}
		wallpaperTxt.setTypeface(tf);

		sizeTxt = (TextView) findViewById(R.id.sizeTxt);
		sizeTxt.setTypeface(tf);
		sizeLayout = (LinearLayout) findViewById(R.id.sizeLayout);

		spriteTxt = (TextView) findViewById(R.id.spriteTxt);
		spriteTxt.setTypeface(tf);
		spriteLayout = (LinearLayout) findViewById(R.id.spriteLayout);

		speedTxt = (TextView) findViewById(R.id.speedTxt);
		speedTxt.setTypeface(tf);
		speedLayout = (LinearLayout) findViewById(R.id.speedLayout);

		styleTxt = (TextView) findViewById(R.id.styleTxt);
		styleTxt.setTypeface(tf);
		styleLayout = (LinearLayout) findViewById(R.id.styleLayout);

		lifeTxt = (TextView) findViewById(R.id.lifeTxt);
		lifeTxt.setTypeface(tf);
		lifeLayout = (LinearLayout) findViewById(R.id.lifeLayout);

		densityTxt = (TextView) findViewById(R.id.densityTxt);
		densityTxt.setTypeface(tf);
		densityLayout = (LinearLayout) findViewById(R.id.densityLayout);

		touchTxt = (TextView) findViewById(R.id.touchTxt);
		touchTxt.setTypeface(tf);
		// Only the label is set here from the stored flag; the touch row's handler inverts and
		// saves the flag later.
		Boolean touch = myPrefs.getBoolean("touch", AppConstant.TOUCH_DEFAULT);

		touchLayout = (LinearLayout) findViewById(R.id.touchLayout);
		if (touch) {
			touchTxt.setText("Touch \n On");
		} else {
			touchTxt.setText("Touch \n Off");
		}

		titleTxt = (TextView) findViewById(R.id.titleTxt);
		titleTxt.setTypeface(tf);
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);

		slideLayout = (LinearLayout) findViewById(R.id.slideLayout);
		slideTxt = (TextView) findViewById(R.id.slideTxt);
		slideTxt.setTypeface(tf);
		if (slideCheck) {
			slideTxt.setText("Slide show \n On");
		} else {
			slideTxt.setText("Slide show \n Off");
		}

		done = (ImageView) findViewById(R.id.done);

		doneTxt = (TextView) findViewById(R.id.doneTxt);
		doneTxt.setTypeface(tf);

		// Opens the interval picker only when the slideshow is on, and checks the row whose value
		// matches the stored timing string.
		intervalLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Boolean slideCheck = myPrefs.getBoolean(
						getString(R.string.key_cb_slidewallpaper),
						AppConstant.SLIDESHOW_DEFAULT);
				if (slideCheck) {
					int current_time = 0;
					String timing = myPrefs.getString(
							getString(R.string.key_lp_timing),
							AppConstant.SLIDESHOW_INTERVAL_DEFAULT);
					// The loop finds the stored string's position in timeValue. If nothing
					// matches, the first row stays checked; if a value appears twice, the later
					// index wins because the loop does not stop early.
					for (int i = 0; i < timeValue.length; i++) {
						if (timing.equals(timeValue[i]))
							current_time = i;
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SettingsActivity.this);
					builder.setTitle("Slide Show Interval");
					builder.setSingleChoiceItems(timeName, current_time,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									SharedPreferences.Editor editor = myPrefs
											.edit();
									// The saved value is the string from timeValue, not the
									// visible label, so a reader of this key gets the same form as
									// the default constant.
									editor.putString(getString(R.string.key_lp_timing),
											timeValue[which]);
									editor.commit();
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});

		// Shows the fixed list of ten wallpapers only while the slideshow is off; the stored
		// choice is the list index written as a decimal string.
		wallpaperLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean slideCheck = myPrefs.getBoolean(
						getString(R.string.key_cb_slidewallpaper),
						AppConstant.SLIDESHOW_DEFAULT);
				if (!slideCheck) {
					ArrayList<ListData> wallpaperList = new ArrayList<ListData>();
					wallpaperList.clear();

					// Names and drawables are paired by index in the loop below, which reads
					// exactly ten entries from each array.
					String[] wallpaperNames = new String[] { "Wallpaper 1",
							"Wallpaper 2", "Wallpaper 3", "Wallpaper 4",
							"Wallpaper 5", "Wallpaper 6", "Wallpaper 7",
							"Wallpaper 8", "Wallpaper 9", "Wallpaper 10" };

					int[] wallpaperImages = new int[] { R.drawable.w_1,
							R.drawable.w_2, R.drawable.w_3, R.drawable.w_4,
							R.drawable.w_5, R.drawable.w_6, R.drawable.w_7,
							R.drawable.w_8, R.drawable.w_9, R.drawable.w_10 };

					for (int i = 0; i < 10; i++) {
						ListData data = new ListData();
						data.fname = wallpaperNames[i];
						data.photo = wallpaperImages[i];
						wallpaperList.add(data);
					}
					// The unlocked count is stored as a string and defaults to "0". A stored value
					// that is not a decimal integer makes parseInt throw here, and the same
					// applies to the current wallpaper index below.
					String unlockedWall = myPrefs.getString(getResources()
							.getString(R.string.key_lp_unlocked), "0");
					final int unlocked = Integer.parseInt(unlockedWall);

					final MyAdp listAdapter = new MyAdp(wallpaperList,
							SettingsActivity.this,
							0);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SettingsActivity.this);
					builder.setTitle("Select Wallpaper");

					String current_wall = myPrefs.getString(
							getString(R.string.key_lp_wall),
							AppConstant.WALLPAPER_DEFAULT);
					// The stored wallpaper string becomes the row checked when the dialog opens;
					// for example, "3" checks the fourth entry, Wallpaper 4.
					int currentWallpaperInt = Integer.parseInt(current_wall);
					Log.d("Mire", "currentWallpaperInt " + currentWallpaperInt);
					// check the current value in the list
					builder.setSingleChoiceItems(listAdapter,
							currentWallpaperInt,
							new DialogInterface.OnClickListener() {

								// A tap at or beyond UNLOCKED_START plus the unlocked count saves
								// nothing and leaves the dialog open. A permitted tap checks the
								// row, passes the index to the adapter, commits it and closes the
								// dialog.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// only unlocked wallpapers can be chosen
									if (which < AppConstant.UNLOCKED_START + unlocked) {
										((AlertDialog) dialog).getListView()
												.setItemChecked(which, true);
										listAdapter.setposition(which);
										SharedPreferences.Editor editor = myPrefs
												.edit();
										editor.putString(
												getString(R.string.key_lp_wall),
												Integer.toString(which));
										editor.commit();
										dialog.dismiss();
									}
								}
							});
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});

		// Inverts the stored slideshow flag and commits it first, then restyles both dependent
		// rows so their look matches what their handlers will now allow.
		slideLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean slideWall = !myPrefs.getBoolean(
						getString(R.string.key_cb_slidewallpaper),
						AppConstant.SLIDESHOW_DEFAULT);
				SharedPreferences.Editor editor = myPrefs.edit();
				editor.putBoolean(getString(R.string.key_cb_slidewallpaper),
						slideWall);
				editor.commit();

				// Exactly one of the interval and wallpaper rows is shown at full opacity (255)
				// and the other at 80, the same pairing onCreate sets up.
				if (slideWall) {
					intervalLayout.getBackground().setAlpha(255);
					intervalTxt.setTextColor(Color.argb(255, 255, 255, 255));
					wallpaperLayout.getBackground().setAlpha(80);
					wallpaperTxt.setTextColor(Color.argb(80, 255, 255, 255));
					slideTxt.setText("Slide show \n On");
				} else {
					intervalLayout.getBackground().setAlpha(80);
					intervalTxt.setTextColor(Color.argb(80, 255, 255, 255));
					wallpaperLayout.getBackground().setAlpha(255);
					wallpaperTxt.setTextColor(Color.argb(255, 255, 255, 255));
					slideTxt.setText("Slide show \n Off");
				}
			}
		});

		// The size choice is stored as the list position written as a string, "0" to "3", so the
		// stored value also serves as the checked index when the dialog reopens.
		sizeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final CharSequence[] items = { "Parallax", "Small", "Medium",
						"Big" };
				// Integer.valueOf throws on a non-numeric stored value, so only the index strings
				// written below, or the default constant, are valid here.
				int mark = Integer.valueOf(myPrefs.getString("particleSize",
						AppConstant.SIZE_DEFAULT));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsActivity.this);
				builder.setTitle("Particles Size");
				builder.setSingleChoiceItems(items, mark,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								SharedPreferences.Editor editor = myPrefs.edit();
								// Each case writes its own index; a position outside 0 to 3 would
								// write nothing, but the dialog is still dismissed after the
								// switch.
								switch (which) {
								case 0:
									editor.putString("particleSize", "0");
									editor.commit();
									break;
									
								case 1:
									editor.putString("particleSize", "1");
									editor.commit();
									break;
								case 2:
									editor.putString("particleSize", "2");
									editor.commit();
									break;
								case 3:
									editor.putString("particleSize", "3");
									editor.commit();
									break;

								}
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}

		});

		spriteLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The loop below reads items[0] to items[15], so the spriteName array must hold at
				// least sixteen names, in the same order as the drawables.
				final String[] items = getResources().getStringArray(
						R.array.spriteName);

				ArrayList<ListData> spriteList = new ArrayList<ListData>();
				spriteList.clear();

				int[] spriteImages = new int[] { R.drawable.moving_object_mixed,
						R.drawable.moving_object_1, R.drawable.moving_object_2,
						R.drawable.moving_object_3, R.drawable.moving_object_4,
						R.drawable.moving_object_5, R.drawable.moving_object_6,
						R.drawable.moving_object_7, R.drawable.moving_object_8,
						R.drawable.moving_object_9,
						R.drawable.moving_object_10,
						R.drawable.moving_object_11,
						R.drawable.moving_object_12,
						R.drawable.moving_object_13,
						R.drawable.moving_object_14,
						R.drawable.moving_object_15 };
				for (int i = 0; i < 16; i++) {
					ListData data = new ListData();
					data.fname = items[i];
					data.photo = spriteImages[i];
					spriteList.add(data);
				}
				final MyAdp listAdapter = new MyAdp(spriteList,
						SettingsActivity.this,
						1);

				// The stored sprite string is the list position, so reading "0" checks the first
				// entry, the mixed sprite image.
				int current_sprite = Integer.valueOf(myPrefs.getString(
						"particleSprite", AppConstant.SPRITE_DEFAULT));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsActivity.this);
				builder.setTitle("Particles Sprite");
				builder.setSingleChoiceItems(listAdapter, current_sprite,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								((AlertDialog) dialog).getListView()
										.setItemChecked(which, true);
								// The adapter is given the new position as well as the list view,
								// then the index is saved as a string and the dialog closes.
								// Unlike the wallpaper picker, every row here can be chosen.
								listAdapter.setposition(which);
								SharedPreferences.Editor editor = myPrefs.edit();
								
									editor.putString("particleSprite", Integer.toString(which));
									editor.commit();
									dialog.dismiss();
								
								
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}

		});

		// Six speed levels are stored as the strings "0" to "5", matching their list positions, so
		// the stored value is read back directly as the checked index.
		speedLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final CharSequence[] items = { "Minimum", "Low", "Medium",
						"High", "Very High", "Maximum" };
				int mark = Integer.valueOf(myPrefs.getString("particleSpeed",
						AppConstant.SPEED_DEFAULT));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsActivity.this);
				builder.setTitle("Particles Speed");
				builder.setSingleChoiceItems(items, mark,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								SharedPreferences.Editor editor = myPrefs.edit();
								switch (which) {
								case 0:
									editor.putString("particleSpeed", "0");
									editor.commit();
									break;
								case 1:
									editor.putString("particleSpeed", "1");
									editor.commit();
									break;
								case 2:
									editor.putString("particleSpeed", "2");
									editor.commit();
									break;
								case 3:
									editor.putString("particleSpeed", "3");
									editor.commit();
									break;
								case 4:
									editor.putString("particleSpeed", "4");
									editor.commit();
									break;
								case 5:
									editor.putString("particleSpeed", "5");
									editor.commit();
									break;

								}
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}

		});

		// Nine directions are stored under the key heartStyle as "0" to "8", the list position of
		// the tapped label, so "3" reads back as Up.
		styleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "Random", "Right", "Left", "Up",
						"Down", "Top Right", "Top Left", "Down Right",
						"Down Left" };
				int mark = Integer.valueOf(myPrefs.getString("heartStyle",
						AppConstant.DIRECTION_DEFAULT));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsActivity.this);
				builder.setTitle("Particles Direction");
				builder.setSingleChoiceItems(items, mark,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								SharedPreferences.Editor editor = myPrefs.edit();
								switch (which) {
								case 0:
									editor.putString("heartStyle", "0");
									editor.commit();
									break;
								case 1:
									editor.putString("heartStyle", "1");
									editor.commit();
									break;
								case 2:
									editor.putString("heartStyle", "2");
									editor.commit();
									break;
								case 3:
									editor.putString("heartStyle", "3");
									editor.commit();
									break;
								case 4:
									editor.putString("heartStyle", "4");
									editor.commit();
									break;
								case 5:
									editor.putString("heartStyle", "5");
									editor.commit();
									break;
								case 6:
									editor.putString("heartStyle", "6");
									editor.commit();
									break;
								case 7:
									editor.putString("heartStyle", "7");
									editor.commit();
									break;
								case 8:
									editor.putString("heartStyle", "8");
									editor.commit();
									break;
								}
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}

		});

		lifeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "40", "80", "120", "160" };
				// stored life is a multiple of 40, mapped to its list position
				int mark = Integer.valueOf(myPrefs.getString("heartLife",
						AppConstant.LIFE_DEFAULT)) / 40 - 1;
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsActivity.this);
				builder.setTitle("Particles life duration");
				// Worked example: a stored "120" gives 120 / 40 - 1 = 2, so the third row is
				// checked. A value below 40 would give a negative index, and one that is not a
				// multiple of 40 is truncated by integer division first.
				builder.setSingleChoiceItems(items, mark,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								SharedPreferences.Editor editor = myPrefs.edit();
								// The written strings are 40 times the row number plus one, which
								// keeps them consistent with the division used when the dialog
								// opens.
								switch (which) {
								case 0:
									editor.putString("heartLife", "40");
									editor.commit();
									break;
								case 1:
									editor.putString("heartLife", "80");
									editor.commit();
									break;
								case 2:
									editor.putString("heartLife", "120");
									editor.commit();
									break;
								case 3:
									editor.putString("heartLife", "160");
									editor.commit();
									break;

								}
								dialog.dismiss();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();

			}

		});

		densityLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "Minimum", "Low", "Medium",
						"High", "Maximum" };
				// nrHearts holds one of five signed values rather than a position. A stored value
				// outside the five cases keeps its raw number as the checked index; for example,
				// "0" stays 0 and checks the first row.
				int mark = Integer.valueOf(myPrefs.getString("nrHearts",
						AppConstant.DENSITY_DEFAULT));
				// map the stored density value to its list position
				switch (mark) {
				case -5:
					mark = 0;
					break;
				case -2:
					mark = 1;
					break;
				case -1:
					mark = 2;
					break;
				case 1:
					mark = 3;
					break;
				case 2:
					mark = 4;
					break;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsActivity.this);
				builder.setTitle("Particles Density");
				builder.setSingleChoiceItems(items, mark,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								SharedPreferences.Editor editor = myPrefs.edit();
								// This is the inverse of the switch above, so reopening the dialog
								// checks the row just chosen; for example, row 2 saves "-1", which
								// maps back to 2.
								switch (which) {
								case 0:
									editor.putString("nrHearts", "-5");
									editor.commit();
									break;
								case 1:
									editor.putString("nrHearts", "-2");
									editor.commit();
									break;
								case 2:
									editor.putString("nrHearts", "-1");
									editor.commit();
									break;
								case 3:
									editor.putString("nrHearts", "1");
									editor.commit();
									break;
								case 4:
									editor.putString("nrHearts", "2");
									editor.commit();
									break;

								}
								dialog.dismiss();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();

			}

		});
		// Reads the stored touch flag, inverts it, commits it and updates the label, so each tap
		// toggles the setting even if the label and store were out of step.
		touchLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Boolean touch = !myPrefs.getBoolean("touch",
						AppConstant.TOUCH_DEFAULT);
				SharedPreferences.Editor editor = myPrefs.edit();
				editor.putBoolean("touch", touch);
				editor.commit();
				if (touch) {
					touchTxt.setText("Touch \n On");
				} else {
					touchTxt.setText("Touch \n Off");
				}
			}
		});

		// Builds a new text box on each tap, prefilled with the stored title, so an edit that is
		// cancelled leaves no trace the next time.
		titleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						SettingsActivity.this);

				alert.setTitle("Title");

				// Set an EditText view to get user input
				final EditText input = new EditText(SettingsActivity.this);
				input.setInputType(InputType.TYPE_CLASS_TEXT);
				String title = myPrefs.getString("title",
						AppConstant.TITLE_DEFAULT);
				input.setText(title);
				alert.setView(input);
				// Focus is requested before asking for the keyboard. The box is not in a window
				// yet, so the dialog's window asks for the keyboard too when it is shown below.
				input.requestFocus();
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input,
					    InputMethodManager.SHOW_IMPLICIT);
				// OK stores the text exactly as entered, including an empty string, and then asks
				// for the keyboard to close. If no view has focus, a null token is passed.
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences.Editor editor = myPrefs.edit();
						editor.putString("title", input.getText().toString());
						editor.commit();
						
						((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).
						hideSoftInputFromWindow(getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);
					}
				});

				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Cancel closes the dialog without writing, so the stored title
								// keeps its previous value.
								dialog.cancel();
							}
						});
				
				AlertDialog dialog = alert.create();
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				dialog.show();

			}
		});

		// The ad request is made first, and a finish is queued for 500 ms later only when
		// isNeedToShowAds allows it. The screen then closes either through that timer or through
		// onAdsEnd, whichever runs first.
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AdsManager.showAdsLeavingSettings(new InterstitialAdsListener() {
					@Override
					public void onAdsStart() {

					}

					@Override
					public void onAdsEnd() {
						// Resets the flag before finishing so that the next leave request can
						// queue its timer again.
						isNeedToShowAds = true ;
						finish();
					}

					@Override
					public void onAdsError(String networkName, String errorMessage) {
						// Ad errors are only logged, with the network name as the tag; closing the
						// screen then depends on the 500 ms timer queued below.
						Log.d(networkName, errorMessage);
					}
				}, SettingsActivity.this);

				if (isNeedToShowAds) {
					isNeedToShowAds = false ;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 500);
				}
			}
		});



		// The label repeats the done image's leave sequence exactly, so a change to one leave path
		// needs the same change in the other.
		doneTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AdsManager.showAdsLeavingSettings(new InterstitialAdsListener() {
					@Override
					public void onAdsStart() {

					}

					@Override
					public void onAdsEnd() {
						isNeedToShowAds = true ;
						finish();
					}

					@Override
					public void onAdsError(String networkName, String errorMessage) {
						Log.d(networkName, errorMessage);
					}
				}, SettingsActivity.this);

				if (isNeedToShowAds) {
					isNeedToShowAds = false ;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 500);
				}
			}
		});


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Back does not call the superclass, so the activity closes only through the queued finish or
	 * onAdsEnd, the same sequence as the done controls.
	 */
	@Override
	public void onBackPressed() {

			AdsManager.showAdsLeavingSettings(new InterstitialAdsListener() {
				@Override
				public void onAdsStart() {

				}

				@Override
				public void onAdsEnd() {
					isNeedToShowAds = true ;
					finish();
				}

				@Override
				public void onAdsError(String networkName, String errorMessage) {
					Log.d(networkName, errorMessage);
				}
			}, this);

			// A second Back press within the half second queues no new timer, because the first
			// press has already cleared the flag.
			if (isNeedToShowAds) {
				isNeedToShowAds = false ;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 500);
			}

	}

}
