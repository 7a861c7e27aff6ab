/*
 * Turns query responses, each a list of rows where every row is a list of column values in fixed
 * positions, into lists of typed beans, with one method per transaction code. Every method follows
 * the same pattern: start from an empty result, skip the loop when the response is null, and for
 * each row read columns through a cursor num that advances after every get. Each bean field is
 * therefore bound to a column purely by position, so reordering, inserting or removing an
 * assignment shifts every later field onto the wrong column. Outside the one optional column in
 * parseC712, a row shorter than a method reads, or a numeric column whose text does not parse,
 * throws and aborts the whole call rather than skipping that row.
 */
package com.nornelia.wytgold.gx.utils;

import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.bean.DeferPosiDetail;
import com.nornelia.wytgold.gx.bean.FareBean;
import com.nornelia.wytgold.gx.bean.MatchFlowBean;
import com.nornelia.wytgold.gx.bean.OutInGoldInfoBean;
import com.nornelia.wytgold.gx.bean.PositionBean;
import com.nornelia.wytgold.gx.bean.RevokeDealBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易数据方面的解析转换类
 */
public class TradeParseUtils {

    /**
     * 出入金查询（C710）
     * @param resonseList
     */
    public static List<OutInGoldInfoBean> parseC710(List<ArrayList> resonseList){
        List<OutInGoldInfoBean> mOutInList = new ArrayList();
        // A null response yields the empty list created above, never null, so callers can iterate
        // the result directly; an empty response gives the same empty list.
        if (resonseList != null) {
            for (List list : resonseList) {
                // num is reset for each row, and each get(num++) reads column num and then moves
                // on, so the first field takes column 0.
                int num = 0;
                OutInGoldInfoBean mOutInGoldInfo = new OutInGoldInfoBean();
                // The (String) cast keeps a null column as null but throws ClassCastException if
                // the column holds a non-String value; the "" + concatenation used in later
                // methods instead turns any value, null included, into text.
                mOutInGoldInfo.acct_no = (String)list.get(num++);
                mOutInGoldInfo.exch_date= (String)list.get(num++);
                mOutInGoldInfo.local_serial_no= (String)list.get(num++);
                mOutInGoldInfo.f_busi_type= (String)list.get(num++);
                // A null column becomes the text "null" here, which parseInt rejects with
                // NumberFormatException; e.g. column 4 "1" gives access_way 1 and column 5
                // "100.50" gives exch_bal 100.5.
                mOutInGoldInfo.access_way= Integer.parseInt("" + (String)list.get(num++));
                mOutInGoldInfo.exch_bal= Double.parseDouble(""+ (String)list.get(num++));
                mOutInGoldInfo.remark= (String)list.get(num++);
                mOutInGoldInfo.o_term_type= (String)list.get(num++);
                mOutInGoldInfo.o_date= (String)list.get(num++);
                mOutInGoldInfo.send_stat= (String)list.get(num++);


                // Rows are added in response order with no sorting or deduplication, so duplicate
                // rows give duplicate beans.
                mOutInList.add(mOutInGoldInfo);
            }
        }
        return mOutInList;
    }

