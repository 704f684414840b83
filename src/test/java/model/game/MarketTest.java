/*
 * Draws 500 markets, cycling through the locations, and checks each price against its drug type's
 * range.
 */
package model.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import enums.DrugType;
import enums.Location;
import model.drug.AbstractDrug;

public class MarketTest {

	@Test
	public void marketDrawsPricesInRangeWithMajorChangesBothWays() {
		Market market = new Market();
		boolean above = false;
		boolean below = false;
		for (int i = 0; i < 500; i++) {
			market.setCurrentLocation(Location.values()[i % Location.values().length]);
			assertFalse(market.getAvailableDrugs().isEmpty());
			AbstractDrug major = market.getMajorChangePriceDrug();
			for (AbstractDrug drug : market.getAvailableDrugs()) {
				DrugType type = drug.getDrugType();
				boolean inRange = drug.getPrice() >= type.getLowPrice() && drug.getPrice() <= type.getHighPrice();
				// Only the major-change drug may fall outside the inclusive low-high range, and
				// its price must stay above zero.
				assertTrue(drug == major ? !inRange && drug.getPrice() > 0 : inRange);
			}
			if (major != null) {
				assertTrue(market.getAvailableDrugs().contains(major));
				above |= major.getPrice() > major.getDrugType().getHighPrice();
				below |= major.getPrice() < major.getDrugType().getLowPrice();
			}
		}
		// Both a spike and a crash must appear among 500 random draws, so this test rests on
		// chance.
		assertTrue(above);
		assertTrue(below);
	}
}
