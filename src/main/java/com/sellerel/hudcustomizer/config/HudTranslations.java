package com.sellerel.hudcustomizer.config;

/** Returns labels unchanged; no translation lookup is done. */
public final class HudTranslations {
    /**
     * Static helper only; never instantiated.
     */
    private HudTranslations() {}

    /**
     * Keys double as display text.
     */
    public static String get(String key) { return key; }
}
