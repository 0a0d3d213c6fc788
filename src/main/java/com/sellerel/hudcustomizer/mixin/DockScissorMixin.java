/*
 * Wraps the GUI scissor calls so that, while HudDockController.activeScissor is set, every clip
 * rectangle is mapped through that transform's offset and scale. A new stratum is started around
 * both enabling and disabling the clip. With no transform active, both calls pass straight
 * through.
 */
package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.ui.HudDockController;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(GuiGraphicsExtractor.class)
public abstract class DockScissorMixin {
    @WrapMethod(method = "enableScissor")
    private void hudcustomizer$scissor(int x1, int y1, int x2, int y2, Operation<Void> original) {
        HudDockController.ScissorTransform transform = HudDockController.activeScissor;
        if (transform == null) {
            original.call(x1, y1, x2, y2);
            return;
        }

        GuiGraphicsExtractor self = (GuiGraphicsExtractor)(Object)this;
        self.nextStratum();
        // The min corner is floored and the max corner ceiled, so the scaled clip covers every
        // partly covered pixel: with x 10 and scale 0.5, x1 3 gives 11.5, floored to 11, and x2 5
        // gives 12.5, ceiled to 13.
        int nx1 = (int)Math.floor(transform.x() + x1 * transform.scale());
        int ny1 = (int)Math.floor(transform.y() + y1 * transform.scale());
        int nx2 = (int)Math.ceil(transform.x() + x2 * transform.scale());
        int ny2 = (int)Math.ceil(transform.y() + y2 * transform.scale());
        original.call(nx1, ny1, nx2, ny2);
    }

    @WrapMethod(method = "disableScissor")
    private void hudcustomizer$endScissor(Operation<Void> original) {
        // Only steps a stratum when a transform is active, matching the extra step taken in
        // enableScissor.
        if (HudDockController.activeScissor != null) ((GuiGraphicsExtractor)(Object)this).nextStratum();
        original.call();
    }
}
