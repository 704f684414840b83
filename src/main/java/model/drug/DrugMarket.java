/*
 * A market offer: a drug type at the price that Market drew for the current location.
 */
package model.drug;

import enums.DrugType;

/**
 * A drug offered by the current market at its price there.
 */
public class DrugMarket extends AbstractDrug {

	private static final long serialVersionUID = 1L;

	public DrugMarket(DrugType drugType, int price) {
		super(drugType, price);
	}
}
