/*
 * Pairs a display label with chart request parameters, held in a ParamsBean of period and
 * period_scale ints. Neither class has a no-argument constructor, so every instance is built with
 * all values given.
 */
package com.nornelia.wytgold.gx.bean;

public class ShowKBean {
    /**
     * name : 1分钟
     * paramsBean : {"period":1,"period_scale":0}
     */
    public ShowKBean(String name, ParamsBean paramsBean){
        this.name = name;
        this.paramsBean = paramsBean;
    }

    public String name;
    public ParamsBean paramsBean;

    public static class ParamsBean {
        /**
         * period : 1
         * period_scale : 0
         */
        public ParamsBean(int period,int period_scale){
            this.period = period;
            this.period_scale = period_scale;
        }

        public int period;
        public int period_scale;
    }
}
