package com.obrerix.ikvstockchart;

import android.view.MotionEvent;

import com.obrerix.ikvstockchart.entry.Entry;

/**
 * 图表交互回调
 */
public interface KLineHandler {

    /**
     * 拖动超过最左侧（最早的数据）时调用，用于加载更早的数据
     */
    void onLeftRefresh();

    /**
     * 拖动超过最右侧（最新的数据）时调用，需 setEnableRightRefresh(true)
     */
    void onRightRefresh();

    void onSingleTap(MotionEvent e, float x, float y);

    void onDoubleTap(MotionEvent e, float x, float y);

    /**
     * 高亮某个数据点
     *
     * @param entry      高亮的数据
     * @param entryIndex 数据在 EntrySet 中的位置
     */
    void onHighlight(Entry entry, int entryIndex, float x, float y);

    void onCancelHighlight();
}
