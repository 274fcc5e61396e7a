/*
 * Holds a trading-day reply: a DataBean with the current day's status, several workdate Strings
 * and a server timestamp, nested in a bean that extends CommonParameterBaseBean and read through
 * getData().
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

/**
 * Description: 工作日
 */

public class WorkDateBean extends CommonParameterBaseBean {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * Text, not a boolean, so test it with "1".equals(...), which also handles null.
		 */
		private String isWorkdate;//0非交易日，1是交易日
		/**
		 * Primitive long, so it reads 0 when never set.
		 */
		private long serverTime;
		private String workdate;
		/**
		 * Plain Strings; nothing here parses or orders them.
		 */
		private String nextWorkdate;
		private String thirdWorkdate;
		private String isQDFund;//当前货币基金是否是QD23基金

		public String getIsWorkdate() {
			return isWorkdate;
		}

		public void setIsWorkdate(String isWorkdate) {
			this.isWorkdate = isWorkdate;
		}

		public long getServerTime() {
			return serverTime;
		}

		public void setServerTime(long serverTime) {
			this.serverTime = serverTime;
		}

		public String getWorkdate() {
			return workdate;
		}

		public void setWorkdate(String workdate) {
			this.workdate = workdate;
		}

		public String getNextWorkdate() {
			return nextWorkdate;
		}

		public void setNextWorkdate(String nextWorkdate) {
			this.nextWorkdate = nextWorkdate;
		}

		public String getThirdWorkdate() {
			return thirdWorkdate;
		}

		public void setThirdWorkdate(String thirdWorkdate) {
			this.thirdWorkdate = thirdWorkdate;
		}

		public String getIsQDFund() {
			return isQDFund;
		}

		public void setIsQDFund(String isQDFund) {
			this.isQDFund = isQDFund;
		}
	}
}
