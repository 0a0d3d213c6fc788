// Stand-in host: a column of elements with a fixed spacing.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public final class LinearLayout implements LayoutElement {
    private final List<LayoutElement> children = new ArrayList<>();
    private int spacing;

    public static LinearLayout vertical() { return new LinearLayout(); }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    @Override public void setX(int x) {
        for (LayoutElement child : children) child.setX(x + (getWidth() - child.getWidth()) / 2);
    }

    @Override public void setY(int y) {
        for (LayoutElement child : children) {
            child.setY(y);
            y += child.getHeight() + spacing;
        }
    }

    @Override public int getWidth() {
        return children.stream().mapToInt(LayoutElement::getWidth).max().orElse(0);
    }

    @Override public int getHeight() {
        return children.stream().mapToInt(LayoutElement::getHeight).sum() + spacing * Math.max(0, children.size() - 1);
    }

    @Override public void visitWidgets(Consumer<AbstractWidget> visitor) {
        children.forEach(child -> child.visitWidgets(visitor));
    }
}
