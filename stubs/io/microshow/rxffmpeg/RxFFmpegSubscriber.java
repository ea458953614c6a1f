// Stand-in for the RxFFmpeg library (not served): the callbacks of one command run by RxFFmpegInvoke.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {

    private volatile boolean mDisposed;

    public abstract void onFinish();

    /** @param progress percent done, 0..100; @param progressTime the position reached, in ms */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    /** No callback reaches this subscriber afterwards; the command itself keeps running. */
    public void dispose() {
        mDisposed = true;
    }

    public boolean isDisposed() {
        return mDisposed;
    }
}
