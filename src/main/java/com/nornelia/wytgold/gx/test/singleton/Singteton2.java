/*
 * Lazily creates one instance via double-checked locking; the volatile field makes other threads
 * see a fully constructed object once published.
 */
package com.nornelia.wytgold.gx.test.singleton;

class Singteton2 {
    private static volatile Singteton2 instance = null;

    private Singteton2() {
    }

    public static Singteton2 getInstance() {
        if (instance == null) {
            synchronized (Singteton2.class) {
                if (instance == null) {
                    instance = new Singteton2();
                }
            }
        }
        return instance;
    }
}
