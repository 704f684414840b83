/*
 * Checks, under Robolectric so that real string resources load, the text helpers that fill the
 * trading screen's list columns and commentary, and the NumberPicker's clamping and stepping.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

import enums.DrugType;
import model.drug.AbstractDrug;
import model.drug.DrugInventory;
import model.drug.DrugMarket;
import util.activity.ActivityUtils;
import util.activity.NumberPicker;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	/**
	 * The application's resources supply the display names and number formats the assertions
	 * expect.
	 */
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void commentaryTellsOfPricesAboveAndBelowTheRange() {
		// 61 lies above DRUG_12's range and 9 below it, as the two messages show; the drug name
		// comes wrapped in bold HTML tags.
		assertEquals("Cops raided the suppliers: <b>Pills</b> prices are through the roof!",
				CommentaryUtil.getCommentary(new DrugMarket(DrugType.DRUG_12, 61), res));
		assertEquals("A shipment got in: <b>Pills</b> is dirt cheap!",
				CommentaryUtil.getCommentary(new DrugMarket(DrugType.DRUG_12, 9), res));
		// A null drug gives an empty string rather than an error.
		assertEquals("", CommentaryUtil.getCommentary(null, res));
	}

	@Test
	public void emptyListsGiveOneRowReadingEmpty() {
		List<AbstractDrug> none = new ArrayList<AbstractDrug>();
		// An empty list still yields one row, so every column keeps a row; only the name column
		// says "empty".
		assertArrayEquals(new String[] { "empty" }, Util.getDisplayNameArrayFromList(none, res));
		assertArrayEquals(new String[] { "" }, Util.getPriceArrayFromList(none, true, res));
		assertArrayEquals(new String[] { "" }, Util.getSellPriceArrayFromMarketList(none, none, res));
		assertArrayEquals(new String[] { "" }, Util.getAmountArrayFromList(none, res));
	}

	@Test
	public void columnsShowPricesAndBlankWhereTheMarketLacksTheDrug() {
		// Prices above 999 get a thousands separator; market prices carry a dollar sign, while
		// held prices do not.
		List<AbstractDrug> inventory = Arrays.<AbstractDrug>asList(new DrugInventory(DrugType.DRUG_1, 20000, 3),
				new DrugInventory(DrugType.DRUG_12, 15, 40));
		List<AbstractDrug> market = Arrays.<AbstractDrug>asList(new DrugMarket(DrugType.DRUG_12, 1500));
		assertArrayEquals(new String[] { "Cocaine", "Pills" }, Util.getDisplayNameArrayFromList(inventory, res));
		assertArrayEquals(new String[] { "20,000", "15" }, Util.getPriceArrayFromList(inventory, false, res));
		assertArrayEquals(new String[] { "1,500$" }, Util.getPriceArrayFromList(market, true, res));
		// The sell column lines up with the inventory: DRUG_1 is missing from the market, so its
		// cell is blank, and DRUG_12 shows the market's 1500, not the 15 paid.
		assertArrayEquals(new String[] { "", "1,500" }, Util.getSellPriceArrayFromMarketList(inventory, market, res));
		assertArrayEquals(new String[] { "3", "40" }, Util.getAmountArrayFromList(inventory, res));
	}

	@Test
	public void pickerClampsToItsRangeAndStepsByItsIncrement() {
		NumberPicker picker = new NumberPicker(RuntimeEnvironment.getApplication(), null);
		picker.setRange(0, 250);
		// Out-of-range values clamp to the nearest end instead of being rejected.
		picker.setCurrent(300);
		assertEquals(250, picker.getCurrent());
		picker.setCurrent(-1);
		assertEquals(0, picker.getCurrent());

		picker.setIncrementAmount(ActivityUtils.incrementAmountForNumberPicker(250));
		// The step for 250 is 10: 245 + 10 clamps to 250, then 250 - 10 gives 240.
		picker.setCurrent(245);
		picker.findViewById(main.dopewars.R.id.increment).performClick();
		assertEquals(250, picker.getCurrent());
		picker.findViewById(main.dopewars.R.id.decrement).performClick();
		assertEquals(240, picker.getCurrent());

		// The step grows with the maximum: 99 steps by 1, 250 by 10 and 1000 by 100.
		assertEquals(1, ActivityUtils.incrementAmountForNumberPicker(99));
		assertEquals(100, ActivityUtils.incrementAmountForNumberPicker(1000));
	}
}
