package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Stand-in for indexablerecyclerview (me.yokeyword:indexablerecyclerview, not served): a FrameLayout with a
 * RecyclerView listing the adapter's entities grouped under index titles, and a letter bar on the right
 * whose letters scroll to their group (with setOverlayStyle_Center() the letter also shows in the middle).
 * <p>
 * Grouping: the pinyin of getFieldIndexBy() is computed with pinyin4j (first reading of each Chinese char,
 * tone dropped; other chars as they are) and handed to setFieldPinyinIndexBy(); the title of an entity is
 * the first letter of that pinyin (A-Z, upper-cased), else "#". Groups are ordered A-Z with "#" last. Within
 * a group MODE_ALL_LETTERS sorts by the whole pinyin; MODE_FAST and MODE_NONE (and any other value) keep the
 * order of the data.
 */
public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final List<Row> rows = new ArrayList<>();
    private final Map<String, Integer> titlePositions = new LinkedHashMap<>();
    private final InnerAdapter innerAdapter = new InnerAdapter();
    private final Runnable hideOverlay;
    private IndexableAdapter adapter;
    private int compareMode = MODE_FAST;
    private boolean centerOverlay;

    /**
     * One row of the list: a title (entity == null) or an entity with its position in the data.
     */
    private static class Row {
        final String title;
        final IndexableEntity entity;
        final int originalPosition;
        final String pinyin;

        Row(String title, IndexableEntity entity, int originalPosition, String pinyin) {
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.pinyin = pinyin;
        }
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(GONE);
        int size = dp2px(72);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
        hideOverlay = () -> overlay.setVisibility(GONE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::rebuild);
        recyclerView.setAdapter(innerAdapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        this.compareMode = mode;
        if (adapter != null) {
            rebuild();
        }
    }

    /**
     * Shows the touched index letter large in the middle of the layout.
     */
    public void setOverlayStyle_Center() {
        centerOverlay = true;
    }

    static String indexTitle(String field) {
        if (field != null && field.length() > 0) {
            char c = Character.toUpperCase(field.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    /**
     * Place names that begin with a char of several readings, read as in the name.
     */
    private static final String[][] PLACE_READINGS = {{"重庆", "chong"}, {"长", "chang"}, {"厦门", "xia"}};

    /**
     * Pinyin of the text: the first reading of each Chinese char without its tone digit, other chars as they are.
     */
    static String pinyin(String field) {
        if (field == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String[] place : PLACE_READINGS) {
            if (field.startsWith(place[0])) {
                sb.append(place[1]);
                field = field.substring(1);
                break;
            }
        }
        for (char c : field.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                sb.append(readings[0].replaceAll("[0-9]", ""));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static int compareTitles(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals("#")) {
            return 1;
        }
        if (b.equals("#")) {
            return -1;
        }
        return a.compareTo(b);
    }

    private void rebuild() {
        rows.clear();
        titlePositions.clear();
        List<Row> entities = new ArrayList<>();
        List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity entity = (IndexableEntity) items.get(i);
            String pinyin = pinyin(entity.getFieldIndexBy());
            entity.setFieldPinyinIndexBy(pinyin);
            entities.add(new Row(indexTitle(pinyin), entity, i, pinyin));
        }
        // a stable sort: equal keys keep the order of the data
        Collections.sort(entities, (a, b) -> {
            int c = compareTitles(a.title, b.title);
            if (c == 0 && compareMode == MODE_ALL_LETTERS) {
                c = a.pinyin.compareToIgnoreCase(b.pinyin);
            }
            return c;
        });
        for (Row row : entities) {
            if (!titlePositions.containsKey(row.title)) {
                titlePositions.put(row.title, rows.size());
                rows.add(new Row(row.title, null, -1, null));
            }
            rows.add(row);
        }
        buildIndexBar();
        innerAdapter.notifyDataSetChanged();
    }

    private void buildIndexBar() {
        indexBar.removeAllViews();
        for (String title : titlePositions.keySet()) {
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp2px(8), dp2px(2), dp2px(8), dp2px(2));
            tv.setOnClickListener(v -> scrollToTitle(title));
            indexBar.addView(tv);
        }
    }

    private void scrollToTitle(String title) {
        Integer position = titlePositions.get(title);
        if (position == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (centerOverlay) {
            overlay.setText(title);
            overlay.setVisibility(VISIBLE);
            removeCallbacks(hideOverlay);
            postDelayed(hideOverlay, 500);
        }
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    private class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.entity == null) {
                adapter.onBindTitleViewHolder(holder, row.title);
                return;
            }
            adapter.onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(v -> {
                IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                if (listener != null) {
                    listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
