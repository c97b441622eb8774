/*
 * Banner carousel built from a ViewPager2 inflated into a RelativeLayout. The adapter must be
 * assigned before setData. setData records dataSize, hands the list to the adapter and, for a
 * non-empty list, runs setupViewPager. That step applies side padding, the loop flag, the start
 * page, the page callback and the offscreen limit, then starts auto play. Auto play runs as a
 * delayed task on a Handler. Touches pause and resume it, and so do lifecycle start and stop
 * events. The fields dataSize and adapter are shared by every method and decide whether looping,
 * position mapping and auto play take effect.
 */
package store.blindbox.widget.banner

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import java.util.Objects
import store.blindbox.R
import banner.BannerAdapter2

/**
 * Banner
 *
 */
class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0), LifecycleObserver {
    /**
     * setData and setupViewPager throw NullPointerException through requireNonNull while this is
     * null.
     */
    var adapter: BannerAdapter2<T, *>? = null

    var offscreenPageLimit = 3
    var pageMargin = 0
    /**
     * The value -1 leaves the pager unpadded. Any other value shows neighbouring pages inside
     * pageMargin + revealWidth of padding on each side.
     */
    var revealWidth = -1
    var indicatorEnabled: Boolean = false

    /**
     * Delay in milliseconds that startAutoPlay passes to postDelayed.
     */
    var autoPlayInterval: Long = 3000
    var isAutoPlay: Boolean = false
    var canLoop: Boolean = false
    /**
     * Set by setData and setNewData. Looping, the wrap-around mapping and auto play only act when
     * it is above 1.
     */
    private var dataSize: Int = 0

    private var currentPosition: Int = 0

    init {
        dpToPx(5)
    }

    lateinit var mViewPager: ViewPager2
    var compositePageTransformer: CompositePageTransformer? = null
    var marginPageTransformer: MarginPageTransformer? = null
    var onPageClickListener: BannerAdapter2.OnPageClickListener? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * autoPlayTask runs on that thread.
     */
    private val handler = Handler()
    private val autoPlayTask: Runnable = AutoPlayTask(this)
    private var pageScrollListener: OnPageScrollListener? = null

    init {
        View.inflate(context, R.layout.layout_banner, this)
        mViewPager = findViewById(R.id.vp_main)
        // A CompositePageTransformer is installed at once so that further transformers can be
        // added to it later.
        compositePageTransformer = CompositePageTransformer()
        mViewPager.setPageTransformer(compositePageTransformer)
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }


    /**
     * 设置指示点
     * @param currentIndex
     */
    private fun setIndicatorDots(currentIndex: Int) {
        if (indicatorEnabled && dataSize > 1) {
            val selectedPosition = currentIndex % dataSize
            val realPosition = currentPosition % dataSize
            // the indicator layout is never initialized
            throw UninitializedPropertyAccessException("lateinit property mIndicatorLayout has not been initialized")
        }
    }

    private fun setupViewPager(list: List<T>) {

        Objects.requireNonNull(adapter, "You must set adapter for BannerViewPager")

        if (revealWidth != -1) {
            // Child 0 of a ViewPager2 is its internal RecyclerView. With pageMargin 10 and
            // revealWidth 20, it gets 30 px of padding on each side, and clipToPadding false draws
            // pages into that padding.
            val recyclerView: RecyclerView = mViewPager.getChildAt(INITIAL_VALUE) as RecyclerView
            recyclerView.setPadding(
                pageMargin + revealWidth,
                INITIAL_VALUE, pageMargin + revealWidth, INITIAL_VALUE
            )
            recyclerView.clipToPadding = false
        }

        adapter!!.setCanLoop(canLoop)
        adapter!!.setPageClickListener(onPageClickListener)

        mViewPager.adapter = adapter
        if (dataSize > 1 && canLoop) {
            // Item在正中间
            currentPosition = (Int.MAX_VALUE / 2) - (Int.MAX_VALUE / 2) % dataSize
            mViewPager.setCurrentItem(currentPosition, false)
        } else {
            mViewPager.setCurrentItem(INITIAL_VALUE, false)
        }

        // Unregistering first keeps repeated setData calls from registering the callback twice.
        mViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mViewPager.registerOnPageChangeCallback(pageChangeCallback)

        mViewPager.offscreenPageLimit = offscreenPageLimit

        startAutoPlay()
    }

