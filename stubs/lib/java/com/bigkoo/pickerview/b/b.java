/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: its dismiss listener, under the name the first commit's picker base class
 * com.bigkoo.pickerview.e.a uses; a(Object) gets the picker that closed.
 */
package com.bigkoo.pickerview.b;

public interface b {
    void a(Object o);
}
