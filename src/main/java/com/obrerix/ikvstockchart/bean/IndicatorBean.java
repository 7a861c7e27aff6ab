package com.obrerix.ikvstockchart.bean;

import android.graphics.Bitmap;

/**
 * K 线上叠加的标注（见 IndicatorsDrawing），按数据位置存放在 EntrySet.getIndicatorMap()
 */
public class IndicatorBean {

    /**
     * leftTop、leftBottom、rightBottom，其他值按右上处理
     */
    public String position;

    /**
     * 1: 文字，2: 图片
     */
    public int type;

    public Bitmap bitmap;

    public String text;
}
