/*
 * Permission name strings under the app's package, kept as constants in a nested permission class.
 */
package hk.m4s.chain;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "hk.m4s.chain.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "hk.m4s.chain.permission.MIPUSH_RECEIVE";
    }
}
