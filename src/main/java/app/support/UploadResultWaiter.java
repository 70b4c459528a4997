/*
 * Blocks its thread until a latch opens, then reports one upload outcome. If the latch stays
 * closed for 30 seconds or the wait is interrupted, a non-null onError gets a timeout message. If
 * hasError is set, a non-null onError gets the stored message; otherwise onSuccess gets the URL
 * list. The latch, both Ref holders and the list are shared with the code that counts the latch
 * down.
 */
package app.support;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class UploadResultWaiter implements Runnable {

    public final CountDownLatch latch;
    public final Ref.BooleanRef hasError;
    public final Function1 onError;
    public final Ref.ObjectRef errorMessage;
    public final Function1 onSuccess;
    public final List uploadedUrls;

    public UploadResultWaiter(CountDownLatch latch, Ref.BooleanRef hasError, Function1 onError, Ref.ObjectRef errorMessage, Function1 onSuccess, List uploadedUrls) {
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
        Ref.BooleanRef hasError = this.hasError;
        Function1 onError = this.onError;
        Ref.ObjectRef errorMessage = this.errorMessage;
        Function1 onSuccess = this.onSuccess;
        List uploadedUrls = this.uploadedUrls;
        try {
            // Writes made before countDown are visible once await returns true, which is why
            // hasError, errorMessage and uploadedUrls are read only after this point.
            if (!latch.await(30L, TimeUnit.SECONDS)) {
                if (onError != null) {
                    onError.invoke("上传超时");
                }
                return;
            }
            if (hasError.element) {
                if (onError != null) {
                    onError.invoke(errorMessage.element);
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
