package androidx.databinding;

/**
 * The binding component the data-binding compiler generates. The app's layouts use no
 * component-scoped adapters, so it has no members.
 */
public interface DataBindingComponent {
}
