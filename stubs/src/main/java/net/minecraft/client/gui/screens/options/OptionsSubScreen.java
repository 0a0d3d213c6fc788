// Stand-in host: an options screen with a list of options and a footer; closing it applies the
// pending changes and returns to the screen it came from.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    public final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    protected OptionsList list;

    protected OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    /**
     * No title and no option rows are added here; the game's options screens add both before the
     * footer.
     */
    @Override protected void init() {
        list = new OptionsList();
        addFooter();
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    protected void addFooter() {
        layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).width(200).build());
    }

    @Override protected void repositionElements() { layout.arrangeElements(); }

    public OptionsList list() { return list; }

    @Override public void onClose() {
        list.applyUnsavedChanges();
        minecraft.gui.setScreen(lastScreen);
    }
}
