/*
 * Exposes the Screen's private renderables and narratables lists so a caller can take a widget out
 * of drawing and narration as well as out of children().
 */
package com.sellerel.hudcustomizer.mixin;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Screen.class)
public interface ScreenWidgetAccessor {
    @Accessor("renderables")
    List<Renderable> hudcustomizer$renderables();

    @Accessor("narratables")
    List<NarratableEntry> hudcustomizer$narratables();
}
