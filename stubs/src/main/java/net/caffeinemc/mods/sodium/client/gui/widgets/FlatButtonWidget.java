// Stand-in host: Sodium's flat button; a primary click runs its action.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class FlatButtonWidget extends AbstractWidget {
    private final Runnable action;
    private final boolean drawBackground;
    private final boolean leftAligned;

    public FlatButtonWidget(Dim2i dim, Component label, Runnable action, boolean drawBackground, boolean leftAligned) {
        super(dim.x(), dim.y(), dim.width(), dim.height(), label);
        this.action = action;
        this.drawBackground = drawBackground;
        this.leftAligned = leftAligned;
    }

    @Override public void onClick(MouseButtonEvent event, boolean doubleClick) { action.run(); }

    @Override protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (drawBackground) {
            graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), isHovered ? 0xE0000000 : 0x90000000);
        }
        var font = Minecraft.getInstance().font;
        int x = leftAligned ? getX() + 6 : getX() + (getWidth() - font.width(getMessage())) / 2;
        graphics.text(font, getMessage(), x, getY() + (getHeight() - 8) / 2, 0xFFFFFFFF, true);
    }
}
