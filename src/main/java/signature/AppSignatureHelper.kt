/*
 * getAppSignatures asks the package manager for this package's own signing certificates and
 * returns one short string per certificate, in the order given. With no certificates it returns an
 * empty list.
 */
package signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * The app's signature hashes: for each signing certificate, the first 11 Base64 characters of
 * SHA-256 over "package certificate".
 */
class AppSignatureHelper(private val context: Context) {

    fun getAppSignatures(): ArrayList<String> {
        val hashes = ArrayList<String>()
        val packageName = context.packageName
        val signatures = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: return hashes
        for (signature in signatures) {
            // A new digest for each certificate, so no state carries over from one hash to the
            // next.
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update("$packageName ${signature.toCharsString()}".toByteArray(StandardCharsets.UTF_8))
            // A 32-byte SHA-256 digest encodes to 43 Base64 characters without padding, so the
            // 11-character prefix always exists.
            val hash = Base64.encodeToString(digest.digest(), Base64.NO_PADDING or Base64.NO_WRAP)
            hashes.add(hash.substring(0, 11))
        }
        return hashes
    }
}
