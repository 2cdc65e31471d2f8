/*
 * Robolectric tests that drive the settings screen the way a user would: each one builds a fresh
 * activity, clicks its rows, works the dialogs that open, and checks the labels, row alphas and
 * the values written to the "myAppPrefs" preferences. Tests that need a saved value commit it
 * before open(), so the screen reads it while it is set up. The click and choose helpers return
 * the newest dialog and run the main looper, so handlers posted by a dialog have run before each
 * assertion.
 */
package com.solrerix.bubbleslivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity open() {
		// setup() takes the activity through create, start and resume, so its rows are attached
		// and shown, which isShown() in the launcher test depends on.
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private SharedPreferences prefs() {
		// Same file name and mode as the screen's settings, so every value the screen commits can
		// be read back here.
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				"myAppPrefs", Context.MODE_PRIVATE);
	}

	// clicks the row and returns the dialog it opened, or null
	private AlertDialog click(View row) {
		row.performClick();
		// This reports the latest dialog of the whole test, so null means no dialog has opened yet
		// in it; that is why the tests that expect null click before any picker has been shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void choose(AlertDialog dialog, int item) {
		shadowOf(dialog).clickOnItem(item);
		// clickOnItem fires the dialog's item listener; idling the looper then runs whatever that
		// listener posted, such as the dismiss.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void opensFromTheLauncherWithEveryRow() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent is resolved by class name and then cast, so the test fails unless
		// the manifest's launch activity is SettingsActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(
				launch.getComponent().getClassName());
		SettingsActivity a = (SettingsActivity) Robolectric.buildActivity(start, launch).setup().get();

		LinearLayout[] rows = { a.slideLayout, a.intervalLayout, a.wallpaperLayout, a.sizeLayout,
				a.spriteLayout, a.speedLayout, a.styleLayout, a.lifeLayout, a.densityLayout,
				a.touchLayout, a.titleLayout };
		for (LinearLayout row : rows) {
			assertTrue(row.isShown());
		}
		assertTrue(a.done.isShown());
		assertNotNull(a.tf);
		assertSame(a.tf, a.sizeTxt.getTypeface());
		assertSame(a.tf, a.doneTxt.getTypeface());
		// The AdView here tells its listener that every load failed, so the banner is expected to
		// stay invisible.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.adView).getVisibility());
		assertEquals("Touch \n On", a.touchTxt.getText().toString());
		assertEquals("Slide show \n Off", a.slideTxt.getText().toString());
		// SLIDESHOW_DEFAULT is false, so only the interval row is dimmed to alpha 80; every other
		// row keeps the full 255.
		assertEquals(80, a.intervalLayout.getBackground().getAlpha());
		for (LinearLayout row : rows) {
			if (row != a.intervalLayout) {
				assertEquals(255, row.getBackground().getAlpha());
			}
		}
	}

	@Test
	public void slideToggleSwapsTheDimmedRowAndWhichPickerOpens() {
		SettingsActivity a = open();
		// With the slideshow off, the dimmed interval row opens no picker.
		assertNull(click(a.intervalLayout));

		a.slideLayout.performClick();
		assertTrue(prefs().getBoolean(a.getString(R.string.key_cb_slidewallpaper), false));
		assertEquals("Slide show \n On", a.slideTxt.getText().toString());
		assertEquals(255, a.intervalLayout.getBackground().getAlpha());
		assertEquals(80, a.wallpaperLayout.getBackground().getAlpha());
		// Turning the slideshow on swaps the roles: the wallpaper row is now dimmed and inert, and
		// the interval row opens its picker.
		assertNull(click(a.wallpaperLayout));
		assertNotNull(click(a.intervalLayout));
	}

	@Test
	public void intervalListsNamesAndSavesTheParallelValue() {
		prefs().edit().putBoolean(RuntimeEnvironment.getApplication().getString(
				R.string.key_cb_slidewallpaper), true).commit();
		SettingsActivity a = open();
		String[] names = a.getResources().getStringArray(R.array.timeName);
		String[] values = a.getResources().getStringArray(R.array.timeValue);
		AlertDialog dialog = click(a.intervalLayout);
		ListView list = dialog.getListView();
		assertEquals(names.length, list.getCount());
		assertEquals(names[2], list.getAdapter().getItem(2));
		// The names and values are parallel arrays, so the checked row is the index of the default
		// "5" in timeValue, and choosing row 2 saves values[2] rather than names[2].
		int saved = Arrays.asList(values).indexOf(AppConstant.SLIDESHOW_INTERVAL_DEFAULT);
		assertEquals(saved, list.getCheckedItemPosition());

		choose(dialog, 2);
		assertEquals(values[2], prefs().getString(a.getString(R.string.key_lp_timing), null));
	}

	@Test
	public void wallpaperRefusesALockedOneAndSavesAnUnlockedPosition() {
		SettingsActivity a = open();
		AlertDialog dialog = click(a.wallpaperLayout);
		ListView list = dialog.getListView();
		assertEquals(10, list.getCount());
		assertEquals(Integer.parseInt(AppConstant.WALLPAPER_DEFAULT), list.getCheckedItemPosition());
		CheckedTextView row = (CheckedTextView) list.getAdapter().getView(9, null, list);
		assertEquals("Wallpaper 10", row.getText().toString());
		assertNotNull(row.getCompoundDrawables()[0]);

		String key = a.getString(R.string.key_lp_wall);
		// UNLOCKED_START is 5, so row 5 is the first locked one: choosing it saves nothing and
		// leaves the dialog open, while row 4 saves "4" and closes it.
		choose(dialog, AppConstant.UNLOCKED_START);
		assertNull(prefs().getString(key, null));
		assertTrue(dialog.isShowing());

		choose(dialog, AppConstant.UNLOCKED_START - 1);
		assertEquals(Integer.toString(AppConstant.UNLOCKED_START - 1), prefs().getString(key, null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void spriteListsEachPictureAndNameAndSavesThePosition() {
		SettingsActivity a = open();
		AlertDialog dialog = click(a.spriteLayout);
		ListView list = dialog.getListView();
		String[] names = a.getResources().getStringArray(R.array.spriteName);
		assertEquals(16, list.getCount());
		CheckedTextView row = (CheckedTextView) list.getAdapter().getView(15, null, list);
		assertEquals(names[15], row.getText().toString());
		assertNotNull(row.getCompoundDrawables()[0]);

		choose(dialog, 15);
		assertEquals("15", prefs().getString("particleSprite", null));
	}

	@Test
	public void sizeSpeedAndDirectionSaveTheChosenIndex() {
		SettingsActivity a = open();
		// Each entry holds the row, its preference key and its item count; choosing the last item
		// saves its index as text, so the size picker with 4 items saves "3".
		Object[][] pickers = { { a.sizeLayout, "particleSize", 4 },
				{ a.speedLayout, "particleSpeed", 6 }, { a.styleLayout, "heartStyle", 9 } };
		for (Object[] picker : pickers) {
			AlertDialog dialog = click((View) picker[0]);
			int count = (Integer) picker[2];
			assertEquals(count, dialog.getListView().getCount());
			choose(dialog, count - 1);
			assertEquals(Integer.toString(count - 1), prefs().getString((String) picker[1], null));
		}
	}

	@Test
	public void lifeMapsTheSavedValueToItsItemAndBack() {
		// The saved life "120" is not an index: it must show as item 2, and choosing item 0 must
		// save the value "40".
		prefs().edit().putString("heartLife", "120").commit();
		AlertDialog dialog = click(open().lifeLayout);
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		choose(dialog, 0);
		assertEquals("40", prefs().getString("heartLife", null));
	}

	@Test
	public void densityMapsTheSavedValueToItsItemAndBack() {
		// Density maps the same way: the saved "1" shows as item 3, and item 1 saves "-2".
		prefs().edit().putString("nrHearts", "1").commit();
		AlertDialog dialog = click(open().densityLayout);
		assertEquals(3, dialog.getListView().getCheckedItemPosition());
		choose(dialog, 1);
		assertEquals("-2", prefs().getString("nrHearts", null));
	}

	@Test
	public void touchToggleFlipsTheFlagAndTheLabel() {
		SettingsActivity a = open();
		a.touchLayout.performClick();
		// TOUCH_DEFAULT is true, so one click turns touch off.
		assertFalse(prefs().getBoolean("touch", true));
		assertEquals("Touch \n Off", a.touchTxt.getText().toString());
	}

	@Test
	public void titleSavesAnEmptyTextAndCancelKeepsTheOldOne() {
		prefs().edit().putString("title", "Old").commit();
		SettingsActivity a = open();
		AlertDialog dialog = click(a.titleLayout);
		// The dialog's own view is the text field, filled with the saved title.
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("Old", input.getText().toString());
		input.setText("");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// An empty title is saved as it stands and is not swapped for TITLE_DEFAULT.
		assertEquals("", prefs().getString("title", null));

		dialog = click(a.titleLayout);
		((EditText) shadowOf(dialog).getView()).setText("New");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel writes nothing, so the "" saved in the first step remains.
		assertEquals("", prefs().getString("title", null));
	}

	@Test
	public void leavingClosesTheScreenAfterTheFallback() {
		// Each way of leaving gets its own fresh activity: the done row, its label, and the back
		// key.
		for (int way = 0; way < 3; way++) {
			SettingsActivity a = open();
			if (way == 0) {
				a.done.performClick();
			} else if (way == 1) {
				a.doneTxt.performClick();
			} else {
				a.onBackPressed();
			}
			// The AdsManager here reports an error at once, yet the screen does not finish right
			// away; it finishes only after 500 ms of main-looper time has run.
			assertFalse(a.isFinishing());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertTrue(a.isFinishing());
		}
	}
}
