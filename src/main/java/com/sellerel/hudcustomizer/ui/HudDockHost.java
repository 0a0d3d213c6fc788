/*
 * Lets a screen expose the HUD dock controller that it owns.
 */
package com.sellerel.hudcustomizer.ui;

public interface HudDockHost {
    HudDockController hudDock();
}
