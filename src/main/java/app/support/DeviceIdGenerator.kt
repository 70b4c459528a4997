package app.support

import android.content.Context
import android.os.Build
import java.util.UUID

/**
 * 设备ID生成器
 * 用于生成设备标识符
 */
class DeviceIdGenerator {
    companion object {
        /**
         * 获取设备ID
         * 基于多个设备特征字段生成设备标识符
         * @param context 上下文，用于获取包名
         * @return 设备标识符字符串
         */
        @JvmStatic
        fun getDeviceId(context: Context): String {
            val m_szDevIDShort = "calvera-" + context.packageName
            var devId = ""
            // Each field adds the digit of its length mod 10, so devId is twelve digits. For
            // example, BRAND "google" adds "6" and a 12-character MODEL adds "2".
            devId += Build.BOARD.length % 10
            devId += Build.BRAND.length % 10
            devId += Build.DEVICE.length % 10
            devId += Build.DISPLAY.length % 10
            devId += Build.HOST.length % 10
            devId += Build.ID.length % 10
            devId += Build.MANUFACTURER.length % 10
            devId += Build.MODEL.length % 10
            devId += Build.PRODUCT.length % 10
            devId += Build.TAGS.length % 10
            devId += Build.TYPE.length % 10
            devId += Build.USER.length % 10
            // The id changes only with these lengths and the package name.
            return UUID(devId.hashCode().toLong(), m_szDevIDShort.hashCode().toLong()).toString()
        }
    }
}
