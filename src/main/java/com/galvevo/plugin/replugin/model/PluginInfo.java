/*
 * Name and version of one plugin.
 */
package com.galvevo.plugin.replugin.model;

/**
 * Immutable pair: both fields are final and set only in the constructor, so an instance never
 * changes after creation.
 */
public class PluginInfo {

    private final String name;
    private final int version;

    public PluginInfo(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
