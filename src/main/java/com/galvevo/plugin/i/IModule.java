/*
 * A module exposes one untyped call: any arguments in, an Object out.
 */
package com.galvevo.plugin.i;

public interface IModule {
    Object invoke(Object... parameters);
}
