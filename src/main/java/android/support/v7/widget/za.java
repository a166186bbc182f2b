/*
 * Stores one Ca instance, fixed at construction, as an sb.b_2 implementation.
 */
package android.support.v7.widget;

import app.widget.Ca;

public class za implements sb.b_2 {
    public final Ca a;

    public za(Ca ca) {
        a = ca;
    }
}
