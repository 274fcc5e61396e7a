/*
 * Unchecked exception that carries only a detail message.
 */
package com.galvevo.core.exception;

public class LayoutResException extends RuntimeException {
    public LayoutResException(String detailMessage) {
        super(detailMessage);
    }
}
