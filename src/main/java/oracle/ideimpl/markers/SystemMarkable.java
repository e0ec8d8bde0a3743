/*
 * Markable standing for the product home directory, used where markers belong to the installation
 * as a whole rather than to a document. All marker bookkeeping is delegated to a MarkableImpl
 * built around this instance, and a static block registers an adapter so the AdapterManager can
 * turn a SystemMarkable into that MarkableImpl. The URL, labels and tooltip are all derived from
 * the home directory.
 */
package oracle.ideimpl.markers;

import java.net.URL;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.adapters.AdapterFactory;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.Filter;

public class SystemMarkable implements Markable {

    static {
        //
        // Adapt a SystemMarkable to its core markable implementation
        //
        AdapterManager.Factory.getAdapterManager().registerFactory(new AdapterFactory<SystemMarkable, MarkableImpl>() {
            // The adapter is registered once, when the class is initialized, and returns the
            // instance's own impl rather than a new one.
            public MarkableImpl adapt(SystemMarkable obj) {
                return obj.impl;
            }
        });
    }

    /**
     * Created with this as its owner, so every marker operation below acts on the same
     * per-instance state.
     */
    private final MarkableImpl impl;

    public SystemMarkable() {
        //
        // Create the impl
        //
        this.impl = new MarkableImpl(this);
    }

    public void addMarkers(Marker... markers) throws MarkerException {
        this.impl.addMarkers(markers);
    }

    public List<Marker> getMarkers() {
        return this.impl.getMarkers();
    }

    public <M extends Marker> List<M> getMarkers(Class<M> type, boolean includeSubtypes) throws MarkerException {
        return this.impl.getMarkers(type, includeSubtypes);
    }

    public List<Marker> getMarkers(Filter<Marker> filter) {
        return this.impl.getMarkers(filter);
    }

    public List<Marker> removeMarkers() throws MarkerException {
        return this.impl.removeMarkers();
    }

    public <M extends Marker> List<M> removeMarkers(Class<M> type, boolean includeSubtypes) throws MarkerException {
        return this.impl.removeMarkers(type, includeSubtypes);
    }

    public List<Marker> removeMarkers(Filter<Marker> filter) throws MarkerException {
        return this.impl.removeMarkers(filter);
    }

    public List<Marker> removeMarkers(Marker... markers) throws MarkerException {
        return this.impl.removeMarkers(markers);
    }

    /**
     * A new directory URL is built from the product home on every call.
     */
    public URL getUrl() {
        return URLFactory.newDirURL(Ide.getProductHomeDirectory());
    }

    @Override
    public String toString() {
        // The short label and toString are the home directory's file name, while the long label
        // and tooltip use the full display form.
        return URLFileSystem.getFileName(this.getUrl());
    }

    /**
     * Ordering is decided by the impl, not by the URL or label.
     */
    public int compareTo(Markable o) {
        return this.impl.compareTo(o);
    }

    public String getShortLabel() {
        return this.toString();
    }

    public String getLongLabel() {
        return URLFileSystem.toDisplayString(getUrl());
    }

    public Icon getIcon() {
        return OracleIcons.getIcon("file.png");
    }

    public String getToolTipText() {
        return this.getLongLabel();
    }
}
