// Stand-in host: Sodium 0.5's flat button, placed by its rectangle; a primary click inside runs its action.
package me.jellysquid.mods.sodium.client.gui.widgets;

import me.jellysquid.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class FlatButtonWidget implements Renderable, GuiEventListener, NarratableEntry {
    private Dim2i dim;
    private final Component label;
    private final Runnable action;
    private boolean selected;

    public FlatButtonWidget(Dim2i dim, Component label, Runnable action) {
        this.dim = dim;
        this.label = label;
        this.action = action;
    }

    public Component getLabel() { return label; }

    public void setSelected(boolean selected) { this.selected = selected; }

    @Override public boolean isMouseOver(double x, double y) {
        return x >= dim.x() && x < dim.x() + dim.width() && y >= dim.y() && y < dim.y() + dim.height();
    }

    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Sodium's own button also checks that it is enabled and visible and plays a click sound,
        // and this stub does neither.
        if (event.button() != 1 || !isMouseOver(event.x(), event.y())) return false;
        action.run();
        return true;
    }

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(dim.x(), dim.y(), dim.x() + dim.width(), dim.y() + dim.height(), selected ? 0xE0000000 : 0x90000000);
        var font = Minecraft.getInstance().font;
        graphics.text(font, label, dim.x() + (dim.width() - font.width(label)) / 2, dim.y() + (dim.height() - 8) / 2, 0xFFFFFFFF, true);
    }
}
