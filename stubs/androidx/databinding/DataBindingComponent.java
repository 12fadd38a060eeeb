// Stand-in for the data binding runtime's generated component interface (androidx.databinding
// runtime is not served); the app's bindings only pass it on.
package androidx.databinding;

public interface DataBindingComponent {
}
