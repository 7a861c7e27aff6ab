/*
 * Holds one eagerly created instance, built at class load and returned by getInstance.
 */
package com.nornelia.wytgold.gx.test.singleton;

public class Singteton {
    private final static Singteton instance = new Singteton();

    private Singteton() {
    }

    public static Singteton getInstance() {
        return instance;
    }


}
