// Stand-in for PickerView (com.bigkoo.pickerview): called with the picker after it is dismissed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
