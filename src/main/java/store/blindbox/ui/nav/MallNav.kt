package store.blindbox.ui.nav

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.daldeno.devbox.core.base.BaseFragment
import com.daldeno.devbox.core.ext.fragment.viewBinding

import binding.MallNavBinding
import store.blindbox.R
import store.blindbox.ui.mall.GiftCardFragment
import store.blindbox.ui.mall.GoodsItemFragment
import store.blindbox.ui.mall.VoucherFragment
import store.blindbox.ui.nav.viewImp.MainNavi

/**
 * Navigation Mall 商城: a pager of the three shop pages, gift card (ShoppingType 8), voucher (7)
 * and goods (6), switched by the three buttons above it in that order.
 */
class MallNav : BaseFragment(R.layout.mall_nav), MainNavi {

    override val bind: MallNavBinding by viewBinding(MallNavBinding::bind)

    companion object {
        const val INDEX = 1

        @JvmStatic
        fun onFirstButtonClick(binding: MallNavBinding, view: View) {
            selectPage(binding, 0)
        }

        @JvmStatic
        fun onSecondButtonClick(binding: MallNavBinding, view: View) {
            selectPage(binding, 1)
        }

        @JvmStatic
        fun onThirdButtonClick(binding: MallNavBinding, view: View) {
            selectPage(binding, 2)
        }

        /** Shows page [index] and marks its button as the selected one. */
        private fun selectPage(binding: MallNavBinding, index: Int) {
            if (binding.pager.currentItem != index) {
                binding.pager.currentItem = index
            }
            val buttons = arrayOf(binding.firstButton, binding.secondButton, binding.thirdButton)
            buttons.forEachIndexed { i, button -> button.isSelected = i == index }
        }
    }

    /**
     * The pages load themselves when they become visible (setUserVisibleHint), which the legacy
     * FragmentPagerAdapter behaviour calls (as MainActivity's TabPagerAdapter does for the tabs).
     */
    private val pages = arrayOf<Fragment>(GiftCardFragment(), VoucherFragment(), GoodsItemFragment())

    override fun onSetupFragment(view: View, savedInstanceState: Bundle?) {
        bind.apply {
            pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int = pages.size

                override fun getItem(position: Int): Fragment = pages[position]
            }
            pager.offscreenPageLimit = pages.size
            // A swipe keeps the buttons in step with the page shown.
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    selectPage(this@apply, position)
                }
            })
            firstButton.setOnClickListener(MallNavClickListener(this, 0))
            secondButton.setOnClickListener(MallNavClickListener(this, 1))
            thirdButton.setOnClickListener(MallNavClickListener(this, 2))
            selectPage(this, pager.currentItem)
        }
    }

    override fun updateFireCoin() {
    }

    override fun onRefresh() {
    }
}
