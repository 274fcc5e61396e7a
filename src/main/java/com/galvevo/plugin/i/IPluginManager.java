/*
 * Shared constants only: string keys plus int process codes, with PROCESS_AUTO kept apart at
 * Integer.MIN_VALUE.
 */
package com.galvevo.plugin.i;

public interface IPluginManager {
    String KEY_ACTIVITY = "activity";
    String KEY_PLUGIN = "plugin";
    String KEY_PROCESS = "process";
    String KEY_COMPATIBLE = "compatible";

    int PROCESS_AUTO = Integer.MIN_VALUE;
    int PROCESS_UI = -1;
    int PROCESS_PERSIST = -2;
}
