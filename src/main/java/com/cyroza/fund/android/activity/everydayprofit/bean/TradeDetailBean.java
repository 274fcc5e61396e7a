/*
 * Models a fund trade-detail reply as three nested layers: the outer bean, which extends
 * CommonParameterBaseBean and adds one data holder; the DataBean that wraps a list; and
 * ReturnlistBean, one flat record per trade. Readers walk getData(), then getReturnlist(), then
 * the getters on each record, and writers fill the same chain through the setters. No method
 * computes anything or checks input, so every reference level starts as null and every double
 * starts at 0.0 until something sets it. Getters return the stored objects themselves, so a caller
 * that changes the returned list changes the bean's contents too.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

import java.util.List;

public class TradeDetailBean extends CommonParameterBaseBean {

	/**
	 * Stays null until setData is called, so code reading a freshly built or partly filled
	 * instance must check it before reaching the list.
	 */
	private DataBean data;

	/**
	 * Returns the held reference rather than a copy, so edits made through the result are seen by
	 * every other holder of this bean.
	 */
	public DataBean getData() {
		return data;
	}

	/**
	 * Replaces the holder wholesale with no null check; passing null puts the bean back in its
	 * empty state.
	 */
	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without an outer instance; its only job is to wrap the
	 * record list one level below data.
	 */
	public static class DataBean {
		/**
		 * Null, not empty, when never set; an empty list and a null field both mean no records but
		 * need different checks, e.g. a for-each over getReturnlist() throws NullPointerException
		 * in the null case.
		 */
		private List<ReturnlistBean> returnlist;

		/**
		 * Hands out the live list, so sorting or filtering it in place reorders the records this
		 * bean holds.
		 */
		public List<ReturnlistBean> getReturnlist() {
			return returnlist;
		}

		/**
		 * Stores the caller's list as given, so later changes the caller makes to that list show
		 * up here.
		 */
		public void setReturnlist(List<ReturnlistBean> returnlist) {
			this.returnlist = returnlist;
		}

		/**
		 * One trade record with no behaviour beyond access; String fields default to null and
		 * double fields to 0.0, so an absent numeric value and a real zero look the same to a
		 * reader.
		 */
		public static class ReturnlistBean {
			/**
			 * occurbankacco : 发生银行账号
			 * bankSerial : 银行流水号
			 * kkstat : 是否净值申购状态
			 * oppsaler : 转托管时的销售商代码
			 * tradeacco : TA原交易账号
			 * redeemuseflag : 是否允许赎回
			 * branchno : 网点代码
			 * combcode : 组合基金代码
			 * detailcapitalmode : 明细业务
			 * xyh : 协议号
			 * fundcode : 基金代码
			 * applydate : 申请日期
			 * bankname : 银行名称
			 * exponentcode : 约定赎回指数
			 * occurbankno : 发生银行号码
			 * melonmethod : 约定削减方式
			 * otherbankname : 另一银行名称
			 * targetsharetype : 目标份额类别
			 * tradecontact : 交易联系人
			 * cperrorcode2 : 清算处理错误码
			 * sharetype : 份额类别
			 * partflag : 确认是否成功
			 * banknetdate : 银行处理日期
			 * callingcode : 业务代码
			 * custno : 客户号
			 * explain : 指令分析
			 * exptype : 例外类别
			 * hopedate : 登记日期
			 * banknettime : 银行处理时间
			 * commisiondiscount : 是否根据费率折算比例优惠
			 * applyserial : 申请编号/流水号
			 * confirmdate : 清算日期/确认日期
			 * cperrorcode : 清算处理结果
			 * acceptdate : 受理日期
			 * otherbankno : 另一银行编号
			 * subaccononame : 基金子账号名
			 * endasset : 期末余额
			 * agencyno : 销售商网点
			 * trademethod : 交易方式
			 * oriapplydate : 原申请日期
			 * targetfundcode : 转换申请的目标基金代码
			 * subaccoauditstate : 子账户资料审核状态
			 * subaccoauditno : 子账户资料审核编号
			 * machinedate : 电脑日期
			 * bookid : 交易种类
			 * accepttime : 受理时间
			 * oppfundcode : 转托退代码
			 * fundacco : 基金账号
			 * subaccono : 基金子账号
			 * exponentflag : 是否采用约定赎回指数
			 * otherbankacco : 另一银行账号
			 * fixflag : 预约申请标志
			 * promotioncode : 促销代码
			 * confirmstat : 清算结果 0 未确认 1确认成功 2确认失败 9巨额赎回分批
			 * fundname : 基金名称
			 * originalapplyserial : 原申请编号/流水序号
			 * confirmshare : 清算份额
			 * cperrormsg : 清算处理结果描述
			 * enshare : 赎回申请时，已确认份额
			 * combrequestno : 组合申请编号
			 * applyshare : 申请份额
			 * capitalmode : 资金模式
			 * opptrusteebranch : 对方基金公司托管网点号
			 * bankacco : 银行卡账号
			 * exponentvalue : 约定赎回指数
			 * batchno : 交易批号
			 * subacconame : 基金子账号
			 * balancecoin : 余额币种
			 * custconfirm : 客户留底联是否返回表示
			 * otherserial : 另一申请编号/流水号
			 * othertradeacco : 另一台账编号
			 * confirmflag : 确认标志
			 * enddiscount : 终止赎回折算比例
			 * broker : 交易渠道
			 * confirmbala : 交易金额
			 * riskmatch : 产品风险与客户风险是否匹配
			 * applytime : 申请时间
			 * busintype : 业务种类
			 * comefrom : 委托来源
			 * freezemethod : 冻结标识
			 * businflagStr : 业务名称
			 * orignalTradeAccoList : 原交易账号列表
			 * otherdiscount : 折扣，100表示不打折
			 */

			private String targetfundname;
			/**
			 * Kept as a String, unlike the numeric amounts below, so any arithmetic on it needs
			 * parsing first and must cope with null or non-numeric text.
			 */
			private String mintredeem;
			/**
			 * A double, so it defaults to 0.0 and carries binary floating-point error; summing
			 * values across records, e.g. 0.1 + 0.2, gives 0.30000000000000004, so round before
			 * display or equality checks.
			 */
			private double applysum;
			private String occurbankacco;
			/**
			 * Same double rules as applysum: never null, 0.0 when not set.
			 */
			private double factbala;
			private String bankSerial;
			private String kkstat;
			private String subaccoauditname;
			private String oppsaler;
			private String bankerrtype;
			private String tradeacco;
			private String redeemuseflag;
			private String branchno;
			private String combcode;
			private String detailcapitalmode;
			private String xyh;
			private String fundcode;
			/**
			 * Dates are plain Strings here; nothing parses or checks their format, so ordering
			 * records by date relies on whatever text format arrives.
			 */
			private String applydate;
			private String bankname;
			private String exponentcode;
			private String occurbankno;
			private String melonmethod;
			private String otherbankname;
			private String targetsharetype;
			private String tradecontact;
			/**
			 * Held beside cperrorcode and cperrormsg as separate Strings; nothing in this class
			 * links or keeps the three in step.
			 */
			private String cperrorcode2;
			private String sharetype;
			private String partflag;
			private String banknetdate;
			private String callingcode;
			private String custno;
			private String explain;
			private String exptype;
			private String hopedate;
			private String banknettime;
			/**
			 * Stored as a double, so reads never need a null check but cannot tell an unset value
			 * from 0.0.
			 */
			private double commisiondiscount;
			private String applyserial;
			/**
			 * Another date String; it may be null, and nothing here relates it to applydate or
			 * acceptdate.
			 */
			private String confirmdate;
			private String cperrorcode;
			private String acceptdate;
			private String otherbankno;
			private String subaccononame;
			/**
			 * A String while confirmbala and the share fields are doubles, so totals mixing them
			 * need a parse step that handles null.
			 */
			private String endasset;
			private String agencyno;
			private String trademethod;
			private String oriapplydate;
			private String targetfundcode;
			private String subaccoauditstate;
			private String subaccoauditno;
			private String machinedate;
			private String bookid;
			private String accepttime;
			private String oppfundcode;
			private String fundacco;
			private String subaccono;
			private String exponentflag;
			private String otherbankacco;
			private String fixflag;
			private String promotioncode;
			/**
			 * Its codes are Strings, so tests must use equals, e.g. "1".equals(getConfirmstat()),
			 * which also stays false instead of throwing when the field is null; == on Strings
			 * compares references.
			 */
			private String confirmstat;
			private String fundname;
			private String originalapplyserial;
			/**
			 * Double share count; reads 0.0 when never set.
			 */
			private double confirmshare;
			private String cperrormsg;
			/**
			 * Double like applyshare and confirmshare; comparing two shares with == can fail after
			 * arithmetic, so compare within a tolerance.
			 */
			private double enshare;
			private String combrequestno;
			private double applyshare;
			private String capitalmode;
			private String opptrusteebranch;
			private String bankacco;
			/**
			 * A double while the related exponentcode and exponentflag are Strings, so each is
			 * read with different null rules.
			 */
			private double exponentvalue;
			private String batchno;
			private String subacconame;
			private String balancecoin;
			private String custconfirm;
			private String otherserial;
			private String othertradeacco;
			private String confirmflag;
			/**
			 * Double with the same 0.0 default; a reader cannot tell whether the value came from
			 * the data or was never set.
			 */
			private double enddiscount;
			private String broker;
			/**
			 * Double amount; formatting to fixed decimals for display is left to callers.
			 */
			private double confirmbala;
			private String riskmatch;
			private String applytime;
			private String busintype;
			private String comefrom;
			private String freezemethod;
			private String businflagStr;
			/**
			 * Declared with a wildcard, so elements read back only as Object and nothing but null
			 * can be added through this reference; users must cast each element to the type they
			 * expect.
			 */
			private List<?> orignalTradeAccoList;
			/**
			 * Going by the Javadoc scale, 100 means full price, so this is a percentage-style
			 * number rather than a 0 to 1 fraction; an unset field reads 0.0, which on that scale
			 * differs from the no-discount value of 100.
			 */
			private double otherdiscount;

			/**
			 * Returns the primitive directly, so it gives no way to tell whether the value was
			 * ever set.
			 */
			public double getOtherdiscount() {
				return otherdiscount;
			}

			public void setOtherdiscount(double otherdiscount) {
				this.otherdiscount = otherdiscount;
			}

			/**
			 * Returns null when never set; anything displaying it needs a fallback.
			 */
			public String getTargetfundname() {
				return targetfundname;
			}

			public void setTargetfundname(String targetfundname) {
				this.targetfundname = targetfundname;
			}

			public String getMintredeem() {
				return mintredeem;
			}

			public void setMintredeem(String mintredeem) {
				this.mintredeem = mintredeem;
			}

			/**
			 * Never returns null because the field is primitive; a record without the value yields
			 * 0.0.
			 */
			public double getApplysum() {
				return applysum;
			}

			public void setApplysum(double applysum) {
				this.applysum = applysum;
			}

			public String getOccurbankacco() {
				return occurbankacco;
			}

			public void setOccurbankacco(String occurbankacco) {
				this.occurbankacco = occurbankacco;
			}

			public double getFactbala() {
				return factbala;
			}

			public void setFactbala(double factbala) {
				this.factbala = factbala;
			}

			public String getBankSerial() {
				return bankSerial;
			}

			public void setBankSerial(String bankSerial) {
				this.bankSerial = bankSerial;
			}

			public String getKkstat() {
				return kkstat;
			}

			public void setKkstat(String kkstat) {
				this.kkstat = kkstat;
			}

			public String getSubaccoauditname() {
				return subaccoauditname;
			}

			public void setSubaccoauditname(String subaccoauditname) {
				this.subaccoauditname = subaccoauditname;
			}

			public String getOppsaler() {
				return oppsaler;
			}

			public void setOppsaler(String oppsaler) {
				this.oppsaler = oppsaler;
			}

			public String getBankerrtype() {
				return bankerrtype;
			}

			public void setBankerrtype(String bankerrtype) {
				this.bankerrtype = bankerrtype;
			}

			public String getTradeacco() {
				return tradeacco;
			}

			public void setTradeacco(String tradeacco) {
				this.tradeacco = tradeacco;
			}

			public String getRedeemuseflag() {
				return redeemuseflag;
			}

			public void setRedeemuseflag(String redeemuseflag) {
				this.redeemuseflag = redeemuseflag;
			}

			public String getBranchno() {
				return branchno;
			}

			public void setBranchno(String branchno) {
				this.branchno = branchno;
			}

			public String getCombcode() {
				return combcode;
			}

			public void setCombcode(String combcode) {
				this.combcode = combcode;
			}

			public String getDetailcapitalmode() {
				return detailcapitalmode;
			}

			public void setDetailcapitalmode(String detailcapitalmode) {
				this.detailcapitalmode = detailcapitalmode;
			}

			public String getXyh() {
				return xyh;
			}

			public void setXyh(String xyh) {
				this.xyh = xyh;
			}

			/**
			 * May return null; nothing fills a default, so code showing fund code and fund name
			 * together should check both.
			 */
			public String getFundcode() {
				return fundcode;
			}

			public void setFundcode(String fundcode) {
				this.fundcode = fundcode;
			}

			public String getApplydate() {
				return applydate;
			}

			public void setApplydate(String applydate) {
				this.applydate = applydate;
			}

			public String getBankname() {
				return bankname;
			}

			public void setBankname(String bankname) {
				this.bankname = bankname;
			}

			public String getExponentcode() {
				return exponentcode;
			}

			public void setExponentcode(String exponentcode) {
				this.exponentcode = exponentcode;
			}

			public String getOccurbankno() {
				return occurbankno;
			}

			public void setOccurbankno(String occurbankno) {
				this.occurbankno = occurbankno;
			}

			public String getMelonmethod() {
				return melonmethod;
			}

			public void setMelonmethod(String melonmethod) {
				this.melonmethod = melonmethod;
			}

			public String getOtherbankname() {
				return otherbankname;
			}

			public void setOtherbankname(String otherbankname) {
				this.otherbankname = otherbankname;
			}

			public String getTargetsharetype() {
				return targetsharetype;
			}

			public void setTargetsharetype(String targetsharetype) {
				this.targetsharetype = targetsharetype;
			}

			public String getTradecontact() {
				return tradecontact;
			}

			public void setTradecontact(String tradecontact) {
				this.tradecontact = tradecontact;
			}

			public String getCperrorcode2() {
				return cperrorcode2;
			}

			public void setCperrorcode2(String cperrorcode2) {
				this.cperrorcode2 = cperrorcode2;
			}

			public String getSharetype() {
				return sharetype;
			}

			public void setSharetype(String sharetype) {
				this.sharetype = sharetype;
			}

			public String getPartflag() {
				return partflag;
			}

			public void setPartflag(String partflag) {
				this.partflag = partflag;
			}

			public String getBanknetdate() {
				return banknetdate;
			}

			public void setBanknetdate(String banknetdate) {
				this.banknetdate = banknetdate;
			}

			public String getCallingcode() {
				return callingcode;
			}

			public void setCallingcode(String callingcode) {
				this.callingcode = callingcode;
			}

			public String getCustno() {
				return custno;
			}

			public void setCustno(String custno) {
				this.custno = custno;
			}

			public String getExplain() {
				return explain;
			}

			public void setExplain(String explain) {
				this.explain = explain;
			}

			public String getExptype() {
				return exptype;
			}

			public void setExptype(String exptype) {
				this.exptype = exptype;
			}

			public String getHopedate() {
				return hopedate;
			}

			public void setHopedate(String hopedate) {
				this.hopedate = hopedate;
			}

			public String getBanknettime() {
				return banknettime;
			}

			public void setBanknettime(String banknettime) {
				this.banknettime = banknettime;
			}

			public double getCommisiondiscount() {
				return commisiondiscount;
			}

			public void setCommisiondiscount(double commisiondiscount) {
				this.commisiondiscount = commisiondiscount;
			}

			/**
			 * Returns the serial exactly as stored; nothing here checks uniqueness, so two records
			 * can carry the same one.
			 */
			public String getApplyserial() {
				return applyserial;
			}

			public void setApplyserial(String applyserial) {
				this.applyserial = applyserial;
			}

			public String getConfirmdate() {
				return confirmdate;
			}

			public void setConfirmdate(String confirmdate) {
				this.confirmdate = confirmdate;
			}

			public String getCperrorcode() {
				return cperrorcode;
			}

			public void setCperrorcode(String cperrorcode) {
				this.cperrorcode = cperrorcode;
			}

			public String getAcceptdate() {
				return acceptdate;
			}

			public void setAcceptdate(String acceptdate) {
				this.acceptdate = acceptdate;
			}

			public String getOtherbankno() {
				return otherbankno;
			}

			public void setOtherbankno(String otherbankno) {
				this.otherbankno = otherbankno;
			}

			public String getSubaccononame() {
				return subaccononame;
			}

			public void setSubaccononame(String subaccononame) {
				this.subaccononame = subaccononame;
			}

			public String getEndasset() {
				return endasset;
			}

			public void setEndasset(String endasset) {
				this.endasset = endasset;
			}

			public String getAgencyno() {
				return agencyno;
			}

			public void setAgencyno(String agencyno) {
				this.agencyno = agencyno;
			}

			public String getTrademethod() {
				return trademethod;
			}

			public void setTrademethod(String trademethod) {
				this.trademethod = trademethod;
			}

			public String getOriapplydate() {
				return oriapplydate;
			}

			public void setOriapplydate(String oriapplydate) {
				this.oriapplydate = oriapplydate;
			}

			public String getTargetfundcode() {
				return targetfundcode;
			}

			public void setTargetfundcode(String targetfundcode) {
				this.targetfundcode = targetfundcode;
			}

			public String getSubaccoauditstate() {
				return subaccoauditstate;
			}

			public void setSubaccoauditstate(String subaccoauditstate) {
				this.subaccoauditstate = subaccoauditstate;
			}

			public String getSubaccoauditno() {
				return subaccoauditno;
			}

			public void setSubaccoauditno(String subaccoauditno) {
				this.subaccoauditno = subaccoauditno;
			}

			public String getMachinedate() {
				return machinedate;
			}

			public void setMachinedate(String machinedate) {
				this.machinedate = machinedate;
			}

			public String getBookid() {
				return bookid;
			}

			public void setBookid(String bookid) {
				this.bookid = bookid;
			}

			public String getAccepttime() {
				return accepttime;
			}

			public void setAccepttime(String accepttime) {
				this.accepttime = accepttime;
			}

			public String getOppfundcode() {
				return oppfundcode;
			}

			public void setOppfundcode(String oppfundcode) {
				this.oppfundcode = oppfundcode;
			}

			public String getFundacco() {
				return fundacco;
			}

			public void setFundacco(String fundacco) {
				this.fundacco = fundacco;
			}

			public String getSubaccono() {
				return subaccono;
			}

			public void setSubaccono(String subaccono) {
				this.subaccono = subaccono;
			}

			public String getExponentflag() {
				return exponentflag;
			}

			public void setExponentflag(String exponentflag) {
				this.exponentflag = exponentflag;
			}

			public String getOtherbankacco() {
				return otherbankacco;
			}

			public void setOtherbankacco(String otherbankacco) {
				this.otherbankacco = otherbankacco;
			}

			public String getFixflag() {
				return fixflag;
			}

			public void setFixflag(String fixflag) {
				this.fixflag = fixflag;
			}

			public String getPromotioncode() {
				return promotioncode;
			}

			public void setPromotioncode(String promotioncode) {
				this.promotioncode = promotioncode;
			}

			/**
			 * May return null; see the field for how to compare its codes.
			 */
			public String getConfirmstat() {
				return confirmstat;
			}

			public void setConfirmstat(String confirmstat) {
				this.confirmstat = confirmstat;
			}

			public String getFundname() {
				return fundname;
			}

			public void setFundname(String fundname) {
				this.fundname = fundname;
			}

			public String getOriginalapplyserial() {
				return originalapplyserial;
			}

			public void setOriginalapplyserial(String originalapplyserial) {
				this.originalapplyserial = originalapplyserial;
			}

			public double getConfirmshare() {
				return confirmshare;
			}

			public void setConfirmshare(double confirmshare) {
				this.confirmshare = confirmshare;
			}

			public String getCperrormsg() {
				return cperrormsg;
			}

			public void setCperrormsg(String cperrormsg) {
				this.cperrormsg = cperrormsg;
			}

			public double getEnshare() {
				return enshare;
			}

			public void setEnshare(double enshare) {
				this.enshare = enshare;
			}

			public String getCombrequestno() {
				return combrequestno;
			}

			public void setCombrequestno(String combrequestno) {
				this.combrequestno = combrequestno;
			}

			/**
			 * Returns 0.0 for a record without this value, which a caller summing applyshare
			 * across records will count as zero.
			 */
			public double getApplyshare() {
				return applyshare;
			}

			public void setApplyshare(double applyshare) {
				this.applyshare = applyshare;
			}

			public String getCapitalmode() {
				return capitalmode;
			}

			public void setCapitalmode(String capitalmode) {
				this.capitalmode = capitalmode;
			}

			public String getOpptrusteebranch() {
				return opptrusteebranch;
			}

			public void setOpptrusteebranch(String opptrusteebranch) {
				this.opptrusteebranch = opptrusteebranch;
			}

			public String getBankacco() {
				return bankacco;
			}

			public void setBankacco(String bankacco) {
				this.bankacco = bankacco;
			}

			/**
			 * Never null and 0.0 when unset, unlike getExponentcode, which returns null in that
			 * case.
			 */
			public double getExponentvalue() {
				return exponentvalue;
			}

			public void setExponentvalue(double exponentvalue) {
				this.exponentvalue = exponentvalue;
			}

			public String getBatchno() {
				return batchno;
			}

			public void setBatchno(String batchno) {
				this.batchno = batchno;
			}

			public String getSubacconame() {
				return subacconame;
			}

			public void setSubacconame(String subacconame) {
				this.subacconame = subacconame;
			}

			public String getBalancecoin() {
				return balancecoin;
			}

			public void setBalancecoin(String balancecoin) {
				this.balancecoin = balancecoin;
			}

			public String getCustconfirm() {
				return custconfirm;
			}

			public void setCustconfirm(String custconfirm) {
				this.custconfirm = custconfirm;
			}

			public String getOtherserial() {
				return otherserial;
			}

			public void setOtherserial(String otherserial) {
				this.otherserial = otherserial;
			}

			public String getOthertradeacco() {
				return othertradeacco;
			}

			public void setOthertradeacco(String othertradeacco) {
				this.othertradeacco = othertradeacco;
			}

			public String getConfirmflag() {
				return confirmflag;
			}

			public void setConfirmflag(String confirmflag) {
				this.confirmflag = confirmflag;
			}

			public double getEnddiscount() {
				return enddiscount;
			}

			public void setEnddiscount(double enddiscount) {
				this.enddiscount = enddiscount;
			}

			public String getBroker() {
				return broker;
			}

			public void setBroker(String broker) {
				this.broker = broker;
			}

			/**
			 * Returns the raw double; rounding or fixed-decimal formatting is up to the caller.
			 */
			public double getConfirmbala() {
				return confirmbala;
			}

			public void setConfirmbala(double confirmbala) {
				this.confirmbala = confirmbala;
			}

			public String getRiskmatch() {
				return riskmatch;
			}

			public void setRiskmatch(String riskmatch) {
				this.riskmatch = riskmatch;
			}

			public String getApplytime() {
				return applytime;
			}

			public void setApplytime(String applytime) {
				this.applytime = applytime;
			}

			public String getBusintype() {
				return busintype;
			}

			public void setBusintype(String busintype) {
				this.busintype = busintype;
			}

			public String getComefrom() {
				return comefrom;
			}

			public void setComefrom(String comefrom) {
				this.comefrom = comefrom;
			}

			public String getFreezemethod() {
				return freezemethod;
			}

			public void setFreezemethod(String freezemethod) {
				this.freezemethod = freezemethod;
			}

			/**
			 * Returns the text as stored; nothing here derives it from busintype or bookid.
			 */
			public String getBusinflagStr() {
				return businflagStr;
			}

			public void setBusinflagStr(String businflagStr) {
				this.businflagStr = businflagStr;
			}

			/**
			 * Returns the list itself with its wildcard type, so callers get List<?> and need a
			 * cast per element.
			 */
			public List<?> getOrignalTradeAccoList() {
				return orignalTradeAccoList;
			}

			/**
			 * Accepts a list of any element type; nothing checks what it holds.
			 */
			public void setOrignalTradeAccoList(List<?> orignalTradeAccoList) {
				this.orignalTradeAccoList = orignalTradeAccoList;
			}
		}
	}
}
