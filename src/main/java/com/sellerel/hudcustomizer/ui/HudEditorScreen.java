package com.sellerel.hudcustomizer.ui;

import com.sellerel.hudcustomizer.config.Config;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Full-screen interactive editor for the PvP overlay options. */
public final class HudEditorScreen extends Screen {
    private final Screen parent;
    private PvpUi.Panel panel;
    private boolean saveError;
    private final Runnable embeddedClose;
    private boolean resetPending;

    /** Commits the parent options screen's selections, then opens the editor. */
    public static void openFrom(Screen parent) {
        // Lets a host options screen commit its pending selections first, so nothing chosen there
        // is lost when the editor replaces it.
        if (parent instanceof VanillaOptionsHost host) host.hudcustomizer$commitOptions();
        Minecraft.getInstance().gui.setScreen(new HudEditorScreen(parent));
    }

    public HudEditorScreen(Screen parent) {
        this(parent, null);
    }

    public HudEditorScreen(Screen parent, Runnable embeddedClose) {
        super(Component.literal("HUD Customizer"));
        this.parent = parent;
        this.embeddedClose = embeddedClose;
        // Every editor instance opens a session; onClose cancels it and finish only restores the
        // parent, so leaving by a control path skips the cancel.
        PvpUi.beginSession();
    }

    public void showResetConfirmation() {
        resetPending = true;
    }

    /** Whether the reset-defaults confirmation is currently pending. */
    public boolean isResetPending() {
        return resetPending;
    }

    @Override
    protected void init() {
        // Panel fills the screen less a 6-pixel margin on each side, so on a 400-pixel-wide screen
        // it spans x 6 to 394.
        panel = new PvpUi.Panel(6, 6, width - 12, height - 12, width, font, () -> VideoSettings.Section.PVP_UI);
        panel.setViewport(width, height);
        // Controls use a 12-pixel inset and receive finish as their done action, so they close the
        // editor without the session cancel that Escape performs.
        PvpUi.addControls(widget -> addRenderableWidget(widget), new ArrayList<>(), 12, 20, width - 24, this::finish);
    }

    private void finish() {
        // When embedded, closing is delegated entirely to the host callback, and interaction state
        // and the screen are left to it.
        if (embeddedClose != null) embeddedClose.run();
        else { PvpUi.clearInteraction(); minecraft.gui.setScreen(parent); }
    }

    public void setSaveError() { saveError = true; }
    /**
     * While the reset prompt is showing, Escape only dismisses the prompt and keeps the editor
     * open.
     */
    @Override public void onClose() {
        if (resetPending) {
            resetPending = false;
            return;
        }
        PvpUi.cancelSession();
        finish();
    }

    /**
     * Suppresses the default background pass; extractRenderState draws it itself, and only when
     * the editor is not embedded.
     */
    @Override public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        if (embeddedClose == null) super.extractBackground(graphics, mouseX, mouseY, delta);
        panel.extractRenderState(graphics, mouseX, mouseY, delta);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The confirmation is drawn after the widgets so its translucent overlay covers them; the
        // Yes and No boxes must match the hit areas in mouseClicked.
        if (resetPending) {
            graphics.fill(0, 0, width, height, 0xE0101820);
            graphics.centeredText(font, "Reset HUD to defaults?", width / 2, height / 2 - 20, -1);
            graphics.fill(width / 2 - 65, height / 2, width / 2 - 5, height / 2 + 20, 0xFF7A9E9E);
            graphics.fill(width / 2 + 5, height / 2, width / 2 + 65, height / 2 + 20, 0xFF7A9E9E);
            graphics.centeredText(font, "Yes", width / 2 - 35, height / 2 + 6, -1);
            graphics.centeredText(font, "No", width / 2 + 35, height / 2 + 6, -1);
        }
        if (saveError) graphics.centeredText(font, "Save failed. Your changes are still in memory.", width / 2, 8, 0xFFFF5555);
    }

    /**
     * Buttons are compared in logical numbering from HudInput, so 0 is the primary and 1 the
     * secondary button.
     */
    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double x = event.x(), y = event.y();
        int button = HudInput.logicalButton(event);
        // A pending prompt swallows every click; only a primary click inside Yes (which resets
        // defaults) or No clears it.
        if (resetPending) {
            if (button == 0 && y >= height / 2 && y < height / 2 + 20) {
                if (x >= width / 2 - 65 && x < width / 2 - 5) { Config.getInstance().resetDefaults(); resetPending = false; }
                else if (x >= width / 2 + 5 && x < width / 2 + 65) resetPending = false;
            }
            return true;
        }
        if (button == 0 && PvpUi.onMousePressed((int) x, (int) y)) return true;
        // The plain right-click handler is tried before the style handler, which runs only when
        // the first declines.
        if (button == 1 && (PvpUi.onRightClick((int) x, (int) y) || PvpUi.onRightClickStyle((int) x, (int) y))) return true;
        return super.mouseClicked(event, doubleClick);
    }
    @Override public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        double x = event.x(), y = event.y();
        int button = HudInput.logicalButton(event);
        if (resetPending) return true;
        if (button == 0 && PvpUi.onMouseDragged((int) x, (int) y)) return true;
        return super.mouseDragged(event, dx, dy);
    }
    /**
     * Release is forwarded even during a reset prompt, so a drag begun before the prompt can still
     * end.
     */
    @Override public boolean mouseReleased(MouseButtonEvent event) {
        int button = HudInput.logicalButton(event);
        if (button == 0 && PvpUi.onMouseReleased()) return true;
        return super.mouseReleased(event);
    }
    @Override public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        if (resetPending) return true;
        return PvpUi.onMouseScrolled((int) x, (int) y, vertical) || super.mouseScrolled(x, y, horizontal, vertical);
    }
}
