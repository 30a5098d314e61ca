// Stand-in for a builder-configuring lambda (Kotlin Function1 shape; the app calls it lb.l_2, invoke = b).
package lb;

public interface l_2 {
    Object b(Object builder);
}
