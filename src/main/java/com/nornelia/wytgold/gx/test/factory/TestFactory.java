/*
 * Builds a Cat and a Dog through AnimalFactory, calls each of their actions, then builds one more
 * Cat through SimpleFactory's static method.
 */
package com.nornelia.wytgold.gx.test.factory;

import com.nornelia.wytgold.gx.test.factory.extend.SimpleFactory;

class TestFactory {

    public static void main(String[] args){
        AnimalFactory animalFactory = new AnimalFactory();
        Cat cat = animalFactory.creatAnimal(Cat.class);
        Dog dog = animalFactory.creatAnimal(Dog.class);
        cat.eat();
        cat.play();
        dog.eat();
        dog.play();
        Cat cat1 = SimpleFactory.creatAnimal(Cat.class);
    }
}
