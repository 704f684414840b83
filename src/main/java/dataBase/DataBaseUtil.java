/*
 * Reads and writes the single all-time statistics row through a MySQLiteAdapter. The adapter is
 * created on the first call and kept for every later one. Both methods pin the row id to 1, so
 * each save overwrites the previous values instead of adding a row.
 */
package dataBase;

import android.content.Context;
import android.database.Cursor;

import model.game.GameAllTime;

/**
 * Reads and stores the all-time statistics.
 */
public class DataBaseUtil {

	private MySQLiteAdapter mySQLiteAdapter;

	/** Fills in the stored high score and games played, 0 and 0 before any game. */
	public void fillAllTimeObj(GameAllTime allTime, Context context) {
		Cursor cursor = getAdapter(context).getReadableDatabase().rawQuery(
				"SELECT high_score, games_played FROM " + MySQLiteAdapter.TABLE_ALL_TIME + " WHERE id = 1", null);
		// No row exists before the first save, and then the object keeps the values it already
		// held.
		if (cursor.moveToFirst()) {
			allTime.setHighScore(cursor.getInt(0));
			allTime.setGamesPlayed(cursor.getInt(1));
		}
		cursor.close();
	}

	public void saveSaveScore(int highScore, int gamesPlayed, Context context) {
		// INSERT OR REPLACE on primary key 1 creates the row on the first save and replaces it on
		// every save after that.
		getAdapter(context).getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + MySQLiteAdapter.TABLE_ALL_TIME
				+ " (id, high_score, games_played) VALUES (1, ?, ?)", new Object[] { highScore, gamesPlayed });
	}

	/** The adapter opened so far, or null. */
	public MySQLiteAdapter getMySQLiteAdapter() {
		return mySQLiteAdapter;
	}

	private MySQLiteAdapter getAdapter(Context context) {
		if (mySQLiteAdapter == null) {
			mySQLiteAdapter = new MySQLiteAdapter(context);
		}
		return mySQLiteAdapter;
	}
}
