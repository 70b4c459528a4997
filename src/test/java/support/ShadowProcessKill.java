package support;

import android.os.Process;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * The device's process kill under the tests, where the app's process is the test JVM: the app's
 * CrashHandler, the default uncaught-exception handler, ends a crash with killProcess and then
 * System.exit. Here killProcess ends only the crashed thread, so the exit that would end the test
 * JVM is never reached. Set for every test in robolectric.properties.
 */
@Implements(Process.class)
public class ShadowProcessKill extends ShadowProcess {
    @Implementation
    protected static void killProcess(int pid) {
        ShadowProcess.killProcess(pid);
        throw new ThreadDeath();
    }
}