    fun setData(data: List<T>) {
        Objects.requireNonNull(adapter, "You must set adapter for BannerViewPager")
        // An empty list still reaches the adapter, but setup is skipped, so no start page is set
        // and auto play does not start.
        dataSize = data.size

        adapter!!.setData(data)
        if (data.isNotEmpty()) {
            setupViewPager(data)
        }
    }

    fun dpToPx(px: Int): Int {
        // The 0.5 rounds to the nearest pixel. At density 2.0, 5 gives 10.5 and then 10.
        return (Resources.getSystem().displayMetrics.density * px + 0.5f).toInt()
    }

    /**
     * 页面滑动监听
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setIndicatorDots(position)
            // Falls back to the raw page index when adapter is null.
            pageScrollListener?.onPageSelected(adapter?.getRealPosition(position) ?: position)
        }
    }



    /**
     * 设置当前位置
     * @param position
     * @param smoothScroll
     */
    fun setCurrentPosition(position: Int, smoothScroll: Boolean) {
        if (canLoop && dataSize > 1) {
            val viewPagerCurrentPosition: Int = mViewPager.currentItem
            val adapterPosition: Int = adapter!!.getRealPosition(viewPagerCurrentPosition)

            if (viewPagerCurrentPosition != position) {
                if (position == 0 && adapterPosition == dataSize - 1) {
                    // Going from the last real item to 0 steps one raw page forward instead of
                    // moving back dataSize - 1 pages. The next branch mirrors this case.
                    mViewPager.setCurrentItem(viewPagerCurrentPosition + 1, smoothScroll)
                } else if (adapterPosition == 0 && position == dataSize - 1) {
                    mViewPager.setCurrentItem(viewPagerCurrentPosition - 1, smoothScroll)
                } else {
                    // The target is offset from the current raw page. Real index 2 at raw page
                    // 1000 with position 4 gives 1002.
                    mViewPager.setCurrentItem(position - adapterPosition + viewPagerCurrentPosition, smoothScroll)
                }
            }
        } else {
            mViewPager.setCurrentItem(position, smoothScroll)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press pauses auto play so pages do not move under the finger. Lifting,
                // cancelling or touching outside restarts it. super still dispatches every event.
                stopAutoPlay()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                startAutoPlay()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun startAutoPlay() {
        if (isAutoPlay && adapter != null && dataSize > 1) {
            // Clearing any pending task first keeps at most one auto play post queued.
            stopAutoPlay()
            handler.postDelayed(autoPlayTask, autoPlayInterval)
        }
    }

    fun stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask)
    }

    /**
     * These handlers only run after the view is added as an observer of a LifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner?) {
        startAutoPlay()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner?) {
        stopAutoPlay()
    }

    fun setNewData(list: List<T>) {
        if (adapter != null && list.isNotEmpty()) {
            // Auto play is stopped and not restarted here. An empty list is ignored, so dataSize
            // keeps its old value.
            stopAutoPlay()
            dataSize = list.size
            adapter!!.setData(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    fun setOnPageScorllListener(PageScorllListener: OnPageScrollListener) {
        this.pageScrollListener = PageScorllListener
    }

    fun setOrientation(orientation: Boolean) {
        if (orientation) {
            mViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        } else {
            mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
    }

    /**
     * 当页面滑动作用回调接口
     *
     */
    interface OnPageScrollListener {
        fun onPageSelected(position: Int)
    }
}
