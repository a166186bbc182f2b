// Stand-in for the support library's FragmentManager, written from its callers.
package android.support.v4.app;

/**
 * Declares only beginTransaction, unlike the support library's class, which declares many more
 * abstract methods.
 */
public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();
}
