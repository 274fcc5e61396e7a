/*
 * Keeps a local record of fund buys and sells for the current user: each buy or sell appends a row
 * to the trade table and adjusts the user's matching row in the hold table, and deleting a trade
 * reverses that adjustment before removing the row. Holdings are matched by the user's handset and
 * fund code. Amounts are stored as text, so every change parses them as doubles and writes the sum
 * or difference back as a string. Each method opens its own database through TradeDBOpenHelper and
 * closes it before returning.
 */
package com.cyroza.fund.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.Fund;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBManager {

	// 添加购买基金
	public static void addBuyFundTrade(String fundName, String fundCode, String trade, String NAV) {
		SQLiteDatabase db = new TradeDBOpenHelper(ApplicationInstaller.getContext()).getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("phone", ApplicationInstaller.getUser().getHandset());
		// Type "1" marks a buy; deleteTrade reads this code to decide which way to undo the
		// holding change.
		values.put("type", "1");
		values.put("fund_name", fundName);
		values.put("fund_code", fundCode);
		values.put("net_value",NAV);
		values.put("amount", trade);
		// Dates are stored as yyyy-MM-dd text in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String strDate = formatter.format(curDate);
		values.put("time",strDate );
		db.insert("trade", null, values);
		
		//根据基金代码查询db里面是否已经有了持仓基金，没有就插入
		String amount = "";
		// If several hold rows match, the loop keeps the last one's amount; an empty string after
		// the loop means there is no holding yet.
		Cursor cursor = db.query("hold", new String[]{"amount"}, "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fundCode}, null, null, null);
		while(cursor.moveToNext()){
			amount = cursor.getString(0);
		}
		//判断是否有基金记录
		if(!"".equals(amount)){
			 ContentValues cv = new ContentValues();
			 // Adds the purchase to the held amount. For example, a held "1000" plus a trade of
			 // "500" is written back as "1500.0", because a double joined to a string keeps its
			 // decimal part.
			 cv.put("amount", (Double.parseDouble(amount)+Double.parseDouble(trade))+"");//更改金额
			 db.update("hold", cv, "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fundCode});  
		}else{
			// On the first purchase of this fund, the holding starts at the trade amount with the
			// trade's net value and today's date; later buys change only the amount.
			ContentValues holdValues = new ContentValues();
			holdValues.put("phone", ApplicationInstaller.getUser().getHandset());
			holdValues.put("fund_name", fundName);
			holdValues.put("fund_code", fundCode);
			holdValues.put("net_value", NAV);
			holdValues.put("amount", trade);
			SimpleDateFormat holdFormatter = new SimpleDateFormat("yyyy-MM-dd");
			Date holdCurDate = new Date(System.currentTimeMillis());// 获取当前时间
			String holdStrDate = holdFormatter.format(holdCurDate);
			holdValues.put("time", holdStrDate);
			db.insert("hold", null, holdValues);
		}
		cursor.close();
		db.close();
	}
	
	// 添加卖出基金
	public static void addSellFundTrade(String fundName, String fundCode, String trade, String NAV) {
		SQLiteDatabase db = new TradeDBOpenHelper(ApplicationInstaller.getContext()).getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("phone", ApplicationInstaller.getUser().getHandset());
		// Type "2" marks a sell.
		values.put("type", "2");
		values.put("fund_name", fundName);
		values.put("fund_code", fundCode);
		values.put("net_value",NAV);
		values.put("amount", trade);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String strDate = formatter.format(curDate);
		values.put("time",strDate );
		db.insert("trade", null, values);
		
		//根据基金代码查询持仓基金，剩余金额不大于0时删除持仓
		String amount = "";
		Cursor cursor = db.query("hold", new String[]{"amount"}, "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fundCode}, null, null, null);
		while(cursor.moveToNext()){
			amount = cursor.getString(0);
		}
		//判断是否有基金记录
		if(!"".equals(amount) && Double.parseDouble(amount)-Double.parseDouble(trade)>0){
			 ContentValues cv = new ContentValues();
			 cv.put("amount", (Double.parseDouble(amount)-Double.parseDouble(trade))+"");//更改金额
			 db.update("hold", cv, "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fundCode});  
		}else{
			db.delete("hold",  "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fundCode});
		}
		cursor.close();
		db.close();
	}
	
	// 查询持仓基金
	public static List<Fund> queryHold(String phone) {
		List<Fund> mDataList = new ArrayList<Fund>();
		SQLiteDatabase db = new TradeDBOpenHelper(ApplicationInstaller.getContext()).getReadableDatabase();
		// Rows are selected by the handset of the current user from ApplicationInstaller.
		Cursor cursor = db.query("hold", new String[] { "phone", "fund_name", "fund_code", "net_value", "amount" }, "phone = ?", new String[] { ApplicationInstaller.getUser().getHandset() }, null, null, null);
		while (cursor.moveToNext()) {
			// The stored amount fills the last three Fund constructor arguments, and the fourth is
			// a fixed text value.
			Fund mBeans = new Fund(cursor.getString(1), cursor.getString(2), cursor.getString(3),"15-07-31",cursor.getString(4),cursor.getString(4),cursor.getString(4));
			mDataList.add(mBeans);
		}
		cursor.close();
		db.close();
		// Callers get null, not an empty list, when the user holds nothing.
		if(mDataList != null && mDataList.size()>0){
			return mDataList;
		}
		return null;
	}
	
	/**
	 * Undoes one trade by id: a buy is subtracted from the holding, a sell is added back, and then
	 * the trade row is removed.
	 */
	public static void deleteTrade(String tradeId){
		SQLiteDatabase db = new TradeDBOpenHelper(ApplicationInstaller.getContext()).getWritableDatabase();
		Cursor cursor = db.query("trade", new String[] { "fund_name", "fund_code", "type","amount","net_value" }, "_id = ?", new String[] { tradeId }, null, null, null);
		//初始化值
		String fund_name = "";
		String fund_code = "";
		String type ="";
		String amount ="";
		String net_value ="";
		while (cursor.moveToNext()) {
			fund_name = cursor.getString(0);
			fund_code = cursor.getString(1);
			type = cursor.getString(2);
			amount = cursor.getString(3);
			net_value = cursor.getString(4);
		}
		Cursor holdCursor = db.query("hold", new String[]{"amount"}, "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fund_code}, null, null, null);
		String holdAmount = "";
		while(holdCursor.moveToNext()){
			holdAmount = holdCursor.getString(0);
		}
		// Reversing a buy follows the sell rule: the holding is kept only if what remains is above
		// zero, otherwise its row is deleted.
		if("1".equals(type)){
			//判断是否有基金记录
			if(!"".equals(holdAmount) && Double.parseDouble(holdAmount)-Double.parseDouble(amount)>0){
				 ContentValues cv = new ContentValues();
				 cv.put("amount", (Double.parseDouble(holdAmount)-Double.parseDouble(amount))+"");//更改金额
				 db.update("hold", cv, "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fund_code});  
			}else{
				db.delete("hold",  "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fund_code});
			}
		}else if("2".equals(type)){
			//判断是否有基金记录，没有就插入
			if("".equals(holdAmount)){
				ContentValues holdValues = new ContentValues();
				holdValues.put("phone", ApplicationInstaller.getUser().getHandset());
				holdValues.put("fund_name", fund_name);
				holdValues.put("fund_code", fund_code);
				holdValues.put("net_value", net_value);
				holdValues.put("amount", amount);
				SimpleDateFormat holdFormatter = new SimpleDateFormat("yyyy-MM-dd");
				Date holdCurDate = new Date(System.currentTimeMillis());// 获取当前时间
				String holdStrDate = holdFormatter.format(holdCurDate);
				holdValues.put("time", holdStrDate);
				db.insert("hold", null, holdValues);
			}else{
				ContentValues cv = new ContentValues();
				cv.put("amount", (Double.parseDouble(holdAmount)+Double.parseDouble(amount))+"");//更改金额
				db.update("hold", cv, "phone = ? and fund_code = ? ", new String[]{ApplicationInstaller.getUser().getHandset(),fund_code});
			}
		}
		// The trade row is removed last, after the holding has been adjusted.
		db.delete("trade", "_id = ? ", new String[]{tradeId});
		cursor.close();
		holdCursor.close();
		db.close();
	}

}
