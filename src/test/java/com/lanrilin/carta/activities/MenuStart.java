/*
 * Runs the app the way the launcher starts it, but checks nothing. It builds the main menu from
 * the package's launch intent, idles the main looper so posted startup work runs, then prints the
 * two title texts and, for each Button beside the title, its label and whether it is enabled. The
 * test passes unless startup or one of the lookups throws.
 */
package com.lanrilin.carta.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrilin.carta.makla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: builds the launcher activity as the launcher
 * would, runs the main looper, and prints the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuStart {

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from this package's launcher entry in the manifest, so the menu
		// gets the same intent a real start would give it.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainMenuActivity menu = (MainMenuActivity) Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println(((TextView) menu.findViewById(R.id.title)).getText() + " - " + ((TextView) menu.findViewById(R.id.title2)).getText());
		// The buttons are read as Button siblings of the title view in its parent layout. Other
		// view types there are skipped.
		ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.title).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (buttons.getChildAt(i) instanceof Button) {
				Button button = (Button) buttons.getChildAt(i);
				System.out.println("[" + button.getText() + "] " + (button.isEnabled() ? "enabled" : "disabled"));
			}
		}
	}
}
