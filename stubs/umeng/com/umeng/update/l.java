/*
 * Stand-in for the update SDK (com.umeng.update), which no registry serves: only the members the app
 * calls, under the names it calls them.
 */
package com.umeng.update;

/** Receives the result of an update check: code 0 when a newer version is offered, 1 when none is. */
public interface l {
    void a(int code, p res);
}
