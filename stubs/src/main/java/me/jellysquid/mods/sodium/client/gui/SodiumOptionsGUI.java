// Stand-in host: Sodium 0.5's options screen: page buttons along the header at y 6, and the
// donate and hide-donate buttons at its top right.
package me.jellysquid.mods.sodium.client.gui;

import java.util.List;

import me.jellysquid.mods.sodium.client.gui.widgets.FlatButtonWidget;
import me.jellysquid.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

public class SodiumOptionsGUI extends Screen {
    public static final String DONATION_URI = "https://donate.invalid/sodium";
    private static final List<String> PAGES = List.of("General", "Quality", "Performance", "Advanced");

    private final Screen prevScreen;
    private String currentPage = PAGES.get(0);
    private boolean donationHidden;
    private FlatButtonWidget donateButton;
    private FlatButtonWidget hideDonateButton;

    public SodiumOptionsGUI(Screen prevScreen) {
        super(Component.literal("Sodium Options"));
        this.prevScreen = prevScreen;
    }

    public String currentPage() { return currentPage; }

    @Override protected void init() { rebuildGUI(); }

    /**
     * The stub builds only the page buttons and the donate pair. Sodium 0.5's own screen also
     * builds its option list and its Undo, Apply and Done buttons.
     */
    public void rebuildGUI() {
        clearWidgets();
        int x = 6;
        for (String page : PAGES) {
            FlatButtonWidget button = new FlatButtonWidget(new Dim2i(x, 6, font.width(page) + 10, 18), Component.literal(page), () -> {
                currentPage = page;
                rebuildGUI();
            });
            button.setSelected(page.equals(currentPage));
            addRenderableWidget(button);
            x += font.width(page) + 16;
        }
        donateButton = null;
        hideDonateButton = null;
        if (!donationHidden) {
            donateButton = addRenderableWidget(new FlatButtonWidget(new Dim2i(width - 122, 6, 100, 18),
                    Component.literal("Buy us a coffee"), () -> Util.openUri(DONATION_URI)));
            hideDonateButton = addRenderableWidget(new FlatButtonWidget(new Dim2i(width - 20, 6, 14, 18),
                    Component.literal("x"), () -> {
                        donationHidden = true;
                        rebuildGUI();
                    }));
        }
    }

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.text(font, currentPage, 6, 34, 0xFFFFFFFF, true);
    }

    @Override public void onClose() { minecraft.gui.setScreen(prevScreen); }
}
