/*
 * Keeps markers in memory, grouped by the markable each one reports, as an insertion-ordered set
 * per markable. Adding and removing take the store's lock per marker, so a batch is not atomic and
 * other callers may interleave between its markers. Empty groups are dropped on removal, so
 * isEmpty is true only when no marker remains. Reads return copies rather than the internal sets.
 */
package oracle.ideimpl.markers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;

public class SimpleMarkerStore implements MarkerStore {

    /**
     * Ordered by first insertion of each markable, and within a markable by insertion of each
     * marker; set semantics make duplicates by equals collapse.
     */
    private final Map<Markable, Set<Marker>> markersByMarkable;

    public SimpleMarkerStore() {
        this.markersByMarkable = new LinkedHashMap<Markable, Set<Marker>>();
    }

    /**
     * Returns only markers that were not already present, in argument order; a null or empty array
     * is rejected with IllegalArgumentException.
     */
    public <M extends Marker> List<M> addMarkers(M... markers) throws MarkerException {

        if (null == markers || 0 == markers.length) {
            throw new IllegalArgumentException("At least one marker expected");
        }

        final List<M> added = new ArrayList<M>();

        for (M marker : markers) {
            //
            // Get the markable for this marker
            //
            final Markable markable = marker.markable();
            // marker.markable() is called before taking the lock, so the lock covers only the map
            // and set changes.
            synchronized (this) {
                //
                // Get markers for the markable
                //
                Set<Marker> existingMarkers = this.markersByMarkable.get(markable);
                if (null == existingMarkers) {
                    existingMarkers = new LinkedHashSet<Marker>();
                    this.markersByMarkable.put(markable, existingMarkers);
                }
                if (true == existingMarkers.add(marker)) {
                    added.add(marker);
                }
            }
        }

        return added;
    }

    /**
     * Returns only markers that were actually present; a markable whose set becomes empty loses
     * its key.
     */
    public <M extends Marker> List<M> removeMarkers(M... markers) throws MarkerException {

        if (null == markers || 0 == markers.length) {
            throw new IllegalArgumentException("At least one marker expected");
        }

        final List<M> removed = new ArrayList<M>();

        for (M marker : markers) {
            final Markable markable = marker.markable();
            synchronized (this) {
                final Set<Marker> existingMarkers = this.markersByMarkable.get(markable);
                //
                // If this markable has associated markers, try and remove the passed-in marker
                //
                if (null != existingMarkers) {
                    if (true == existingMarkers.remove(marker)) {
                        removed.add(marker);
                    }
                    //
                    // If there are no mappings remaining, remove the markable key
                    //
                    if (true == existingMarkers.isEmpty()) {
                        this.markersByMarkable.remove(markable);
                    }
                }
            }
        }
        return removed;
    }

    public synchronized void clear() {
        this.markersByMarkable.clear();
    }

    /**
     * Returns an unmodifiable snapshot, so later adds or removes do not show through it; an
     * unknown markable gives an empty list.
     */
    public synchronized List<Marker> getMarkers(final Markable markable) {
        synchronized (this) {
            final Set<Marker> existingMarkers = this.markersByMarkable.get(markable);
            if (null == existingMarkers) {
                return Collections.emptyList();
            }
            return Collections.unmodifiableList(new ArrayList<Marker>(existingMarkers));
        }
    }

    /**
     * Echoes the given markers back without touching the store; a null or empty array gives an
     * empty list.
     */
    public <M extends Marker> List<M> updateMarkers(M... markers) {
        if (null == markers || 0 == markers.length) {
            return Collections.emptyList();
        }
        return Arrays.asList(markers);
    }

    /**
     * Returns a new mutable list of all markers, grouped by markable in the order markables were
     * first added.
     */
    public synchronized List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Set<Marker> markerSet : this.markersByMarkable.values()) {
            markers.addAll(markerSet);
        }
        return markers;
    }

    public synchronized boolean isEmpty() {
        return this.markersByMarkable.isEmpty();
    }

    /**
     * Disposing only empties the store; it can still be used afterwards.
     */
    public void dispose() {
        this.clear();
    }
}
