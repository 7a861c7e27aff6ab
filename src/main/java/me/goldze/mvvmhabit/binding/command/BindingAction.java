package me.goldze.mvvmhabit.binding.command;

/**
 * A command body without argument.
 */
public interface BindingAction {
    void call();
}
