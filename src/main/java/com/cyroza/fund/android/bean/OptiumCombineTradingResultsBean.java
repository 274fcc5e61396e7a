/*
 * An empty class: it declares no fields, methods or constructors of its own.
 */
package com.cyroza.fund.android.bean;

public class OptiumCombineTradingResultsBean {
}
