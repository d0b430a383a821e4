package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.voicechanger.R;

/**
 * Stand-in for the TitleBar library: a bar with a back label on the left, the title in the middle
 * and the app:rightTitle label on the right, each click reported to the OnTitleBarListener.
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public interface OnTitleBarListener {
        void onLeftClick(View v);

        void onTitleClick(View v);

        void onRightClick(View v);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // The left label is fixed and has no icon here, while the TitleBar library reads its left
        // title and icon from the app:leftTitle and app:leftIcon attributes.
        leftView = addLabel("返回", 0);
        titleView = addLabel(a.getString(R.styleable.TitleBar_title), 1);
        titleView.setGravity(Gravity.CENTER);
        rightView = addLabel(a.getString(R.styleable.TitleBar_rightTitle), 0);
        a.recycle();
    }

    private TextView addLabel(CharSequence text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 0, 24, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        } else {
            listener.onTitleClick(v);
        }
    }
}
