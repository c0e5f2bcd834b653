/*
 * Shows a full-screen popup that turns a points total into money at the given rate and collects
 * how many points to convert. The constructor does all the work: it fills the labels, attaches a
 * text watcher that recomputes the converted amount on every edit, attaches a confirm handler, and
 * then shows the window, so callers get a popup that is already visible. The watcher and the
 * confirm handler read the same EditText. The watcher keeps the latest computed amount in the
 * money field. Money values are built as strings by ArithmeticUtils.mul.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;
import com.alteria.water.utils.ArithmeticUtils;
import com.alteria.water.utils.ToastUtils;

public class DialogJifenZhuanhuaHint extends PopupWindow {
    /**
     * Latest converted amount written by the text watcher, starting at "0"; the confirm handler
     * sends the typed points text to the listener, not this value.
     */
    private String money = "0";



    public DialogJifenZhuanhuaHint(Context context, String bili, String totalJifen, DialogJifenZhuanhuaHint.setOnDialogClickListener onDialogClick) {
        super(context);


        //获取布局文件view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_jifen_zhuanhua_dialog, null);


        TextView tvJifen = view.findViewById(R.id.tv_jifn);
        TextView tvJine = view.findViewById(R.id.tv_jine);
        EditText editText = view.findViewById(R.id.et_text);
        TextView tvZhuanhua = view.findViewById(R.id.tv_zhuanhualiang);
        TextView tvBili = view.findViewById(R.id.tv_bili);
        TextView tvConfirm = view.findViewById(R.id.pw_dialog_confirm);

        tvBili.setText("转化比例：1积分" + bili + "元");
        tvJifen.setText(totalJifen);//总的积分

        // The total money comes from ArithmeticUtils.mul on the total points and the rate, with 2
        // passed as the last argument, the same call the watcher uses for partial amounts.
        tvJine.setText(ArithmeticUtils.mul(totalJifen, bili, 2));//总的金额


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the EditText directly rather than the Editable argument; both hold the
                // same text when this callback runs.
                String s = editText.getText().toString();
                // An emptied field resets the amount line to zero instead of multiplying an empty
                // string.
                if (TextUtils.isEmpty(s)) {
                    tvZhuanhua.setText("=0元");
                } else {
                    // When compare(s, totalJifen) returns true, the input is rejected with a toast
                    // and the field is cleared. Clearing fires this watcher again with empty text,
                    // which resets the amount line to zero.
                    boolean compare = ArithmeticUtils.compare(s, totalJifen);
                    if (compare) {
                        ToastUtils.showToast("输入的转化积分数量超过了当前积分总量，请请重新输入");
                        editText.setText("");
                    } else {
                        // Only input that passed the comparison reaches this point, so money
                        // always reflects the last accepted entry.
                        money = ArithmeticUtils.mul(s, bili, 2);
                        tvZhuanhua.setText("=" + money + "元");

                    }
                }


            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                // An empty field only shows a toast and keeps the popup open.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast("请输入转化积分数量");
                } else {
                    // The listener gets the raw typed points text and must be non-null; the popup
                    // closes only after the callback returns.
                    onDialogClick.onClick(editText.getText().toString());
                    dismiss();
                }

            }
        });


        setContentView(view);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // Focusable so the EditText can take keyboard input inside the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(view, Gravity.CENTER, 0, 0);
        // Any touch that no child view consumes reaches the root and closes the popup without
        // calling the listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });

    }


    /**
     * Callback that receives the points count exactly as typed, as a string.
     */
    public interface setOnDialogClickListener {

        void onClick(String money);

    }

}
