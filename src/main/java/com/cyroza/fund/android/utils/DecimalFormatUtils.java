/*
 * Turns numeric strings and doubles into display text with a fixed number of decimals, optionally
 * adding a percent sign and a leading plus for positive values. The keepN string methods share
 * four static DecimalFormat instances, which round half-even. They strip one trailing percent sign
 * before parsing, map null or empty input to the dash placeholder, and log and return an empty
 * string on a parse failure. The percentage helpers convert the text to a double, multiply by 100
 * in some cases, and pass the result back through keep2 or keep4.
 */
package com.cyroza.fund.android.utils;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.DecimalFormat;

/**
 * 功能描述:数字保留小数位
 */

public class DecimalFormatUtils  {
	/**
	 * Created once and shared by every caller; the default HALF_EVEN rounding turns 0.125 into
	 * 0.12 under df2 and 0.25 into 0.2 under df1.
	 */
	static DecimalFormat df1 = new DecimalFormat("0.0");
	static DecimalFormat df2 = new DecimalFormat("0.00");
	static DecimalFormat df3 = new DecimalFormat("0.000");
	static DecimalFormat df4 = new DecimalFormat("0.0000");


	/**
	 * 保留一位小数
	 */
	public static String keep1(String str){
		String result = "";
		try {
			if(!TextUtils.isEmpty(str)){
				// A trailing % is removed before parsing but not added back, so 12.34% gives 12.3.
				if( str.endsWith("%")){
					result = df1.format(Double.parseDouble(str.substring(0,str.length()-1)));
				}else{
					result = df1.format(Double.parseDouble(str));
				}
			}else{
				result = "——";
			}

		} catch (Exception e) {
			LogUtils.e("DecimalFormatUtils",e.getMessage().toString());
		}
		return  result;
	}

	/**
	 * 字符串型保留2位小数
	 */
	public static String keep2(String str) {
		String result = "";
		try {
			if(!TextUtils.isEmpty(str)){
				if( str.endsWith("%")){
					result = df2.format(Double.parseDouble(str.substring(0,str.length()-1)));
				}else{
					result = df2.format(Double.parseDouble(str));
				}
			}else{
				result = "——";
			}

		} catch (Exception e) {
			LogUtils.e("DecimalFormatUtils",e.getMessage().toString());
		}
		return result;
	}

	/**
	 * double型保留两位小数
	 */
	public static String keep2(double s){

		return  df2.format(s);

	}

	/**
	 * 保留2位，带百分号，根据正负显示+-
     */
  	public static String keep2ShowPlusPer(String str) {
		String result = "";
		try {
			if(!TextUtils.isEmpty(str)){
				double retNum =-1;
				if( str.endsWith("%")){
					retNum =  Double.parseDouble(str.substring(0,str.length()-1));
					// Only values above zero get a plus sign, and % is always appended: 1.5 gives
					// +1.50% and -0.3% gives -0.30%. A tiny positive such as 0.001 still prints
					// +0.00%.
					if (retNum>0){
						result = "+"+df2.format(retNum)+"%";
					}else {
						result = df2.format(retNum)+"%";
					}
				}else{
					retNum =  Double.parseDouble(str);
					if (retNum>0){
						result = "+"+df2.format(retNum)+"%";
					}else {
						result = df2.format(retNum)+"%";
					}
				}
			}else{
				result = "——";
			}

		} catch (Exception e) {
			LogUtils.e("DecimalFormatUtils",e.getMessage().toString());
		}
		return result;
	}

	/**
	 * 保留4位，带百分号，根据正负显示+-
     */
	public static String keep4ShowPlusPer(String str) {
		String result = "";
		try {
			if(!TextUtils.isEmpty(str)){
				double retNum =-1;
				if( str.endsWith("%")){
					retNum =  Double.parseDouble(str.substring(0,str.length()-1));
					if (retNum>0){
						result = "+"+df4.format(retNum)+"%";
					}else {
						result = df4.format(retNum)+"%";
					}
				}else{
					retNum =  Double.parseDouble(str);
					if (retNum>0){
						result = "+"+df4.format(retNum)+"%";
					}else {
						result = df4.format(retNum)+"%";
					}
				}
			}else{
				result = "——";
			}

		} catch (Exception e) {
			LogUtils.e("DecimalFormatUtils",e.getMessage().toString());
		}
		return result;
	}

