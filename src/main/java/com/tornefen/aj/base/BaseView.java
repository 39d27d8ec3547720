/*
 * Callbacks that every view receives for errors and server messages.
 */
package com.tornefen.aj.base;

public interface BaseView {

    void showError(Throwable e);

    void showMessage(String code, String msg);
}
