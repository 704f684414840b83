/*
 * Shared view helpers: they apply the sans-serif typeface to text views and buttons by id, and
 * pick the step size that NumberPicker uses.
 */
package util.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Shared view set-up of the screens.
 */
public class ActivityUtils {

	private static final Typeface FONT = Typeface.SANS_SERIF;

	public static void initViewWithFontTextViews(Activity activity, int... ids) {
		for (int id : ids) {
			((TextView) activity.findViewById(id)).setTypeface(FONT);
		}
	}

	public static void initViewWithFontButtons(Activity activity, int... ids) {
		// A Button is a TextView.
		initViewWithFontTextViews(activity, ids);
	}

	/**
	 * The picker's step for a range up to amount: 1 below 100, 10 below 1000, and so on.
	 */
	public static int incrementAmountForNumberPicker(int amount) {
		int increment = 1;
		// The step grows tenfold while the amount is at least 100 steps: 99 gives 1, 100 gives 10
		// and 2500 gives 100.
		while (amount >= increment * 100) {
			increment *= 10;
		}
		return increment;
	}
}
