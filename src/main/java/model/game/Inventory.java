/*
 * The player's cash and holdings, starting at STARTING_BUDGET with no drugs. The list is returned
 * live, so GameService adds and removes DrugInventory entries in it directly.
 */
package model.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.drug.AbstractDrug;

/**
 * The player's cash and held drugs, one DrugInventory a drug type.
 */
public class Inventory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int STARTING_BUDGET = 2000;

	private int budget = STARTING_BUDGET;
	private final List<AbstractDrug> availableDrugs = new ArrayList<AbstractDrug>();

	public int getBudget() {
		return budget;
	}

	public void setBudget(int budget) {
		this.budget = budget;
	}

	public List<AbstractDrug> getAvailableDrugs() {
		return availableDrugs;
	}
}
