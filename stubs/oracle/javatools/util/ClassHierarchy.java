// Stand-in for the host IDE's ClassHierarchy: lists a class and all its interfaces and superclasses, most specific first.
package oracle.javatools.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ClassHierarchy {
  private static final ClassValue<List<Class<?>>> ORDERS = new ClassValue<List<Class<?>>>() {
    @Override
    protected List<Class<?>> computeValue(Class<?> cls) {
      return Collections.unmodifiableList(order(cls));
    }
  };

  private ClassHierarchy() {
  }

  // The class, then breadth-first its interfaces and superclass at each level, each type once; Object comes last.
  public static List<Class<?>> getClassOrder(Class<?> cls) {
    return ORDERS.get(cls);
  }

  private static List<Class<?>> order(Class<?> cls) {
    final Set<Class<?>> seen = new LinkedHashSet<>();
    final Deque<Class<?>> queue = new ArrayDeque<>();
    queue.add(cls);
    while (!queue.isEmpty()) {
      final Class<?> next = queue.remove();
      if (Object.class == next || !seen.add(next)) {
        continue;
      }
      Collections.addAll(queue, next.getInterfaces());
      if (null != next.getSuperclass()) {
        queue.add(next.getSuperclass());
      }
    }
    if (!cls.isPrimitive()) {
      seen.add(Object.class);
    }
    return new ArrayList<>(seen);
  }
}
