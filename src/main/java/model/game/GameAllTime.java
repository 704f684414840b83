/*
 * Plain holder that DataBaseUtil fills from the stored row; both values stay 0 when nothing has
 * been saved yet.
 */
package model.game;

/**
 * Statistics over all games: the high score and how many games were played.
 */
public class GameAllTime {

	private int highScore;
	private int gamesPlayed;

	public int getHighScore() {
		return highScore;
	}

	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	public int getGamesPlayed() {
		return gamesPlayed;
	}

	public void setGamesPlayed(int gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}
}
