/*
 * Stand-in for the channel SDK: the init result callback.
 */
package com.sg.brironor.pay;

public interface lIII1IlIIl11 {
    void fail(String msg);

    void success();
}
