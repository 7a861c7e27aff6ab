/*
 * Keeps one Animal per key in a static map, so repeated requests share an instance.
 */
package com.nornelia.wytgold.gx.test.factory.extend;

import com.nornelia.wytgold.gx.test.factory.Animal;
import com.nornelia.wytgold.gx.test.factory.Cat;
import com.nornelia.wytgold.gx.test.factory.Dog;

import java.util.HashMap;
import java.util.Map;

/**
 * 在需要用到的时候才去创建实例
 */
public class DelayFactory {
    private static final Map<String,Animal> prMap = new HashMap<>();
    public static Animal creatAnimal(String which) throws Exception {
        Animal animal = null;
        // The second request for a key returns the stored object, so "Cat" then "Cat" give the
        // same instance.
        if(prMap.containsKey(which)){
            animal = prMap.get(which);
        }else {
            // Any key other than "Cat", null included, builds a Dog and caches it under that key.
            if("Cat".equals(which)){
                animal = new Cat();
            }else {
                animal = new Dog();
            }
            prMap.put(which,animal);
        }
        return animal;
    }
}