    /**
     * 今日委托记录（C803）
     * @param resonseList
     */
    public static List<BusinessInfoBean> parseC803(List<ArrayList> resonseList){
        List<BusinessInfoBean> mTodayList = new ArrayList();
        if (resonseList != null) {
            for (List list : resonseList) {
                int num = 0;
                BusinessInfoBean bean = new BusinessInfoBean();
                // Every text field here goes through "" +, so a null column becomes the literal
                // text "null" rather than a null field.
                bean.acct_no = "" + list.get(num++);
                bean.order_no = "" + list.get(num++);
                bean.client_serial_no = "" + list.get(num++);
                bean.local_order_no = "" + list.get(num++);
                bean.exch_type = "" + list.get(num++);
                bean.market_id = "" + list.get(num++);
                bean.prod_code = "" + list.get(num++);
                // Quantities use Integer.valueOf, which rejects decimal text such as "5.0", while
                // prices and amounts use Double.valueOf, which accepts both "5" and "5.0".
                bean.entr_price = Double.valueOf("" + list.get(num++));
                bean.entr_amount = Integer.valueOf("" + list.get(num++));
                bean.remain_amount = Integer.valueOf("" + list.get(num++));
                bean.offset_flag = ""+ list.get(num++);
                bean.deli_flag = "" + list.get(num++);
                bean.bs = "" + list.get(num++);
                bean.exch_bal = Double.valueOf(""+ list.get(num++));
                bean.froz_margin = Double.valueOf(""+ list.get(num++));
                bean.exch_fare = Double.valueOf("" + list.get(num++));
                bean.cov_type = "" + list.get(num++);
                bean.src_match_no = ""+ list.get(num++);
                bean.entr_stat = "" + list.get(num++);
                bean.cancel_flag = "" + list.get(num++);
                // accept_time sits at column 20; the C809 layout has no such column, so the two
                // methods read their shared fields at different positions.
                bean.accept_time = "" + list.get(num++);
                bean.e_term_type = "" + list.get(num++);
                bean.e_exch_time = "" + list.get(num++);
                bean.c_term_type = "" + list.get(num++);
                bean.c_exch_time = "" + list.get(num++);
                bean.rsp_msg = "" + list.get(num++);
                // exch_date is the last of 27 columns here (index 26), whereas parseC809 reads it
                // from index 1.
                bean.exch_date = "" + list.get(num++);

                mTodayList.add(bean);
            }
        }
        return mTodayList;
    }

    /**
     * 历史委托记录  (C809)
     * @param resonseList
     */
    public static List<BusinessInfoBean> parseC809(List<ArrayList> resonseList){
        List<BusinessInfoBean> mHistoryList = new ArrayList();
        if (resonseList != null) {
            for (List list : resonseList) {
                int num = 0;
                BusinessInfoBean bean = new BusinessInfoBean();
                bean.acct_no = "" + list.get(num++);
                // History rows carry the date at column 1, right after the account, and have 26
                // columns in all; accept_time is never set by this method, so it keeps the bean's
                // default.
                bean.exch_date = "" + list.get(num++);
                bean.order_no = "" + list.get(num++);
                bean.client_serial_no = "" + list.get(num++);
                bean.local_order_no = "" + list.get(num++);
                bean.exch_type = "" + list.get(num++);
                bean.market_id = "" + list.get(num++);
                bean.prod_code = "" + list.get(num++);
                bean.entr_price = Double.valueOf("" + list.get(num++));
                bean.entr_amount = Integer.valueOf("" + list.get(num++));
                bean.remain_amount = Integer.valueOf("" + list.get(num++));
                bean.offset_flag = "" + list.get(num++);
                bean.deli_flag = "" + list.get(num++);
                bean.bs = "" + list.get(num++);
                bean.exch_bal = Double.valueOf("" + list.get(num++));
                bean.froz_margin = Double.valueOf("" + list.get(num++));
                bean.exch_fare = Double.valueOf("" + list.get(num++));
                bean.cov_type = "" + list.get(num++);
                bean.src_match_no = "" + list.get(num++);
                bean.entr_stat = "" + list.get(num++);
                bean.cancel_flag = "" + list.get(num++);
                bean.e_term_type = "" + list.get(num++);
                bean.e_exch_time = "" + list.get(num++);
                bean.c_term_type = "" + list.get(num++);
                bean.c_exch_time = "" + list.get(num++);
                bean.rsp_msg = "" + list.get(num++);

                mHistoryList.add(bean);
            }
        }
        return mHistoryList;
    }

