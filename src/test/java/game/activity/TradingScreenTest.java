/*
 * Drives the app's main trading activity under Robolectric by clicking its views and reading back
 * what they show. Each test calls start for a fresh activity, limited or unlimited by an intent
 * extra. It then uses helpers that look views up, build list rows from the adapter to read or
 * click them, and pull the digits out of displayed text. Market prices are random, so tests choose
 * rows by comparing prices, or travel in a capped loop until a wanted state shows up. Every helper
 * reads the shared activity field, so it only works after start.
 */
package game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import enums.DrugType;
import main.dopewars.R;
import model.game.CurrentGame;
import util.activity.ActivityUtils;
import util.activity.NumberPicker;

@RunWith(RobolectricTestRunner.class)
public class TradingScreenTest {

	/**
	 * Kept so a test can drive lifecycle changes after start, such as the configuration change in
	 * travelMovesADayAndDrawsANewMarket.
	 */
	private ActivityController<DopeWarsAndrActivity> screen;
	/**
	 * Read by every lookup helper; reassigned from the controller after a configuration change,
	 * because Robolectric may recreate the activity then.
	 */
	private DopeWarsAndrActivity activity;

	/**
	 * setup creates, starts and resumes a new activity on each call and replaces both fields, so
	 * one test can start a limited game and then an unlimited one.
	 */
	private void start(boolean unlimited) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DopeWarsAndrActivity.class)
				.putExtra(DopeWarsAndrActivity.IS_UNLIMITED, unlimited);
		screen = Robolectric.buildActivity(DopeWarsAndrActivity.class, intent).setup();
		activity = screen.get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Used with resource ids and also with 0 to 5, the view ids under which the tests find the six
	 * location buttons.
	 */
	private Button button(int id) {
		return activity.findViewById(id);
	}

	private ListView list(int id) {
		return activity.findViewById(id);
	}

	private NumberPicker picker() {
		return activity.findViewById(R.id.nrPicker);
	}

	/**
	 * Asks the adapter for a new row view instead of the on-screen child, so the text reflects the
	 * adapter's current data whether or not that row is laid out.
	 */
	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static int number(String text) {
		// Drops every non-digit, so "Cash: 2,000$" gives 2000 and a minus sign is lost; text with
		// no digits, such as a blank sell price, makes parseInt throw NumberFormatException.
		return Integer.parseInt(text.replaceAll("[^0-9]", ""));
	}

	private int cash() {
		return number(text(R.id.budgetText));
	}

	/** Clicks the market's cheapest row and returns its price. */
	private int clickCheapestMarketRow() {
		ListView market = list(R.id.marketList);
		int cheapest = 0;
		for (int i = 1; i < market.getAdapter().getCount(); i++) {
			if (number(rowText(market, i, R.id.priceMarket)) < number(rowText(market, cheapest, R.id.priceMarket))) {
				cheapest = i;
			}
		}
		clickRow(market, cheapest);
		// Read again after the click; callers work out the cost of the buy from this value.
		return number(rowText(market, cheapest, R.id.priceMarket));
	}

	/** Travels to location button 1 or 2, whichever is not the current one. */
	private void travel() {
		// Relies on the current location's button being disabled, as the tests assert: from 1 it
		// goes to 2 and from anywhere else to 1, so every call moves.
		button(button(1).isEnabled() ? 1 : 2).performClick();
	}

	@Test
	public void startShowsLabelsListsAndLocations() {
		start(false);
		assertEquals("Days remaining: 30", text(R.id.daysRemainingText));
		assertEquals("Cash: 2,000$", text(R.id.budgetText));
		assertTrue(list(R.id.marketList).getAdapter().getCount() > 0);
		assertEquals(1, list(R.id.inventoryList).getAdapter().getCount());
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.locationRow1)).getChildCount());
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.locationRow2)).getChildCount());
		assertEquals("Downtown", button(0).getText().toString());
		// Downtown is where a game starts, so its button is off while the other five are on.
		assertFalse(button(0).isEnabled());
		for (int i = 1; i < 6; i++) {
			assertTrue(button(i).isEnabled());
		}
		assertFalse(button(R.id.buttonBuySell).isEnabled());

		// Replaces the limited game; unlimited mode counts days up from 0 instead of down from 30.
		start(true);
		assertEquals("Days passed: 0", text(R.id.daysRemainingText));
	}

	@Test
	public void buyingTakesTheAffordableAmount() {
		start(false);
		int price = clickCheapestMarketRow();
		assertEquals("Buy", button(R.id.buttonBuySell).getText().toString());
		int amount = picker().getCurrent();
		// The picker starts at the most that 2,000 cash buys, rounded down: at a price of 300 that
		// is 6 units.
		assertEquals(2000 / price, amount);

		button(R.id.buttonBuySell).performClick();
		assertEquals(2000 - price * amount, cash());
		assertEquals(amount, number(rowText(list(R.id.inventoryList), 0, R.id.amountInv)));
		assertFalse(button(R.id.buttonBuySell).isEnabled());
	}

	@Test
	public void sellingPaysTheMarketPriceAndEmptiesTheHolding() {
		start(false);
		clickCheapestMarketRow();
		button(R.id.buttonBuySell).performClick();
		int cash = cash();
		ListView inventory = list(R.id.inventoryList);
		int amount = number(rowText(inventory, 0, R.id.amountInv));
		// The sell price column shows the current market's price for the held drug, which can
		// differ from what was paid.
		int sellPrice = number(rowText(inventory, 0, R.id.sellPriceInv));

		clickRow(inventory, 0);
		assertEquals("Sell", button(R.id.buttonBuySell).getText().toString());
		assertEquals(amount, picker().getCurrent());
		button(R.id.buttonBuySell).performClick();
		assertEquals(cash + sellPrice * amount, cash());
		assertEquals("empty", rowText(list(R.id.inventoryList), 0, R.id.labelInv));
	}

	@Test
	public void sellingIsDisabledWhereTheMarketLacksTheDrug() {
		// A limited game ends after GAME_DAYS + 1 travels, so unlimited mode keeps it running
		// through up to 200 travels.
		start(true);
		clickCheapestMarketRow();
		button(R.id.buttonBuySell).performClick();
		// A blank sell price means the current market lacks the held drug; if 200 travels never
		// reach such a market, the final assertion fails.
		for (int i = 0; i < 200 && !rowText(list(R.id.inventoryList), 0, R.id.sellPriceInv).isEmpty(); i++) {
			travel();
		}
		clickRow(list(R.id.inventoryList), 0);
		assertEquals("Sell", button(R.id.buttonBuySell).getText().toString());
		assertFalse(button(R.id.buttonBuySell).isEnabled());
	}

	@Test
	public void pickerStepsWithinItsRange() {
		start(false);
		clickCheapestMarketRow();
		int most = picker().getCurrent();
		int step = ActivityUtils.incrementAmountForNumberPicker(most);
		activity.findViewById(R.id.decrement).performClick();
		assertEquals(most - step, picker().getCurrent());
		activity.findViewById(R.id.increment).performClick();
		// From most - step, the first increment returns to most and the second is clamped there:
		// with most 250 and step 10 the values are 240, 250, 250.
		activity.findViewById(R.id.increment).performClick();
		assertEquals(most, picker().getCurrent());
	}

	@Test
	public void travelMovesADayAndDrawsANewMarket() {
		start(false);
		button(1).performClick();
		assertEquals("Days remaining: 29", text(R.id.daysRemainingText));
		assertTrue(button(0).isEnabled());
		assertFalse(button(1).isEnabled());
		assertFalse(button(R.id.buttonBuySell).isEnabled());

		// Turning the device keeps the game going.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity = screen.configurationChange(landscape).get();
		assertEquals("Days remaining: 29", text(R.id.daysRemainingText));

		// In unlimited mode the days passed grow; travel until a major price change is told of.
		start(true);
		int travels = 0;
		// travels == 0 forces one travel before the commentary is checked, so text left over from
		// start cannot end the loop; the 300 cap stops the loop if no commentary ever shows.
		while (travels < 300 && (travels == 0 || text(R.id.commentaryText).isEmpty())) {
			travel();
			travels++;
		}
		assertEquals("Days passed: " + travels, text(R.id.daysRemainingText));
		String commentary = text(R.id.commentaryText);
		ListView market = list(R.id.marketList);
		boolean toldOfAnOutlier = false;
		// Looks for a market row whose drug the commentary names and whose price lies outside its
		// type's low-high range, matching rows to types by display name.
		for (int i = 0; i < market.getAdapter().getCount(); i++) {
			String name = rowText(market, i, R.id.labelMarket);
			int price = number(rowText(market, i, R.id.priceMarket));
			for (DrugType drugType : DrugType.values()) {
				if (drugType.getDisplayName(activity.getResources()).equals(name) && commentary.contains(name)
						&& (price > drugType.getHighPrice() || price < drugType.getLowPrice())) {
					toldOfAnOutlier = true;
				}
			}
		}
		assertTrue(commentary, toldOfAnOutlier);
	}

	@Test
	public void travelAfterTheLastDayEndsTheGame() {
		start(false);
		for (int i = 0; i < CurrentGame.GAME_DAYS; i++) {
			travel();
		}
		assertEquals("Days remaining: 0", text(R.id.daysRemainingText));
		// getNextStartedActivity also removes what it returns, so the next call sees only what the
		// following travel starts.
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);

		travel();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(0, ((CurrentGame) started.getSerializableExtra("currentGame")).getDaysRemaining());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clickingTheEmptyInventoryRowDoesNothing() {
		start(false);
		// Clicking the placeholder row must select nothing.
		clickRow(list(R.id.inventoryList), 0);
		assertEquals("Sell", button(R.id.buttonBuySell).getText().toString());
		assertFalse(button(R.id.buttonBuySell).isEnabled());
	}
}
