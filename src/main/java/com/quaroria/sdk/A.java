/*
 * Declares an empty public class with no members or behavior.
 */
package com.quaroria.sdk;

public class A {
}
