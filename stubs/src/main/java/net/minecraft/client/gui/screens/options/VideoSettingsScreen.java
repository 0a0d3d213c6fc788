// Stand-in host: the game's Video Settings screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends OptionsSubScreen {
    public VideoSettingsScreen(Screen lastScreen, Options options) {
        // Literal title and no option rows, unlike the game's Video Settings screen.
        super(lastScreen, options, Component.literal("Video Settings"));
    }
}