    /**
     * 撤单查询(C802)
     * @param resonseList
     */
    public static List<RevokeDealBean> parseC802(List<ArrayList> resonseList){
        List<RevokeDealBean> mHistoryList = new ArrayList();
        if (resonseList != null) {
            for (List list : resonseList) {
                int num = 0;
                RevokeDealBean bean = new RevokeDealBean();
                bean.acct_no = (String)list.get(num++);
                bean.order_no = (String)list.get(num++);
                bean.client_serial_no = (String)list.get(num++);
                bean.local_order_no = (String)list.get(num++);
                bean.exch_type = (String)list.get(num++);
                bean.prod_code = (String)list.get(num++);
                // The String cast runs before the concatenation, so a non-String column fails with
                // ClassCastException here even though "" + alone would accept it.
                bean.entr_price = Double.valueOf(""+ (String)list.get(num++));
                bean.entr_amount = Integer.valueOf("" + (String)list.get(num++));
                bean.remain_amount = Integer.valueOf("" + (String)list.get(num++));
                // entr_stat is column 9, the tenth and last read, so rows need at least 10
                // entries; any extra trailing columns are ignored, as in every method here.
                bean.entr_stat = (String)list.get(num++);
                mHistoryList.add(bean);
            }
        }
        return mHistoryList;
    }


    /**
     * 递延持仓查询详情(C712)
     * @param resonseList
     */
    public static List<DeferPosiDetail> parseC712(List<ArrayList> resonseList){
        List<DeferPosiDetail> mDeferPosiDetailList = new ArrayList();
        if (resonseList != null) {
            for (List list : resonseList) {
                int num = 0;
                DeferPosiDetail item = new DeferPosiDetail();
                item.acct_no = "" + list.get(num++);
                item.prod_code = "" + list.get(num++);
                item.stor_date = "" + list.get(num++);
                item.order_no = "" + list.get(num++);
                item.long_short = "" + list.get(num++);
                // Columns 0 to 8 are required; stor_price is parsed as a double and stor_amt,
                // remain and froz_amt as whole numbers.
                item.stor_price = Double.valueOf("" + list.get(num++));
                item.stor_amt = Integer.valueOf("" + list.get(num++));
                item.remain = Integer.valueOf("" + list.get(num++));
                item.froz_amt = Integer.valueOf("" + list.get(num++));
                // stor_time is optional: for a row with only 9 columns get(9) throws
                // IndexOutOfBoundsException, which is caught so the row is still kept with
                // stor_time unset.
                try{
                    item.stor_time = "" + list.get(num++);
                }catch (Exception e){
                }

                mDeferPosiDetailList.add(item);
            }
        }
        return mDeferPosiDetailList;
    }

    /**
     * 手续费查询（C702）
     * @param resonseList
     */
    public static List<FareBean> parseC702(List<ArrayList> resonseList){
        List<FareBean> mDeferPosiDetailList = new ArrayList();
        if (resonseList != null) {
            for (List list : resonseList) {
                int num = 0;
                FareBean bean = new FareBean();
                bean.prod_code = "" + list.get(num++);
                bean.prod_name = "" + list.get(num++);
                bean.fare_type_id = "" + list.get(num++);
                bean.fare_type_desc = "" + list.get(num++);
                bean.fare_mode = "" + list.get(num++);
                bean.fare_mode_name = "" + list.get(num++);
                // fare_value is the only numeric one of the seven columns; e.g. "0.0005" gives
                // 0.0005, while an empty string throws NumberFormatException.
                bean.fare_value = Double.parseDouble("" + list.get(num++));

                mDeferPosiDetailList.add(bean);
            }
        }
        return mDeferPosiDetailList;
    }


