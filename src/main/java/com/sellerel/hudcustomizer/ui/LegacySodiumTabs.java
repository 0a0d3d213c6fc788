/*
 * Rebuilds the header of Sodium's options screen. Reflection collects each native page button at
 * y=6, removes those widgets from the screen, and adds equivalent TabButtons left to right. The
 * tabs are shrunk by one shared ratio so that the rail plus a final HUD Customizer tab fits. The
 * donate buttons either move to the bottom left or bound the rail's right edge. install throws
 * IllegalStateException when Sodium's expected classes or fields are absent or when no page is
 * found.
 */
package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.mixin.ScreenWidgetAccessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Keeps Sodium 0.5's native header pages, but moves them into one uniform,
 * possibly scaled-down tab rail and adds a HUD Customizer tab at its end.
 */
public final class LegacySodiumTabs {
    private LegacySodiumTabs() {}

    /**
     * Snapshot of one native page button, taken before it is removed: its label, click action,
     * selection state and geometry.
     */
    private record Page(Object widget, Component label, Runnable action, boolean selected, int x, int y,
            int width, int height) {}

    /**
     * Flat tab drawn with a translucent dark fill, which is darker when hovered or focused, and
     * with an accent underline when selected.
     */
    public static final class TabButton extends Button {
        private final boolean selected;

        TabButton(int x, int y, int w, int h, Component label, Runnable action, boolean selected) {
            super(x, y, w, h, label, b -> action.run(), DEFAULT_NARRATION);
            this.selected = selected;
        }

