package oracle.ide.markers;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;

/**
 * Does the host's part for the tests: a fresh workspace holding one project, text files in that
 * project, and a context for a file. Each call makes new files, so tests don't share markers.
 */
public final class HostFixture {
    public final Path dir;
    public final Workspace workspace;
    public final Project project;

    public HostFixture() throws IOException {
        dir = Files.createTempDirectory("markers");
        workspace = new Workspace(dir.resolve("app.jws").toUri().toURL());
        project = new Project(dir.resolve("project.jpr").toUri().toURL());
        workspace.add(project);
    }

    /** A text file in the project, as the host's node factory gives it. */
    public TextNode file(final String name, final String text) throws Exception {
        final Path path = dir.resolve(name);
        Files.write(path, text.getBytes(StandardCharsets.UTF_8));
        final TextNode node = (TextNode) NodeFactory.findOrCreate(path.toUri().toURL());
        project.add(node);
        return node;
    }

    /** A context for a node of this fixture's project. */
    public Context context(final TextNode node) {
        return new Context(null, workspace, project, node);
    }

    /** A context with this fixture's workspace and project and no node. */
    public Context context() {
        return new Context(null, workspace, project, null);
    }

    /** Waits until the condition holds, for up to five seconds. */
    public static boolean eventually(final java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    public URL url(final String name) throws IOException {
        return dir.resolve(name).toUri().toURL();
    }
}
