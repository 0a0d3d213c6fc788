// Stand-in host: the start. It plays the host for one run: loads the mod through the loader named
// to the agent, joins a world, presses the editor key (H), ticks, draws a frame and prints it.
package standin;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import standin.launch.Launcher;

public final class Play {
    public static final int KEY_H = 72;

    private Play() {}

    public static void main(String[] args) {
        Minecraft minecraft = Launcher.start(Path.of(args.length > 0 ? args[0] : "run"), 480, 270);
        joinWorld(minecraft);
        minecraft.keyboardHandler.press(KEY_H);
        minecraft.keyboardHandler.release(KEY_H);
        minecraft.tick();
        GuiGraphicsExtractor frame = minecraft.frame();
        System.out.println("Loader: " + System.getProperty(Launcher.LOADER_PROPERTY) + ", screen: "
                + (minecraft.gui.screen() == null ? "none" : minecraft.gui.screen().getClass().getName()));
        frame.print(System.out);
    }

    /** Joins a world in the plains of the overworld, as a player part way through a fight. */
    public static LocalPlayer joinWorld(Minecraft minecraft) {
        LocalPlayer player = new LocalPlayer(minecraft.getUser().getProfileId(), DefaultPlayerSkin.get(minecraft.getUser().getProfileId()));
        player.x = -123.5;
        player.y = 64;
        player.z = 208.25;
        player.yRot = 30;
        player.health = 15;
        player.armor = 9;
        player.foodLevel = 13;
        player.airSupply = 200;
        player.experienceProgress = 0.5F;
        player.experienceLevel = 12;
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 1200, 1, true));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack("iron_helmet", 1, 165, 40));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack("diamond_sword", 1, 1561, 0));
        minecraft.joinWorld(player, new ClientLevel(Identifier.withDefaultNamespace("overworld"),
                Identifier.withDefaultNamespace("plains")), false, 42);
        return player;
    }
}
