package com.obrerix.ikvstockchart.drawing;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.obrerix.ikvstockchart.entry.StockIndex;
import com.obrerix.ikvstockchart.render.AbstractRender;

/**
 * 一层绘图。每次渲染：对可见范围内每个数据调用 computePoint，然后 onComputeOver，最后 onDrawOver。
 */
public interface IDrawing {

    /**
     * 绘图区域确定或改变时调用
     */
    void onInit(RectF contentRect, AbstractRender render);

    /**
     * @param minIndex     可见范围起点
     * @param maxIndex     可见范围终点
     * @param currentIndex 当前数据位置
     */
    void computePoint(int minIndex, int maxIndex, int currentIndex);

    /**
     * @param minY 本图数据最小值
     * @param maxY 本图数据最大值
     */
    void onComputeOver(Canvas canvas, int minIndex, int maxIndex, float minY, float maxY);

    void onDrawOver(Canvas canvas);

    /**
     * 加入指标图时由 StockIndex.addDrawing 调用，绘图据此使用指标图的坐标矩阵
     */
    default void setStockIndex(StockIndex stockIndex) {
    }
}
