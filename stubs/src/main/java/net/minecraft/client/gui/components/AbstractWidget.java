// Stand-in host: a rectangular widget; a primary click inside an active, visible widget runs onClick.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry, LayoutElement {
    private int x;
    private int y;
    protected int width;
    protected int height;
    private Component message;
    public boolean active = true;
    public boolean visible = true;
    protected boolean isHovered;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = isMouseOver(mouseX, mouseY);
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Button 1 is the primary button here; the game's widgets take button 0 for a left click
        // and also play the click sound.
        if (!active || event.button() != 1 || !isMouseOver(event.x(), event.y())) return false;
        // Focus is set here and never cleared; in the game the parent screen moves focus between
        // its children.
        focused = true;
        onClick(event, doubleClick);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) {}

    @Override public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public boolean isHoveredOrFocused() { return isHovered || focused; }

    public boolean isFocused() { return focused; }

    public int getX() { return x; }

    public int getY() { return y; }

    @Override public void setX(int x) { this.x = x; }

    @Override public void setY(int y) { this.y = y; }

    @Override public int getWidth() { return width; }

    @Override public int getHeight() { return height; }

    public void setWidth(int width) { this.width = width; }

    public Component getMessage() { return message; }

    @Override public void visitWidgets(Consumer<AbstractWidget> visitor) { visitor.accept(this); }
}
