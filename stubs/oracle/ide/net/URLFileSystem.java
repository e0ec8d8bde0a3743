// Stand-in for the host IDE's URLFileSystem: the path, file name, parent and readable forms of a URL.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class URLFileSystem {
  private URLFileSystem() {
  }

  // The decoded path; IllegalArgumentException for a URL that names no path.
  public static String getPath(URL url) {
    if (null == url) {
      throw new IllegalArgumentException("No URL");
    }
    String path = toURI(url).getPath();
    if (null == path || path.isEmpty()) {
      throw new IllegalArgumentException("URL names no path: " + url);
    }
    return path;
  }

  // The decoded last segment of the path (of a directory URL too); empty when there is none.
  public static String getFileName(URL url) {
    String path = toURI(url).getPath();
    if (null == path) {
      return "";
    }
    path = stripTrailingSlash(path);
    return path.substring(path.lastIndexOf('/') + 1);
  }

  // The URL of the directory that holds the URL's file, ending in '/'; null for a root.
  public static URL getParent(URL url) {
    String path = url.getPath();
    if (null == path) {
      return null;
    }
    path = stripTrailingSlash(path);
    int slash = path.lastIndexOf('/');
    if (slash < 0 || "/".equals(path)) {
      return null;
    }
    try {
      return new URL(url.getProtocol(), url.getHost(), url.getPort(), path.substring(0, slash + 1));
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(url.toString(), e);
    }
  }

  // The file's path with the platform's separators for a file URL; the URL as text otherwise.
  public static String getPlatformPathName(URL url) {
    if ("file".equals(url.getProtocol())) {
      return new File(getPath(url)).getPath();
    }
    return url.toString();
  }

  // For showing to the user: the platform path of a file URL; the URL as text otherwise.
  public static String toDisplayString(URL url) {
    return getPlatformPathName(url);
  }

  private static String stripTrailingSlash(String path) {
    return (path.length() > 1 && path.endsWith("/")) ? path.substring(0, path.length() - 1) : path;
  }

  private static URI toURI(URL url) {
    try {
      return URLFactory.encodeURL(url).toURI();
    } catch (URISyntaxException e) {
      throw new IllegalArgumentException(url.toString(), e);
    }
  }
}
