/*
 * Holds the custom permission string used for push messages in this package.
 */
package com.ellafen.ddcallpolice02;

public final class Manifest {
    public static final class permission {
        /**
         * 极光推送
         */
        public static final String JPUSH_MESSAGE = "com.ellafen.ddcallpolice02.permission.JPUSH_MESSAGE";
    }
}
