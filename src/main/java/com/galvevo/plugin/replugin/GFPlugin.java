/*
 * Plugin registry. This build holds every module in the host app, so each plugin name answers as a
 * built-in plugin at version 1.
 */
package com.galvevo.plugin.replugin;

import com.galvevo.plugin.replugin.model.PluginInfo;

public class GFPlugin {

    private static final int BUILT_IN_VERSION = 1;

    public static PluginInfo getPluginInfo(String pluginName) {
        return new PluginInfo(pluginName, BUILT_IN_VERSION);
    }
}
