package com.tallania.tongshu.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tallania.tongshu.R;

/**
 * Small wait dialog: a spinner with one line of text. The text setter is called setLoadText,
 * setLoadingText or setMessage by its callers; all three set the same line.
 */
public class LoadingDialog extends Dialog
{

    public LoadingDialog(Context context)
    {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.loadingdialog);
        setCanceledOnTouchOutside(false);
        loadingText = (TextView)findViewById(R.id.loading_text);
    }

    public void setLoadText(String text)
    {
        loadingText.setText(text);
    }

    public void setLoadingText(String text)
    {
        setLoadText(text);
    }

    public void setMessage(String text)
    {
        setLoadText(text);
    }

    private final TextView loadingText;
}
