/*
 * Builds the HTML line that announces Market's major price change, wrapping the bold drug name in
 * one of two pairs of string resources.
 */
package util;

import android.content.res.Resources;

import main.dopewars.R;

import model.drug.AbstractDrug;

/**
 * Tells of a major price change at the current market.
 */
public class CommentaryUtil {

	/**
	 * HTML text around the drug's name, for a price above or below its usual range; empty text
	 * when there is no such drug.
	 */
	public static String getCommentary(AbstractDrug drug, Resources res) {
		if (drug == null) {
			return "";
		}
		String name = "<b>" + drug.getDrugType().getDisplayName(res) + "</b>";
		// Any price above the high bound counts as a rise; every other price, including the
		// lowered ones, takes the low-price text.
		if (drug.getPrice() > drug.getDrugType().getHighPrice()) {
			return res.getString(R.string.big_price_string_1) + name + res.getString(R.string.big_price_string_2);
		}
		return res.getString(R.string.small_price_string_1) + name + res.getString(R.string.small_price_string_2);
	}
}
