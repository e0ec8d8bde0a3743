// Stand-in for the host IDE's URLFactory: percent-encodes the characters a URL may not hold, and
// makes the file URL of a directory.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class URLFactory {
  // Printable ASCII characters that are not allowed in a URI; '%' is kept as the start of an escape.
  private static final String ILLEGAL = " \"<>\\^`{|}";

  private URLFactory() {
  }

  public static URL encodeURL(URL url) {
    if (null == url) {
      return null;
    }
    StringBuilder encoded = new StringBuilder();
    for (byte b : url.toString().getBytes(StandardCharsets.UTF_8)) {
      int c = b & 0xff;
      if (c > 0x20 && c < 0x7f && ILLEGAL.indexOf(c) < 0) {
        encoded.append((char) c);
      } else {
        encoded.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
          .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
      }
    }
    return newURL(encoded.toString());
  }

  // The file URL of the directory at the path (made absolute), ending in '/'.
  public static URL newDirURL(String path) {
    String url = new File(path).getAbsoluteFile().toURI().toString();
    return newURL(url.endsWith("/") ? url : url + "/");
  }

  private static URL newURL(String spec) {
    try {
      return new URL(spec);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(spec, e);
    }
  }
}
