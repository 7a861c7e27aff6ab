/*
 * Animal whose two actions only write log lines under the Cat tag.
 */
package com.nornelia.wytgold.gx.test.factory;

import android.util.Log;

public class Cat implements Animal{
    @Override
    public void eat() {
        Log.i("Cat---->","吃鱼");
    }

    @Override
    public void play() {
        Log.i("Cat---->","玩毛线球");
    }
}
