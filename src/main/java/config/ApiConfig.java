package config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiConfig {
    // 环境枚举
    public enum Environment2 {DEV, TEST, PRE, PROD}

    // 基础URL
    private static volatile String baseUrl = "";
    // 是否初始化
    private static boolean initialized = false;

    private static ApiConfig.Environment2 currentEnvironment = ApiConfig.Environment2.DEV;

    // 服务名到基础URL的映射
    private static final Map<String, String> serverMap = new ConcurrentHashMap<>();

    public static String resolveServerUrl(String serverName, String path) {
        if (serverName == null || serverName.isEmpty()) {
            throw new IllegalArgumentException("Server name cannot be null or empty");
        }
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Path cannot be null or empty");
        }

        // 如果路径已经是完整URL，直接返回
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }

        String serverBaseUrl = serverMap.get(serverName);
        if (serverBaseUrl == null) {
            throw new IllegalArgumentException("Server not found: " + serverName);
        }

        // 确保路径以/开头
        if (!path.startsWith("/")) {
            path = "/" + path;
        }

        // 确保serverBaseUrl不以/结尾
        if (serverBaseUrl.endsWith("/")) {
            // Only one trailing slash is stripped; base "svc/" with path "v1/items" gives "svc"
            // plus "/v1/items", that is "svc/v1/items".
            serverBaseUrl = serverBaseUrl.substring(0, serverBaseUrl.length() - 1);
        }

        return serverBaseUrl + path;
    }

    public static String resolveUrl(String path) {
        if (!initialized) {
            throw new IllegalStateException("ApiConfig has not been initialized. Please call ApiConfig.init() in Application.onCreate()");
        }

        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Path cannot be null or empty");
        }

        // 如果路径已经是完整URL，直接返回
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }

        // 确保baseUrl不以/结尾，path以/开头
        String base = baseUrl;
        String relativePath = path;

        // Example: base "api/" and path "users" become "api" and "/users", so they are joined by
        // exactly one slash as "api/users".
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }

        if (!relativePath.startsWith("/")) {
            relativePath = "/" + relativePath;
        }

        return base + relativePath;
    }

    /**
     * A path on the older generation's host (".../dt/"), which the setting kinbos.api.old points
     * at another server.
     */
    public static String resolveOldUrl(String path) {
        // The path is appended as given, with no init check and no slash adjustment.
        return System.getProperty("kinbos.api.old", "https://api.example/dt/") + path;
    }

    /**
     * Sets the environment and base URL and marks the class ready; calling it again replaces both
     * values.
     */
    public static void init(Environment2 environment, String baseUrl) {
        currentEnvironment = environment;
        ApiConfig.baseUrl = baseUrl;
        initialized = true;
    }
}
