/*
 * Keeps a process-wide weak reference to the current Activity and a queue of marquee messages with
 * no duplicates among those still waiting. setCurrentActivity stores the activity, and
 * getCurrentActivity returns it until the garbage collector clears it. addMarquee enqueues a
 * message only if it is not already waiting, and pollMarquee removes the oldest one.
 */
package store.blindbox.util;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TopActivityManager {
  private static final String TAG = "MyActivityManager";
  private WeakReference<Activity> currentActivityWeakRef;
  public ConcurrentLinkedQueue<String> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();

  public static TopActivityManager getInstance() {
    return instance;
  }

  public static TopActivityManager instance = new TopActivityManager();

  public Activity getCurrentActivity() {
    if (currentActivityWeakRef != null) {
      // Returns null once the activity has been collected, because the reference is weak.
      return currentActivityWeakRef.get();
    } else {
      return null;
    }
  }

  public void setCurrentActivity(Activity activity) {
    currentActivityWeakRef = new WeakReference<Activity>(activity);
    Log.d(TAG, currentActivityWeakRef.get().getClass().getSimpleName());
  }

  public void addMarquee(String msg){
    if (concurrentLinkedQueue == null){
      concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
    }
    // Only messages still in the queue are checked, so a message that was already polled can be
    // queued again.
    if (!concurrentLinkedQueue.contains(msg)){
      concurrentLinkedQueue.add(msg);
    }
    Log.d("---MarqueePopup", "addMarquee:" + concurrentLinkedQueue.size()+ "");
  }
  public String pollMarquee(){
    Log.d("---MarqueePopup", "pollMarquee:" + concurrentLinkedQueue.size()+ "");
    // Returns null when the queue is empty.
    return  concurrentLinkedQueue.poll();
  }
}
