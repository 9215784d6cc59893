// Stand-in for the data binding runtime's DataBindingComponent, which no registry here serves.
package android.databinding;

/**
 * Supplies instance binding adapters to the bindings. The app's layouts use only static adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
