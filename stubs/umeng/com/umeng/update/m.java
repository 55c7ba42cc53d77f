/*
 * Stand-in for the update SDK (com.umeng.update), which no registry serves: only the members the app
 * calls, under the names it calls them. See c_2 for how an update is offered.
 */
package com.umeng.update;

/** The SDK's log switch. */
public class m {
    static boolean log;

    public static void a(boolean enabled) {
        log = enabled;
    }
}
