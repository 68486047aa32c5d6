/* Stand-in for the JPush client's alias callback (JPush is a push service, not served here). */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
