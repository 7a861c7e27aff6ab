package me.goldze.mvvmhabit.binding.command;

/**
 * A command body that takes the value coming from the view.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
