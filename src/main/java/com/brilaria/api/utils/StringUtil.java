package com.brilaria.api.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtil {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Decodes a URL-encoded (UTF-8) string, e.g. "https%3A%2F%2Fa.b%2Fc.png" -> "https://a.b/c.png".
     * Null, or text that is not validly encoded, comes back unchanged.
     */
    public static String urlDecode(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }
}
