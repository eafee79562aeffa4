// Stand-in for the data-binding runtime's DataBindingComponent, the per-app holder of binding
// adapter instances. The bindings here use only static adapters, so it carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
