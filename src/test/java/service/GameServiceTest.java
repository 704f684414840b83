/*
 * Calls GameService's static buy and sell operations on a new Inventory and checks its budget and
 * holdings; the sums assume a new inventory holds 2,000 cash, as the budget assertions show.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import enums.DrugType;
import model.drug.DrugInventory;
import model.drug.DrugMarket;
import model.game.Inventory;

public class GameServiceTest {

	@Test
	public void buyingIntoAHoldingMergesAndAveragesThePrice() {
		Inventory inventory = new Inventory();
		GameService.buyDrug(new DrugMarket(DrugType.DRUG_12, 10), 10, inventory);
		GameService.buyDrug(new DrugMarket(DrugType.DRUG_11, 50), 2, inventory);
		GameService.buyDrug(new DrugMarket(DrugType.DRUG_12, 40), 30, inventory);

		// The costs are 10×10, 50×2 and 40×30, so 2000 - 1400 = 600 remains.
		assertEquals(2000 - 100 - 100 - 1200, inventory.getBudget());
		assertEquals(2, inventory.getAvailableDrugs().size());
		// The merged DRUG_12 holding keeps its first place in the list.
		DrugInventory held = (DrugInventory) inventory.getAvailableDrugs().get(0);
		assertEquals(DrugType.DRUG_12, held.getDrugType());
		assertEquals(40, held.getAmount());
		// The price becomes the average cost: 1300 / 40 = 32 with integer division.
		assertEquals((100 + 1200) / 40, held.getPrice());
	}

	@Test
	public void sellingLowersTheHoldingAndRemovesItAtZero() {
		Inventory inventory = new Inventory();
		GameService.buyDrug(new DrugMarket(DrugType.DRUG_12, 10), 10, inventory);
		DrugInventory held = (DrugInventory) inventory.getAvailableDrugs().get(0);

		GameService.sellDrug(held, 4, inventory, 50);
		assertEquals(6, held.getAmount());
		// The sale price comes from the last argument, not from the holding: 4 × 50 adds 200 to
		// the 1900 left after buying.
		assertEquals(1900 + 200, inventory.getBudget());

		GameService.sellDrug(held, 6, inventory, 5);
		// Selling the remaining 6 at 5 adds 30 and removes the holding from the list.
		assertTrue(inventory.getAvailableDrugs().isEmpty());
		assertEquals(2100 + 30, inventory.getBudget());
	}

	@Test
	public void affordableAmountAndDaysRoundDown() {
		// 1999 / 30 is 66.63, rounded down to 66; a price above the budget gives 0.
		assertEquals(66, GameService.getDrugAmountYouAfford(30, 1999));
		assertEquals(0, GameService.getDrugAmountYouAfford(2001, 2000));
		assertEquals(29, GameService.getRemainingDays(30));
	}
}
