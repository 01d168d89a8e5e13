/*
 * Creates the SQLite file that DatabaseFacade opens and handles version changes. On first creation
 * it runs the table definitions from string resources, then seeds one ad_table row. Any version
 * change drops and rebuilds the tables, and it keeps only the saved checker balls by renaming
 * their table aside during the rebuild.
 */
package com.jalranix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norreza.norreza.R;

import java.util.ArrayList;
import java.util.List;

/*
 * Database helper. The create statements for the tables are read from string resources.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();

	private static final String DATABASE_NAME = "lottery_db";

	/**
	 * Raising this value makes the next open run onUpgrade, which discards stored results,
	 * settings and advert state.
	 */
	private static final int DATABASE_VERSION = 19;

	/**
	 * Set to true by onUpgrade. Because it is static, it stays set for the rest of the process.
	 */
	private static boolean isUpgrade = false; // set when an upgrade runs

	private List<String> queryList;

	DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.queryList = new ArrayList<String>();

		// onCreate runs these statements in the order they are added here.
		this.queryList.add(context.getText(R.string.create_table_results).toString());
		this.queryList.add(context.getText(R.string.create_table_result_balls).toString());
		this.queryList.add(context.getText(R.string.create_table_prizes).toString());
		this.queryList.add(context.getText(R.string.create_table_settings).toString());
		this.queryList.add(context.getText(R.string.create_table_checkerset).toString());
		this.queryList.add(context.getText(R.string.create_table_checker_balls).toString());
		this.queryList.add(context.getText(R.string.create_table_ads).toString());
		this.queryList.add(context.getText(R.string.create_table_sessions).toString());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String subquery : this.queryList) {
			db.execSQL(subquery);
		}

		// The seed row gives ProcessAds a row to read on a new database.
		writeInitialValues(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		isUpgrade = true;

		// Every table except checker_balls_table is dropped, whatever the old and new versions
		// are.
		db.execSQL("DROP TABLE IF EXISTS results_table");
		db.execSQL("DROP TABLE IF EXISTS session_table");
		db.execSQL("DROP TABLE IF EXISTS balls_table");
		db.execSQL("DROP TABLE IF EXISTS prizes_table");
		db.execSQL("DROP TABLE IF EXISTS settings_table");
		db.execSQL("DROP TABLE IF EXISTS checker_set_table");
		db.execSQL("DROP TABLE IF EXISTS ad_table");

		// keep the saved checker balls across the rebuild
		db.execSQL("ALTER TABLE checker_balls_table RENAME TO temp_cb_table");
		// onCreate also recreates ad_table with its seed row and builds a new, empty
		// checker_balls_table. That empty table is dropped so the renamed copy can take back its
		// name. The rename before this needs checker_balls_table to exist, or the ALTER fails.
		onCreate(db);
		db.execSQL("DROP TABLE IF EXISTS checker_balls_table");
		db.execSQL("ALTER TABLE temp_cb_table RENAME TO checker_balls_table");
	}

	void writeInitialValues(final SQLiteDatabase db) {

		// Writes the single starting ad_table row.
		db.execSQL("INSERT INTO ad_table (nextdate,adlessleft,adtrigger,nextdategap,adlessleftgap) "
				+ "VALUES ('0',0,1,180000,4)");
	}
}
