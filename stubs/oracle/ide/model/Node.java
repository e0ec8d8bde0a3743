// Stand-in for the host IDE's Node: an Element for one URL, labelled by its file name; opening,
// closing, deleting and renaming it (host actions) tell its listeners and those for its type.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.icons.OracleIcons;

public class Node implements Element, Locatable {
  private static final Map<Class<? extends Node>, List<NodeListener>> TYPE_LISTENERS =
    new LinkedHashMap<Class<? extends Node>, List<NodeListener>>();

  private final List<NodeListener> listeners = new CopyOnWriteArrayList<NodeListener>();
  private volatile URL url;
  private volatile boolean open;

  public Node(URL url) {
    this.url = url;
  }

  // The listener hears every node that is an instance of the type.
  public static void addNodeListenerForType(Class<? extends Node> type, NodeListener listener) {
    synchronized (TYPE_LISTENERS) {
      TYPE_LISTENERS.computeIfAbsent(type, k -> new ArrayList<NodeListener>()).add(listener);
    }
  }

  public static void removeNodeListenerForType(Class<? extends Node> type, NodeListener listener) {
    synchronized (TYPE_LISTENERS) {
      List<NodeListener> listeners = TYPE_LISTENERS.get(type);
      if (null != listeners) { listeners.remove(listener); }
    }
  }

  public void addNodeListener(NodeListener listener) {
    listeners.add(listener);
  }

  public void removeNodeListener(NodeListener listener) {
    listeners.remove(listener);
  }

  @Override
  public URL getURL() {
    return url;
  }

  public boolean isOpen() {
    return open;
  }

  // Host action.
  public void open() {
    open = true;
    fire((listener, event) -> listener.nodeOpened(event));
  }

  // Host action.
  public void close() {
    open = false;
    fire((listener, event) -> listener.nodeClosed(event));
  }

  // Host action: NodeFactory forgets the node.
  public void delete() {
    NodeFactory.forget(this);
    fire((listener, event) -> listener.nodeDeleted(event));
  }

  // Host action: the node moves to the new URL, in NodeFactory too.
  public void rename(URL newURL) {
    URL oldURL = url;
    url = newURL;
    NodeFactory.moved(this, oldURL);
    fire((listener, event) -> listener.nodeRenamed(event, oldURL, newURL));
  }

  private void fire(BiConsumer<NodeListener, NodeEvent> call) {
    NodeEvent event = new NodeEvent(this);
    for (NodeListener listener : listeners) {
      call.accept(listener, event);
    }
    List<NodeListener> typeListeners = new ArrayList<NodeListener>();
    synchronized (TYPE_LISTENERS) {
      for (Map.Entry<Class<? extends Node>, List<NodeListener>> entry : TYPE_LISTENERS.entrySet()) {
        if (entry.getKey().isInstance(this)) {
          typeListeners.addAll(entry.getValue());
        }
      }
    }
    for (NodeListener listener : typeListeners) {
      call.accept(listener, event);
    }
  }

  @Override
  public boolean mayHaveChildren() {
    return false;
  }

  @Override
  public Iterator<Element> getChildren() {
    return Collections.emptyIterator();
  }

  @Override
  public Attributes getAttributes() {
    return DefaultAttributes.EMPTY_ATTRIBUTES;
  }

  @Override
  public Object getData() {
    return this;
  }

  @Override
  public String getShortLabel() {
    URL url = this.url;
    return (null != url) ? URLFileSystem.getFileName(url) : "";
  }

  @Override
  public String getLongLabel() {
    URL url = this.url;
    return (null != url) ? URLFileSystem.toDisplayString(url) : "";
  }

  @Override
  public Icon getIcon() {
    return OracleIcons.getIcon("file.png");
  }

  @Override
  public String getToolTipText() {
    return getLongLabel();
  }

  @Override
  public String toString() {
    return getLongLabel();
  }
}
