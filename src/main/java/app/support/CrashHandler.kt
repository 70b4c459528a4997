/*
 * Serves as an uncaught-exception handler that writes a crash report and then kills the process.
 * The lazily built singleton holds a context and a log directory that callers set. On a crash it
 * starts a DispatchTask thread and fills deviceInfo with the package version and each Build field,
 * read by reflection. It then writes those entries plus the stack traces of the cause chain to a
 * timestamped file, waits one second and exits.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import app.callback.DispatchTask
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * 崩溃处理器
 * 捕获未捕获的异常，收集设备信息和崩溃日志，并保存到本地
 */
@SuppressLint("SimpleDateFormat")
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    
    companion object {
        @Volatile
        private var sInstance: CrashHandler? = null

        // 提供instance
        val instance: CrashHandler
            get() = sInstance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from each building an
                // instance. The volatile field makes the published instance visible to other
                // threads.
                sInstance ?: CrashHandler().also { sInstance = it }
            }
    }
    
    /** 上下文 */
    var context: Context? = null
    
    /** 用来存储设备信息和异常信息 */
    val deviceInfo = HashMap<String, String>()
    
    /** 用于格式化日期,作为日志文件名的一部分 */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
    
    /** 崩溃日志保存目录 */
    var logDirectory: String = ""
    
    /**
     * 处理未捕获的异常
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // This thread is started but not joined, so it may still be running during the one-second
        // wait in exit.
        Thread(DispatchTask(this, ex, 6)).start()
        // 收集设备信息
        collectDeviceInfo()
        // 保存错误报告文件
        saveCrashInfoToFile(ex)
        // 退出程序
        exit()
    }
    
    /**
     * 收集设备信息
     */
    private fun collectDeviceInfo() {
        // Without a context nothing is collected, and the report holds only the stack traces plus
        // any entries left from earlier calls.
        val ctx = context ?: return
        try {
            val pm = ctx.packageManager
            val pi = pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
            if (pi != null) {
                // A null versionName is stored as the text "null".
                val versionName = if (pi.versionName == null) "null" else pi.versionName
                val versionCode = pi.versionCode.toString()
                deviceInfo["versionName"] = versionName
                deviceInfo["versionCode"] = versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("CrashHandler", "an error occurred when collect package info", e)
        }
        
        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        val fields = Build::class.java.declaredFields
        // Each declared field of Build becomes a key. A field that cannot be read is logged and
        // skipped.
        for (field in fields) {
            try {
                field.isAccessible = true
                val value = field.get(null)?.toString() ?: "null"
                deviceInfo[field.name] = value
                Log.d("CrashHandler", "${field.name} : $value")
            } catch (e: Exception) {
                Log.e("CrashHandler", "an error occurred when collect crash info", e)
            }
        }
    }
    
    /**
     * 保存错误信息到文件中
     */
    private fun saveCrashInfoToFile(ex: Throwable) {
        val infos = StringBuffer()
        for ((key, value) in deviceInfo) {
            infos.append("$key=$value\n")
        }
        
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        ex.printStackTrace(pw)
        var cause = ex.cause
        
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw)
            cause = cause.cause
        }
        pw.close()
        val result = sw.toString()
        infos.append(result)
        
        try {
            val timestamp = System.currentTimeMillis()
            val time = dateFormat.format(Date())
            // The file name is crash-<time>-<millis>.log. The millisecond count keeps two crashes
            // in the same second apart.
            val fileName = "crash-$time-$timestamp.log"
            
            // 外部存储已挂载时保存文件
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val path = logDirectory
                val dir = File(path)
                if (!dir.exists()) {
                    // Missing directories, parents included, are created.
                    dir.mkdirs()
                }
                val fos = FileOutputStream(File(path, fileName))
                fos.write(infos.toString().toByteArray())
                fos.close()
                Log.i("CrashHandler", "Crash日志已保存: $fileName")
            }
        } catch (e: Exception) {
            Log.e("CrashHandler", "保存Crash日志失败: ${e.message}")
        }
    }
    
    /**
     * 退出应用程序
     */
    private fun exit() {
        try {
            // The one-second sleep gives logging and the dispatch thread time before the process
            // is killed.
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            Log.e("CrashHandler", "error: ", e)
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
    }
}
