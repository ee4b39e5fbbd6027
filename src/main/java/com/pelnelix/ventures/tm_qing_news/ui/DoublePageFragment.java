/*
 * Builds a tabbed news screen whose pages come from a JSON list passed in the fragment arguments.
 * onViewCreated finds the views, sets up the title bar and reads the theme color.
 * initPagesFromArguments then parses the list, creates one child fragment for each entry that has
 * an androidSrc, and hands the titles and fragments to initIndicatorAndPager. That method attaches
 * a ViewPager adapter and a MagicIndicator navigator, and forwards pager events to the indicator
 * so the tab line follows swipes. The inner PagerNavigator draws each tab title and the underline,
 * using the shared themeColor for the selected state.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsPageAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.PageConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DoublePageFragment extends TMFragment {
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private FrameLayout frameTab;

    /**
     * Selected color for the tab titles and the underline. It is read once each time the view is
     * created and used later by PagerNavigator.
     */
    private int themeColor;

    /**
     * Child pages in tab order. Entry i matches title i of the list built in
     * initPagesFromArguments, and the pager adapter reads from this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tm_qing_news_double_page,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NewsUtils.initModule(getContext());
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.news_view_pager);
        frameTab = view.findViewById(R.id.frame_tab);

        CommonUtils.initTitleBar(getActivity(),frameTab);

        // This must be read before initPagesFromArguments(). The tab titles and the indicator line take
        // their selected color from this field when the navigator builds them.
        themeColor = ServerConfig.getThemeColor(view.getContext());

        initPagesFromArguments();
    }

    private void initPagesFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null){
            // The "json_parameter" argument is parsed with Gson. The anonymous TypeToken keeps the
            // List's PageConfig element type, which List.class alone would lose to erasure.
            String json_parameter = arguments.getString("json_parameter");
            Type type = new TypeToken<List<PageConfig>>() {}.getType();
            List<PageConfig> pageConfigList = new Gson().fromJson(json_parameter,type);

            if (pageConfigList.size() > 0){

                List<String> list = new ArrayList<>();

                for (int i = 0; i <pageConfigList.size() ; i++) {
                    // An entry with an empty androidSrc gets neither a title nor a fragment, so
                    // both lists stay aligned. With three entries where only the second lacks
                    // androidSrc, tab 0 is entry 0 and tab 1 is entry 2.
                    if (!TextUtils.isEmpty(pageConfigList.get(i).androidSrc)){
                        list.add(pageConfigList.get(i).plateName);

                        // androidSrc is used as a Fragment class name and instantiated by
                        // reflection. The new page receives only the entry's plateId, as
                        // "plate_id".
                        Fragment fragment = Fragment.instantiate(getContext(), pageConfigList.get(i).androidSrc);

                        Bundle bundle = new Bundle();
                        bundle.putInt("plate_id",pageConfigList.get(i).plateId);

                        fragment.setArguments(bundle);

                        fragments.add(fragment);

                        initIndicatorAndPager(list);
                    }
                }
            }
        }
    }

    private void initIndicatorAndPager(List<String> list) {
        PagerNavigator pagerNavigator = new PagerNavigator(list);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);

        TMNewsPageAdapter pageAdapter = new TMNewsPageAdapter(getContext(),getChildFragmentManager(),  fragments);
        // Keeps up to 8 pages on each side of the current one alive. With 9 tabs or fewer, no page
        // view is torn down while swiping.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setAdapter(pageAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Page 0 is selected on the pager and on the indicator separately, because the indicator
        // only learns of later changes through the listener added below.
        mViewPager.setCurrentItem(0);
        magicIndicator.onPageSelected(0);

        // The indicator has no link of its own to the pager. These callbacks pass it every scroll
        // offset, selection and state change.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged( state);
            }
        });
    }

    private class PagerNavigator extends CommonNavigatorAdapter {

        private List<String> categoryList;
        PagerNavigator(List<String> categoryList) {
            this.categoryList = categoryList;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list, otherwise the number of accepted pages.
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            // Titles are 16dip text, gray (90,90,90) when not selected and themeColor when
            // selected. ColorTransitionPagerTitleView blends between the two colors during a
            // scroll.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            titleView.setNormalColor(Color.rgb(90,90,90));

            titleView.setSelectedColor(themeColor);


            titleView.setText(categoryList.get(index));
            // A tap only moves the pager. The pager listener then updates the indicator.
            titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(final Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the underline at the fixed 20dp width set next instead of the
            // title's width. The line is 2dp high with a 4dp corner radius.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(CommonUtils.dip2px(context, 20));
            indicator.setLineHeight(CommonUtils.dip2px(context, 2));
            indicator.setRoundRadius(CommonUtils.dip2px(context, 4));
            indicator.setColors(themeColor);
            return indicator;
        }
    }
}
