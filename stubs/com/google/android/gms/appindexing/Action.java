/*
 * Stand-in for Google App Indexing's Action (not served): what the user did with a Thing.
 */
package com.google.android.gms.appindexing;

/**
 * An action type, the Thing it acts on and a status. Builder.build copies these in once, and
 * Action has no setters to change them afterwards.
 */
public class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    private final String mType;
    private final Thing mObject;
    private final String mStatus;

    private Action(String type, Thing object, String status) {
        mType = type;
        mObject = object;
        mStatus = status;
    }

    public String getType() {
        return mType;
    }

    public Thing getObject() {
        return mObject;
    }

    public String getActionStatus() {
        return mStatus;
    }

    public static class Builder {
        private final String mType;
        private Thing mObject;
        private String mStatus;

        public Builder(String type) {
            mType = type;
        }

        public Builder setObject(Thing object) {
            mObject = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            mStatus = status;
            return this;
        }

        public Action build() {
            return new Action(mType, mObject, mStatus);
        }
    }
}
