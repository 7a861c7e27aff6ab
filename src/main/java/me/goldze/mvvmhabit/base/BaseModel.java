package me.goldze.mvvmhabit.base;

/**
 * Data-layer base of a view model; the app's view models use it only as a type argument.
 */
public class BaseModel {
}
