/*
 * Holds the channel code that InstConfig compares against to narrow which instruments are
 * tradable.
 */
package com.obrerix.ikvstockchart.config;

public class ChannelConfig {

    public static final String SPDB_CHANNEL = "04";

}
