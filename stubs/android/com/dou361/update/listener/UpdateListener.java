/* Stand-in for the dou361 update library (not served by any registry here): what a check found; override what you need. */
package com.dou361.update.listener;

import com.dou361.update.bean.Update;

public class UpdateListener {

    public void hasUpdate(Update update) {
    }

    public void noUpdate() {
    }

    public void onCheckError(int code, String errorMsg) {
    }
}
