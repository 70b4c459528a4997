package app.support;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import func.l_2;
import app.reflect.o_2;
import app.reflect.r_2;

/**
 * Waits up to 30 seconds for every upload to count down, then reports at most one outcome.
 */
public final class UploadResultWaiter implements Runnable {

    public final CountDownLatch latch;
    public final o_2 hasError;
    public final l_2 onError;
    public final r_2 errorMessage;
    public final l_2 onSuccess;
    public final List uploadedUrls;

    public UploadResultWaiter(CountDownLatch latch, o_2 hasError, l_2 onError, r_2 errorMessage, l_2 onSuccess, List uploadedUrls) {
        this.latch = latch;
        this.hasError = hasError;
        this.onError = onError;
        this.errorMessage = errorMessage;
        this.onSuccess = onSuccess;
        this.uploadedUrls = uploadedUrls;
    }

    @Override
    public final void run() {
        CountDownLatch latch = this.latch;
        o_2 hasError = this.hasError;
        l_2 onError = this.onError;
        r_2 errorMessage = this.errorMessage;
        l_2 onSuccess = this.onSuccess;
        List uploadedUrls = this.uploadedUrls;
        try {
            // Timeout and interruption both report the same message; with a null onError the
            // failure goes unreported, while onSuccess is never null-checked.
            if (!latch.await(30L, TimeUnit.SECONDS)) {
                if (onError != null) {
                    onError.invoke("上传超时");
                }
                return;
            }
            // Read only after the latch opens, so writes made before countDown are visible here.
            if (hasError.a) {
                if (onError != null) {
                    onError.invoke(errorMessage.a);
                }
            } else {
                onSuccess.invoke(uploadedUrls);
            }
        } catch (InterruptedException e) {
            if (onError != null) {
                onError.invoke("上传超时");
            }
        }
    }
}
