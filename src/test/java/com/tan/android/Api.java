package com.tan.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.api.ResponseCallback;
import app.api.request.BaseService;
import java.util.function.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Call;

/** Sends one call through a service the way the presenters do and waits for its answer. */
final class Api {

    /** What the service handed to its callback. */
    static final class Answer {
        /**
         * These are set by the callback; when no answer came in time, done stays false and both
         * values stay null.
         */
        Object data;
        Object error;
        boolean done;
    }

    static Answer send(BaseService service, Call<ResponseBody> call) throws InterruptedException {
        // The call is enqueued exactly as the presenters do, so that the service's own answer
        // handling runs.
        return send(callback -> service.enqueue(call, callback));
    }

    /** Runs a request that hands its answer to the given callback. */
    static Answer send(Consumer<ResponseCallback> request) throws InterruptedException {
        final Answer answer = new Answer();
        request.accept(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                answer.data = data;
                answer.done = true;
            }

            @Override
            public void onError(Object error) {
                answer.error = error;
                answer.done = true;
            }
        });
        // This polls for up to 200 rounds of 25 ms, about 5 seconds. The main looper is idled each
        // round so that callbacks posted to it run; on time-out the unfinished answer is returned.
        for (int i = 0; i < 200 && !answer.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return answer;
    }

    private Api() {
    }
}
