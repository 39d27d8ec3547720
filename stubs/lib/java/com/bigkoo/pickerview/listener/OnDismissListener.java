/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: its dismiss listener, which the picker base class com.bigkoo.pickerview.view.BasePickerView
 * calls; onDismiss(Object) gets the picker that closed.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
