/*
 * Adds credentials from App.loginInfo() to each outgoing OkHttp request and watches replies for
 * authentication failures. URLs containing a noAuthPaths entry get only a Bearer header. All other
 * URLs get a Bearer header plus headuc, noncestr, file, and encrypted timestamp and signature
 * headers, all built with a secp256r1 public key. After the chain proceeds, the reply is buffered
 * and its HTTP code and JSON state field are checked for 401, 403 or 408. The first match sets
 * tokenExpired and posts clearUserData to the main thread, and from then on replies are returned
 * without inspection.
 */
package app.auth

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.network.BaseInterceptor
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.spec.ECParameterSpec
import org.bouncycastle.math.ec.ECPoint
import org.bouncycastle.util.encoders.Base64Encoder
import org.bouncycastle.util.encoders.Encoder
import app.support.EcdhAesEncryptor
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.LoginInfoPO
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

/**
 * 认证拦截器
 * 职责：
 * 1. 无需鉴权的接口：仅添加 Authorization header（如果有 token）
 * 2. 需要鉴权的接口：添加完整的 ECC 签名（headuc、timestamp、noncestr、signature）和 Authorization header
 * 3. 检测认证失败错误（HTTP 状态码或 state=401/403/408），在主线程延迟处理
 *
 * @see app.network.BaseInterceptor
 */
class AuthInterceptor : BaseInterceptor() {

    /**
     * Set only by handleTokenExpired and never cleared in this class; once true, intercept stops
     * inspecting responses and later failures schedule no further clearing.
     */
    var tokenExpired = false // 标记 token 是否已失效，避免重复处理
    /**
     * Bound to the main looper so clearUserData runs on the UI thread whatever thread executes the
     * call.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) // 主线程Handler

    companion object {

        private val noAuthPaths = setOf(
            "Access/login",
            "Access/register",
            "APPLogin/GetYZM",
            "APPLogin/LoginRegist",
            "Access/resetPassword"
        )
    }


    /**
     * Clears the in-memory login through App.clearLogin, then empties loginInfoStore only when it
     * still holds saved logins.
     */
    fun clearUserData() {
        App.clearLogin()

        if (App.getInstance().loginInfoStore.getLoginList().isNotEmpty()) {
            App.getInstance().loginInfoStore.clear()
        }

        Log.i("AuthInterceptor", "用户数据已清除")
    }

