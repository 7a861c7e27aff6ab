/*
 * Declares a generic method that builds an Animal of a given class.
 */
package com.nornelia.wytgold.gx.test.factory;

/**
 * 抽象工厂：定义创建动物的方法
 */
public abstract class  AbstractAnimalFactory {
   public abstract <T extends Animal> T creatAnimal(Class<T> c);
}
