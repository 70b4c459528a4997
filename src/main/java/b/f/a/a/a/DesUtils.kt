package b.f.a.a.a

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.Formatter
import android.util.Base64
import androidx.core.content.ContextCompat
import java.io.File
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * The older screens' helper: the protocol's DES encoding of request data (ArgDesParam.Data and the
 * SMS key), permission checks, the cache size and clearing, and reading an asset as text.
 */
object DesUtils {

    /** DES/CBC/PKCS5Padding with the key's first 8 bytes as key and IV; the result is Base64. */
    @JvmStatic
    fun encrypt(data: String, key: String): String {
        val keyBytes = key.toByteArray(Charsets.UTF_8).copyOf(8)
        val secret = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(keyBytes))
        val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secret, IvParameterSpec(keyBytes))
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The size of the internal and external cache folders, formatted for display. */
    @JvmStatic
    fun getCacheSize(context: Context): String =
        Formatter.formatFileSize(context, sizeOf(context.cacheDir) + sizeOf(context.externalCacheDir))

    /** Deletes what the folder holds; the folder itself stays. */
    @JvmStatic
    fun clearDir(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun readAsset(name: String, context: Context): String =
        context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }

    private fun sizeOf(file: File?): Long =
        file?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
