/*
 * The value interpolates from the value at the last change toward the target, over 360 ms of
 * caller-supplied nanosecond time. Retargeting mid-way restarts from the current value, so a
 * reversal never jumps.
 */
package com.sellerel.hudcustomizer.ui;

/** Smoothstep animation between closed (0) and open (1). */
public final class DockAnimation {

    private float startValue;
    private float target;
    private long started;
    private static final long DURATION = 360_000_000L;

    public float value(long now) {
        // For example, 90 ms elapsed gives linear 0.25 and eased 0.15625.
        float linear = Math.max(0f, Math.min(1f, (now - started) / (float) DURATION));
        float eased = linear * linear * (3f - 2f * linear);
        return startValue + (target - startValue) * eased;
    }
    public void setOpen(boolean open, long now) {
        float next = open ? 1f : 0f;
        // Repeating the same target is ignored, so the clock is not restarted.
        if (target == next) return;
        startValue = value(now);
        target = next;
        started = now;
    }
    public boolean opening() { return target == 1f; }
}
