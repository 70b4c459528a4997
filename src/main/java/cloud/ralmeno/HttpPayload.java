/*
 * Plain holder for an HTTP message's headers, raw body, charset and URL.
 */
package cloud.ralmeno;

import java.util.List;
import java.util.Map;

public final class HttpPayload {

    public Map<String, List<String>> headers;

    public byte[] body;

    public String charset;

    public String url;
}
