// Stand-in for the Android-PickerView library, old API (not served): a bottom dialog with one to three linked
// NumberPicker columns (labels are the items' toString()), a cancel and a confirm button; confirm hands the
// chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Unlike the library, which creates its picker view once when it is built, show() here builds a
 * new Dialog and new NumberPicker columns on every call.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private int subCalSize = 17;
        private int submitColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Text size (sp) of the cancel and confirm buttons. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Text size (sp) of the columns; applied from Android 10, where NumberPicker allows it. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        // The following options have no counterpart here (no unit labels, NumberPicker's own divider,
        // and the picker is always shown as a dialog window): accepted without effect.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, android.R.string.cancel, builder.cancelColor);
        final TextView submit = button(context, android.R.string.ok, builder.submitColor);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = wheel(context, wheels);
        final NumberPicker wheel2 = options2 != null ? wheel(context, wheels) : null;
        final NumberPicker wheel3 = options3 != null ? wheel(context, wheels) : null;
        panel.addView(wheels);

        fill(wheel1, options1);
        fillLinked(wheel1, wheel2, wheel3, true);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLinked(wheel1, wheel2, wheel3, true);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLinked(wheel1, wheel2, wheel3, false);
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (options1 != null && !options1.isEmpty() && builder.listener != null) {
                    builder.listener.onOptionsSelect(wheel1.getValue(),
                            wheel2 != null ? wheel2.getValue() : 0,
                            wheel3 != null ? wheel3.getValue() : 0, submit);
                }
            }
        });

        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    // Refills the second column (when refillSecond) for the first column's choice, and the third column for
    // the choices of the first two.
    private void fillLinked(NumberPicker wheel1, NumberPicker wheel2, NumberPicker wheel3, boolean refillSecond) {
        int i1 = wheel1.getValue();
        if (wheel2 != null && refillSecond) {
            fill(wheel2, i1 < options2.size() ? options2.get(i1) : null);
        }
        if (wheel3 != null) {
            int i2 = wheel2 != null ? wheel2.getValue() : 0;
            List<? extends List<?>> second = i1 < options3.size() ? options3.get(i1) : null;
            fill(wheel3, second != null && i2 < second.size() ? second.get(i2) : null);
        }
    }

    private NumberPicker wheel(Context context, LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (builder.contentTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            // Items are always labelled by String.valueOf, whereas the library first uses
            // getPickerViewText() for items that implement its IPickerViewData; this stub ignores
            // that interface.
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private TextView button(Context context, int textRes, int color) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }
}
