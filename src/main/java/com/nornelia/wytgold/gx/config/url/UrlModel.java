/*
 * Holds a WebSocket address and a base address as public fields.
 */
package com.nornelia.wytgold.gx.config.url;

public class UrlModel {

    public String wsUrl;
    public String baseUrl;

}
