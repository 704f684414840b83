/*
 * Enumerates the drug types that can be traded. Each ties a string resource for its name to the
 * price range that Market draws normal prices from and that marks a major price change.
 */
package enums;

import android.content.res.Resources;

import main.dopewars.R;

/**
 * The drugs that are traded, each with the low and high end of its usual price.
 */
public enum DrugType {

	/**
	 * Low and high are inclusive bounds that Market draws from uniformly; for example DRUG_12 is
	 * offered at 10 to 60.
	 */
	DRUG_1(R.string.drug_1, 15000, 30000),
	DRUG_2(R.string.drug_2, 5000, 14000),
	DRUG_3(R.string.drug_3, 1000, 4500),
	DRUG_4(R.string.drug_4, 1500, 4400),
	DRUG_5(R.string.drug_5, 540, 1250),
	DRUG_6(R.string.drug_6, 1000, 2500),
	DRUG_7(R.string.drug_7, 300, 900),
	DRUG_8(R.string.drug_8, 220, 700),
	DRUG_9(R.string.drug_9, 100, 400),
	DRUG_10(R.string.drug_10, 90, 250),
	DRUG_11(R.string.drug_11, 40, 110),
	DRUG_12(R.string.drug_12, 10, 60);

	private final int nameId;
	private final int lowPrice;
	private final int highPrice;

	private DrugType(int nameId, int lowPrice, int highPrice) {
		this.nameId = nameId;
		this.lowPrice = lowPrice;
		this.highPrice = highPrice;
	}

	public String getDisplayName(Resources res) {
		return res.getString(nameId);
	}

	public int getLowPrice() {
		return lowPrice;
	}

	public int getHighPrice() {
		return highPrice;
	}
}
