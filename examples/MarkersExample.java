// Example of the markers extension on the host stand-in: opens a workspace with one project holding the
// text files named on the command line, adds a problem marker to the first file as a client extension
// would, and prints the marker types the host knows and that file's markers with their labels.
// Run after `mvn -B package`: java -cp "target/classes:target/lib/*" examples/MarkersExample.java FILE...

import java.io.File;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Markable;
import oracle.ide.markers.Marker;
import oracle.ide.markers.MarkerTypeDescriptor;
import oracle.ide.markers.ProblemMarker;
import oracle.ide.model.LabelProvider;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;

public class MarkersExample {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: MarkersExample FILE...");
            System.exit(2);
        }

        // The host's part: load every extension manifest, open a workspace and a project with the files.
        ExtensionRegistry.getExtensionRegistry();
        Workspace workspace = new Workspace(new File("example.jws").getAbsoluteFile().toURI().toURL());
        Project project = new Project(new File("example.jpr").getAbsoluteFile().toURI().toURL());
        workspace.add(project);
        TextNode first = null;
        for (String arg : args) {
            TextNode node = (TextNode) NodeFactory.findOrCreate(new File(arg).getAbsoluteFile().toURI().toURL());
            project.add(node);
            first = (null == first) ? node : first;
        }
        Ide.setActiveWorkspace(workspace);
        Ide.setActiveProject(project);

        // The client's part: one problem marker on the first file.
        ProblemMarker problem = Marker.Factory.newMarker(ProblemMarker.class,
                                                         new Context(null, workspace, project, first));
        problem.description("Something to look at");
        problem.severity(ProblemMarker.Severity.WARNING.value);
        Markable markable = Markable.Adapter.adapt(first);
        markable.addMarkers(problem);

        System.out.println("Marker types:");
        for (MarkerTypeDescriptor type : MarkerTypeDescriptor.Factory.getMarkerTypes()) {
            System.out.println("  " + type.name() + " (" + type.markerClass().getClassName() + ")");
        }
        System.out.println("Markers of " + markable.getShortLabel() + ":");
        for (Marker marker : markable.getMarkers()) {
            LabelProvider<Marker> labels = AdapterManager.Factory.getAdapterManager().adapt(marker, LabelProvider.class);
            System.out.println("  " + marker.getShortLabel() + ": " + labels.labelFor(marker, LabelProvider.TO_STRING)
                               + " [" + labels.labelFor(marker, "FILE") + ", " + labels.labelFor(marker, "PROJECT")
                               + "]");
        }
    }
}
