/*
 * Watches a developer-settings edit field. After every change it parses the trimmed text as the
 * type of the field's current value and hands the parsed value to DeveloperConfigSync under the
 * field name. Boolean accepts only "true" or "false", Integer and Long accept digit-only text,
 * Float accepts whatever Float.parseFloat accepts, and String accepts any text. If no branch fits
 * or parsing throws, nothing is applied and the field shows an error.
 */
package developer.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meta.box.app.initialize.DeveloperConfigSync;

import app.ui.base.ViewBindingHolder;

import app.viewbinding.EditValueBinding;

import app.util4.CommonUtils;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class FieldValueWatcher implements TextWatcher {
    public final String fieldName;
    public final ViewBindingHolder<EditValueBinding> holder;
    public final Object fieldValue;

    public FieldValueWatcher(Object fieldValue, String fieldName, ViewBindingHolder<EditValueBinding> viewBindingHolder) {
        this.fieldValue = fieldValue;
        this.fieldName = fieldName;
        this.holder = viewBindingHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean isValid;
        CharSequence trimmed;
        CharSequence text;
        if (editable != null && (trimmed = StringsKt.trim(editable)) != null) {
            text = trimmed;
        } else {
            text = null;
        }
        // A null editable turns into the four-letter text "null" here, not an empty string.
        String textValue = String.valueOf(text);
        Object current = this.fieldValue;
        boolean isBoolean = current instanceof Boolean;
        String name = this.fieldName;
        // Text that cannot be parsed as the field's type marks the input as invalid
        try {
            // The match is case-sensitive, so "True" or "TRUE" is rejected as invalid.
            if (isBoolean && CommonUtils.listOfValues("true", "false").contains(textValue)) {
                DeveloperConfigSync.INSTANCE.applyFieldValue(Boolean.valueOf(Boolean.parseBoolean(textValue)), name);
                isValid = true;
            } else if (current instanceof Integer && TextUtils.isDigitsOnly(textValue)) {
                DeveloperConfigSync.INSTANCE.applyFieldValue(Integer.valueOf(Integer.parseInt(textValue)), name);
                isValid = true;
            } else if (current instanceof String) {
                DeveloperConfigSync.INSTANCE.applyFieldValue(textValue, name);
                isValid = true;
            } else if (current instanceof Float) {
                DeveloperConfigSync.INSTANCE.applyFieldValue(Float.valueOf(Float.parseFloat(textValue)), name);
                isValid = true;
            } else if (!(current instanceof Long) || !TextUtils.isDigitsOnly(textValue)) {
                isValid = false;
            } else {
                DeveloperConfigSync.INSTANCE.applyFieldValue(Long.valueOf(Long.parseLong(textValue)), name);
                isValid = true;
            }
        } catch (NumberFormatException e) {
            isValid = false;
        }
        Timber.d("isValid:" + isValid + " name:" + name + ", fieldValue: " + this.fieldValue + " textValue: " + textValue);
        EditValueBinding binding = this.holder.binding;
        String error = !isValid ? "输入类型错误！！！" : null;
        // A null error clears a message left by an earlier invalid entry.
        binding.etValue.setError(error);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
