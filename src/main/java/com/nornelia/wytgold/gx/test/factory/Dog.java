/*
 * Animal whose two actions only write log lines under the Dog tag.
 */
package com.nornelia.wytgold.gx.test.factory;

import android.util.Log;

public class Dog implements Animal{
    @Override
    public void eat() {
        Log.i("Dog------->","吃狗粮");
    }

    @Override
    public void play() {
        Log.i("Dog------->","要遛弯");
    }
}
