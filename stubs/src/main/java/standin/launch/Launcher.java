// Stand-in host: the loaders' start. It creates the game and loads the mod the way the loader the
// agent applied mixins for does: Fabric reads fabric.mod.json and calls its entry points; Forge and
// NeoForge construct the @Mod class and post key registration on their bus. Each tick then posts
// that loader's tick event.
package standin.launch;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Launcher {
    public static final String LOADER_PROPERTY = "standin.loader";
    /** The entry point, or mod property, that names a mod's Sodium config entry point. */
    private static final String SODIUM_ENTRYPOINT = "sodium:config_api_user";

    private Launcher() {}

    /** Creates the game and loads the mod through the loader named to the agent. */
    public static Minecraft start(Path gameDirectory, int guiWidth, int guiHeight) {
        String loader = System.getProperty(LOADER_PROPERTY);
        if (loader == null) throw new IllegalStateException("Start with -javaagent:<stand-in host jar>=<loader>");
        Minecraft minecraft = new Minecraft(gameDirectory, guiWidth, guiHeight);
        try {
            switch (loader) {
                case "fabric" -> fabric(minecraft);
                case "forge" -> forge(minecraft);
                case "neoforge" -> neoforge(minecraft);
                default -> throw new IllegalArgumentException("Unknown loader " + loader);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not load the mod on " + loader, e);
        }
        return minecraft;
    }

    private static void fabric(Minecraft minecraft) throws ReflectiveOperationException {
        JsonObject entrypoints = ModMetadata.fabric().getAsJsonObject("entrypoints");
        // Only the client entry points run here, and each entry must be a plain class name string.
        // Fabric also runs the main entry points before them and accepts object entries with an
        // adapter, which getAsString rejects with an exception.
        for (String name : ModMetadata.strings(entrypoints.getAsJsonArray("client"))) {
            ((ClientModInitializer) instance(name)).onInitializeClient();
        }
        for (String name : ModMetadata.strings(entrypoints.getAsJsonArray(SODIUM_ENTRYPOINT))) {
            ConfigManager.registerConfigEntryPoint((ConfigEntryPoint) instance(name));
        }
        minecraft.tickListeners.add(() -> ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(minecraft)));
    }

    private static void forge(Minecraft minecraft) throws ReflectiveOperationException, IOException {
        minecraft.gui = new ForgeGui(minecraft);
        FMLEnvironment.dist = net.minecraftforge.api.distmarker.Dist.CLIENT;
        modClass("forge", "Lnet/minecraftforge/fml/common/Mod;")
                .getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext());
        net.minecraftforge.client.event.RegisterKeyMappingsEvent.BUS.post(
                new net.minecraftforge.client.event.RegisterKeyMappingsEvent(minecraft.options));
        minecraft.tickListeners.add(() -> TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post()));
    }

    private static void neoforge(Minecraft minecraft) throws ReflectiveOperationException, IOException {
        IEventBus modBus = BusBuilder.builder().build();
        Class<?> mod = modClass("neoforge", "Lnet/neoforged/fml/common/Mod;");
        if (Arrays.asList(mod.getAnnotation(net.neoforged.fml.common.Mod.class).dist())
                .contains(net.neoforged.api.distmarker.Dist.CLIENT)) {
            // Only a constructor that takes exactly one IEventBus is looked up. NeoForge also
            // fills ModContainer and Dist parameters, so a mod class that declares those fails
            // here with NoSuchMethodException, which start wraps in an IllegalStateException.
            mod.getConstructor(IEventBus.class).newInstance(modBus);
        }
        modBus.post(new net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent(minecraft.options));
        for (String modId : ModMetadata.toml("neoforge", "mods", "modId")) {
            for (String name : ModMetadata.toml("neoforge", "modproperties." + modId, SODIUM_ENTRYPOINT)) {
                ConfigManager.registerConfigEntryPoint((ConfigEntryPoint) instance(name));
            }
        }
        minecraft.tickListeners.add(() -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()));
    }

    private static Object instance(String className) throws ReflectiveOperationException {
        return Class.forName(className).getConstructor().newInstance();
    }

    /** Finds the mod's class that carries the loader's @Mod annotation, reading class files without loading them. */
    private static Class<?> modClass(String loader, String annotation) throws IOException, ClassNotFoundException {
        try (Stream<Path> files = Files.walk(ModMetadata.root(loader))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                // The walk stops at the first annotated class in file-walk order, so just one
                // class is constructed, whereas Forge and NeoForge construct each @Mod class they
                // find.
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(annotation))) {
                    return Class.forName(node.name.replace('/', '.'));
                }
            }
        }
        throw new ClassNotFoundException("No class with " + annotation + " in the mod");
    }
}
