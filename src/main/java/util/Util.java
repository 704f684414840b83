/*
 * Converts a list of drugs into parallel string columns for the list adapters, one entry per row
 * in list order, and shows a loaded interstitial ad when ads are on. Every column falls back to a
 * single row for an empty list, so the name column and the other columns keep the same length and
 * the adapters index them alike.
 */
package util;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

import android.content.res.Resources;

import com.google.android.gms.ads.InterstitialAd;

import main.dopewars.R;

import model.drug.AbstractDrug;
import model.drug.DrugInventory;

/**
 * Turns drug lists into the columns of the list views, and shows the popup ad.
 */
public class Util {

	public static String formatNrToCurrency(int nr) {
		// Uses the default locale's integer grouping, so 2500 becomes 2,500 in English.
		return NumberFormat.getIntegerInstance().format(nr);
	}

	/** An empty list gives one row reading the empty string. */
	public static String[] getDisplayNameArrayFromList(List<AbstractDrug> drugs, Resources res) {
		if (drugs.isEmpty()) {
			return new String[] { res.getString(R.string.empty) };
		}
		String[] names = new String[drugs.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = drugs.get(i).getDrugType().getDisplayName(res);
		}
		return names;
	}

	/** Prices of the market (isMarket) carry the currency. */
	public static String[] getPriceArrayFromList(List<AbstractDrug> drugs, boolean isMarket, Resources res) {
		String[] prices = emptyColumn(drugs);
		for (int i = 0; i < drugs.size(); i++) {
			prices[i] = formatNrToCurrency(drugs.get(i).getPrice()) + (isMarket ? res.getString(R.string.currency) : "");
		}
		return prices;
	}

	/** Each held drug's price at the current market, blank where the market lacks it. */
	public static String[] getSellPriceArrayFromMarketList(List<AbstractDrug> inventory, List<AbstractDrug> market,
			Resources res) {
		// Rows whose type the market does not offer keep the blank from emptyColumn; holding two
		// types with only the second on offer gives a blank, then that price.
		String[] sellPrices = emptyColumn(inventory);
		for (int i = 0; i < inventory.size(); i++) {
			for (AbstractDrug marketDrug : market) {
				if (marketDrug.getDrugType() == inventory.get(i).getDrugType()) {
					sellPrices[i] = formatNrToCurrency(marketDrug.getPrice());
				}
			}
		}
		return sellPrices;
	}

	public static String[] getAmountArrayFromList(List<AbstractDrug> drugs, Resources res) {
		String[] amounts = emptyColumn(drugs);
		for (int i = 0; i < drugs.size(); i++) {
			// The cast requires DrugInventory entries, such as those Inventory holds.
			amounts[i] = String.valueOf(((DrugInventory) drugs.get(i)).getAmount());
		}
		return amounts;
	}

	public static void showPopupAd(boolean showAds, InterstitialAd interstitialAd) {
		if (showAds && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/** A column of blanks, one a drug, or one blank row for an empty list. */
	private static String[] emptyColumn(List<AbstractDrug> drugs) {
		// Math.max keeps one row for an empty list, matching the single name row of
		// getDisplayNameArrayFromList.
		String[] column = new String[Math.max(1, drugs.size())];
		Arrays.fill(column, "");
		return column;
	}
}
