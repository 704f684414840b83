/*
 * Draws the offers at a location. Each drug type has a chance of being listed at a uniform price
 * within its range. One arrival in MAJOR_CHANGE_CHANCE also pushes one listed drug far outside
 * that range. That drug is remembered so that CommentaryUtil can describe it.
 */
package model.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import enums.DrugType;
import enums.Location;
import model.drug.AbstractDrug;
import model.drug.DrugMarket;

/**
 * The drugs offered at the current location, drawn anew on every arrival.
 */
public class Market implements Serializable {

	private static final long serialVersionUID = 1L;

	/** One arrival in this many brings a major price change. */
	private static final int MAJOR_CHANGE_CHANCE = 6;

	private static final Random random = new Random();

	private final List<AbstractDrug> availableDrugs = new ArrayList<AbstractDrug>();
	private AbstractDrug majorChangePriceDrug;

	public Market() {
		setCurrentLocation(Location.values()[0]);
	}

	/** Every location draws its market the same way. */
	public void setCurrentLocation(Location location) {
		availableDrugs.clear();
		// Each drug is offered two times in three; a market always offers at least one.
		while (availableDrugs.isEmpty()) {
			for (DrugType drugType : DrugType.values()) {
				if (random.nextInt(3) > 0) {
					// The +1 makes the high bound reachable: for DRUG_12 the range is 51, so
					// prices run from 10 to 60.
					int range = drugType.getHighPrice() - drugType.getLowPrice() + 1;
					availableDrugs.add(new DrugMarket(drugType, drugType.getLowPrice() + random.nextInt(range)));
				}
			}
		}

		majorChangePriceDrug = null;
		if (random.nextInt(MAJOR_CHANGE_CHANCE) == 0) {
			majorChangePriceDrug = availableDrugs.get(random.nextInt(availableDrugs.size()));
			DrugType drugType = majorChangePriceDrug.getDrugType();
			// The factor is 2, 3 or 4. For DRUG_12 that raises the price to 120, 180 or 240, or,
			// after integer division of the low bound, lowers it to 5, 3 or 2.
			int factor = 2 + random.nextInt(3);
			if (random.nextBoolean()) {
				majorChangePriceDrug.setPrice(drugType.getHighPrice() * factor);
			} else {
				majorChangePriceDrug.setPrice(drugType.getLowPrice() / factor);
			}
		}
	}

	public List<AbstractDrug> getAvailableDrugs() {
		return availableDrugs;
	}

	public AbstractDrug getMajorChangePriceDrug() {
		return majorChangePriceDrug;
	}
}
