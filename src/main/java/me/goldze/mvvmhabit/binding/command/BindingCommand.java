package me.goldze.mvvmhabit.binding.command;

/**
 * Action bound from a layout to a view model. Runs the action without argument or the consumer
 * with one, each only while the optional canExecute check returns true.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;
    private BindingFunction<Boolean> canExecute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute) {
        this.execute = execute;
        this.canExecute = canExecute;
    }

    public BindingCommand(BindingConsumer<T> execute, BindingFunction<Boolean> canExecute) {
        this.consumer = execute;
        this.canExecute = canExecute;
    }

    public void execute() {
        if (execute != null && canExecute()) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null && canExecute()) {
            consumer.call(parameter);
        }
    }

    private boolean canExecute() {
        return canExecute == null || Boolean.TRUE.equals(canExecute.call());
    }
}
