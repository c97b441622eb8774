/*
 * Unwraps a Resp into its result for an RxJava map step, and turns any positive error code into
 * navigation or event side effects followed by an exception. A code of zero or below returns the
 * result, which must be non-null or requireNonNull throws NullPointerException. A positive code
 * runs the side effect for its case and then reaches the ApiException after the switch, so no
 * positive code ever returns a value.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import auth.AuthException;

import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.util.ActManager;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.Objects;

import store.blindbox.App;
import store.blindbox.event.APiDialogEvent;
import store.blindbox.event.RefreshHomeEvent;
import store.blindbox.event.RefreshPageEvent;
import store.blindbox.net.response.Resp;
import store.blindbox.ui.MainActivity;

public final class ErrorCodeMapper<T> implements Function<Resp<T>, T> {

  @Override public T apply(Resp<T> t) {
    if (t.getErrorCode() > 0) {
      int errorCode = t.getErrorCode();
      switch (errorCode) {
        case 1:
          // Codes 1 and 5 post the same dialog event type, with argument 1 and 2 respectively.
          AndroidExtKt.postStickyEvent(new APiDialogEvent(1));
          break;
        case 2:
          // Only code 2 throws AuthException. Codes 3 and all unlisted codes throw ApiException at
          // once, skipping side effects.
          throw new AuthException(2);
        case 3:
          throw new ApiException(t.getErrorCode(), t.getErrorMsg());
        case 5:
          AndroidExtKt.postStickyEvent(new APiDialogEvent(2));
          break;
        case 201:
          AndroidExtKt.postEvent(new RefreshPageEvent());
          break;
        case 202: {
          // The last tracked activity is the one finished. With none tracked, nothing is finished
          // and the ApiException still follows.
          Activity activity = CollectionsKt.lastOrNull(ActManager.getActivityList());
          if (activity != null) {
            activity.finish();
          }
          break;
        }
        case 203: {
          Activity activity = CollectionsKt.lastOrNull(ActManager.getActivityList());
          if (activity != null) {
            activity.finish();
          }
          AndroidExtKt.postEvent(new RefreshPageEvent());
          break;
        }
        case 204: {
          ActManager.killAll();

          Context context = App.Companion.getContext();
          Context applicationContext = context.getApplicationContext();
          // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK
          // makes MainActivity the only activity in the new task after killAll.
          Intent intent = new Intent(context, MainActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          applicationContext.startActivity(intent);
          break;
        }
        case 205: {
          ActManager.killAll();

          Context context = App.Companion.getContext();
          Context applicationContext = context.getApplicationContext();
          Intent intent = new Intent(context, MainActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          applicationContext.startActivity(intent);

          AndroidExtKt.postStickyEvent(new RefreshHomeEvent());
          break;
        }
        case 206: {
          // Kills every tracked activity but the last: with [A, B, C], take(2) yields A and B and
          // leaves C. With an empty list, take gets -1 and Kotlin throws IllegalArgumentException
          // instead of ApiException.
          for (Activity activity : CollectionsKt.take(ActManager.getActivityList(),
              ActManager.getActivityList().size() - 1)) {
            ActManager.killActivity(activity.getClass());
          }
          break;
        }
        case 207: {
          for (Activity activity : CollectionsKt.take(ActManager.getActivityList(),
              ActManager.getActivityList().size() - 1)) {
            ActManager.killActivity(activity.getClass());
          }
          AndroidExtKt.postStickyEvent(new RefreshHomeEvent());
          break;
        }
        default:
          throw new ApiException(t.getErrorCode(), t.getErrorMsg());
      }
      // Every positive error code ends in an ApiException once its side effects have run
      throw new ApiException(t.getErrorCode(), t.getErrorMsg());
    }
    // Reached only when the error code is zero or negative.
    T result = t.getResult();
    Objects.requireNonNull(result);
    return result;
  }
}
