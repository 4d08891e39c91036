/*
 * Offers emptiness checks for CharSequence values.
 */
package com.renvoto.clubapplet.utils;

/**
 * 所关于String字符类的工具类
 */
public class StringUtils {

    public static boolean isNotEmpty(CharSequence source){
        return source != null && ! "".equals(source) && source.length() > 0;
    }
    /**
     * Unlike isNotEmpty, this needs a non-null argument, and only the length is checked.
     */
    public static boolean isEmpty(CharSequence source) {
        return source.length() <= 0;
    }
}
