/*
 * Binds TwoRecordFragment's recycler, refresh layout and no-data container by id when constructed,
 * and throws if any is missing or of another class. unbind clears all three again.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class TwoRecordFragment_ViewBinding implements Unbinder {
    private TwoRecordFragment target;

    public TwoRecordFragment_ViewBinding(TwoRecordFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.two_record_rv, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.two_record_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        // The no-data view must be a LinearLayout in the bound layout.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.two_record_no_data, "field 'ivNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TwoRecordFragment target = this.target;
        // Nulling the target first makes a second unbind fail here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.ivNoData = null;
    }
}
