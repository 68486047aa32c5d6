/*
 * Decodes URL-encoded text as UTF-8, so plus signs become spaces and %XX escapes become
 * characters. A null input gives an empty string. Malformed escapes return the input unchanged.
 */
package com.ellafen.ddlibrary.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** The server keeps typed texts URL-encoded; this turns them back. */
public class EncodeUtils {

    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
