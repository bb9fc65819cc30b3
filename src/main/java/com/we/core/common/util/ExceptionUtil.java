/*
 * Builds a RuntimeException carrying a business error message, returning it without throwing.
 */
package com.we.core.common.util;

/**
 * 异常工具类
 *
 */
public class ExceptionUtil {

    /**
     * 生成业务异常（返回而不抛出）
     */
    public static RuntimeException bEx(String message) {
        return new RuntimeException(message);
    }
}
