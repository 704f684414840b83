/*
 * Held stock of one drug type: adds an amount to the inherited price, which GameService keeps at
 * the average paid, weighted by amount.
 */
package model.drug;

import enums.DrugType;

/**
 * A held drug: the price is what was paid for it on average.
 */
public class DrugInventory extends AbstractDrug {

	private static final long serialVersionUID = 1L;

	private int amount;

	public DrugInventory(DrugType drugType, int price, int amount) {
		super(drugType, price);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
