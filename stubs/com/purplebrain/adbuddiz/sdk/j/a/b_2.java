// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// The exception a VAST read fails with.
package com.purplebrain.adbuddiz.sdk.j.a;

public class b_2 extends Exception {

    private static final long serialVersionUID = 1L;

    private final a_2 error;

    public b_2(a_2 error, Throwable cause) {
        super(String.valueOf(error), cause);
        this.error = error;
    }

    /** What went wrong. */
    public a_2 a() {
        return error;
    }
}
