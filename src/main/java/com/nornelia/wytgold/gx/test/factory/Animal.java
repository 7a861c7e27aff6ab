/*
 * Two actions that every Animal implementation must provide.
 */
package com.nornelia.wytgold.gx.test.factory;

public interface Animal {
    void eat();
    void play();
}
