/*
 * Subclasses implement workInBackground, which may throw. doInBackground catches any exception,
 * stores it and returns null. onPostExecute then runs on the main thread and calls onFailure if an
 * exception was stored, otherwise onSuccess with the result.
 */
package com.norrotix.ffmpeg.video.help;

import android.os.AsyncTask;

/**
 * @apiNote 说明：耗时任务工具类
 */
public abstract class WorkTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private Exception exception;

    /**
     * 异步方法在后台执行工作
     *
     * @throws Exception
     */
    abstract public Result workInBackground(Params... params) throws Exception;

    /**
     * 成功回调
     *
     * @param t 执行结果
     */
    protected void onSuccess(Result t) {
    }

    /**
     * 异常回调
     *
     * @param e 执行时抛出的异常
     */
    protected void onFailure(Exception e) {
    }

    @Override
    protected Result doInBackground(Params... params) {
        try {
            return workInBackground(params);
        } catch (Exception exception) {
            this.exception = exception;
        }
        return null;
    }

    @Override
    final protected void onPostExecute(Result result) {
        // A null result can mean either success or failure, so this check on the stored exception
        // decides which callback runs.
        if (exception != null) {
            onFailure(exception);
        } else {
            onSuccess(result);
        }
    }
}
