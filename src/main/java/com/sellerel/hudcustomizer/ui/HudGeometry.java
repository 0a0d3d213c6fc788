package com.sellerel.hudcustomizer.ui;

/** Native HUD geometry shared by edit-mode clamping and PvP settings preview. */
public final class HudGeometry {
    /** Number of normalized offset units spanning the whole game extent. */
    public static final int POSITION_UNITS = 20_000;

    private HudGeometry() {}

    /** An integer bounding box in pixels. */
    public record Rect(int x, int y, int width, int height) {
        /** @return whether pixel {@code (x, y)} lies inside this box. */
        public boolean contains(int x, int y) {
            // Right and bottom edges are exclusive, so a 10-wide box at x 0 holds pixels 0 through
            // 9.
            return x >= x() && x < x() + width() && y >= y() && y < y() + height();
        }
    }

    /** Fit a game surface to the available screen, preserving its true aspect. */
    public static Rect fitGameScreen(Rect available, int gameWidth, int gameHeight) {
        // Degenerate sizes yield a 1 by 1 box at the area's origin instead of dividing by zero.
        if (gameWidth <= 0 || gameHeight <= 0 || available.width <= 0 || available.height <= 0) {
            return new Rect(available.x, available.y, 1, 1);
        }
        // Uses the smaller axis ratio so the whole game fits; a 1920 by 1080 game in 400 by 300
        // scales by 0.2083 to 400 by 225, centred 37 pixels down.
        double scale = Math.min(available.width / (double) gameWidth, available.height / (double) gameHeight);
        int width = Math.max(1, (int) Math.floor(gameWidth * scale));
        int height = Math.max(1, (int) Math.floor(gameHeight * scale));
        return new Rect(available.x + (available.width - width) / 2,
                available.y + (available.height - height) / 2, width, height);
    }

    /** Convert a persisted HUD offset into a preview-pixel offset. */
    public static int projectOffset(int offset, int gameExtent, float scale, boolean normalized) {
        // Normalized offsets are a fraction of POSITION_UNITS; 5000 units across a 1920-pixel
        // extent gives 480 native pixels.
        int nativePixels = normalized ? Math.round(offset * (float) gameExtent / POSITION_UNITS) : offset;
        return Math.round(nativePixels * scale);
    }

    /** Project a native-coordinate rectangle into preview pixels and recenter it. */
    public static Rect projectCentered(
            Rect nativeRect,
            Rect canvas,
            int gameWidth,
            int gameHeight,
            int visualWidth,
            int visualHeight
    ) {
        // Only the centre of the native box is scaled; the result keeps the given visual size, so
        // it can differ from the scaled native size.
        float scaleX = canvas.width / (float) gameWidth;
        float scaleY = canvas.height / (float) gameHeight;
        return new Rect(
                canvas.x + Math.round((nativeRect.x + nativeRect.width / 2F) * scaleX - visualWidth / 2F),
                canvas.y + Math.round((nativeRect.y + nativeRect.height / 2F) * scaleY - visualHeight / 2F),
                visualWidth,
                visualHeight
        );
    }

    /**
     * Convert a desired top-left edge, clamped to the usable range, into an integer offset.
     *
     * @param desiredPosition desired top-left edge
     * @param basePosition position when the saved offset is zero
     * @param size overlay extent on that axis
     * @param minimum first usable edge
     * @param maximum exclusive far edge
     * @param pixelsPerOffset pixels moved per offset unit; non-positive values yield zero
     */
    public static int offsetForPosition(
            int desiredPosition,
            int basePosition,
            int size,
            int minimum,
            int maximum,
            float pixelsPerOffset
    ) {
        if (pixelsPerOffset <= 0) return 0;
        // The far limit is clamped to at least minimum so an overlay larger than the range still
        // pins to minimum.
        int position = Math.max(minimum, Math.min(Math.max(minimum, maximum - size), desiredPosition));
        int offset = Math.round((position - basePosition) / pixelsPerOffset);
        // The lower and upper bounds keep rounding from yielding an offset that places the edge
        // outside the usable range.
        int lower = (int) Math.ceil((minimum - basePosition) / pixelsPerOffset);
        int upper = (int) Math.floor((Math.max(minimum, maximum - size) - basePosition) / pixelsPerOffset);
        return Math.max(lower, Math.min(upper, offset));
    }
}
