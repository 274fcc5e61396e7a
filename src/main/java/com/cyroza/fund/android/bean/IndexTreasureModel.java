/*
 * Holds five display strings for one fund row; all are supplied at construction and can be changed
 * through setters.
 */
package com.cyroza.fund.android.bean;

public class IndexTreasureModel {
    private String fundName;
    private String poundage;
    private String time;
    private String gzb;
    private String zzl;

    public String getZzl() {
        return zzl;
    }

    public void setZzl(String zzl) {
        this.zzl = zzl;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getGzb() {
        return gzb;
    }

    public void setGzb(String gzb) {
        this.gzb = gzb;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Parameter order is fundName, poundage, time, zzl, gzb, which differs from the field order,
     * so swapping the last two arguments compiles but stores each value in the other's place.
     * Declaring this constructor removes the implicit no-argument one.
     */
    public IndexTreasureModel(String fundName, String poundage, String time,String zzl,String gzb) {
        this.fundName = fundName;
        this.poundage = poundage;
        this.time = time;
        this.gzb=gzb;
        this.zzl=zzl;
    }
}
