// Stand-in host: Sodium's sidebar list of pages. Choosing an option page shows it; choosing an
// external page hands the settings screen to that page's mod.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.client.config.structure.ExternalPage;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class PageListWidget extends AbstractWidget {
    /** The page list starts below the space the donation button takes at the top of the sidebar. */
    public static final int ENTRIES_TOP = 30;

    private final List<PageEntryWidget> entries = new ArrayList<>();

    public PageListWidget(VideoSettingsScreen screen, Dim2i dim, List<Page> pages, Page current) {
        super(dim.x(), dim.y(), dim.width(), dim.height(), Component.empty());
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            Dim2i entry = new Dim2i(dim.x() + 4, dim.y() + ENTRIES_TOP + i * 20, dim.width() - 8, 18);
            entries.add(page instanceof ExternalPage ? new ExternalPageEntryWidget(screen, entry, page)
                    : new OptionPageEntryWidget(screen, entry, page, page == current));
        }
    }

    public Dim2i getDimensions() { return new Dim2i(getX(), getY(), getWidth(), getHeight()); }

    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (PageEntryWidget entry : entries) if (entry.mouseClicked(event, doubleClick)) return true;
        return false;
    }

    @Override protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xA0000000);
        for (PageEntryWidget entry : entries) entry.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    public abstract static class PageEntryWidget extends AbstractWidget {
        protected final VideoSettingsScreen screen;
        private final Page page;
        private final boolean selected;

        PageEntryWidget(VideoSettingsScreen screen, Dim2i dim, Page page, boolean selected) {
            super(dim.x(), dim.y(), dim.width(), dim.height(), page.name());
            this.screen = screen;
            this.page = page;
            this.selected = selected;
        }

        protected Page page() { return page; }

        abstract void onAction();

        @Override public void onClick(MouseButtonEvent event, boolean doubleClick) { onAction(); }

        @Override protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            if (selected || isHovered) graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0x40FFFFFF);
            graphics.text(Minecraft.getInstance().font, getMessage(), getX() + 4, getY() + 5, 0xFFFFFFFF, true);
        }
    }

    public static final class OptionPageEntryWidget extends PageEntryWidget {
        OptionPageEntryWidget(VideoSettingsScreen screen, Dim2i dim, Page page, boolean selected) {
            super(screen, dim, page, selected);
        }

        @Override void onAction() { screen.setPage(page()); }
    }

    public static final class ExternalPageEntryWidget extends PageEntryWidget {
        ExternalPageEntryWidget(VideoSettingsScreen screen, Dim2i dim, Page page) {
            super(screen, dim, page, false);
        }

        @Override void onAction() { ((ExternalPage) page()).currentScreenConsumer().accept(screen); }
    }
}
