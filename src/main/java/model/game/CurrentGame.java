/*
 * Serializable state of a running game, passed between screens as an intent extra. It holds the
 * day counters, the unlimited flag, the player's Inventory and the Market. A new game starts with
 * GAME_DAYS remaining, no days passed, the starting budget and a freshly drawn market at the first
 * location.
 */
package model.game;

import java.io.Serializable;

/**
 * The game being played: its days, the player's inventory and the market where the player is.
 */
public class CurrentGame implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int GAME_DAYS = 30;

	private boolean unlimitedMode;
	private int daysRemaining = GAME_DAYS;
	private int daysPassed;
	private final Inventory myInventory = new Inventory();
	private final Market market = new Market();

	public boolean isUnlimitedMode() {
		return unlimitedMode;
	}

	public void setUnlimitedMode(boolean unlimitedMode) {
		this.unlimitedMode = unlimitedMode;
	}

	public int getDaysRemaining() {
		return daysRemaining;
	}

	public void setDaysRemaining(int daysRemaining) {
		this.daysRemaining = daysRemaining;
	}

	public int getDaysPassed() {
		return daysPassed;
	}

	public void setDaysPassed(int daysPassed) {
		this.daysPassed = daysPassed;
	}

	public Inventory getMyInventory() {
		return myInventory;
	}

	public Market getMarket() {
		return market;
	}
}
