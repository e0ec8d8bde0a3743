/*
 * Splits markers by the project of each marker's context, keeping one SimpleMarkerStore per
 * project in a map that can also hold a null key for markers with no project. Adding creates a
 * project's store on demand and registers this object as a listener on that project, while
 * removing drops a store once it is empty. Queries route by the markable's kind: workspace,
 * project, working set or anything else. A separate listener for all Project nodes removes the
 * markers of a project that is closed or deleted, on a background thread. Store access is
 * synchronized on this instance.
 */
package oracle.ideimpl.markers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerException;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Project;
import oracle.ide.model.WorkingSet;
import oracle.ide.model.Workspace;
import oracle.javatools.util.ModelUtil;

import org.openide.util.RequestProcessor;

/**
 * Marker store that keeps a separate store for the markers of each project.
 */
public class ProjectMarkerStore extends NodeListener implements MarkerStore
{
    /**
     * LinkedHashMap allows the null project key and iterates projects in the order their first
     * marker arrived.
     */
    private Map<Project, MarkerStore> storesByProject = new LinkedHashMap<Project, MarkerStore>();

    private final NodeListener projectListener = new NodeListener()
    {
        // Runs the cleanup work for closed projects off the thread that delivered the node event.
        private final RequestProcessor processor = new RequestProcessor(
            ProjectMarkerStore.class);

        public void nodeClosed(NodeEvent e)
        {
            Node node = e.getNode();
            if (false == node instanceof Project) { return; }

            // The lock covers only the lookup of the project's store; the posted task runs after
            // the lock has been released.
            synchronized (ProjectMarkerStore.this)
            {
                final MarkerStore store = storesByProject.get(node);
                if (null == store) { return; }

                processor.post(new Runnable()
                {
                    public void run()
                    {
                        Collection<Marker> markers = store.getMarkers();
                        Set<Markable> markables = new HashSet<Markable>();
                        for (Marker marker : markers) {
                            try {
                                Markable markable = marker.markable();
                                // Many markers can share one markable, so the set ensures that
                                // each markable's removeMarkers is called once.
                                if (markables.contains(markable)) {
                                    continue;
                                }
                                // Remember this markable so we won't process
                                // it again.
                                markables.add(markable);

                                markable.removeMarkers();
                            } catch (MarkerException e) {
                                FeedbackManager.reportException(e);
                            }
                        }
                    }
                });
            }
        }

        public void nodeDeleted(NodeEvent e)
        {
            // Deleting a project triggers the same cleanup as closing it.
            nodeClosed(e);
        }
    };

    public ProjectMarkerStore()
    {
        // Registered for the Project type as a whole, so every project's close or delete reaches
        // projectListener.
        Node.addNodeListenerForType(Project.class, projectListener);
    }

    public synchronized <M extends Marker> Collection<M> addMarkers(
        @SuppressWarnings("unchecked")
        M... markers) throws MarkerException
    {
        // Unlike MasterMarkerStore, an empty request here raises IllegalArgumentException rather
        // than MarkerException.
        if ((null == markers) || (0 == markers.length)) { throw new IllegalArgumentException(
            "At least one marker expected"); }

        List<M> added = new ArrayList<M>();
        for (M marker : markers) {
            // The project can be null, in which case the marker goes into the store under the null
            // key.
            Project project = getProject(marker);
            MarkerStore store = storesByProject.get(project);
            if (null == store) {
                // add a marker store for the project
                store = new SimpleMarkerStore();
                storesByProject.put(project, store);

                // add project listeners
                if (null != project) {
                    // This store listens to the project only when its per-project store is
                    // created, so nodeDeleted below can clean up after a deleted project.
                    project.addNodeListener(this);
                }
            }

            // Each marker goes to its own project's store, and only what that store accepts is
            // returned.
            added.addAll(store.addMarkers(marker));
        }
        return added;
    }

    public <M extends Marker> Collection<M> updateMarkers(@SuppressWarnings("unchecked")
    M... markers) throws MarkerException
    {
        // No store is touched; the result is a fixed-size list view of the input array.
        return Arrays.asList(markers);
    }

