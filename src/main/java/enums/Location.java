/*
 * Enumerates the places to travel to, each resolving its display name from a string resource;
 * Market's constructor uses the first constant as the starting place.
 */
package enums;

import android.content.res.Resources;

import main.dopewars.R;

/**
 * The places to travel between; a game starts at the first one.
 */
public enum Location {

	LOCATION_1(R.string.loc1),
	LOCATION_2(R.string.loc2),
	LOCATION_3(R.string.loc3),
	LOCATION_4(R.string.loc4),
	LOCATION_5(R.string.loc5),
	LOCATION_6(R.string.loc6);

	private final int nameId;

	private Location(int nameId) {
		this.nameId = nameId;
	}

	public String getDisplayName(Resources res) {
		return res.getString(nameId);
	}
}
