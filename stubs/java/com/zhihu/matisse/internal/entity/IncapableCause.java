// Stand-in for Matisse 0.5.x (com.zhihu.matisse.internal.entity.IncapableCause): why a filter
// refused an item; the message is shown to the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    private final String mMessage;

    /** form: how the message is shown (0 toast, 1 dialog); shown here as a toast either way */
    public IncapableCause(int form, String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
