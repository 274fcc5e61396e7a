/*
 * Stand-in for the device-verification library's ServiceInfoBean (not served): the insured
 * person and phone that a verification is asked for (parsed by Gson from the web page's JSON).
 */
package com.example.mylibrary;

public class ServiceInfoBean {

    private String phoneBrand;
    private String phoneModel;
    private String idCard;
    private String telephone;
    private String recognizeeName;

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRecognizeeName() {
        return recognizeeName;
    }

    public void setRecognizeeName(String recognizeeName) {
        this.recognizeeName = recognizeeName;
    }
}
