/*
 * Joins a label and a value as label, colon, value, and composes the final-score text. The score
 * is grouped by the default locale and followed by the currency string; the high-score variant
 * puts the new-high-score line first.
 */
package util;

import android.content.res.Resources;

import enums.StringsEnum;

import main.dopewars.R;

/**
 * Builds the labels that the screens show.
 */
public class StringUtil {

	public static String formLabel(String label, int value) {
		return formLabel(label, String.valueOf(value));
	}

	public static String formLabel(String label, String value) {
		return label + ": " + value;
	}

	public static String getFinalScoreString(int score, Resources res) {
		return formLabel(StringsEnum.FINAL_SCORE.getDisplayValue(res), Util.formatNrToCurrency(score))
				+ res.getString(R.string.currency);
	}

	public static String getFinalScoreHighScoreString(int score, Resources res) {
		return StringsEnum.NEW_HIGH_SCORE.getDisplayValue(res) + "\n" + getFinalScoreString(score, res);
	}
}
