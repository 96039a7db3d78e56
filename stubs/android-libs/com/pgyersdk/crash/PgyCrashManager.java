// Stand-in for Pgyer crash reporting (com.pgyersdk.crash.PgyCrashManager), a vendor service: register does nothing.
package com.pgyersdk.crash;

public final class PgyCrashManager {
    private PgyCrashManager() {
    }

    public static void register() {
    }
}
