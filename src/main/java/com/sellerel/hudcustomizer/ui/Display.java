/*
 * Flat-styled buttons for settings screens. Each one re-reads a BooleanSupplier every time it is
 * drawn and sets its active state from the result, so enablement follows live state without
 * callers updating the buttons. The public subclasses only fix the label and the enablement rule.
 * The private constructor prevents instances of the holder class.
 */
package com.sellerel.hudcustomizer.ui;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class Display {

    private Display() {
    }

    /**
     * Flat button whose active state follows a supplier. Subclasses add no
     * behavior; they name the role at the call site.
     */
    private static class ConditionalButton extends Button {
        /**
         * Polled on each draw rather than once, so its result may change from frame to frame.
         */
        private final BooleanSupplier enabled;

        ConditionalButton(int x, int y, int width, int height, Component message,
                          BooleanSupplier enabled, Runnable action) {
            // The Runnable is wrapped as the press handler, and the Button argument is ignored.
            super(x, y, width, height, message, b -> action.run(), Button.DEFAULT_NARRATION);
            this.enabled = enabled;
        }

        @Override
        public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Active only changes here, so a click is judged against the supplier's value at the
            // last drawn frame.
            active = enabled.getAsBoolean();
            boolean hovered = isHoveredOrFocused();
            // There are three translucent black levels: faint 0x40 when inactive, 0xe0 when
            // hovered or focused, and 0x90 otherwise.
            int background = !active ? 0x40000000 : hovered ? 0xe0000000 : 0x90000000;
            int foreground = active ? 0xffffffff : 0xffaaaaaa;
            graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), background);
            var font = Minecraft.getInstance().font;
            // Centres the label horizontally; for example, width 60 and text width 24 give x+18.
            // The -4 roughly centres an 8 px line vertically.
            graphics.text(font, getMessage(), getX() + (getWidth() - font.width(getMessage())) / 2,
                    getY() + getHeight() / 2 - 4, foreground);
            // The white outline marks keyboard focus, and only on enabled buttons.
            if (active && isFocused()) graphics.outline(getX(), getY(), getWidth(), getHeight(), 0xffffffff);
        }
    }

    public static final class ApplyButton extends ConditionalButton {
        public ApplyButton(int x, int y, int width, int height, BooleanSupplier enabled, Runnable action) {
            super(x, y, width, height, Component.literal("Save"), enabled, action);
        }
    }

    public static final class ExitButton extends ConditionalButton {
        public ExitButton(int x, int y, int width, int height, Runnable action) {
            // Cancel is always enabled.
            super(x, y, width, height, Component.literal("Cancel"), () -> true, action);
        }
    }

    public static final class ResetButton extends ConditionalButton {
        public ResetButton(int x, int y, int width, int height, Component message,
                           BooleanSupplier enabled, Runnable action) {
            // The caller supplies the label for this variant.
            super(x, y, width, height, message, enabled, action);
        }
    }
}
