// Stand-in for the support library's FragmentTransaction; BackStackRecord is the one kind.
package android.support.v4.app;

/**
 * Declares none of the support library's methods, such as add, replace or commit.
 */
public abstract class FragmentTransaction {
}
