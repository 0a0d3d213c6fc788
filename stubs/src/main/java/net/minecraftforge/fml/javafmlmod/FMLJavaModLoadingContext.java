// Stand-in host: the context Forge hands a Java mod's constructor.
package net.minecraftforge.fml.javafmlmod;

/**
 * Has no members here, unlike Forge's context, which gives the mod access to its mod bus.
 */
public final class FMLJavaModLoadingContext {
}
