package app.core.common.api;

import com.android.business.exception.BusinessException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import retrofit2.HttpException;

/**
 * Runs a platform request and returns its answer, or turns its failure into a BusinessException:
 * 401 (the server's challenge or a refused session) gives 3 with the answer's body as description,
 * any other HTTP error 2, a time-out 13 and any other connection failure 1.
 */
public class ResponseUnwrapper {

    public static <T> T unwrap(Observable<T> call) throws BusinessException {
        try {
            return call.blockingFirst();
        } catch (HttpException e) {
            String body = null;
            try {
                body = e.response().errorBody().string();
            } catch (Exception ignored) {
            }
            BusinessException error = new BusinessException(e.code() == 401 ? 3 : 2, body);
            error.initCause(e);
            throw error;
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            if (!(cause instanceof IOException)) {
                throw e;
            }
            BusinessException error = new BusinessException(cause instanceof SocketTimeoutException ? 13 : 1, cause.toString());
            error.initCause(cause);
            throw error;
        }
    }
}
