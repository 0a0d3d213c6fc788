// Stand-in host: the loader's part. A java agent that applies the chosen loader's mixin configs
// with the real Mixin and MixinExtras to the classes the application class loader loads.
package standin.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Agent {
    private static final List<String> SKIPPED = List.of("org/spongepowered/", "org/objectweb/asm/",
            "com/llamalad7/mixinextras/", "com/google/common/", "com/google/gson/", "standin/launch/");

    private Agent() {}

    /** The agent argument names the loader: fabric, forge or neoforge. */
    public static void premain(String loader, Instrumentation instrumentation) throws ReflectiveOperationException {
        System.setProperty(Launcher.LOADER_PROPERTY, loader);
        PrintStream out = System.out;
        System.setOut(System.err);
        try {
            MixinBootstrap.init();
            ModMetadata.mixinConfigs(loader).forEach(Mixins::addConfiguration);
            MixinExtrasBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } finally {
            System.setOut(out);
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined,
                                              ProtectionDomain domain, byte[] bytes) {
                if (classLoader != ClassLoader.getSystemClassLoader() || name == null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                try {
                    String className = name.replace('/', '.');
                    byte[] transformed = StandInMixinService.transformer().transformClassBytes(className, className, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable error) {
                    // The JVM drops a transformer's exception, so a broken mixin would pass unseen.
                    System.err.println("Mixin could not transform " + name);
                    error.printStackTrace();
                    Runtime.getRuntime().halt(70);
                    return null;
                }
            }
        });
    }
}
