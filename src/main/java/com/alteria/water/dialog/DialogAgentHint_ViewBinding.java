/*
 * ButterKnife binding that assigns DialogAgentHint's two annotated fields from the inflated source
 * view and nulls them on unbind. findRequiredViewAsType checks each id exists with the expected
 * type.
 */
package com.alteria.water.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DialogAgentHint_ViewBinding implements Unbinder {
    private DialogAgentHint target;

    public DialogAgentHint_ViewBinding(DialogAgentHint target, View source) {
        this.target = target;

        target.agent_dialog_rv = Utils.findRequiredViewAsType(source, R.id.agent_dialog_rv, "field 'agent_dialog_rv'", RecyclerView.class);
        target.agent_dialog_close = Utils.findRequiredViewAsType(source, R.id.agent_dialog_close, "field 'agent_dialog_close'", ImageView.class);
    }

    @Override
    public void unbind() {
        DialogAgentHint target = this.target;
        // target is cleared below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agent_dialog_rv = null;
        target.agent_dialog_close = null;
    }
}
