/*
 * Static trading rules applied to an Inventory. Buying and selling move cash and adjust the single
 * DrugInventory kept for each drug type, which is found by its type.
 */
package service;

import model.drug.AbstractDrug;
import model.drug.DrugInventory;
import model.game.Inventory;

/**
 * The trading rules.
 */
public class GameService {

	/**
	 * Pays price times amount and adds to the holding of that drug type, whose price becomes the
	 * amount-weighted average of what was paid.
	 */
	public static void buyDrug(AbstractDrug drug, int amount, Inventory inventory) {
		inventory.setBudget(inventory.getBudget() - drug.getPrice() * amount);
		DrugInventory holding = findHolding(drug, inventory);
		if (holding == null) {
			inventory.getAvailableDrugs().add(new DrugInventory(drug.getDrugType(), drug.getPrice(), amount));
		} else {
			int total = holding.getAmount() + amount;
			// The long arithmetic keeps price times amount from overflowing int. For example,
			// holding 10 at 100 and buying 30 at 200 gives (1000 + 6000) / 40 = 175.
			holding.setPrice((int) (((long) holding.getPrice() * holding.getAmount() + (long) drug.getPrice() * amount) / total));
			holding.setAmount(total);
		}
	}

	/**
	 * Adds price times amount to the cash and lowers the holding, removing it at 0.
	 */
	public static void sellDrug(AbstractDrug drug, int amount, Inventory inventory, int price) {
		DrugInventory holding = findHolding(drug, inventory);
		inventory.setBudget(inventory.getBudget() + price * amount);
		holding.setAmount(holding.getAmount() - amount);
		if (holding.getAmount() == 0) {
			inventory.getAvailableDrugs().remove(holding);
		}
	}

	public static int getDrugAmountYouAfford(int price, int budget) {
		// Integer division rounds down: 2000 cash at 300 each affords 6.
		return budget / price;
	}

	public static int getRemainingDays(int days) {
		return days - 1;
	}

	/**
	 * Returns the first entry of the same type, cast to DrugInventory because buyDrug adds only
	 * such entries, or null when none is held.
	 */
	private static DrugInventory findHolding(AbstractDrug drug, Inventory inventory) {
		for (AbstractDrug held : inventory.getAvailableDrugs()) {
			if (held.getDrugType() == drug.getDrugType()) {
				return (DrugInventory) held;
			}
		}
		return null;
	}
}
