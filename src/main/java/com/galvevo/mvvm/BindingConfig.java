/*
 * What a screen binds: the layout its ViewDataBinding is inflated from.
 */
package com.galvevo.mvvm;

public class BindingConfig {
    private final int mLayoutResource;

    private BindingConfig(int layoutResource) {
        mLayoutResource = layoutResource;
    }

    public int getLayoutResource() {
        return mLayoutResource;
    }

    public static class Builder {
        /**
         * Stays 0 unless setLayoutResource is called, and createBindingConfig passes that 0 on
         * unchanged.
         */
        private int mLayoutResource;

        public Builder setLayoutResource(int layoutResource) {
            mLayoutResource = layoutResource;
            return this;
        }

        /**
         * Copies the current value, so later setter calls on the same builder leave earlier
         * configs unchanged.
         */
        public BindingConfig createBindingConfig() {
            return new BindingConfig(mLayoutResource);
        }
    }
}
