/*
 * Turns a declared HashStructure into a MarkerTypeDescriptor and refuses input that lacks the
 * "name" or "class" key. adapt builds the descriptor; if construction throws, it logs a SEVERE
 * extension record holding the error and the hash's entries, then returns null instead of
 * propagating. The descriptor reads its name, description and persistence flag from the hash on
 * each call. It resolves the marker class through a LazyClassAdapter and builds its icon once, on
 * the first request.
 */
package oracle.ideimpl.markers.adapters;

import java.net.URL;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.ide.extension.Extension;
import javax.ide.extension.spi.ExtensionLogRecord;
import javax.ide.util.MetaClass;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.ide.ExtensionRegistry;
import oracle.ide.adapters.AdapterFactory;
import oracle.ide.extension.HashStructureHook;
import oracle.ide.extension.LazyClassAdapter;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerTypeDescriptor;
import oracle.ide.nulls.NullIcon;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * A (custom) AdapterFactory used to create a MarkerTypeDescriptor from HashStructure
 * which provides the information necessary for faithful representation of the
 * marker type to the IDE.
 *
 * Adaptation will fail if the HashStructure does not contain values for each
 * of the keys labeled: 'name', 'class'.
 * (see associated attributes below).
 */
public class HashStructureToMarkerTypeDescriptorAdapterFactory
  implements AdapterFactory<HashStructure, MarkerTypeDescriptor> {

  /**
   * Builds a text such as " HashStructure=[name=x, class=y]" from each key and value. It
   * attributes the record to the declaring extension when the hash carries an extension id, and
   * logs it on the extension registry's logger.
   */
  private static void logExtensionMessage(final Level level, final String message, final HashStructure hash) {
    /**
     * Reconstructing the source HashStructure for the message.
     */
    final StringBuilder sb = new StringBuilder();
    sb.append(" HashStructure=[");

    for (final String key : hash.keySet()) {
      sb.append(key).append("=").append(hash.getObject(key)).append(", ");
    }

    // Replaces the trailing ", " with the closing bracket; for an empty hash the last two
    // characters are "=[", so the text becomes " HashStructure]".
    sb.replace(sb.length() - 2, sb.length(), "]");
    final String extensionId = HashStructureHook.getExtensionId(hash);
    final Extension ext =
      null == extensionId ? null : ExtensionRegistry.getExtensionRegistry().findExtension(extensionId);

    final LogRecord record = new ExtensionLogRecord(level, (message + sb.toString()), ext, -1);
    final Logger logger = ExtensionRegistry.getExtensionRegistry().getLogger();
    logger.log(record);
  }

  public HashStructureToMarkerTypeDescriptorAdapterFactory() {
    super();
  }

  public MarkerTypeDescriptor adapt(final HashStructure hash) {
    if (null == hash) {
      return null;
    }

    try {
      return new DeclaredMarkerTypeDescriptor(hash);
    }
    catch (final Exception e) {
      // The exception message, for example "HashStructure missing required key: class", is
      // followed in the log by the reconstructed hash.
      logExtensionMessage(Level.SEVERE, e.getMessage(), hash);

      return null;
    }
  }

  private static class DeclaredMarkerTypeDescriptor extends HashStructureAdapter
                                                    implements MarkerTypeDescriptor {

    private static final String NAME_ATTR = "name";
    private static final String DESCRIPTION_ATTR = "description";
    private static final String PERSISTENT_ATTR = "persistent";
    private static final String ICON_ATTR = "icon";
    private static final String CLASS_ATTR = "class";

    private static final String MISSING_KEY_FMT = "HashStructure missing required key: {0}";

    private DeclaredMarkerTypeDescriptor(final HashStructure hash) {
      super(hash);

      // The required keys are checked in the constructor so that adapt can catch the failure. name
      // is checked before class, so a hash missing both reports only name.
      if (false == hash.containsKey(NAME_ATTR)) {
        throw new IllegalArgumentException(MessageFormat.format(MISSING_KEY_FMT, NAME_ATTR));
      }

      if (false == hash.containsKey(CLASS_ATTR)) {
        throw new IllegalArgumentException(MessageFormat.format(MISSING_KEY_FMT, CLASS_ATTR));
      }

      this.lazyLoader = LazyClassAdapter.getInstance(hash);
    }

    public String name() {
      return this._hash.getString(NAME_ATTR);
    }

    public String description() {
      return this._hash.getString(DESCRIPTION_ATTR);
    }

    public boolean isPersistent() {
      return this._hash.getBoolean(PERSISTENT_ATTR);
    }

    /**
     * Synchronized so concurrent callers get one shared icon. When there is no "icon" URL a
     * NullIcon is stored, so the URL is looked up only once either way.
     */
    public synchronized Icon icon() {
      if (null == this.icon) {
        final URL iconUrl = this._hash.getURL(ICON_ATTR);

        if (null != iconUrl) {
          this.icon = new ImageIcon(iconUrl);
        }
        else {
          this.icon = new NullIcon();
        }
      }

      return this.icon;
    }

    @SuppressWarnings("unchecked")
    public MetaClass<? extends Marker> markerClass() {
      return (MetaClass<? extends Marker>)this.lazyLoader.getMetaClass(CLASS_ATTR);
    }

    private final LazyClassAdapter lazyLoader;
    private Icon icon;
  }
}
