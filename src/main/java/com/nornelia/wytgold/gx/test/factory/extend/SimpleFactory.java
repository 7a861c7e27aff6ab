/*
 * Builds an Animal by reflection, as AnimalFactory does, without needing a factory object. It logs
 * the error and returns null when creation fails.
 */
package com.nornelia.wytgold.gx.test.factory.extend;

import android.util.Log;

import com.nornelia.wytgold.gx.test.factory.Animal;

/**
 * 最简单的工厂，通过静态方法创建
 */
public class SimpleFactory {
    public static <T extends Animal> T creatAnimal(Class<T> c){
        Animal animal = null;
        try {
            animal = (Animal)Class.forName(c.getName()).newInstance();
        } catch (Exception e) {
            Log.i("AnimalFactory----->","创建动物出错");
            e.printStackTrace();
        }
        return (T)animal;
    }
}