    public synchronized <M extends Marker> Collection<M> removeMarkers(@SuppressWarnings("unchecked")
    M... markers) throws MarkerException
    {
        if ((null == markers) || (0 == markers.length)) { throw new IllegalArgumentException(
            "At least one marker expected"); }
        
        List<M> removed = new ArrayList<M>();
        for (M marker : markers) {
            Project project = getProject(marker);
            MarkerStore store = storesByProject.get(project);
            if (null != store) {
                removed.addAll(store.removeMarkers(marker));
                // Dropping empty stores keeps isEmpty accurate, since isEmpty only checks whether
                // any per-project stores remain.
                if (store.isEmpty()) {
                    storesByProject.remove(project);
                }
            }
        }
        return removed;
    }

    public synchronized void clear()
    {
        // The iterator's own remove is used so the map can be emptied during iteration without a
        // ConcurrentModificationException.
        Iterator<MarkerStore> iterator = storesByProject.values().iterator();
        while (iterator.hasNext()) {
            MarkerStore store = iterator.next();
            store.clear();
            iterator.remove();
        }
    }

    public synchronized Collection<Marker> getMarkers(Markable markable)
    {
        List<Marker> markers = new ArrayList<Marker>();

        if (markable instanceof MarkableNode) {
            Node node = ((MarkableNode) markable).getNode();

            // select all markers from that workspace
            if (node instanceof Workspace) {
                // For a workspace, every stored marker is scanned and kept when its context's
                // workspace equals the node; this reuses the synchronized getMarkers, which is
                // allowed because Java monitors are reentrant.
                Collection<Marker> allMarkers = getMarkers();
                for (Marker marker : allMarkers) {
                    Context context = marker.context();
                    if (ModelUtil.areEqual(node, context.getWorkspace())) {
                        markers.add(marker);
                    }
                }
            }
            // lookup that specific project store
            else if (node instanceof Project) {
                // For a project, the whole store for that project is returned without filtering by
                // markable.
                MarkerStore store = storesByProject.get(node);
                if (null != store) {
                    markers.addAll(store.getMarkers());
                }
            }
            // if all else fails - iterate over all subproject stores and return
            // the aggregated markers
            else {
                // Any other node, such as a file, is matched inside each project's store, and the
                // results are combined.
                for (MarkerStore store : storesByProject.values()) {
                    markers.addAll(store.getMarkers(markable));
                }
            }
        }
        else if (markable instanceof MarkableWorkingSet) {
            WorkingSet workingSet = ((MarkableWorkingSet) markable).getWorkingSet();

            for (Map.Entry<Project, MarkerStore> entry : storesByProject.entrySet()) {
                Project project = entry.getKey();
                // Markers stored under the null project are never part of a working set.
                if ((null != project) && (true == workingSet.isIncluded(project))) {
                    markers.addAll(entry.getValue().getMarkers());
                }
            }
        }
        // if all else fails - iterate over all subproject stores and return
        // the aggregated markers
        else {
            for (MarkerStore store : storesByProject.values()) {
                markers.addAll(store.getMarkers(markable));
            }
        }

        return markers;
    }

    public synchronized Collection<Marker> getMarkers()
    {
        List<Marker> allMarkers = new ArrayList<Marker>();
        for (MarkerStore store : storesByProject.values()) {
            allMarkers.addAll(store.getMarkers());
        }
        return allMarkers;
    }

    private Project getProject(Marker marker)
    {
        // Uses the marker's context; a marker whose context has no project maps to the null key.
        return marker.context().getProject();
    }

    public synchronized boolean isEmpty()
    {
        // True only when no per-project stores remain.
        return storesByProject.isEmpty();
    }

    public void nodeDeleted(NodeEvent e)
    {
        // Stops listening to the deleted node before removing its markers.
        e.getNode().removeNodeListener(this);

        // The deleted node is adapted to a Markable, and its markers are removed on the event
        // thread; if no adapter exists, nothing is done.
        Markable markable = Markable.Adapter.adapt(e.getNode());
        if (null != markable) {
            try {
                markable.removeMarkers();
            } catch (MarkerException exception) {
                FeedbackManager.reportException(exception);
            }
        }
    }

    /**
     * Closing is ignored here, because projectListener already handles project closes.
     */
    public void nodeClosed(NodeEvent e)
    {
        // do nothing
    }

    public void dispose()
    {
        // Disposing stops listening to projects, then empties every per-project store and drops
        // them all.
        Node.removeNodeListenerForType(Project.class, projectListener);
        synchronized (this) {
            for (Project project : storesByProject.keySet()) {
                if (null != project) { project.removeNodeListener(this); }
            }
        }
        clear();
    }
}
