/*
 * Holds one process-wide crash-handling configuration that readers fetch through get(). Builder
 * edits a fresh instance and apply swaps it in whole, so get() never returns a half-built object.
 * Any setting left unset falls back to the field default, not to the previous configuration.
 */
package me.goldze.mvvmhabit.crash;

/**
 * Settings of the global crash handling, built with Builder.create()...apply(). Only the settings
 * are kept here; the app turns the crash screen off (enabled(false)), so no handler is installed.
 */
public class CaocConfig {
    /**
     * Starts with the field defaults, so get() works before any apply.
     */
    private static CaocConfig current = new CaocConfig();

    public int backgroundMode;
    public boolean enabled = true;
    public boolean showErrorDetails = true;
    public boolean showRestartButton = true;
    public boolean trackActivities;
    public int minTimeBetweenCrashesMs = 3000;
    public int errorDrawable;

    public static CaocConfig get() {
        return current;
    }

    public static class Builder {
        private CaocConfig config;

        public static Builder create() {
            Builder builder = new Builder();
            // Each builder edits its own instance, so the current settings stay untouched until
            // apply.
            builder.config = new CaocConfig();
            return builder;
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(int errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public void apply() {
            // A plain static write with no synchronization, so apply should run before other
            // threads call get().
            current = config;
        }
    }
}
