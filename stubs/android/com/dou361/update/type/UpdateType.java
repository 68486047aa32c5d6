/* Stand-in for the dou361 update library (not served by any registry here): a silent check at start, or one the user asked for. */
package com.dou361.update.type;

public enum UpdateType {
    autoupdate, checkupdate
}
