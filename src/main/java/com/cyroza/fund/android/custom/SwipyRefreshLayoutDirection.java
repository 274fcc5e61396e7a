/*
 * Maps stored integer codes to swipe directions: each constant keeps its code in mValue, and
 * getFromInt walks the constants to turn a saved code back into a constant.
 */
package com.cyroza.fund.android.custom;

public enum SwipyRefreshLayoutDirection {
    /**
     * Allow swiping in top direction only.
     */
    TOP(0),
    /**
     * Allow swiping in bottom direction only.
     */
    BOTTOM(1),
    /**
     * Default, allow swiping in both directions.
     */
    BOTH(2);
    
    private int mValue;
    
    private SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }
    
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        // Any code with no matching constant, such as 7 or -1, falls back to BOTH rather than
        // failing.
        return BOTH;
    }
}
