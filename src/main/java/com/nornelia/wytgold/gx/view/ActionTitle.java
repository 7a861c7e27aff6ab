/*
 * A header row that inflates its own layout to show a title, a "more" label and a divider line. It
 * offers chainable setters, so a caller can write setTitle(...).setIsHasMore(...). The two shorter
 * constructors both pass through to the three-argument one, which does all of the setup.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornelia.wytgold.gx.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ActionTitle extends FrameLayout {

    private TextView tv_title;
    private TextView tv_more;
    private View     v_line;

    public ActionTitle(@NonNull Context context) {
        this(context,null);
    }

    public ActionTitle(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ActionTitle(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children to this FrameLayout, which is
        // what lets the findViewById calls below find them.
        View.inflate(context,R.layout.view_action_title,this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_more = (TextView) findViewById(R.id.tv_more);
        v_line = findViewById(R.id.v_line);
    }



    public ActionTitle setTitle(String title){
        tv_title.setText(title);
        return this;
    }

    public ActionTitle setIsHasMore(boolean flag){
        // GONE frees the label's space in the layout instead of just hiding it.
        int visibility = flag ? VISIBLE : GONE;
        tv_more.setVisibility(visibility);
        // Passes the same visibility change to the GrowingIO agent.
        VdsAgent.onSetViewVisibility(tv_more, visibility);
        return this;
    }
}
