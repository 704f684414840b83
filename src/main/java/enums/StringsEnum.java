/*
 * Maps label keys to string resources, so screens and StringUtil fetch localized texts such as the
 * final score label through getDisplayValue.
 */
package enums;

import android.content.res.Resources;

import main.dopewars.R;

/**
 * Labels that the screens build their texts from.
 */
public enum StringsEnum {

	DAYS_REMAINING(R.string.days_remaining),
	DAYS_PASSED(R.string.daysPassed),
	CASH_GAME(R.string.cash),
	FINAL_SCORE(R.string.final_score),
	NEW_HIGH_SCORE(R.string.new_high_score);

	private final int stringId;

	private StringsEnum(int stringId) {
		this.stringId = stringId;
	}

	public String getDisplayValue(Resources res) {
		return res.getString(stringId);
	}
}
