/*
 * Stores and reads fund search history through HistorySearchDBOpenHelper. The helper is a static
 * field set by the constructor, so an instance must be created before any static method is called.
 * Constructing another instance replaces the helper for all callers.
 */
package com.cyroza.fund.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyroza.fund.android.bean.OptionSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description:添加历史搜索 HistorySearchDao
 */
public class HistorySearchDao {

	private static HistorySearchDBOpenHelper helper = null;
	public static String search_table = "history_search";

	public HistorySearchDao(Context context) {
		helper = new HistorySearchDBOpenHelper(context);
	}

	/**
	 * 添加搜索历史记录
	 * 
	 * @param name
	 *            基金名称
	 * @param fcode
	 *            基金代码
	 * @param type
	 *            基金类型
	 * @return true 添加成功 false 添加失败
	 */
	public static boolean addFund(String name, String fcode, String type) {

		// Each call inserts a new row without checking for an existing one, so repeating a search
		// adds a duplicate entry.
		SQLiteDatabase db = helper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("fund_name", name);
		values.put("fund_code", fcode);
		values.put("fund_type", type);

		long insert = db.insert(search_table, null, values);

		db.close();
		// SQLiteDatabase.insert returns -1 when the row could not be inserted.
		return insert != -1;
	}

	/**
	 * 读取搜索历史记录
	 * 
	 * @return 返回 存有搜索内容的集合
	 */
	public static List<OptionSearch.ReturnListBean> findAllHistorySearchData() {

		SQLiteDatabase db = helper.getWritableDatabase();
		List<OptionSearch.ReturnListBean> data = new ArrayList<OptionSearch.ReturnListBean>();
		// Every row is returned, with no ordering or limit.
		Cursor cursor = db.query(search_table, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			OptionSearch.ReturnListBean returnListBean = new OptionSearch.ReturnListBean();
			String fundName = cursor.getString(cursor.getColumnIndex("fund_name"));
			String fundCode = cursor.getString(cursor.getColumnIndex("fund_code"));
			String type = cursor.getString(cursor.getColumnIndex("fund_type"));
			// The stored name is the fund's name, read back through getF_INFO_NAME.
			returnListBean.setF_INFO_NAME(fundName);
			returnListBean.setFCODE(fundCode);
			returnListBean.setF_INFO_TYPE(type);
			data.add(returnListBean);
		}
		cursor.close();
		return data;
	}

	/**
	 * 删除全部历史搜索内容
	 */
	public static void deleteAllHistorySearchData( ) {

		SQLiteDatabase db = helper.getWritableDatabase();

		db.delete(search_table, null, null);
	}
}
