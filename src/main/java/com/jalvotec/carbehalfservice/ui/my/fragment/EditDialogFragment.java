/*
 * Shows a full-screen, non-cancelable dialog holding one text field, and hands its trimmed text to
 * an OnSaveListener when the save view is tapped. onCreateDialog inflates the layout and binds the
 * views through ButterKnife. onActivityCreated then subscribes to text changes and applies the
 * title and hint. onDestroyView disposes that subscription before unbinding. Each text change
 * stores the trimmed text in content and enables save only when that text is non-empty, so the
 * value passed on save is the one recorded by the latest change.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.ResourceUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

public class EditDialogFragment extends RxDialogFragment {
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_save)
    TextView mTxtSave;
    @BindView(R.id.edt_content)
    CustomEditText mEdtContent;

    Unbinder unbinder;
    private String hint;
    private String content;
    private String title;
    /**
     * Must be set through setOnSaveListener before the save view is tapped, because onClick calls
     * it directly.
     */
    private OnSaveListener callback;
    /**
     * Created lazily by addDisposable. onDestroyView clears it rather than disposing it, so it
     * stays usable if the view is created again.
     */
    private CompositeDisposable disposables;


    public interface OnSaveListener {
        void onSave(String value);
    }

    public void setOnSaveListener(OnSaveListener listener) {
        callback = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_edit, null);
        // unbinder is kept for onDestroyView. Binding here, before onActivityCreated runs, is what
        // makes mEdtContent and mTxtSave non-null when the text subscription is made.
        unbinder = ButterKnife.bind(this, view);
        builder.setView(view).setCancelable(false);
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each after-text-change event recomputes hasContent, which also refreshes content. Typing
        // " ab " stores "ab" and enables save, while text of only spaces stores "" and disables
        // it.
        Disposable disposable = RxTextView.afterTextChangeEvents(mEdtContent).subscribe(new Consumer() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                onTextChanged((TextViewAfterTextChangeEvent) o);
            }

            public void onTextChanged(@io.reactivex.annotations.NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                mTxtSave.setEnabled(hasContent());
            }

        });
        addDisposable(disposable);
        // Title and hint are applied only when non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            mEdtContent.setHint(hint);
        }

    }

    /**
     * Besides answering, this updates content with the trimmed text, which onClick later passes to
     * the listener.
     */
    private boolean hasContent() {
        content = mEdtContent.getText().toString().trim();
        return !TextUtils.isEmpty(content);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops text events from reaching mTxtSave after unbind has nulled it.
        clearDisposables();
        unbinder.unbind();
    }


    @OnClick({R.id.img_close, R.id.txt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.txt_save:
                // Hides the keyboard, then reports content. The dialog is not dismissed here, so
                // closing after a save is left to the listener.
                ResourceUtil.hideSoftInput(getActivity(), mTxtSave);
                callback.onSave(content);
                break;
            default:
                break;
        }
    }


    private void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
