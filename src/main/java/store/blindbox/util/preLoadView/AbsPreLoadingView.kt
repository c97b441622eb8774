/*
 * Returns the preloaded view cached for the intent, detached from any parent, or else reflectively
 * builds one through its Context constructor and attaches the intent.
 */
package store.blindbox.util.preLoadView

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import kotlin.reflect.KClass

fun <T : AbsPreLoadingView> KClass<T>.getOrCreate(intent: Intent, context: Context): AbsPreLoadingView {
    var view = AbsPreLoadingView.getCache(intent)
    if (view != null) {
        print("获取预加载视图")
        // Android throws if a view that still has a parent is added to another one, so the cached
        // view is removed first.
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
        return view as AbsPreLoadingView
    }
    view = this.java.getConstructor(Context::class.java).newInstance(context)
    view?.attach(intent)
    return view!!
}
