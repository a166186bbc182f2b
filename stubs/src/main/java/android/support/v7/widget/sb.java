// Stand-in for the support library type (its shortened built name) whose nested interface za implements.
package android.support.v7.widget;

public class sb {
    public interface b_2 {
    }
}
