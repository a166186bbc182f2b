// Stand-in for the support library type (its shortened built name) whose nested interface za implements.
package a.b.g.g;

public class sb {
    public interface b_2 {
    }
}
