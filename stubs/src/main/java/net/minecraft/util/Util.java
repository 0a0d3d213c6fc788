// Stand-in host: the game's clock and URI opener; opened URIs are kept so a run can show them.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public final class Util {
    public static final List<String> OPENED_URIS = new ArrayList<>();

    private Util() {}

    public static long getMillis() { return System.nanoTime() / 1_000_000L; }

    /**
     * Nothing opens here; the game launches the URI.
     */
    public static void openUri(String uri) { OPENED_URIS.add(uri); }
}