    /**
     * 当日成交查询（C804）
     * @param resonseList
     */
    public static List<MatchFlowBean> parseC804(List<ArrayList> resonseList){
        List<MatchFlowBean> mDeferPosiDetailList = new ArrayList();
        if (resonseList != null) {
            for (List list : resonseList) {
                int num = 0;
                MatchFlowBean bean = new MatchFlowBean();
                bean.acct_no = "" + list.get(num++);
                bean.match_no = "" + list.get(num++);
                bean.order_no = "" + list.get(num++);
                bean.local_order_no = "" + list.get(num++);
                bean.market_id = "" + list.get(num++);
                bean.exch_type = "" + list.get(num++);
                bean.exch_date = "" + list.get(num++);
                bean.exch_time = "" + list.get(num++);
                bean.prod_code = "" + list.get(num++);
                // Of the 21 columns, match_price at index 9 and the money columns at indexes 14 to
                // 19 are parsed as doubles, and match_amount at index 10 as a whole number; the
                // rest stay as text.
                bean.match_price = Double.valueOf("" + list.get(num++));
                bean.match_amount = Integer.valueOf("" + list.get(num++));
                bean.bs = "" + list.get(num++);
                bean.offset_flag = "" + list.get(num++);
                bean.deli_flag = "" + list.get(num++);
                bean.exch_bal = Double.valueOf("" + list.get(num++));
                bean.b_exch_fare = Double.valueOf("" + list.get(num++));
                bean.m_exch_fare = Double.valueOf("" + list.get(num++));
                bean.b_margin = Double.valueOf("" + list.get(num++));
                bean.m_margin = Double.valueOf("" + list.get(num++));
                bean.cov_surplus = Double.valueOf("" + list.get(num++));
                bean.term_type = "" + list.get(num++);

                mDeferPosiDetailList.add(bean);
            }
        }
        return mDeferPosiDetailList;
    }


    /**
     * 实时持仓查询(C808)
     * @param resonseList
     */
    public static List<PositionBean> parseC808(List<ArrayList> resonseList){
        List<PositionBean> mDeferPosiDetailList = new ArrayList();
        if (resonseList != null) {
            for (List list : resonseList) {
                int num = 0;
                PositionBean bean = new PositionBean();
                bean.acct_no = "" + list.get(num++);
                bean.exch_date = "" + list.get(num++);
                bean.prod_code = "" + list.get(num++);
                // Columns 3 to 20 are eighteen whole-number quantities read with either
                // Integer.valueOf or Integer.parseInt; both reject the same input, such as "" or
                // "3.0", so the mix does not change which rows parse.
                bean.last_long_amt =  Integer.valueOf("" + list.get(num++));
                bean.last_short_amt =  Integer.valueOf("" + list.get(num++));
                bean.curr_long_amt =  Integer.parseInt("" + list.get(num++));
                bean.curr_short_amt =  Integer.valueOf("" + list.get(num++));
                bean.curr_long_can_use =  Integer.parseInt("" + list.get(num++));
                bean.curr_short_can_use =  Integer.parseInt("" + list.get(num++));
                bean.open_long_amt =  Integer.valueOf("" + list.get(num++));
                bean.open_short_amt =  Integer.valueOf("" + list.get(num++));
                bean.cov_long_froz_amt =  Integer.valueOf("" + list.get(num++));
                bean.cov_long_amt =  Integer.valueOf("" + list.get(num++));
                bean.cov_short_froz_amt =  Integer.valueOf("" + list.get(num++));
                bean.cov_short_amt =  Integer.valueOf("" + list.get(num++));
                bean.deli_long_froz_amt =  Integer.valueOf("" + list.get(num++));
                bean.deli_long_amt =  Integer.valueOf("" +list.get(num++));
                bean.deli_short_froz_amt =  Integer.valueOf("" + list.get(num++));
                bean.deli_short_amt =  Integer.valueOf("" + list.get(num++));
                bean.midd_open_long_amt =  Integer.valueOf("" + list.get(num++));
                bean.midd_open_short_amt =  Integer.valueOf("" + list.get(num++));
                // The open average prices at columns 21 and 22 are parsed as doubles, but the
                // position average prices at 23 and 24 are kept as raw text, so a non-numeric
                // value there does not throw.
                bean.long_open_avg_price =  Double.valueOf("" + list.get(num++));
                bean.short_open_avg_price =  Double.valueOf("" + list.get(num++));
                bean.long_posi_avg_price = ""+ list.get(num++);
                bean.short_posi_avg_price = "" +list.get(num++);
                mDeferPosiDetailList.add(bean);
            }
        }
        return mDeferPosiDetailList;
    }
}
