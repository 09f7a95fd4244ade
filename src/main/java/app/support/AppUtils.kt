package app.support

/** The signed CloudFront cookie of the session: the whole header and its three parts. */
object AppUtils {
    var pathDefault: String = ""
    var nameDefault: String = ""
    var tagDefault: String = ""
    var keyDefault: String = ""
}
