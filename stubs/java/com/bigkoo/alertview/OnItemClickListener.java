// Stand-in for bigkoo AlertView 1.0.x (com.bigkoo.alertview.OnItemClickListener): told which button
// of an AlertView was chosen (the AlertView itself, the position; cancel = -1).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
