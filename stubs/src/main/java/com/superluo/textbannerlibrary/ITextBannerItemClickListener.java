/*
 * Stand-in for com.superluo.textbannerlibrary.ITextBannerItemClickListener (TextBannerView, not
 * served): a click on the text that shows.
 */
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {

    void onItemClick(String data, int position);
}
