package com.sellerel.hudcustomizer.ui;

/** Implemented by options screens that can commit their pending selections before the editor opens. */
public interface VanillaOptionsHost {
    /**
     * The prefix keeps this name apart from methods already on the screen classes that implement
     * it.
     */
    void hudcustomizer$commitOptions();
}
