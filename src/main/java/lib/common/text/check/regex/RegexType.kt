package lib.common.text.check.regex

/** What a text must look like, with the message shown when it doesn't. */
enum class RegexType(val regex: Regex, val message: String) {
    PHONE_NUMBER(Regex("^1\\d{10}$"), "请输入正确的手机号"),
    MSG_CODE(Regex("^\\d{4,6}$"), "请输入正确的验证码")
}
