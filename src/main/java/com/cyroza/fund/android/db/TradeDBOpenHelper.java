/*
 * Defines fund.db at version 2. The trade table holds one row per buy or sell, and the hold table
 * holds current holdings per handset and fund code. Both tables keep amounts, net values and dates
 * as varchar text, so DBManager does its own numeric parsing.
 */
package com.cyroza.fund.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

	public class TradeDBOpenHelper extends SQLiteOpenHelper {

		public TradeDBOpenHelper(Context context) {
			// CursorFactory设置为null,使用默认值
			super(context, "fund.db", null, 2);
		}

		// 数据库第一次被创建时onCreate会被调用
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("PersonDBOpenHelper", "oncreate数据库被创建了");
			// Tables are created only when the database file is first made. onUpgrade only logs,
			// so a version change never alters existing tables.
			db.execSQL("create table trade (_id integer primary key autoincrement ," +
				                            "phone varchar(20)," +
					                        "type varchar(20)," +
					                        "fund_name varchar(20)," +
					                        "fund_code varchar(20)," +
					                        "net_value varchar(20)," +
					                        "amount varchar(20)," +
					                        "time varchar(20)) ");
			
			db.execSQL("create table hold (_id integer primary key autoincrement ," +
		                               "phone varchar(20)," +
			                           "fund_name varchar(20)," +
			                           "fund_code varchar(20)," +
			                           "net_value varchar(20)," +
			                           "amount varchar(20)," +
			                           "time varchar(20)) ");
		}

		// 数据库版本升高时会调用onUpgrade
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("TradeDBOpenHelper", "onUpgrade数据库更新了");
		}

	}
