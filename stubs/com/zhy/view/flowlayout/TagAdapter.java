// Stand-in for the hongyangAndroid FlowLayout library (not served): supplies the tag views of a TagFlowLayout
// and its preselected positions.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions selected and rebuilds the tags from the current data. */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        selected.addAll(positions);
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getPreselected() {
        return selected;
    }

    void setOnDataChangedListener(Runnable listener) {
        onDataChanged = listener;
    }
}
