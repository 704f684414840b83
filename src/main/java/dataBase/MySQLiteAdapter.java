/*
 * SQLiteOpenHelper for the statistics database. It creates the all_time table once, when the
 * database file is first opened, with id as the primary key so that DataBaseUtil can keep a single
 * row at id 1.
 */
package dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The all-time statistics database: one table with one row.
 */
public class MySQLiteAdapter extends SQLiteOpenHelper {

	static final String TABLE_ALL_TIME = "all_time";

	private static final String DATABASE_NAME = "alltime.db";
	private static final int DATABASE_VERSION = 1;

	public MySQLiteAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_ALL_TIME
				+ " (id INTEGER PRIMARY KEY, high_score INTEGER NOT NULL, games_played INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
