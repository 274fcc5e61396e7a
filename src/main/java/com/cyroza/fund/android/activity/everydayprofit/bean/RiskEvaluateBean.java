/*
 * Holds a risk-evaluation response under a data wrapper, as five string fields with getters and
 * setters. The outer bean adds only data, and DataBean stores the values exactly as received.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

public class RiskEvaluateBean extends CommonParameterBaseBean {

	private DataBean data;

	 public DataBean getData() {
			return data;
		}

		public void setData(DataBean data) {
			this.data = data;
		}

	
	public static class DataBean {
		/**
		 * cansub :
		 * riskflag : 2
		 * riskmsg : 2
		 * fundriskStr : 中风险
		 * riskbilityStr : 保守型
		 */

	
		private String cansub;
		/**
		 * Flags are Strings even when numeric, as in the sample "2", so comparisons must use
		 * string equality, not integer checks.
		 */
		private String riskflag;
		private String riskmsg;
		private String fundriskStr;
		private String riskbilityStr;

		public String getCansub() {
			return cansub;
		}

		public void setCansub(String cansub) {
			this.cansub = cansub;
		}

		public String getRiskflag() {
			return riskflag;
		}

		public void setRiskflag(String riskflag) {
			this.riskflag = riskflag;
		}

		public String getRiskmsg() {
			return riskmsg;
		}

		public void setRiskmsg(String riskmsg) {
			this.riskmsg = riskmsg;
		}

		public String getFundriskStr() {
			return fundriskStr;
		}

		public void setFundriskStr(String fundriskStr) {
			this.fundriskStr = fundriskStr;
		}

		public String getRiskbilityStr() {
			return riskbilityStr;
		}

		public void setRiskbilityStr(String riskbilityStr) {
			this.riskbilityStr = riskbilityStr;
		}

	
	}
}
