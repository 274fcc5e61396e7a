package com.galvevo.core;

/**
 * A utility class to know id assigned to the bound variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int viewModel = 2;
}
