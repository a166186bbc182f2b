// Stand-in for the support library's AppCompatActivity: a fragment activity on the platform's Activity.
package android.support.v7.app;

public class AppCompatActivity extends a.b.f.a.j {
}