    /**
     * 处理认证失败：只处理一次，延迟到主线程执行
     */
    fun handleTokenExpired() {
        // Both the status-code check and the state-field check can call this for the same reply;
        // the second call returns here.
        if (tokenExpired) {
            return // 已经处理过了，避免重复
        }

        // Set before posting so the flag takes effect at once for replies still arriving, not
        // after the 100 ms delay.
        tokenExpired = true
        Log.w("AuthInterceptor", "检测到 Token 失效（state=401/403/408），准备显示提示对话框...")

        // 延迟 100ms 在主线程执行
        mainHandler.postDelayed(
            {
                clearUserData()
            },
            100
        )
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()

        // 判断是否需要鉴权
        val requiresAuth = noAuthPaths.none { path ->
            url.contains(path)
        }

        // Each branch ends in chain.proceed, so response is the server reply to either the
        // bearer-only request or the signed request.
        val response = if (!requiresAuth) {
            // 无需鉴权的接口：仅添加 Authorization header（如果有 token）
            val userProper: LoginInfoPO? = App.loginInfo()
            val token = userProper?.token ?: ""

            // A missing or empty token sends the request unchanged.
            val newRequest = if (TextUtils.isEmpty(token)) {
                // 无 token 也继续，不添加 Authorization
                chain.request()
            } else {
                chain.request().newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()
            }
            chain.proceed(newRequest)
        } else {
            // 需要鉴权的接口：添加完整的 ECC 签名和 Authorization header
            val userProper: LoginInfoPO? = App.loginInfo()
            val tokenId = userProper?.userCiphertext ?: ""
            val token = userProper?.token ?: ""
            val keystring = userProper?.keystring ?: ""
            val eccKey = userProper?.eccKey ?: ""

            // 如果缺少关键信息，无法生成签名，但继续请求
            if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(keystring) ||
                TextUtils.isEmpty(token) || TextUtils.isEmpty(eccKey)
            ) {
                // If any of the four values is missing, the original request goes out with nothing
                // added, not even Authorization, even when a token exists.
                chain.proceed(request)
            } else {
                // 生成 ECC 签名和时间戳
                val currentTime = System.currentTimeMillis() / 1000
                // 获取椭圆曲线参数
                val curve: ECParameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1")
                val domain: ECDomainParameters = ECDomainParameters(curve.curve, curve.g.normalize(), curve.n, curve.h)
                // A hex key such as 04 followed by 128 more hex characters counts as raw here and
                // skips the Base64 branch.
                val isEccKeyBytes: Boolean = eccKey.matches(Regex("^0[4-6].*"))
                val isEccKeyStrbase64: Boolean = eccKey.matches(Regex("^[A-Za-z0-9+/=]+$"))
                var eccKeyHex: String = eccKey
                // Base64 形式的公钥先转换为 hex 字符串
                if (!isEccKeyBytes && isEccKeyStrbase64) {
                    val decoder: Encoder = Base64Encoder()
                    // Capacity is only a size hint: an 88-character Base64 key gives 88/4*3 = 66,
                    // while the decoded point is 65 bytes.
                    val b: ByteArrayOutputStream = ByteArrayOutputStream(eccKey.length / 4 * 3)
                    try {
                        (decoder as Base64Encoder).decode(eccKey, b)
                    } catch (e: Exception) {
                        throw IllegalStateException("unable to decode base64 string: " + e.message, e)
                    }
                    val decodedBytes: ByteArray = b.toByteArray()
                    val sb: StringBuilder = StringBuilder()
                    for (v: Byte in decodedBytes) {
                        // %02x on a Byte prints its unsigned value, so -1 becomes ff and every
                        // byte yields exactly two characters.
                        sb.append(String.format("%02x", v))
                    }
                    eccKeyHex = sb.toString()
                }
                // 65 bytes is one prefix byte plus 32-byte X and Y coordinates, giving 130 hex
                // characters; shorter compressed keys throw here, and the exception leaves
                // intercept.
                if (eccKeyHex.length != 2 * 65) {
                    throw IllegalArgumentException("公钥格式错误，需为uncompressed hex字符串，长度130字符，实际长度: ${eccKeyHex.length}")
                }
                val eccKeyBytes: ByteArray = EcdhAesEncryptor.hexToBytes(eccKeyHex)
                val q: ECPoint = curve.curve.decodePoint(eccKeyBytes)
                val publicKey: ECPublicKeyParameters = ECPublicKeyParameters(q, domain)
                // The value encrypted is the current time in whole seconds since the epoch, as
                // decimal text.
                val timestamp: String = EcdhAesEncryptor.encrypt(currentTime.toString(), publicKey)

                // ✅ 获取请求体内容（用于生成完整签名）
                val requestBodyContent = try {
                    // A null body yields an empty string, and so does a failure while writing the
                    // body.
                    request.body?.let { body ->
                        val buffer = Buffer()
                        body.writeTo(buffer)
                        buffer.readUtf8()
                    } ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                // ✅ 根据是否有请求体来确定签名内容
                val signature = try {
                    // Requests without a body sign the full URL string, query included; requests
                    // with a body sign the body text instead.
                    if (requestBodyContent.isEmpty()) {
                        EcdhAesEncryptor.encrypt(request.url.toString(), publicKey)
                    } else {
                        EcdhAesEncryptor.encrypt(requestBodyContent, publicKey)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An encryption failure aborts the call with this exception instead of sending
                    // the request unsigned.
                    throw RuntimeException("生成请求签名失败: ${e.message}", e)
                }

                // ✅ 检查是否为文件上传（multipart/form-data）
                val isMultipart =
                    request.body?.contentType()?.type == "multipart"

                // ✅ 构建新的 Request，只添加鉴权相关的 header
                val newRequest = request.newBuilder().apply {
                    // Multipart uploads still compute a signature but send an empty signature
                    // header together with file=true.
                    addHeader(
                        "signature",
                        if (isMultipart) "" else signature
                    ) // 如果是文件上传，签名为空字符串
                    addHeader("headuc", tokenId)
                    addHeader("timestamp", timestamp)
                    addHeader("noncestr", keystring)
                    addHeader("file", if (isMultipart) "true" else "false") // 是否是文件上传
                    addHeader("Authorization", "Bearer $token")
                }.build()

                chain.proceed(newRequest)
            }
        }

        // Replies are inspected only until the first auth failure; after that they pass through
        // untouched.
        if (!tokenExpired) {
            val responseBody = response.body
            if (responseBody != null) {
                val source = responseBody.source()
                // Pulls the whole body into memory so it can be read here and still handed on to
                // the caller.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer

                val contentType = responseBody.contentType()
                val charset: Charset = contentType?.charset(Charset.forName("UTF-8"))
                    ?: Charset.forName("UTF-8")

                // Reading a clone leaves the buffered bytes intact for the rebuilt body below.
                val responseBodyString = buffer.clone().readString(charset)

                // 方式1：检查 HTTP 状态码
                val statusCode = response.code
                if (statusCode == 401 || statusCode == 403 || statusCode == 408) {
                    Log.w("AuthInterceptor", "检测到 HTTP 状态码 $statusCode")
                    handleTokenExpired()
                }

                // 方式2：检查响应体中的 state 字段
                try {
                    // Non-object bodies throw here and are ignored; optInt turns a numeric string
                    // such as "401" into 401 and falls back to -1 otherwise.
                    val jsonObject = JSONObject(responseBodyString)
                    if (jsonObject.has("state")) {
                        val stateCode = jsonObject.optInt("state", -1)
                        if (stateCode == 401 || stateCode == 403 || stateCode == 408) {
                            Log.w("AuthInterceptor", "检测到响应体 state=$stateCode")
                            handleTokenExpired()
                        }
                    }
                } catch (e: Exception) {
                    // JSON 解析失败，不影响后续处理
                }

                // The caller gets an in-memory copy of the buffered bytes with the original
                // content type.
                val newResponseBody = buffer.clone().readByteArray()
                    .toResponseBody(contentType)
                return response.newBuilder().body(newResponseBody).build()
            }
        }

        // Reached when tokenExpired was already true or the response had no body.
        return response
    }
}
