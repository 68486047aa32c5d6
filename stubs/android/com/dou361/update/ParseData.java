/* Stand-in for the dou361 update library (not served by any registry here): turns the check answer into an Update. */
package com.dou361.update;

import com.dou361.update.bean.Update;

public interface ParseData {
    Update parse(String response);
}
