// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView): a dialog with two
// linked wheels (an option and its sub-options) that reports the chosen positions.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private NumberPicker wheel1, wheel2;
    private int option1, option2;

    OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        title = builder.title;
        bgColor = builder.bgColor;
        cancelColor = builder.cancelColor;
        submitColor = builder.submitColor;
        textColorCenter = builder.textColorCenter;
        textSize = builder.textSize;
    }

    /** the options and, per option, its sub-options */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        option1 = 0;
        option2 = 0;
    }

    @Override
    protected View createContent() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheel1 = newWheel();
        fill(wheel1, options1Items, option1);
        layout.addView(wheel1, params);
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = newWheel();
            fill(wheel2, subOptions(wheel1.getValue()), option2);
            layout.addView(wheel2, params);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, subOptions(newVal), 0));
        }
        return layout;
    }

    @Override
    protected void onSubmit(View clickView) {
        option1 = wheel1.getValue();
        option2 = wheel2 == null ? 0 : wheel2.getValue();
        if (listener != null) {
            // The third position is always 0 because this stub has only two wheels. The library's
            // setPicker also accepts a third level of options.
            listener.onOptionsSelect(option1, option2, 0, clickView);
        }
    }

    private List<T> subOptions(int option) {
        return option < options2Items.size() ? options2Items.get(option) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
        wheel.setWrapSelectorWheel(false);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int bgColor, cancelColor, submitColor, textColorCenter, textSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /** NumberPicker's dividers always span the wheel (FILL) */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** text size of the wheels in sp */
        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
