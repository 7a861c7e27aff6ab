/*
 * Builds coloured text by setting ForegroundColorSpans on character ranges, either for one given
 * range or for every occurrence of one or more keys. Occurrences are counted from split pieces and
 * then located by walking indexOf from the end of the previous match, so matches never overlap.
 */
package com.nornelia.wytgold.gx.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SpannableStringUtils
{
    public static SpannableString setSpan(SpannableString ss,int color ,int start,int end)
    {
        // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at end take the colour too, while
        // text inserted at start does not; ss itself is changed and returned.
        ss.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static SpannableString setSpan(String content,int color ,int start,int end)
    {
        SpannableString as = new SpannableString(content);
        as.setSpan(new ForegroundColorSpan(color),start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return as;
    }


    /**
     * 全部字符串截取style
     */
    public static SpannableStringBuilder setColor(String source, String key, int color)
    {
        // Pattern.quote treats key literally, and limit -1 keeps trailing empty pieces, so the
        // piece count minus one equals the number of non-overlapping occurrences. For example,
        // source "abcab" with key "ab" splits into ["", "c", ""], giving count 2 and ranges [0,2)
        // and [3,5).
        String[] strs = source.split(Pattern.quote(key), -1);
        ArrayList<Entity> list = new ArrayList<>(strs.length);
        int count = strs.length-1;
        for(int i=0;i<count;i++)
        {
            Entity entity = new Entity();
            int start=0;
            if(i==0)
            {
                start = source.indexOf(key);
            }
            else
            {
                // Searching from the previous match's end skips overlaps, matching how split
                // counted: "aaa" with key "aa" yields the single range [0,2).
                start = source.indexOf(key,list.get(i-1).end);
            }
            entity.start=start;
            entity.end = start+key.length();
            list.add(entity);
        }
        SpannableStringBuilder style = new SpannableStringBuilder(source);
        for(int i=0;i<list.size();i++)
        {
            style.setSpan(new ForegroundColorSpan(color), list.get(i).start,list.get(i).end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * 全部字符串截取style
     */
    public static SpannableStringBuilder setColor(String source, String[] keys, int color)
    {
        ArrayList<ArrayList<Entity>> listAll = new ArrayList<>();
        for(String key:keys)
        {
            // Each key is matched independently, so ranges of different keys may overlap and
            // receive separate spans of the same colour.
            listAll.add(getEntities(source, key));
        }
        SpannableStringBuilder style = new SpannableStringBuilder(source);
        for(int i=0;i<listAll.size();i++)
        {
            ArrayList<Entity> list = listAll.get(i);
            for(int j=0;j<list.size();j++)
            {
                style.setSpan(new ForegroundColorSpan(color), list.get(j).start, list.get(j).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * Same occurrence search as the single-key setColor, returned as a list of ranges instead of
     * being applied.
     */
    private static ArrayList<Entity> getEntities(String source,String key)
    {
        String[] strs = source.split(Pattern.quote(key), -1);
        ArrayList<Entity> list = new ArrayList<>(strs.length);
        int count = strs.length-1;
        for(int i=0;i<count;i++)
        {
            Entity entity = new Entity();
            int start=0;
            if(i==0)
            {
                start = source.indexOf(key);
            }
            else
            {
                start = source.indexOf(key,list.get(i-1).end);
            }
            entity.start=start;
            entity.end = start+key.length();
            list.add(entity);
        }
        return list;
    }

    /**
     * Half-open character range [start, end) of one key match.
     */
    public static class Entity
    {
        public int start;
        public int end;

        @Override
        public String toString()
        {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

}
