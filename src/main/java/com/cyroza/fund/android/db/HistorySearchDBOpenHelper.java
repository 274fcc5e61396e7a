/*
 * Creates and opens historySearch.db, which holds one history_search table of fund name, code and
 * type rows keyed by an autoincrement id.
 */
package com.cyroza.fund.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistorySearchDBOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "historySearch.db";
	private static final int VERSION = 1;

	public HistorySearchDBOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// This constructor lets a caller choose another file name, cursor factory and version.
		super(context, name, factory, version);
	}

	public HistorySearchDBOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table history_search( _id integer primary key autoincrement, " +
				"fund_name varchar(50), " +
				" fund_code varchar(50), " +
				" fund_type varchar(50)) ");
	}

	/**
	 * Nothing is migrated here, so an upgrade leaves the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
