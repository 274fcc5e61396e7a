/*
 * Integer ids for data-binding variables: _all is zero, then data and viewModel.
 */
package com.cyroza.fund.android;

/**
 * A generated class to hold constant values for layout files in a
 project.
 */
public class BR {
    public static final int _all = 0;

    public static final int data = 1;

    public static final int viewModel = 2;
}
