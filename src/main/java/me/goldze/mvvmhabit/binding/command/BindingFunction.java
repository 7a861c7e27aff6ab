package me.goldze.mvvmhabit.binding.command;

/**
 * Supplies a value; BindingCommand uses it as the "can execute" check.
 */
public interface BindingFunction<T> {
    T call();
}