	/**
	 * 字符串型保留4位小数
	 */
	public static String keep4(String str) {
		String result = "";
		try {
			if(!TextUtils.isEmpty(str)){
				if( str.endsWith("%")){
					result = df4.format(Double.parseDouble(str.substring(0,str.length()-1)));
				}else{
					result = df4.format(Double.parseDouble(str));
				}
			}else{
				result = "——";
			}

		} catch (Exception e) {
			LogUtils.e("DecimalFormatUtils",e.getMessage().toString());
		}
		return result;
	}

	/**
	 * double型保留4位小数
	 */
	public static String keep4(double s){

		return  df4.format(s);

	}





     /**
	  *   将字符串型double 乘以100保留2位加%
	 */
	public static String decimalToPercentage(String str) {
        // Nothing catches Double.valueOf here, so null or non-numeric text throws; 0.0123 becomes
        // 1.23 and then 1.23%.
        return keep2(String.valueOf(Double.valueOf(str) * 100))+"%";
	}

	/**
	 *  保留2为加%
     * @return 0.00%
     */
	public static String decimalAndKeep2(String str){
		return keep2(String.valueOf(Double.valueOf(str)))+"%";
	}

	/**
	 *  保留4为加%
     * @return 0.0000%
     */
	public static String decimalAndKeep4(String str){
		return keep4(String.valueOf(Double.valueOf(str)))+"%";
	}

	/**
	 * 将字符串型double 乘以100保留2位加% 正负显示对应的+
	 */
	public static String decimalToPercentagePlus(String str) {
		String result = "+";
		try {
			// Any parse failure sets the result to --, a different placeholder from the one the
			// keepN methods use; 0.05 yields +5.00%.
			double percent = Double.valueOf(str)*100;
			 result=  keep2(String.valueOf(percent));
			if ( percent> 0) {
				  result = "+"+result+"%";
			}else {
				  result = result+"%";
			}
		}catch (Exception e){
			result ="--";
		}
		return result;
	}

	/**
	 * 正负显示对应的+-
	 */
	public static String decimalAndPlus(String str) {
		String result = "+";
		try {
			 double value =Double.valueOf(str);
			 result=  keep2(String.valueOf(value));
			if ( value> 0) {
				  result = "+"+result+"%";
			}else {
				  result = result+"%";
			}
		}catch (Exception e){
			result ="--";
		}
		return result;
	}

	/**
	 *  保留小数点后2位
	 */
	public static String decimalToPercentageNotMultiplyOneHundred(String str) {
		return keep2(String.valueOf(Double.valueOf(str)))+"%";
	}

	/**
	 *  保留3位
     */
	public static String keep3(String str){
		String result = "";
		try {
			if(!TextUtils.isEmpty(str)){
				if( str.endsWith("%")){
					result = df3.format(Double.parseDouble(str.substring(0,str.length()-1)));
				}else{
					result = df3.format(Double.parseDouble(str));
				}
			}else{
				result = "——";
			}

		} catch (Exception e) {
			LogUtils.e("DecimalFormatUtils",e.getMessage().toString());
		}
		return  result;
	}



//最多保留2位小数
public static String keep2Max(double value) {
	String result = "";


	try {
		// The # digits drop trailing zeros, so 1.50 gives 1.5 and 2.0 gives 2.
		DecimalFormat df = new DecimalFormat("0.##");
		result = df.format(value);
	} catch (Exception e) {
		ThrowableExtension.printStackTrace(e);
	}
	return result;
}


  //转换加+千分位
public static String formatTosepara(String str) {
	String view = "---.---";
	try {
		DecimalFormat df = new DecimalFormat("#,###.00");
		// Parsed as float, so only about seven significant digits survive. Above 1 the value is
		// grouped with two decimals (1234.5 gives +1,234.50). Between 0 and 1 it is the raw float
		// text with a plus (0.5 gives +0.5). Zero gives 0.00, negatives are raw float text (-3
		// gives -3.0), and exactly 1 falls to the last branch and gives 1.00.
		float pri = Float.valueOf(str);
		if (pri > 1) {
			view = "+" + df.format(pri);
		} else if (pri < 1 && pri > 0) {
			view = "+" + pri;
		} else if (0 == pri) {
			view = df2.format(pri);
		} else if (pri < 0) {
			view = "" + pri;
		} else {
			view = df.format(pri);
		}
		return view;
	} catch (Exception e) {
		ThrowableExtension.printStackTrace(e);
		return "---.---";
	}

}
	
	
	

}
