/*
 * Launches a caller-built Intent as is and wraps the returned code and Intent in an ActivityResult
 * without reading either.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

public class PassThroughContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
