/*
 * Declares a single custom permission name as a string constant.
 */
package com.privatra.wygdx.mi;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.privatra.boc.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
