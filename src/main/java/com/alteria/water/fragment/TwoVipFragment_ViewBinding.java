/*
 * Binds TwoVipFragment's two_vip_rv field to the RecyclerView with that id, throwing if the id is
 * absent, and sets the field back to null in unbind, which may run only once.
 */
package com.alteria.water.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class TwoVipFragment_ViewBinding implements Unbinder {
    private TwoVipFragment target;

    public TwoVipFragment_ViewBinding(TwoVipFragment target, View source) {
        this.target = target;

        target.two_vip_rv = Utils.findRequiredViewAsType(source, R.id.two_vip_rv, "field 'two_vip_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TwoVipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.two_vip_rv = null;
    }
}
