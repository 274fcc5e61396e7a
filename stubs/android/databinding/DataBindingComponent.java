/*
 * Stand-in for the data-binding library's DataBindingComponent (not served): the per-binding
 * holder of binding-adapter instances. The code only passes it through, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
