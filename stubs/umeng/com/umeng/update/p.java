/*
 * Stand-in for the update SDK (com.umeng.update), which no registry serves: only the members the app
 * calls, under the names it calls them.
 */
package com.umeng.update;

/** The offered update: its version name (c_3) and its update text (b). */
public class p {
    public String c_3;
    public String b;

    p(String versionName, String text) {
        this.c_3 = versionName;
        this.b = text;
    }
}
