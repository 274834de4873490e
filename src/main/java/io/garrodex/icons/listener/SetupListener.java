package io.garrodex.icons.listener;

/**
 * Called on the main thread once the icon database is ready.
 */
public interface SetupListener {
    void onSetupComplete();
}
