/*
 * Stand-in for com.growingio.android.sdk.collection.Configuration (GrowingIO analytics, not
 * rebuilt): holds the settings given to GrowingIO.startWithConfiguration.
 */
package com.growingio.android.sdk.collection;

public class Configuration {

    boolean uploadExceptionEnable;
    boolean debugMode;
    boolean testMode;
    boolean trackAllFragments;
    String channel;

    public Configuration setUploadExceptionEnable(boolean enable) {
        uploadExceptionEnable = enable;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
