/*
 * Reuses the promotion adapter for news: it turns its own listener into the parent's listener
 * through a method reference and swaps in its own row layout.
 */
package com.adapter.files;

import android.content.Context;

import com.general.files.GeneralFunctions;
import com.goeco.get.R;

import java.util.ArrayList;
import java.util.HashMap;

/** News list: as the promotion list, with its own item layout, and a tap goes to onClickedNews. */
public class TinTucAdapter extends KhuyenMaiAdapter {

    /**
     * A separate interface, so callers implement onClickedNews and need not know the parent's
     * onClicked.
     */
    public interface OnItemClickListener {
        void onClickedNews(int pos);
    }

    public TinTucAdapter(Context context, ArrayList<HashMap<String, String>> list, GeneralFunctions generalFunc,
                         boolean firstFlag, boolean secondFlag, OnItemClickListener listener) {
        super(context, list, generalFunc, firstFlag, secondFlag, listener::onClickedNews);
        // This is set after super returns, which is still in time, because rows are only created
        // once the RecyclerView lays out.
        itemLayout = R.layout.item_tin_tuc;
    }
}
