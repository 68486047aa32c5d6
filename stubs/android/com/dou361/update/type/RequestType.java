/* Stand-in for the dou361 update library (not served by any registry here): how the check URL is asked. */
package com.dou361.update.type;

public enum RequestType {
    get, post
}
