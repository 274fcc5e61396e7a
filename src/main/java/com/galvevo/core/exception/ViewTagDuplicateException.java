/*
 * Unchecked exception thrown by TDManager.initConfig when two config events share a view tag.
 */
package com.galvevo.core.exception;

/**
 * 配置中view的tag重复异常
 */
public class ViewTagDuplicateException extends RuntimeException {
    public ViewTagDuplicateException(String detailMessage) {
        super(detailMessage);
    }
}
