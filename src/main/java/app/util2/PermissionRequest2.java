/*
 * Mutable holder for one permission request: a title, an option object and three lists of nested
 * value types for configs, states and rationale entries. It has no behavior of its own.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求类
 */
public final class PermissionRequest2 {

    public final List<PermissionConfig> items = new ArrayList<>();
    public final List<PermissionState> states = new ArrayList<>();
    public final List<PermissionEntry> rationales = new ArrayList<>();

    public String title;
    public PermissionOption listener;

    public static final class PermissionConfig {
        public int flags;
        public int priority;
        public static int limit;
        public String label;

        static {
            // limit is static, so it is set once when the class loads and shared by every
            // PermissionConfig, unlike flags, priority and label.
            if (c_2.c()) {
                limit = 65536;
            } else {
                limit = 65536;
            }
        }
    }

    public static final class PermissionEntry {
        public String name;
        public String description;
    }

    public static final class PermissionState {
        public boolean granted;
    }

    public static final class PermissionOption {
        public boolean enabled;

    }
}
