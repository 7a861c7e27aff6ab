package androidx.databinding;

/**
 * What the data-binding compiler generates in an app: the component interface that binding
 * adapters taking a component are reached through. The app declares no such adapters, so it is empty.
 */
public interface DataBindingComponent {
}
