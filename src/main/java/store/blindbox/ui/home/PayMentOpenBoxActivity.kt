/*
 * Shows a blind box game after it has been paid for. The game id comes from the launching intent
 * and is used to fetch the game detail. On success the screen shows the machine title and reveals
 * the open button, which overlays the OpenBoxAnim fragment on the content. It also works out which
 * award entries the current user bought and sends an analytics event built from the first of them.
 */
package store.blindbox.ui.home

import android.os.Bundle
import android.view.View
import api.BlindboxApi
import app.binding.PayMentOpenBoxBinding
import com.gyf.immersionbar.ImmersionBar
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.util.Fragments
import app.api.ApiFactory
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.net.request.GameId
import store.blindbox.net.response.OpenGameDetail
import app.api.ErrorCodeMapper

class PayMentOpenBoxActivity : BaseActivity() {
    /**
     * Inflates the layout with no parent and then binds to the resulting view.
     */
    override val bind by lazy(LazyThreadSafetyMode.NONE) {
        PayMentOpenBoxBinding.bind(layoutInflater.inflate(R.layout.activity_payment_open_box, null, false))
    }
    private var gameId = ""
    /**
     * Set only in the detail success callback; reading it before then throws.
     */
    private lateinit var gameDetail: OpenGameDetail
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.layout_890)
            fitsSystemWindows(true)
            statusBarDarkFont(true, 0.2f)
            fullScreen(true)
            init()
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()
        registerBackKey { true }

        // Without a "gameId" extra the method returns here, so no detail is fetched and no
        // "cash_buy_box" event is sent; gameId stays empty.
        gameId = intent.getStringExtra("gameId") ?: return
        getGameDetail(gameId)
        App.trackEvent("cash_buy_box", null)
    }

    private fun getGameDetail(gameId: String) {
        val disposable = ApiFactory.create(BlindboxApi::class.java).getBlindboxGameDetail(GameId(gameId))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({ gameDetail ->
                if (gameDetail != null) {
                    this.gameDetail = gameDetail
                    bind.title.text = gameDetail.blindboxGame.machine.title
                    bind.openButton.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            // Adds the animation fragment into android.R.id.content so it covers
                            // the whole screen, passing it the fetched detail and "randomly" set
                            // to true.
                            Fragments.checkout(this@PayMentOpenBoxActivity, OpenBoxAnim())
                                .data("detail", gameDetail)
                                .data("randomly", true)
                                .into(android.R.id.content)
                        }
                    }

                    // award indices of the boxes bought by the current user
                    val list = this.gameDetail.blindboxSoldList!!.filter {
                        // Keeps only the sold entries whose buyer id matches the current user,
                        // then takes their award indices. For example, if the user's entries carry
                        // indices 3 and 7, list becomes [3, 7].
                        it.clientLite.objectId == UserObject.getUserId()
                    }.map { it.awardIndex }
                    // slice returns the award details at those positions in the same order, so
                    // with list [3, 7] element 0 is award detail 3 and matches list[0].
                    val pickByIndices = this.gameDetail.blindboxGame!!.machine.awardDetailList!!.slice(list)

                    // The event describes only the first box the user bought. Both prices pass
                    // through conversionAmountNotCurrencyMark as Long values.
                    App.trackEvent(
                        "box_create_order_success",
                        mapOf(
                            "machine_id" to gameDetail.blindboxGame.machine.objectId,
                            "box_name" to gameDetail.blindboxGame.machine.title,
                            "box_price" to UserObject.conversionAmountNotCurrencyMark(gameDetail.blindboxGame.machine.ticketPrice.toLong()),
                            "combo" to gameDetail.comboCount,
                            "order_id" to gameDetail.blindboxOrderId.toString(),
                            "goods_name" to pickByIndices[0].goodsObj.title,
                            "goods_price" to UserObject.conversionAmountNotCurrencyMark(pickByIndices[0].goodsObj.price.toLong()),
                            "goods_level" to pickByIndices[0].level,
                            "goods_index" to list[0],
                        )
                    )
                }
            }, defaultErrorConsumer())
        disposables.add(disposable)
    }
}
