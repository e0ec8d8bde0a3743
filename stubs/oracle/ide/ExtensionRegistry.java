// Stand-in for the host IDE's ExtensionRegistry: reads every META-INF/extension.xml on the class path and keeps the
// loaded extensions and, per hook name, the HashStructure each one contributes.
package oracle.ide;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ide.extension.ElementName;
import javax.ide.extension.Extension;
import javax.ide.extension.spi.ExtensionLogRecord;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class ExtensionRegistry {
  private static final String MANIFEST = "META-INF/extension.xml";
  // Hooks other than hash-structure-hook (such as adapter-hook) are filed under this namespace and their tag name.
  private static final String HOOK_NAMESPACE = "http://xmlns.oracle.com/ide/extension";
  private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
  private static final Pattern BUNDLE_KEY = Pattern.compile("\\$\\{([^}]+)\\}");

  private static ExtensionRegistry registry;

  private final Logger logger = Logger.getLogger(ExtensionRegistry.class.getName());
  private final ClassLoader loader;
  private final Map<String, Extension> extensions = new LinkedHashMap<>();
  private final List<Contribution> contributions = new ArrayList<>();
  private final Map<ElementName, List<Consumer<HashStructure>>> listeners = new HashMap<>();

  private record Contribution(Extension extension, ElementName hook, HashStructure hash) {
  }

  private ExtensionRegistry() {
    final ClassLoader context = Thread.currentThread().getContextClassLoader();
    this.loader = (null != context) ? context : ExtensionRegistry.class.getClassLoader();
  }

  public static synchronized ExtensionRegistry getExtensionRegistry() {
    if (null == registry) {
      registry = new ExtensionRegistry();
      registry.loadClassPathManifests();
    }
    return registry;
  }

  public synchronized Extension findExtension(String id) {
    return extensions.get(id);
  }

  public Logger getLogger() {
    return logger;
  }

  // The loader the manifests were read with; classes they name are loaded with it.
  public ClassLoader getClassLoader() {
    return loader;
  }

  // Registers listener for the contributions to hook of extensions loaded from now on, and answers those loaded so far.
  public synchronized List<HashStructure> addHookListener(ElementName hook, Consumer<HashStructure> listener) {
    listeners.computeIfAbsent(hook, k -> new ArrayList<>()).add(listener);
    final List<HashStructure> hashes = new ArrayList<>();
    for (Contribution contribution : contributions) {
      if (contribution.hook().equals(hook)) {
        hashes.add(contribution.hash());
      }
    }
    return hashes;
  }

  // Host action: loads one more extension manifest and hands its contributions to the hook listeners.
  public Extension loadManifest(URL url) throws IOException {
    final Element root = parse(url).getDocumentElement();
    if (!"extension".equals(localName(root))) {
      throw new IOException(url + " is not an extension manifest");
    }
    final ResourceBundle bundle = loadBundle(root.getAttribute("rsbundle").trim(), url);
    final String id = substitute(root.getAttribute("id"), bundle, null).trim();
    if (id.isEmpty()) {
      throw new IOException(url + " gives no extension id");
    }
    final String name = substitute(root.getAttribute("name"), bundle, null);
    final Extension extension = new Extension(id, name.isEmpty() ? null : name);

    final List<Contribution> added = new ArrayList<>();
    for (Element hookElement : childElements(root)) {
      if (!"hook".equals(localName(hookElement))) {
        continue;
      }
      for (Element hook : childElements(hookElement)) {
        final ElementName hookName = hookName(hook, extension);
        if (null != hookName) {
          final HashStructure hash = HashStructure.newInstance(url, id);
          putChildren(hook, hash, url, bundle, extension);
          added.add(new Contribution(extension, hookName, hash));
        }
      }
    }

    final List<Runnable> calls = new ArrayList<>();
    synchronized (this) {
      if (extensions.containsKey(id)) {
        logger.log(new ExtensionLogRecord(Level.WARNING, "Extension " + id + " is already loaded; skipping " + url,
                                          extensions.get(id), -1));
        return extensions.get(id);
      }
      extensions.put(id, extension);
      contributions.addAll(added);
      for (Contribution contribution : added) {
        for (Consumer<HashStructure> listener : listeners.getOrDefault(contribution.hook(), List.of())) {
          calls.add(() -> listener.accept(contribution.hash()));
        }
      }
    }
    for (Runnable call : calls) {
      call.run();
    }
    return extension;
  }

  private void loadClassPathManifests() {
    final Enumeration<URL> urls;
    try {
      urls = loader.getResources(MANIFEST);
    } catch (IOException e) {
      logger.log(Level.WARNING, "Cannot list the extension manifests", e);
      return;
    }
    while (urls.hasMoreElements()) {
      final URL url = urls.nextElement();
      try {
        loadManifest(url);
      } catch (IOException | RuntimeException e) {
        logger.log(Level.WARNING, "Cannot load the extension manifest " + url, e);
      }
    }
  }

  private static Document parse(URL url) throws IOException {
    try (InputStream in = url.openStream()) {
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      return factory.newDocumentBuilder().parse(in, url.toExternalForm());
    } catch (ParserConfigurationException | SAXException e) {
      throw new IOException("Cannot parse " + url + ": " + e.getMessage(), e);
    }
  }

  private ResourceBundle loadBundle(String bundleName, URL url) {
    if (bundleName.isEmpty()) {
      return null;
    }
    try {
      return ResourceBundle.getBundle(bundleName, Locale.getDefault(), loader);
    } catch (MissingResourceException e) {
      logger.log(Level.WARNING, "Cannot load resource bundle " + bundleName + " of " + url, e);
      return null;
    }
  }

  // hash-structure-hook elements name their hook "namespace!localName"; any other hook is filed under its tag.
  private ElementName hookName(Element hook, Extension extension) {
    final String tag = localName(hook);
    if (!"hash-structure-hook".equals(tag)) {
      return new ElementName(HOOK_NAMESPACE, tag);
    }
    final String name = hook.getAttribute("name").trim();
    final int bang = name.lastIndexOf('!');
    if (bang <= 0 || bang == name.length() - 1) {
      logger.log(new ExtensionLogRecord(Level.WARNING, "hash-structure-hook name \"" + name
                                        + "\" is not of the form namespace!localName; hook ignored", extension, -1));
      return null;
    }
    return new ElementName(name.substring(0, bang), name.substring(bang + 1));
  }

  // An element's attributes become string entries; its child elements, grouped by tag, lists of nested structures.
  private HashStructure toHashStructure(Element element, URL url, ResourceBundle bundle, Extension extension) {
    final HashStructure hash = HashStructure.newInstance(url, extension.getId());
    final NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      final Attr attribute = (Attr) attributes.item(i);
      if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI())) {
        hash.putString(localName(attribute), substitute(attribute.getValue(), bundle, extension));
      }
    }
    putChildren(element, hash, url, bundle, extension);
    return hash;
  }

  private void putChildren(Element element, HashStructure hash, URL url, ResourceBundle bundle, Extension extension) {
    final Map<String, ListStructure> groups = new LinkedHashMap<>();
    for (Element child : childElements(element)) {
      groups.computeIfAbsent(localName(child), k -> ListStructure.newInstance())
        .add(toHashStructure(child, url, bundle, extension));
    }
    for (Map.Entry<String, ListStructure> group : groups.entrySet()) {
      hash.putListStructure(group.getKey(), group.getValue());
    }
  }

  // Replaces each ${KEY} by KEY from the extension's resource bundle; an unknown key is reported and left as it is.
  private String substitute(String value, ResourceBundle bundle, Extension extension) {
    final Matcher matcher = BUNDLE_KEY.matcher(value);
    final StringBuilder sb = new StringBuilder();
    while (matcher.find()) {
      String replacement = matcher.group();
      final String key = matcher.group(1);
      if (null != bundle && bundle.containsKey(key)) {
        replacement = bundle.getString(key);
      } else {
        logger.log(new ExtensionLogRecord(Level.WARNING, "No resource for ${" + key + "}", extension, -1));
      }
      matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
    }
    matcher.appendTail(sb);
    return sb.toString();
  }

  private static List<Element> childElements(Element parent) {
    final List<Element> children = new ArrayList<>();
    for (Node node = parent.getFirstChild(); null != node; node = node.getNextSibling()) {
      if (node instanceof Element) {
        children.add((Element) node);
      }
    }
    return children;
  }

  private static String localName(Node node) {
    return (null != node.getLocalName()) ? node.getLocalName() : node.getNodeName();
  }
}
