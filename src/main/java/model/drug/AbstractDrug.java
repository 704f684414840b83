/*
 * Serializable base that pairs a drug type with a price. The type is fixed, while the price can
 * change, which Market and GameService rely on when they rewrite prices.
 */
package model.drug;

import java.io.Serializable;

import enums.DrugType;

/**
 * A drug of one type at one price.
 */
public abstract class AbstractDrug implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DrugType drugType;
	private int price;

	protected AbstractDrug(DrugType drugType, int price) {
		this.drugType = drugType;
		this.price = price;
	}

	public DrugType getDrugType() {
		return drugType;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
