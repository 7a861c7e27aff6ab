/*
 * Concrete factory that TestFactory uses to build a Cat and a Dog.
 */
package com.nornelia.wytgold.gx.test.factory;

import android.util.Log;

/**
 * 具体工厂：通过反射创建对应的动物，失败时返回 null
 */
public class AnimalFactory extends AbstractAnimalFactory{

    @Override
    public <T extends Animal> T creatAnimal(Class<T> c) {
        Animal animal = null;
        try {
            // Looking c up by its own name and calling newInstance needs an accessible no-argument
            // constructor, which Cat and Dog get by default.
            animal = (Animal)Class.forName(c.getName()).newInstance();
        } catch (Exception e) {
            Log.i("AnimalFactory----->","创建动物出错");
            e.printStackTrace();
        }
        return (T)animal;
    }
}
