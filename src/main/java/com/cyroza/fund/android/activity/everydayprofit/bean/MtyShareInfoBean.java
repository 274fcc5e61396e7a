/*
 * Holds a holdings summary and per-fund rows under a data wrapper, as fields with getters and
 * setters and no logic. The outer bean adds only data. DataBean carries account-wide totals as
 * strings and a returnList of ReturnListBean rows, one per holding, mixing double amounts with
 * string codes. The share and income relations written beside the fields are never enforced or
 * recomputed, so every value is exactly what was stored through its setter. Callers read the list
 * and each row's getters directly; nothing is copied.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

import java.util.List;

public class MtyShareInfoBean extends CommonParameterBaseBean {
	/**
	 * Null until setData runs, so every reader must guard it.
	 */
	private DataBean data;

	

	public DataBean getData() {
		return data;
	}



	public void setData(DataBean data) {
		this.data = data;
	}



	/**
	 * Totals are Strings, not numbers, so summing or formatting them needs parsing. An empty
	 * string would fail a numeric parse.
	 */
	public static class DataBean {
		/**
	     * totalcapital : 
	     * unconfirmcapital : 
	     * returnList : [{"fundname":"","fundcode":"","dayincome":0,"tradeacco":"","capitalmode":"","marketvalue":0,"bankname":"","redeemableshare":0}]
	     */

	    private String totalcapital;
	    private String unconfirmcapital;
	    /**
	     * Kept as text. Callers compare it with equals, and null means it was never set.
	     */
	    private String canCommonTrade;
		/**
		 * Same list reference in and out. Null and empty are distinct states for callers iterating
		 * holdings.
		 */
		private List<ReturnListBean> returnList;
	    /**
	     * Date kept as an unparsed String. No format is checked here.
	     */
	    private String latestDate;
	    
	    public String getLatestDate() {
			return latestDate;
		}



		public void setLatestDate(String latestDate) {
			this.latestDate = latestDate;
		}



		public String getTotalcapital() {
	        return totalcapital;
	    }

	    public void setTotalcapital(String totalcapital) {
	        this.totalcapital = totalcapital;
	    }

	    public String getUnconfirmcapital() {
	        return unconfirmcapital;
	    }

	    public void setUnconfirmcapital(String unconfirmcapital) {
	        this.unconfirmcapital = unconfirmcapital;
	    }

	    public String getCanCommonTrade() {
			return canCommonTrade;
		}



		public void setCanCommonTrade(String canCommonTrade) {
			this.canCommonTrade = canCommonTrade;
		}



		/**
		 * Returns the stored list itself, so edits made through it change this bean.
		 */
		public List<ReturnListBean> getReturnList() {
	        return returnList;
	    }

	    public void setReturnList(List<ReturnListBean> returnList) {
	        this.returnList = returnList;
	    }

	        /**
	         * One holding row. double fields default to 0.0 when unset, so a missing amount reads
	         * the same as a real zero.
	         */
	        public static class ReturnListBean {
	            /**
	             * fundname : 
	             * fundcode : 
	             * dayincome : 0.0
	             * tradeacco : 
	             * capitalmode : 
	             * marketvalue : 0.0
	             * bankname : 
	             * redeemableshare : 0.0
	             */
	            private String sharekind;
	            private String fundname;
	            private String fundcode;
	            /**
	             * Money and share amounts are double, so sums can pick up binary rounding error.
	             * For example, 0.1 + 0.2 gives 0.30000000000000004, and display code should round.
	             */
	            private double dayincome;
	            private String tradeacco;
	            private String capitalmode;
	            private double marketvalue;
	            private String bankname;
	            private double redeemableshare;
	            private String tacode;//原用户号 交易提交时用
	            private String netno;//分红方式 决定新增理财转账时的传参
	            private String issupermoneyshare;//超级货币标识 显示货币里程碑页面
	            private String agencyno;//渠道
	            private String bankacco;//收款账号
	            /**
	             * bankserial (all lower case) and bankSerial further down are two separate fields
	             * with their own accessors, getBankserial and getBankSerial. Setting one leaves
	             * the other unchanged.
	             */
	            private String bankserial;//收款账号
	            private String bankcustomname;//行方名称
	            private double freezeremainshare;//当前冻结份额
	            private double currentremainshare;//当前持仓份额
	            /**
	             * Separate from bankserial despite the near-identical name. Reads and writes must
	             * use the matching accessor.
	             */
	            private String bankSerial;//行方帐号
	            private String melonmethod;//调用基金信息(调用产品基本信息接口)结果。 1：允许赎回;0:不允许赎回
	            private String agencytype;//机构类别 
	            private double expireshares;//失效份额
	            /**
	             * The stated sum is not computed here. With freezeremainshare 100 and
	             * redeemableshare 400, usableremainshare stays whatever was set unless the caller
	             * stores 500 itself.
	             */
	            private double usableremainshare;//可用份额 freezeremainshare + redeemableshare = usableremainshare
	            private double pernetvalue;//最新净值 
	            private double totalincome;//持有收益 = 持有份额 * 当前净值 -总认买份额
	            private double  transableshare;//可转换份额
	            private String fundacco;//基金账号
	            private String fundstate;//基金状态 OPEN / CLOSE / SUSPEND / LOCK
	            private String fundtype;
	            private String interfacetype;//4.06->否；5.0->是    
	            private String sharetype;//份额类别:A、B、C、F、R、D、N、G、Y、X
	            private double realtredeemregshare;//实时未到账份额
	            /**
	             * Also not enforced. Continuing the example, tfreezeremainshare 50 with
	             * usableremainshare 500 implies currentremainshare 550, but the field holds only
	             * what setCurrentremainshare stored.
	             */
	            private double tfreezeremainshare;//冻结份额 tfreezeremainshare+usableremainshare=currentremainshare
	            private String detailcapitalmode;//银行类型 如RZA 中国农业银行
	            private String comefrom;//基金来源
	            private double totalsubscribebala;//累计投资 = 买入金额 + 分红再投金额 - 卖出金额
				private double unpaidincome;//未付收益 = 累计再投分红 - 累计已赎出金额
				/**
				 * Stored as given. None of the terms in this formula is combined by any code here.
				 */
				private double floating;//浮动盈亏 =（市值 - 未付收益） - 冻结金额 + 当日未确认份额 -  总认买金额
				private String navdate;//基金日期
				/**
				 * Kept as raw text, so checks must compare the exact stored string.
				 */
				private String isCollectprodct;//0 未收藏#1 已收藏  即否收藏 为 "N" 说明 未收藏 
				private String balancecoin;// 收益截图中的  063921任性利 任性宝对应的 ”sharekind“

	            public String getSharekind() {
					return sharekind;
				}

				public void setSharekind(String sharekind) {
					this.sharekind = sharekind;
				}
				
				/**
				 * Plain accessor, different from getFreezeremainshare: the two fields hold
				 * separate frozen amounts.
				 */
				public double getTfreezeremainshare() {
					return tfreezeremainshare;
				}

				public void setTfreezeremainshare(double tfreezeremainshare) {
					this.tfreezeremainshare = tfreezeremainshare;
				}

				/**
				 * Reads bankSerial, not bankserial. See getBankserial for the lower-case field.
				 */
				public String getBankSerial() {
					return bankSerial;
				}

				public void setBankSerial(String bankSerial) {
					this.bankSerial = bankSerial;
				}

				public String getAgencyno() {
					return agencyno;
				}

				public void setAgencyno(String agencyno) {
					this.agencyno = agencyno;
				}

				public double getPernetvalue() {
					return pernetvalue;
				}

				public void setPernetvalue(double pernetvalue) {
					this.pernetvalue = pernetvalue;
				}

				/**
				 * Returns the limit as a String. Compare it numerically with share doubles only
				 * after parsing.
				 */
				public String getFtmaxsharelimit() {
					return ftmaxsharelimit;
				}

				public void setFtmaxsharelimit(String ftmaxsharelimit) {
					this.ftmaxsharelimit = ftmaxsharelimit;
				}

				/**
				 * Declared among the accessors but acts like any other String field, defaulting to
				 * null.
				 */
				private String ftmaxsharelimit;//max

				public String getInterfacetype() {
					return interfacetype;
				}

				public void setInterfacetype(String interfacetype) {
					this.interfacetype = interfacetype;
				}

				public String getNetno() {
					return netno;
				}

				public void setNetno(String netno) {
					this.netno = netno;
				}

				public String getTradeacco() {
					return tradeacco;
				}

				public void setTradeacco(String tradeacco) {
					this.tradeacco = tradeacco;
				}

				/**
				 * Returns the stored value only. It is not derived from the frozen and usable
				 * shares.
				 */
				public double getCurrentremainshare() {
					return currentremainshare;
				}

				public void setCurrentremainshare(double currentremainshare) {
					this.currentremainshare = currentremainshare;
				}

				public double getExpireshares() {
					return expireshares;
				}

				public void setExpireshares(double expireshares) {
					this.expireshares = expireshares;
				}

				public String getFundacco() {
					return fundacco;
				}

				public void setFundacco(String fundacco) {
					this.fundacco = fundacco;
				}

				public double getFreezeremainshare() {
					return freezeremainshare;
				}

				public void setFreezeremainshare(double freezeremainshare) {
					this.freezeremainshare = freezeremainshare;
				}

				public String getBankcustomname() {
					return bankcustomname;
				}

				public void setBankcustomname(String bankcustomname) {
					this.bankcustomname = bankcustomname;
				}

				public String getDetailcapitalmode() {
					return detailcapitalmode;
				}

				public void setDetailcapitalmode(String detailcapitalmode) {
					this.detailcapitalmode = detailcapitalmode;
				}

				public String getFundname() {
	                return fundname;
	            }

	            public void setFundname(String fundname) {
	                this.fundname = fundname;
	            }

	            public double getRealtredeemregshare() {
					return realtredeemregshare;
				}

				public void setRealtredeemregshare(double realtredeemregshare) {
					this.realtredeemregshare = realtredeemregshare;
				}

				public String getFundcode() {
	                return fundcode;
	            }

	            public void setFundcode(String fundcode) {
	                this.fundcode = fundcode;
	            }

	            public double getDayincome() {
	                return dayincome;
	            }

	            public void setDayincome(double dayincome) {
	                this.dayincome = dayincome;
	            }

	            public double getMarketvalue() {
	                return marketvalue;
	            }

	            public void setMarketvalue(double marketvalue) {
	                this.marketvalue = marketvalue;
	            }

	            public String getBankname() {
	                return bankname;
	            }

	            public void setBankname(String bankname) {
	                this.bankname = bankname;
	            }

	            public String getIssupermoneyshare() {
					return issupermoneyshare;
				}

				public void setIssupermoneyshare(String issupermoneyshare) {
					this.issupermoneyshare = issupermoneyshare;
				}

				public String getAgencytype() {
					return agencytype;
				}

				public void setAgencytype(String agencytype) {
					this.agencytype = agencytype;
				}

				public String getCapitalmode() {
	                return capitalmode;
	            }

	            public void setCapitalmode(String capitalmode) {
	                this.capitalmode = capitalmode;
	            }

	            public String getMelonmethod() {
					return melonmethod;
				}

				public void setMelonmethod(String melonmethod) {
					this.melonmethod = melonmethod;
				}

				public String getBankacco() {
					return bankacco;
				}

				public void setBankacco(String bankacco) {
					this.bankacco = bankacco;
				}

				public String getFundtype() {
					return fundtype;
				}

				public void setFundtype(String fundtype) {
					this.fundtype = fundtype;
				}

				public String getSharetype() {
					return sharetype;
				}

				public void setSharetype(String sharetype) {
					this.sharetype = sharetype;
				}

				public double getTotalincome() {
					return totalincome;
				}

				public void setTotalincome(double totalincome) {
					this.totalincome = totalincome;
				}

				public String getNavdate() {
					return navdate;
				}

				public void setNavdate(String navdate) {
					this.navdate = navdate;
				}

				/**
				 * Returned as raw text. Checks should compare the exact stored string.
				 */
				public String getFundstate() {
					return fundstate;
				}

				public void setFundstate(String fundstate) {
					this.fundstate = fundstate;
				}

				public double getRedeemableshare() {
	                return redeemableshare;
	            }

	            public void setRedeemableshare(double redeemableshare) {
	                this.redeemableshare = redeemableshare;
	            }

				public String getBalancecoin() {
					return balancecoin;
				}

				public void setBalancecoin(String balancecoin) {
					this.balancecoin = balancecoin;
				}

				public String getIsCollectprodct() {
					return isCollectprodct;
				}

				public void setIsCollectprodct(String isCollectprodct) {
					this.isCollectprodct = isCollectprodct;
				}

				public double getFloating() {
					return floating;
				}

				public void setFloating(double floating) {
					this.floating = floating;
				}

				public double getUnpaidincome() {
					return unpaidincome;
				}

				public void setUnpaidincome(double unpaidincome) {
					this.unpaidincome = unpaidincome;
				}

				public String getTacode() {
					return tacode;
				}

				public void setTacode(String tacode) {
					this.tacode = tacode;
				}

				public double getTotalsubscribebala() {
					return totalsubscribebala;
				}

				public void setTotalsubscribebala(double totalsubscribebala) {
					this.totalsubscribebala = totalsubscribebala;
				}

				public double getTransableshare() {
					return transableshare;
				}

				public void setTransableshare(double transableshare) {
					this.transableshare = transableshare;
				}

				public String getComefrom() {
					return comefrom;
				}

				public void setComefrom(String comefrom) {
					this.comefrom = comefrom;
				}

				/**
				 * Returns the stored value, not freezeremainshare + redeemableshare. Updating
				 * either part does not change this one.
				 */
				public double getUsableremainshare() {
					return usableremainshare;
				}

				public void setUsableremainshare(double usableremainshare) {
					this.usableremainshare = usableremainshare;
				}

				/**
				 * Reads the lower-case bankserial field, distinct from getBankSerial.
				 */
				public String getBankserial() {
					return bankserial;
				}

				public void setBankserial(String bankserial) {
					this.bankserial = bankserial;
				}
	        }

	}

}
