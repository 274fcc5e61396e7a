/*
 * A plugin looks up a module instance by its interface class.
 */
package com.galvevo.plugin.i;

public interface IPlugin {
    IModule query(Class<? extends IModule> module);
}
