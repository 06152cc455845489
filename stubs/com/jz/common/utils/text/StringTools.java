/*
 * Stand-in for the maker's shared utilities, which no registry serves: only the member this
 * library calls, handing on to Spring's StringUtils.
 */
package com.jz.common.utils.text;

import org.springframework.util.StringUtils;

public class StringTools {
    public static boolean isNotEmpty(String str) {
        return StringUtils.hasLength(str);
    }
}
