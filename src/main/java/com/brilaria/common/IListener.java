/*
 * Empty marker type that ListenerManager stores its listeners under.
 */
package com.brilaria.common;

public interface IListener {
}
