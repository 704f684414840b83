/*
 * Drives the app from a text console under Robolectric. The test launches MainMenuActivity, then
 * loops: it idles the main looper, walks the visible view tree to print texts, buttons and list
 * rows, and records a click action keyed by each text. It then reads a line and runs the matching
 * action. When that action starts another activity, the new activity is built from the recorded
 * intent and becomes current, and the old one is torn down if it is finishing. main runs this test
 * through JUnitCore, so the class works as a program.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import game.activity.MainMenuActivity;

/**
 * The start: plays the phone's part. It launches the app's launcher activity under Robolectric,
 * prints the current screen and reads standard input a line at a time. A line equal to the text
 * of a shown, enabled button clicks it; a line equal to the first text of a list row, or to the
 * whole printed row, clicks that row. End of input ends the run.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	public static void main(String[] args) {
		// JUnitCore runs the class under its RobolectricTestRunner, which sets up the Android
		// environment that play needs.
		Result result = new JUnitCore().run(Play.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Robolectric leaves threads running that would keep the run from ending.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
		while (true) {
			Activity activity = controller.get();
			// Idling runs the posted work first, so the printed screen shows the views after
			// pending layout and handlers have run.
			shadowOf(Looper.getMainLooper()).idle();
			// A LinkedHashMap keeps screen order, and the first view to claim a text wins, because
			// later duplicates are skipped by containsKey.
			Map<String, Runnable> actions = new LinkedHashMap<String, Runnable>();
			System.out.println("---- " + activity.getClass().getSimpleName());
			show(activity.findViewById(android.R.id.content), actions);
			System.out.println("Type a button's text or a row's first text:");
			String line = in.readLine();
			if (line == null) {
				return;
			}
			Runnable action = actions.get(line.trim());
			if (action == null) {
				System.out.println("Nothing on the screen matches \"" + line + "\".");
				continue;
			}
			action.run();
			shadowOf(Looper.getMainLooper()).idle();
			// Only the next started activity is followed; when no start was recorded, the same
			// controller stays current for the next round.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				// A finishing activity is driven through pause, stop and destroy so that its
				// lifecycle ends before the next screen replaces it; an activity that is not
				// finishing is left as it is.
				if (activity.isFinishing()) {
					controller.pause().stop().destroy();
				}
				controller = Robolectric.buildActivity(activityClass(started), started).setup();
			}
		}
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prints the shown texts below view in layout order and notes what a line can click. */
	private static void show(View view, Map<String, Runnable> actions) {
		// Invisible and gone views are skipped together with all their children, so a hidden
		// button can never be clicked.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// ListView is tested before ViewGroup because it is one, and its rows come from the
		// adapter instead.
		if (view instanceof ListView) {
			showRows((ListView) view, actions);
		} else if (view instanceof Button) {
			final Button button = (Button) view;
			String text = button.getText().toString();
			System.out.println("[" + text + "]" + (button.isEnabled() ? "" : " (disabled)"));
			if (button.isEnabled() && !actions.containsKey(text)) {
				actions.put(text, new Runnable() {

					@Override
					public void run() {
						button.performClick();
					}
				});
			}
		} else if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			if (!text.isEmpty()) {
				System.out.println(text);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				show(group.getChildAt(i), actions);
			}
		}
	}

	private static void showRows(final ListView list, Map<String, Runnable> actions) {
		final Adapter adapter = list.getAdapter();
		for (int position = 0; adapter != null && position < adapter.getCount(); position++) {
			// Rows on screen are used as they are, while others are built by the adapter with no
			// view to reuse, so every row prints even when it is scrolled out.
			int child = position - list.getFirstVisiblePosition();
			final View row = child >= 0 && child < list.getChildCount() ? list.getChildAt(child)
					: adapter.getView(position, null, list);
			List<String> texts = new ArrayList<String>();
			rowTexts(row, texts);
			String line = String.join(" | ", texts);
			System.out.println(line);
			final int clicked = position;
			Runnable click = new Runnable() {

				@Override
				public void run() {
					list.performItemClick(row, clicked, adapter.getItemId(clicked));
				}
			};
			// Each row answers both to its first text and to the whole joined line, so a row
			// printed as A | B is matched by A and by A | B.
			if (!texts.isEmpty() && !actions.containsKey(texts.get(0))) {
				actions.put(texts.get(0), click);
			}
			if (!actions.containsKey(line)) {
				actions.put(line, click);
			}
		}
	}

	private static void rowTexts(View view, List<String> texts) {
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			if (!text.isEmpty()) {
				texts.add(text);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rowTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
