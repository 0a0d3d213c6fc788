// Stand-in host: Sodium's video settings screen: a sidebar with the page list, the donation
// button, and the chosen page's content to the right.
package net.caffeinemc.mods.sodium.client.gui;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.OptionPage;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.widgets.DonationButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends Screen {
    private final Screen prevScreen;
    private Page currentPage = ConfigManager.PAGES.stream().filter(OptionPage.class::isInstance).findFirst().orElseThrow();
    private Dim2i dim;
    private PageListWidget pageList;
    private DonationButtonWidget donateButton;

    public VideoSettingsScreen(Screen prevScreen) {
        super(Component.literal("Video Settings"));
        this.prevScreen = prevScreen;
    }

    public Page currentPage() { return currentPage; }

    public void setPage(Page page) {
        currentPage = page;
        rebuild();
    }

    @Override protected void init() { rebuild(); }

    @Override protected void repositionElements() { rebuild(); }

    /**
     * Only the page list and the donation button are built here. Sodium's own screen also lays out
     * the chosen page's option controls and its apply, undo and close buttons.
     */
    private void rebuild() {
        clearWidgets();
        dim = new Dim2i(10, 10, width - 20, height - 20);
        pageList = addRenderableWidget(new PageListWidget(this, new Dim2i(dim.x(), dim.y(), 125, dim.height()),
                ConfigManager.PAGES, currentPage));
        donateButton = addRenderableWidget(new DonationButtonWidget(new Dim2i(dim.x() + dim.width() - 100, dim.y(), 100, 20)));
    }

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.text(font, currentPage.name(), dim.x() + 135, dim.y() + 30, 0xFFFFFFFF, true);
    }

    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return super.mouseClicked(event, doubleClick);
    }

    @Override public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        return super.mouseScrolled(x, y, horizontal, vertical);
    }

    @Override public boolean keyPressed(KeyEvent event) { return super.keyPressed(event); }

    @Override public void onClose() { minecraft.gui.setScreen(prevScreen); }
}
