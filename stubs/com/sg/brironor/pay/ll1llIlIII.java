/*
 * Stand-in for the channel SDK: the login callback.
 */
package com.sg.brironor.pay;

public interface ll1llIlIII {
    void loginFinish();
}
