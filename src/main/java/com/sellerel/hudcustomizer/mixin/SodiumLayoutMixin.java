/*
 * Makes Sodium's video settings screen a HudDockHost that renders through the dock and shares its
 * input with it. Rendering goes through the dock, which receives the screen and sidebar rectangles
 * plus two callbacks: one draws Sodium's full screen, the other only the page list and a
 * replacement donate button. Each input event goes to the dock first. Unconsumed events reach
 * Sodium with coordinates converted by sodiumMouseX/Y. A rebuild resizes the dock and discards the
 * replacement button so the next frame recreates it at the new layout.
 */
package com.sellerel.hudcustomizer.mixin;

import com.sellerel.hudcustomizer.ui.HudDockController;
import com.sellerel.hudcustomizer.ui.HudDockHost;
import com.sellerel.hudcustomizer.ui.HudGeometry;
import com.sellerel.hudcustomizer.ui.HudInput;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.caffeinemc.mods.sodium.client.gui.widgets.DonationButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hosts the HUD dock in Sodium's video settings screen and routes its input. */
@Pseudo
@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen", remap = false)
public abstract class SodiumLayoutMixin extends Screen implements HudDockHost {
    @Shadow private Dim2i dim;
    @Shadow private PageListWidget pageList;
    @Shadow private DonationButtonWidget donateButton;
    /**
     * Null until hudDock() is first called, and created once per screen instance after that.
     */
    @Unique private HudDockController hudcustomizer$dock;
    /**
     * Cleared on every rebuild and recreated lazily during the next render.
     */
    @Unique private FlatButtonWidget hudcustomizer$donate;

    protected SodiumLayoutMixin() { super(Component.empty()); }

    @Override
    public HudDockController hudDock() {
        if (hudcustomizer$dock == null) hudcustomizer$dock = new HudDockController(this);
        return hudcustomizer$dock;
    }

    @Inject(method = "rebuild", at = @At("RETURN"))
    private void hudcustomizer$resize(CallbackInfo callback) {
        // Only an existing dock is resized. If the dock hasn't been created yet, it starts at the
        // new size when it is first built.
        if (hudcustomizer$dock != null) hudcustomizer$dock.resize();
        // Dropping the button forces it to be rebuilt from the new pageList x and dim y.
        hudcustomizer$donate = null;
    }

    @WrapMethod(method = "extractRenderState")
    private void hudcustomizer$render(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                      float delta, Operation<Void> original) {
        // The button sits 12 pixels right of the page list's left edge, at the top of the screen
        // area, at 100 by 20. It fires the same action as Sodium's own donate button, read through
        // the two accessors.
        if (hudcustomizer$donate == null) {
            FlatButtonWidget nativeButton =
                    ((SodiumDonationAccessor)donateButton).hudcustomizer$donationButton();
            hudcustomizer$donate = new FlatButtonWidget(
                    new Dim2i(pageList.getX() + 12, dim.y(), 100, 20),
                    Component.translatable("sodium.options.buttons.donate"),
                    ((SodiumButtonAccessor)nativeButton).hudcustomizer$action(), true, false);
        }
        Dim2i sb = pageList.getDimensions();
        // The dock decides the mouse coordinates each callback gets. Sodium's full draw and the
        // sidebar-only draw receive whatever mx and my it passes.
        hudDock().extractRenderState(graphics, mouseX, mouseY, delta,
                new HudGeometry.Rect(dim.x(), dim.y(), dim.width(), dim.height()),
                new HudGeometry.Rect(sb.x(), sb.y(), sb.width(), sb.height()),
                (mx, my) -> original.call(graphics, mx, my, delta),
                (mx, my) -> {
                    pageList.extractRenderState(graphics, mx, my, delta);
                    hudcustomizer$donate.extractRenderState(graphics, mx, my, delta);
                });
    }

    @WrapMethod(method = "mouseClicked")
    private boolean hudcustomizer$click(MouseButtonEvent event, boolean doubleClick,
                                        Operation<Boolean> original) {
        double mx = event.x(); double my = event.y(); int button = HudInput.logicalButton(event);
        HudDockController dock = hudDock();
        // While the dock is fully open, the replacement donate button gets the first chance at the
        // click, using Sodium-space coordinates.
        if (dock.isOpen() && !dock.transitioning() && hudcustomizer$donate != null &&
                hudcustomizer$donate.mouseClicked(HudInput.move(event, dock.sodiumMouseX(mx), dock.sodiumMouseY(my)), doubleClick))
            return true;
        // A click the dock consumes never reaches Sodium. Everything else is forwarded with
        // remapped coordinates.
        if (dock.clicked(mx, my, button)) return true;
        return original.call(HudInput.move(event, dock.sodiumMouseX(mx), dock.sodiumMouseY(my)), doubleClick);
    }

    @WrapMethod(method = "mouseScrolled")
    private boolean hudcustomizer$scroll(double mx, double my, double hs, double vs,
                                         Operation<Boolean> original) {
        HudDockController dock = hudDock();
        if (dock.scrolled(mx, my, hs, vs)) return true;
        // Only the position is remapped; the scroll amounts pass through unchanged.
        return original.call((double) dock.sodiumMouseX(mx), (double) dock.sodiumMouseY(my), hs, vs);
    }

    @WrapMethod(method = "keyPressed")
    private boolean hudcustomizer$key(KeyEvent event, Operation<Boolean> original) {
        // Key code 256 (Escape) is passed to the dock's escape handling first; if the dock
        // consumes it, Sodium never sees it.
        if (event.key() == 256 && hudDock().escape()) return true;
        // While the dock has an editor, every non-consumed key goes to it and its result is
        // returned, so Sodium receives no key presses.
        if (hudDock().editor() != null) return hudDock().editor().keyPressed(event);
        return original.call(event);
    }

    @WrapMethod(method = "onClose")
    private void hudcustomizer$close(Operation<Void> original) {
        // Closing first tries to close the dock. The screen itself closes only when escape()
        // reports nothing was consumed.
        if (!hudDock().escape()) original.call();
    }

    /**
     * Drag deltas are converted with sodiumDelta as well as the position, so movement matches the
     * scale at which Sodium's content is drawn.
     */
    @Override public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        double mx = event.x(); double my = event.y(); int button = HudInput.logicalButton(event);
        HudDockController dock = hudDock();
        if (dock.dragged(mx, my, button, dx, dy)) return true;
        return super.mouseDragged(HudInput.move(event, dock.sodiumMouseX(mx), dock.sodiumMouseY(my)),
                dock.sodiumDelta(dx), dock.sodiumDelta(dy));
    }

    @Override public boolean mouseReleased(MouseButtonEvent event) {
        double mx = event.x(); double my = event.y(); int button = HudInput.logicalButton(event);
        HudDockController dock = hudDock();
        // Releases the dock consumes never reach the screen's own handling.
        if (dock.released(mx, my, button)) return true;
        return super.mouseReleased(HudInput.move(event, dock.sodiumMouseX(mx), dock.sodiumMouseY(my)));
    }
}
