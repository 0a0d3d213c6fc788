/*
 * A modal screen that shows a title and message over a dimmed backdrop, with Yes and No buttons.
 * Yes runs the confirm callback. No, and any close request such as Escape, run the cancel
 * callback. Nothing here closes the screen itself, so the callbacks must navigate away.
 */
package com.sellerel.hudcustomizer.ui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfirmPopup extends Screen {

    /**
     * Callbacks are kept as given and run on every press, so a repeated click runs them again.
     */
    private final String message;
    private final Runnable confirm;
    private final Runnable cancel;

    public ConfirmPopup(String title, String message, Runnable confirm, Runnable cancel) {
        super(Component.literal(title));
        this.message = message;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    @Override
    protected void init() {
        // The two 60-wide buttons leave a 10 px gap around the centre line: Yes spans centre-65 to
        // centre-5 and No spans centre+5 to centre+65. Both sit 12 px below centre, under the
        // message text.
        addRenderableWidget(Button.builder(Component.literal("Yes"), b -> confirm.run())
                .bounds(width / 2 - 65, height / 2 + 12, 60, 20).build());
        addRenderableWidget(Button.builder(Component.literal("No"), b -> cancel.run())
                .bounds(width / 2 + 5, height / 2 + 12, 60, 20).build());
    }

    @Override
    public void onClose() {
        // Super is not called, so a close request becomes a cancel and the cancel callback decides
        // where to go.
        cancel.run();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // No background; extractRenderState dims the screen itself.
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The screen is dimmed first and the text drawn next, so that widgets drawn by super land
        // on top.
        graphics.fill(0, 0, width, height, 0xd0101820);
        graphics.centeredText(font, title, width / 2, height / 2 - 28, 0xff94e4d3);
        graphics.centeredText(font, message, width / 2, height / 2 - 8, 0xffffffff);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
