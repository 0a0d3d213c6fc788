// Stand-in host: a screen layout with a header, contents and a footer whose elements are centred.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class HeaderAndFooterLayout {
    private final Screen screen;
    private final List<LayoutElement> footer = new ArrayList<>();
    private int footerHeight = 33;

    public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }

    public void setFooterHeight(int height) { footerHeight = height; }

    public <T extends LayoutElement> T addToFooter(T element) {
        footer.add(element);
        return element;
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        footer.forEach(element -> element.visitWidgets(visitor));
    }

    /**
     * Only footer elements are placed here; the game's layout also places its header and contents.
     */
    public void arrangeElements() {
        int top = screen.height - footerHeight;
        for (LayoutElement element : footer) {
            element.setX((screen.width - element.getWidth()) / 2);
            element.setY(top + (footerHeight - element.getHeight()) / 2);
        }
    }
}
