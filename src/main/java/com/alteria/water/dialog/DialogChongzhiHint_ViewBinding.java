/*
 * ButterKnife binding for DialogChongzhiHint's six annotated fields. The constructor looks up each
 * id in the source view and assigns it, type-checked, to the matching field; the description
 * strings name the field in errors when a view is missing. unbind nulls every field.
 */
package com.alteria.water.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DialogChongzhiHint_ViewBinding implements Unbinder {
    private DialogChongzhiHint target;

    public DialogChongzhiHint_ViewBinding(DialogChongzhiHint target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", TextView.class);
        target.etZhifubao = Utils.findRequiredViewAsType(source, R.id.et_zhifubao, "field 'etZhifubao'", TextView.class);
        target.et_package = Utils.findRequiredViewAsType(source, R.id.et_package, "field 'et_package'", TextView.class);
        target.et_close = Utils.findRequiredViewAsType(source, R.id.et_close, "field 'et_close'", ImageView.class);
        target.pwDialogConfirm = Utils.findRequiredViewAsType(source, R.id.pw_dialog_confirm, "field 'pwDialogConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogChongzhiHint target = this.target;
        // target is cleared just after this check, so only the first unbind succeeds and any later
        // one throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etText = null;
        target.etWeixin = null;
        target.etZhifubao = null;
        target.et_package = null;
        target.et_close = null;
        target.pwDialogConfirm = null;
    }
}
