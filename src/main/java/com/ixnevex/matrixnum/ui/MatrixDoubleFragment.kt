/*
 * Shows a two-tab screen in which a MagicIndicator tab strip is bound to a ViewPager holding two
 * fixed child fragments. A JSON string passed to newInstance is parsed into a StateResp in
 * onCreate. onViewCreated uses that StateResp to decide whether to color the top strip view and
 * size it to the status bar height. The context saved in onAttach is later used for resources and
 * for the navigator, so attach must run before view creation. The titles and fragments lists are
 * matched by index: the indicator counts titles and the adapter counts fragments.
 */
package com.ixnevex.matrixnum.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.ixnevex.matrixnum.R
import com.ixnevex.matrixnum.bean.StateResp
import com.pelnelix.ventures.base.TMFragment
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 两个tab：推荐、关注
 */
class MatrixDoubleFragment : TMFragment() {

    private lateinit var mContext: Context
    private lateinit var viewLine: View   // 用于根据接口配置实现沉浸式状态栏效果
    private lateinit var magicIndicator: MagicIndicator
    private lateinit var viewPager: ViewPager
    val titles = listOf("推荐", "关注")
    /**
     * The two child fragments are built once with this host and returned by index, so their order
     * must match titles.
     */
    private val fragments = listOf(
            MediaClassFragment.newInstance("new", ""),
            NMediaFragment())
    private var stateResp: StateResp? = null
    // 主题色
    internal val themeColor by lazy { Color.parseColor(TMSharedPUtil.getTMThemeColor(viewPager.context)) }

    companion object {
        /**
         * The JSON is only stored here under "json_parameter"; it is parsed later in onCreate.
         */
        fun newInstance(jsonStr: String): MatrixDoubleFragment {
            val fragment = MatrixDoubleFragment()
            val args = Bundle()
            args.putString("json_parameter", jsonStr)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val json = it.getString("json_parameter", "")
            // A missing or empty argument leaves stateResp null, and onViewCreated then skips the
            // strip setup.
            if (json.isNotEmpty()) stateResp = Gson().fromJson(json, StateResp::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_matrix_double, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLine = view.findViewById(R.id.viewLine)
                // Looks up the platform status_bar_height dimension by name; getIdentifier returns
                // 0 when the name is not found, which selects the fallback below.
                val statusResId: Int = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android")
                val statusHeight = if (statusResId > 0) { // 根据资源ID获取响应的尺寸值
                    mContext.getResources().getDimensionPixelSize(statusResId)
                } else {
                    // The fallback is 20dp rounded up to whole pixels; for example, a density of
                    // 2.75 gives 55 pixels.
                    Math.ceil((20 * resources.displayMetrics.density).toDouble()).toInt()
                }
                stateResp?.let {
                    // The strip is changed only when stateShow is true. A null or empty stateColor
                    // makes it transparent, and any other value goes to Color.parseColor as given.
                    if (it.stateShow) {
                        val color = if (it.stateColor.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(it.stateColor)
                        viewLine.setBackgroundColor(color)
                        val params = viewLine.layoutParams
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = statusHeight
                        viewLine.visibility = View.VISIBLE
                    }
                }
        magicIndicator = view.findViewById(R.id.magicIndicator)
        viewPager = view.findViewById(R.id.viewPager)
        // Using childFragmentManager makes this fragment the owner of the pages.
        viewPager.adapter = PagerAdapter(childFragmentManager)
        initIndicator(magicIndicator)
    }

    /**
     * 顶部tab指示器
     */
    private fun initIndicator(magicIndicator: MagicIndicator) {
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): SimplePagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.normalColor = Color.rgb(90, 90, 90)
                // Reading themeColor here resolves the lazy value. It reads viewPager.context, so
                // viewPager must already be assigned, which onViewCreated does before calling
                // initIndicator.
                titleView.selectedColor = themeColor
                titleView.textSize = 16f
                titleView.text = titles[index]
                titleView.setOnClickListener {
                    // Tapping a title moves the pager to that page, and the binding below updates
                    // the indicator when the user swipes.
                    viewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setColors(themeColor)
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // bind passes the pager's scroll and page-selection callbacks to the indicator so that
        // both stay on the same page.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    private inner class PagerAdapter constructor(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {

            // Returns the pre-built instances rather than creating new ones; position ranges from
            // 0 to 1.
            return fragments[position]
        }
    }
}
