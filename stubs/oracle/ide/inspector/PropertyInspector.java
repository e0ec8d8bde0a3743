// Stand-in for the host IDE's property inspector: finds the inspectable factories that the manifests' inspectable-hook
// declares (<inspectable-factory class=/>) and gives the Inspectable for a context from the first one that answers.
package oracle.ide.inspector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ide.extension.ElementName;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.extension.LazyClassAdapter;
import oracle.javatools.data.HashStructure;

public final class PropertyInspector {
  private static final ElementName INSPECTABLE_HOOK =
    new ElementName("http://xmlns.oracle.com/ide/extension", "inspectable-hook");

  private static final List<InspectableFactory> FACTORIES = new CopyOnWriteArrayList<>();
  private static boolean declarationsRead;

  private PropertyInspector() {
  }

  // The first non-null Inspectable that a declared factory gives for context, asked in declaration order; null when
  // none answers.
  public static Inspectable getInspectable(Context context) {
    readDeclarations();
    for (InspectableFactory factory : FACTORIES) {
      final Inspectable inspectable = factory.getInspectable(context);
      if (null != inspectable) {
        return inspectable;
      }
    }
    return null;
  }

  private static synchronized void readDeclarations() {
    if (declarationsRead) {
      return;
    }
    declarationsRead = true;
    for (HashStructure hook : ExtensionRegistry.getExtensionRegistry().addHookListener(INSPECTABLE_HOOK,
                                                                                          PropertyInspector::declare)) {
      declare(hook);
    }
  }

  // A factory class that can't be made is reported by LazyClassAdapter and left out.
  private static void declare(HashStructure hook) {
    for (Object item : hook.getAsList("inspectable-factory")) {
      if (item instanceof HashStructure) {
        final InspectableFactory factory =
          LazyClassAdapter.getInstance((HashStructure) item).createInstance(InspectableFactory.class, "class");
        if (null != factory) {
          FACTORIES.add(factory);
        }
      }
    }
  }
}
