/*
 * Requests a set of runtime permissions through an Intent and reports each permission's grant
 * state as a map. getSynchronousResult is checked first and may answer without a launch. When it
 * returns null, the Intent from createIntent carries the names under EXTRA_PERMISSIONS, and
 * parseResult reads the names and grant codes back from the result Intent.
 */
package contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionContract : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    
    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        @JvmStatic
        fun createRequestPermissionsIntent(permissions: Array<String>): Intent {
            return Intent(ACTION_REQUEST_PERMISSIONS)
                .putExtra(EXTRA_PERMISSIONS, permissions)
        }
    }
    
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createRequestPermissionsIntent(input)
    }
    
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, @JvmSuppressWildcards Boolean>>? {
        // With nothing to ask for, the answer is an empty map and nothing is launched.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            val map = input.associateWith { true }
            return SynchronousResult(map)
        }
        // If any permission is not yet granted, null is returned, which means the whole array is
        // requested.
        return null
    }
    
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        if (resultCode != RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val results = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (results == null || permissions == null) {
            return emptyMap()
        }
        // Grant codes become booleans and are paired with names by position. zip stops at the
        // shorter array, and toMap keeps the last value of a repeated name. For example, [CAMERA,
        // RECORD_AUDIO] with [PERMISSION_GRANTED, PERMISSION_DENIED] gives {CAMERA=true,
        // RECORD_AUDIO=false}.
        val resultsMap = results.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.toList().zip(resultsMap).toMap()
    }
}