        @Override
        public void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
            g.fill(getX(), getY(), getX() + getWidth(),
                    getY() + getHeight(), isHoveredOrFocused() ? 0xE0000000 : 0x90000000);
            Font font = Minecraft.getInstance().font;
            // The label scale fits the text within the width minus 6 pixels and never enlarges it;
            // a 100-pixel label on a 56-wide tab gets scale 0.5.
            float scale = Math.min(1.0F, (getWidth() - 6.0F) / Math.max(1, font.width(getMessage())));
            g.pose().pushMatrix();
            // Translates to the tab's centre, lifted by 4 scaled pixels, so text drawn at -width/2
            // ends up centred after scaling.
            g.pose().translate(getX() + getWidth() / 2.0F,
                    getY() + getHeight() / 2.0F - 4.0F * scale);
            g.pose().scale(scale, scale);
            g.text(font, getMessage(), -font.width(getMessage()) / 2, 0, -1, false);
            g.pose().popMatrix();
            if (selected) {
                g.fill(getX(), getY() + getHeight() - 1, getX()
                        + getWidth(), getY() + getHeight(), 0xFF94E4D3);
            }
            if (isFocused()) g.outline(getX(), getY(), getWidth(), getHeight(), 0xFF94E4D3);
        }
    }

    /**
     * Reads an int through a public no-argument getter on Sodium's dimension object, such as x, y,
     * width or height.
     */
    private static int number(Object dim, String name) throws ReflectiveOperationException {
        return (Integer) dim.getClass().getMethod(name).invoke(dim);
    }

    public static void install(Screen screen) {
        try {
            // Sodium 0.5 internals are looked up by name, and any missing class or field raises a
            // ReflectiveOperationException that is rethrown below.
            Class<?> flat = Class.forName("me.jellysquid.mods.sodium.client.gui.widgets.FlatButtonWidget");
            Field dims = flat.getDeclaredField("dim");
            Field action = flat.getDeclaredField("action");
            Field selected = flat.getDeclaredField("selected");
            dims.setAccessible(true);
            action.setAccessible(true);
            selected.setAccessible(true);

            Class<?> gui = Class.forName("me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI");
            Field donateField = gui.getDeclaredField("donateButton");
            Field hideField = gui.getDeclaredField("hideDonateButton");
            donateField.setAccessible(true);
            hideField.setAccessible(true);
            Object donate = donateField.get(screen);
            Object hide = hideField.get(screen);

            List<Page> pages = new ArrayList<>();
            // Iterates a copy of children() and skips anything that is not a flat button, as well
            // as both donate buttons.
            for (Object child : screen.children().toArray()) {
                if (!flat.isInstance(child) || child == donate || child == hide) continue;
                Object dim = dims.get(child);
                // Only buttons whose top sits at y=6 count as header pages.
                if (number(dim, "y") != 6) continue;
                pages.add(new Page(child, (Component) flat.getMethod("getLabel").invoke(child),
                        (Runnable) action.get(child), selected.getBoolean(child), number(dim, "x"), 6,
                        number(dim, "width"), number(dim, "height")));
            }
            if (pages.isEmpty()) throw new IllegalStateException("Sodium header has no native pages");
            // Sorting by x keeps the native left-to-right page order in the new rail.
            pages.sort(Comparator.comparingInt(Page::x));

            // natural is the rail width at scale 1: a 6-pixel margin, then each page plus a
            // 6-pixel gap; pages 60, 70 and 80 wide give 234, and an 86-wide HUD tab makes total
            // 320.
            int natural = 6;
            int buttonWidth = Minecraft.getInstance().font.width("HUD Customizer") + 12;
            for (Page page : pages) natural += page.width() + 6;
            int total = natural + buttonWidth;
            int available = screen.width - 6;
            // When the full rail would reach into the donate button, the donate and hide buttons
            // move to the bottom left, 30 pixels above the bottom edge, side by side with 4-pixel
            // gaps.
            if (donate != null && total > number(dims.get(donate), "x") - 6) {
                // Move the donate buttons to the bottom left so the header keeps its full width
                int left = 6;
                for (Object widget : new Object[] {donate, hide}) {
                    if (widget == null) continue;
                    Object dim = dims.get(widget);
                    int width = number(dim, "width");
                    int height = number(dim, "height");
                    // A new dimension object is built through its four-int constructor and written
                    // back into the dim field.
                    dims.set(widget, dim.getClass().getConstructor(int.class, int.class, int.class, int.class)
                            .newInstance(left, screen.height - 30, width, height));
                    left += width + 4;
                }
            } else if (donate != null) {
                // Otherwise the rail may use only the space left of the donate button.
                available = Math.min(available, number(dims.get(donate), "x") - 6);
            }
            // The ratio scales widths and gaps but not the 6-pixel left margin; with total 320 and
            // available 163 it is 157/314 = 0.5.
            float ratio = Math.min(1.0F, (available - 6.0F) / (total - 6.0F));

            int x = 6;
            ScreenWidgetAccessor access = (ScreenWidgetAccessor) screen;
            for (Page page : pages) {
                // Each native page is removed from children, renderables and narratables, so it no
                // longer takes input, draws or narrates, and its TabButton replaces it.
                screen.children().remove(page.widget());
                access.hudcustomizer$renderables().remove(page.widget());
                access.hudcustomizer$narratables().remove(page.widget());
                // Widths and gaps are rounded separately and kept at least 1, so at ratio 0.5 a
                // 60-wide page becomes 30 and the next tab starts 3 pixels later.
                int w = Math.max(1, Math.round(page.width() * ratio));
                Screens.getButtons(screen).add(new TabButton(x, 6, w, page.height(), page.label(),
                        page.action(), page.selected()));
                x += w + Math.max(1, Math.round(6.0F * ratio));
            }
            // The HUD tab's scaled width is capped at the space left before screen.width - 6, and
            // its height is fixed at 18.
            int w = Math.min(Math.max(1, Math.round(buttonWidth * ratio)), screen.width - 6 - x);
            Screens.getButtons(screen).add(new TabButton(x, 6, w, 18,
                    Component.literal("HUD Customizer"), () -> HudEditorScreen.openFrom(screen), false));
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an unchecked exception that carries the cause.
            throw new IllegalStateException("Sodium 0.5 header integration failed", e);
        }
    }
}
