// Stand-in host: Sodium's donation button, which opens the donation page.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

public class DonationButtonWidget extends AbstractWidget {
    public static final String DONATION_URI = "https://donate.invalid/sodium";

    private final FlatButtonWidget donateButtonText;

    public DonationButtonWidget(Dim2i dim) {
        super(dim.x(), dim.y(), dim.width(), dim.height(), Component.empty());
        donateButtonText = new FlatButtonWidget(dim, Component.translatable("sodium.options.buttons.donate"),
                () -> Util.openUri(DONATION_URI), true, false);
    }

    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return donateButtonText.mouseClicked(event, doubleClick);
    }

    @Override protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        donateButtonText.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
