/*
 * Docks a HUD editor pane beside a host screen's sidebar. As the animation goes from 0 to 1, the
 * sidebar is shifted toward x=6 and the editor slides in from the right edge. The editor is scaled
 * down when needed so its virtual pane stays at least 427 wide. Each render records sodiumX,
 * editorX and editorScale, and the input methods use those to map mouse positions, so routing
 * reflects the last frame. The editor is created on first open and dropped once the closing
 * animation reaches zero.
 */
package com.sellerel.hudcustomizer.ui;

import java.util.function.BiConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class HudDockController {
    /**
     * Screen translation and scale of the pane being drawn. It is set only while each pane renders
     * and cleared afterwards.
     */
    public record ScissorTransform(float x, float y, float scale) {
    }

    public static ScissorTransform activeScissor;

    private final Screen host;
    private final DockAnimation animation = new DockAnimation();
    private HudEditorScreen editor;
    /**
     * progress is cached from the last render. sodiumX is the sidebar's horizontal shift, and the
     * editor fields place and scale its pane.
     */
    private float progress, sodiumX, editorScale = 1f, editorX, editorY;
    /**
     * A zero paneWidth forces editor.init on the next render.
     */
    private int paneWidth, paneHeight;
    /**
     * True when the editor accepted a press; drags and the release are routed only while it is
     * set.
     */
    private boolean editorDragging;
    /**
     * The sidebar rectangle from the last render, or null before the first one.
     */
    private HudGeometry.Rect sidebarBounds;

    public HudDockController(Screen host) {
        this.host = host;
    }

    public HudEditorScreen editor() {
        return editor;
    }

    public float progress() {
        return progress;
    }

    public boolean isOpen() {
        return animation.opening();
    }

    public void open() {
        if (isOpen()) return;
        // Reopening during a close animation reuses the existing editor and starts a fresh PvpUi
        // session instead of building a new one.
        if (editor == null) {
            editor = new HudEditorScreen(host, this::close);
            paneWidth = 0;
        } else PvpUi.beginSession();
        animation.setOpen(true, System.nanoTime());
    }

    public void cancelForNavigation() {
        if (!isOpen() || editor == null) return;
        PvpUi.cancelSession();
        close();
    }

    /**
     * Only retargets the animation; the editor is kept until render sees progress reach zero.
     */
    public void close() {
        animation.setOpen(false, System.nanoTime());
        editorDragging = false;
    }

    public boolean escape() {
        if (!isOpen()) return false;
        // Returns true so the host does not act on Escape itself while the dock is open.
        editor.onClose();
        return true;
    }

    public void resize() {
        paneWidth = 0;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick,
                                   HudGeometry.Rect dim, HudGeometry.Rect sidebar,
                                   BiConsumer<Integer, Integer> sodiumRenderer,
                                   BiConsumer<Integer, Integer> sidebarRenderer) {
        progress = animation.value(System.nanoTime());
        // Below this threshold the dock counts as closed. Once it is also not reopening, the
        // editor is released and the sidebar is drawn in place.
        if (editor == null || progress <= 0.0001f) {
            if (!isOpen() && editor != null) {
                PvpUi.clearInteraction();
                editor = null;
            }
            sodiumX = 0;
            sodiumRenderer.accept(mouseX, mouseY);
            return;
        }

        sidebarBounds = sidebar;
        int defaultPaneWidth = sidebar.width() + 6;
        // Moves the sidebar from its own x toward 6; for example, x=100 at progress 0.5 gives -47.
        sodiumX = (6 - sidebar.x()) * progress;
        // Shrink the editor so its virtual pane is at least 427 pixels wide.
        int availableWidth = Math.max(120, host.width - defaultPaneWidth - 8);
        // For example, host width 500 with sidebar width 200 gives available 286, scale 0.67 and a
        // pane width of 427.
        editorScale = Math.min(1.0f, availableWidth / 427.0f);
        int targetPaneWidth = Math.round(availableWidth / editorScale);
        int targetPaneHeight = Math.round((host.height - 12) / editorScale);
        // The editor is re-initialised only when the virtual pane size changes.
        if (targetPaneWidth != paneWidth || targetPaneHeight != paneHeight) {
            paneWidth = targetPaneWidth;
            paneHeight = targetPaneHeight;
            editor.init(paneWidth, paneHeight);
        }
        // Slides from host.width+12, just off-screen, to defaultPaneWidth+8 at progress 1.
        editorX = host.width + 12 + (defaultPaneWidth + 8 - host.width - 12) * progress;
        editorY = 6;

        graphics.pose().pushMatrix();
        try {
            graphics.pose().translate(sodiumX, 0);
            activeScissor = new ScissorTransform(sodiumX, 0, 1);
            // The scissor is given in sidebar coordinates, running from the dim area's top to the
            // sidebar's bottom.
            graphics.enableScissor(sidebar.x(), dim.y(), sidebar.x() + sidebar.width(), sidebar.y() + sidebar.height());
            sidebarRenderer.accept(sodiumMouseX(mouseX), sodiumMouseY(mouseY));
            graphics.disableScissor();
        } finally {
            // The finally block restores the matrix and clears activeScissor even if a renderer
            // throws.
            graphics.nextStratum();
            activeScissor = null;
            graphics.pose().popMatrix();
        }

        // A 1 px divider line, 4 px left of the editor pane.
        graphics.fill(Math.round(editorX) - 4, 6, Math.round(editorX) - 3, host.height - 6, 0x8094e4d3);
        graphics.pose().pushMatrix();
        try {
            graphics.pose().translate(editorX, editorY);
            graphics.pose().scale(editorScale, editorScale);
            activeScissor = new ScissorTransform(editorX, editorY, editorScale);
            graphics.enableScissor(0, 0, paneWidth, paneHeight);
            editor.extractRenderState(graphics, editorMouseX(mouseX), editorMouseY(mouseY), partialTick);
            graphics.disableScissor();
        } finally {
            graphics.nextStratum();
            activeScissor = null;
            graphics.pose().popMatrix();
        }
    }

    public double sodiumDelta(double delta) {
        // Sodium's sidebar is only translated, not scaled, so deltas pass through unchanged.
        return delta;
    }
    /**
     * editorMouseX/Y invert this mapping and floor the result. With editorX 214, scale 0.5 and
     * mouse 314, the pane x is 200.
     */
    public double editorScreenX(double x) {
        return editorX + x * editorScale;
    }
    public double editorScreenY(double y) {
        return editorY + y * editorScale;
    }
    public int sodiumMouseX(double x) {
        return (int) Math.floor(x - sodiumX);
    }
    public int sodiumMouseY(double y) {
        return (int) Math.floor(y);
    }
    public int editorMouseX(double x) {
        return (int) Math.floor((x - editorX) / editorScale);
    }
    public int editorMouseY(double y) {
        return (int) Math.floor((y - editorY) / editorScale);
    }
    public boolean inEditor(double x) {
        // Only x is tested, so everything right of the pane's left edge counts as editor input.
        return editor != null && x >= editorX;
    }

    private boolean inSidebar(double x, double y) {
        // The test uses the translated sidebar position, matching where it was drawn.
        return sidebarBounds != null
                && x >= sidebarBounds.x() + sodiumX && x < sidebarBounds.x() + sodiumX + sidebarBounds.width()
                && y >= sidebarBounds.y() && y < sidebarBounds.y() + sidebarBounds.height();
    }

    public boolean transitioning() {
        return editor != null && (isOpen() ? progress < 0.999f : progress > 0.001f);
    }

    /**
     * While the dock is shown, input outside Sodium's sidebar is consumed and
     * editor-side input goes to the editor. Input during the animation is consumed too.
     */
    public boolean clicked(double mouseX, double mouseY, int button) {
        if (editor == null) return false;
        if (transitioning()) return true;
        // Outside the editor, clicks on the sidebar fall through to the host; all other clicks are
        // swallowed.
        if (!inEditor(mouseX)) return !inSidebar(mouseX, mouseY);
        editorDragging = editor.mouseClicked(HudInput.mouse(editorMouseX(mouseX), editorMouseY(mouseY), button), false);
        return true;
    }

    public boolean dragged(double mouseX, double mouseY, int button, double dx, double dy) {
        if (!editorDragging || editor == null) return false;
        // Deltas are divided by the scale into pane units; 10 screen px at scale 0.5 become 20.
        editor.mouseDragged(HudInput.mouse(editorMouseX(mouseX), editorMouseY(mouseY), button), dx / editorScale, dy / editorScale);
        return true;
    }

    public boolean released(double mouseX, double mouseY, int button) {
        if (!editorDragging || editor == null) return false;
        // The flag is cleared before forwarding, so later drags stop even if the editor throws.
        editorDragging = false;
        editor.mouseReleased(HudInput.mouse(editorMouseX(mouseX), editorMouseY(mouseY), button));
        return true;
    }

    public boolean scrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        if (editor == null) return false;
        if (transitioning()) return true;
        // Scroll input follows the same routing as clicks.
        return inEditor(mouseX)
                ? editor.mouseScrolled(editorMouseX(mouseX), editorMouseY(mouseY), horizontal, vertical)
                : !inSidebar(mouseX, mouseY);
    }
}
