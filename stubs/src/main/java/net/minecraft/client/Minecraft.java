// Stand-in host: the game client. It holds the window, font, options, input handlers, the GUI
// (current screen and HUD), the world once joined, and runs ticks and frames.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;

    public final Path gameDirectory;
    public final Font font = new Font();
    public final Options options = new Options();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public Gui gui;
    public LocalPlayer player;
    public ClientLevel level;
    /** What each loader runs at the end of a client tick. */
    public final List<Runnable> tickListeners = new ArrayList<>();
    private final Window window;
    private final User user = new User(UUID.nameUUIDFromBytes("Player".getBytes()));
    private final ResourceManager resourceManager = new ResourceManager();
    private final DeltaTracker deltaTracker = new DeltaTracker();
    private ClientPacketListener connection;
    private boolean localServer;
    private long frameStarted = System.nanoTime();
    private int fps;

    public Minecraft(Path gameDirectory, int guiWidth, int guiHeight) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.window = new Window(guiWidth, guiHeight);
        this.gui = new Gui(this);
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public User getUser() { return user; }

    public ResourceManager getResourceManager() { return resourceManager; }

    public ClientPacketListener getConnection() { return connection; }

    public boolean isLocalServer() { return localServer; }

    public int getFps() { return fps; }

    /**
     * Always the player here; the game can view from another entity.
     */
    public LocalPlayer getCameraEntity() { return player; }

    /** Joins a world as the given player; on a local server there is no ping to measure. */
    public void joinWorld(LocalPlayer player, ClientLevel level, boolean localServer, int latency) {
        this.player = player;
        this.level = level;
        this.localServer = localServer;
        this.connection = new ClientPacketListener();
        connection.addPlayer(player.getUUID(), latency);
        gui.setScreen(null);
    }

    /** Resizes the window; the current screen is laid out again at the new size. */
    public void resizeWindow(int guiWidth, int guiHeight) {
        window.resize(guiWidth, guiHeight);
        if (gui.screen() != null) gui.screen().init(guiWidth, guiHeight);
    }

    public void tick() {
        if (player != null) player.tick();
        tickListeners.forEach(Runnable::run);
    }

    /** Draws one frame: the HUD when in a world, then the current screen. */
    public GuiGraphicsExtractor frame() {
        long now = System.nanoTime();
        // Taken from one frame's gap and capped at 1000, where the game counts frames over each
        // second; a 16 ms gap gives 62.
        fps = (int) Math.min(1000, 1_000_000_000L / Math.max(1, now - frameStarted));
        frameStarted = now;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        if (player != null && level != null) gui.extractRenderState(graphics, deltaTracker);
        Screen screen = gui.screen();
        if (screen != null) {
            int mouseX = (int) mouseHandler.x(), mouseY = (int) mouseHandler.y();
            screen.extractBackground(graphics, mouseX, mouseY, deltaTracker.partialTick());
            screen.extractRenderState(graphics, mouseX, mouseY, deltaTracker.partialTick());
        }
        return graphics;
    }
}
