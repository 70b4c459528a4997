package app.click;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a handler that a library keeps private to its class (the body of one of its lambdas), as
 * the library's own listener would.
 */
public final class LibraryHandler {

    private LibraryHandler() {
    }

    public static void run(Object receiver, Class<?> owner, String handler, Object... args) {
        try {
            for (Method method : owner.getDeclaredMethods()) {
                if (method.getName().equals(handler)) {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                    return;
                }
            }
            throw new NoSuchMethodException(owner.getName() + "." + handler);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
