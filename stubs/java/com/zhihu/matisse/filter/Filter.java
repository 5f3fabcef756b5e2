// Stand-in for Matisse 0.5.x (com.zhihu.matisse.filter.Filter): a check on each picked item of the
// types it names; a returned IncapableCause drops the item from the result.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** the types this filter checks */
    protected abstract Set<MimeType> constraintTypes();

    /** null when the item may be taken, else why not */
    public abstract IncapableCause filter(Context context, Item item);

    /** whether the item is of one of constraintTypes() */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            // Only an exact type string matches here, unlike Matisse, which checks the item's
            // content URI.
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
