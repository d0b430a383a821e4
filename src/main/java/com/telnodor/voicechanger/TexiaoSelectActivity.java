/*
 * The chosen effect is stored only as its position in TexiaoInfo.ALL. The list rows come from ALL
 * in order, a tap stores the tapped position through AppSettings, and TexiaoInfo.get reads that
 * position back to index ALL.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the voice effects the float window can play with; a tap keeps the choice and closes.
 */
public class TexiaoSelectActivity extends Activity implements AdapterView.OnItemClickListener {

    /** One effect: the name shown, and the pitch and speed it plays with. */
    public static class TexiaoInfo {
        /**
         * Order is what a stored choice means: moving an entry changes which effect an old choice
         * picks, and dropping one can leave a stored index past the end.
         */
        static final TexiaoInfo[] ALL = {
                new TexiaoInfo("原声", 1f, 1f),
                new TexiaoInfo("萝莉", 1.6f, 1f),
                new TexiaoInfo("大叔", 0.7f, 1f),
                new TexiaoInfo("小黄人", 1.8f, 1.3f),
                new TexiaoInfo("快放", 1f, 1.5f),
                new TexiaoInfo("慢放", 1f, 0.7f),
        };

        public final String name;
        public final float pitch;
        public final float speed;

        TexiaoInfo(String name, float pitch, float speed) {
            this.name = name;
            this.pitch = pitch;
            this.speed = speed;
        }

        /** The kept effect. */
        public static TexiaoInfo get() {
            // Uses FloatWindowHelper.app as the context, so it needs no activity.
            return ALL[AppSettings.getTexiao(FloatWindowHelper.app)];
        }

        @Override
        public String toString() {
            // The list shows this name, because ArrayAdapter labels each row with toString.
            return name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.texiao_select);
        ListView list = findViewById(R.id.texiao_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, TexiaoInfo.ALL));
        // Marks the stored choice; a stored 2 shows the third entry checked.
        list.setItemChecked(AppSettings.getTexiao(this), true);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppSettings.setTexiao(this, position);
        finish();
    }
}
