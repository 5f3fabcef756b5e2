/*
 * Vendor-neutral push client operations: context setup, registration, alias and tag binding, and a
 * push-enabled check.
 */
package com.bravinex.push.core;

import android.content.Context;

public interface IPushClient {
    void initContext(Context context);

    void register();

    void unRegister();

    void bindAlias(String alias);

    void unBindAlias(String alias);

    void addTag(String tag);

    void deleteTag(String tag);

    boolean isPushTurnedOn(Context context);

}
