package androidx.databinding;

/**
 * Written as the data-binding compiler generates it: the project's binding adapters are all
 * static, so the component provides no adapter instances.
 */
public interface DataBindingComponent {
}
