/*
 * Holds a list of bank entries under a data wrapper, as getters and setters with no logic.
 * BankInfoBean extends CommonParameterBaseBean and adds only data, DataBean holds returnList, and
 * each ReturnListBean describes one bank. Primitive fields default to zero when never set.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

import java.util.List;

public class BankInfoBean extends CommonParameterBaseBean {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<ReturnListBean> returnList;

		public List<ReturnListBean> getReturnList() {
			return returnList;
		}

		public void setReturnList(List<ReturnListBean> returnList) {
			this.returnList = returnList;
		}

		public static class ReturnListBean {
			/**
			 * Primitive int, so an entry whose id was never set reads 0 and cannot be told apart
			 * from a real id of 0.
			 */
			private int id;
			/**
			 * Object typed, like telephone and ownPayCom, so callers must check the runtime type
			 * before using any of the three.
			 */
			private Object disableReason;
			/**
			 * Primitive double defaulting to 0.0. A limit that was never set looks the same as a
			 * limit of zero, and the same holds for singleLimit.
			 */
			private double dayLimit;
			private double singleLimit;
			private String iconName;
			/**
			 * int flag defaulting to 0 when unset. Only the caller decides which numbers mean
			 * enabled.
			 */
			private int enable;
			private String bankName;
			private Object telephone;
			private Object ownPayCom;
			private String bankCode;
			
			 /**
			  * A String here, whereas the account bean's limitnote is Object. Code moving values
			  * between the two must convert the type.
			  */
			 private String limitNote;
			 
			 public String getLimitNote() {
				return limitNote;
			}

			public void setLimitNote(String limitNote) {
				this.limitNote = limitNote;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public Object getDisableReason() {
				return disableReason;
			}

			public void setDisableReason(Object disableReason) {
				this.disableReason = disableReason;
			}

			public double getDayLimit() {
				return dayLimit;
			}

			public void setDayLimit(double dayLimit) {
				this.dayLimit = dayLimit;
			}

			public double getSingleLimit() {
				return singleLimit;
			}

			public void setSingleLimit(double singleLimit) {
				this.singleLimit = singleLimit;
			}

			public String getIconName() {
				return iconName;
			}

			public void setIconName(String iconName) {
				this.iconName = iconName;
			}

			public int getEnable() {
				return enable;
			}

			public void setEnable(int enable) {
				this.enable = enable;
			}

			public String getBankName() {
				return bankName;
			}

			public void setBankName(String bankName) {
				this.bankName = bankName;
			}

			public Object getTelephone() {
				return telephone;
			}

			public void setTelephone(Object telephone) {
				this.telephone = telephone;
			}

			public Object getOwnPayCom() {
				return ownPayCom;
			}

			public void setOwnPayCom(Object ownPayCom) {
				this.ownPayCom = ownPayCom;
			}

			public String getBankCode() {
				return bankCode;
			}

			public void setBankCode(String bankCode) {
				this.bankCode = bankCode;
			}

		}
	}
}
