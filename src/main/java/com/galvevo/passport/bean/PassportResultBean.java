/*
 * Holds a list of ErrorBean entries, each a type string paired with a value string. getError
 * returns the very list last passed to setError, so changes made through either reference show in
 * both; it is null until set.
 */
package com.galvevo.passport.bean;

import java.util.List;

public class PassportResultBean {

    private List<ErrorBean> error;

    public List<ErrorBean> getError() {
        return error;
    }

    public void setError(List<ErrorBean> error) {
        this.error = error;
    }

    public static class ErrorBean {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
