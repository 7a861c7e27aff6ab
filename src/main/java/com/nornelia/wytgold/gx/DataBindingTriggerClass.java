/*
 * An empty public class with no fields, methods or behaviour of its own.
 */
package com.nornelia.wytgold.gx;

public class DataBindingTriggerClass {
}
