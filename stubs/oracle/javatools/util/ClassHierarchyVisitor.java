// Stand-in for the host IDE's ClassHierarchyVisitor: walks the classes and interfaces above the
// given classes, handing them to an operator group by group, interfaces before superclasses.
package oracle.javatools.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.javatools.patterns.Operator;

public class ClassHierarchyVisitor {
  public enum VisitOrder {
    // A group is handed over before what lies above it; for each class, its interfaces (and
    // theirs) come before its superclass.
    INTERFACES_FIRST_PREORDER
  }

  private final Operator<Class<?>[], Void> operator;
  private final VisitOrder order;

  public ClassHierarchyVisitor(Operator<Class<?>[], Void> operator, VisitOrder order) {
    this.operator = operator;
    this.order = order;
  }

  // The operator receives the given classes first, then, for each class, its interfaces as one
  // array and its superclass as another; every class reaches the operator once, empty groups never.
  public void visit(Class<?>[] classes) {
    visit(classes, new HashSet<Class<?>>());
  }

  private void visit(Class<?>[] classes, Set<Class<?>> seen) {
    if (null == classes) {
      return;
    }
    List<Class<?>> group = new ArrayList<Class<?>>();
    for (Class<?> c : classes) {
      if (null != c && seen.add(c)) {
        group.add(c);
      }
    }
    if (group.isEmpty()) {
      return;
    }
    operator.operate(group.toArray(new Class<?>[group.size()]));
    for (Class<?> c : group) {
      visit(c.getInterfaces(), seen);
      Class<?> superclass = c.getSuperclass();
      if (null != superclass) {
        visit(new Class<?>[] { superclass }, seen);
      }
    }
  }
}
