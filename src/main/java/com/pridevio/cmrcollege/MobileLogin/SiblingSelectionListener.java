/*
 * Callback that passes the currently chosen sibling ids as one string.
 */
package com.pridevio.cmrcollege.MobileLogin;

public interface SiblingSelectionListener {
    void onSiblingsChosen(String siblings);
}
