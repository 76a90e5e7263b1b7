/*
 * Runs on the join screen's handler and turns the result code in Message.what into user feedback.
 * Code 1 shows a success toast, sets the activity result and finishes the screen. Codes 0 and -1
 * through -14 each show their own toast text and leave the screen open. Any other code shows
 * nothing. Whatever the code, the progress dialog is dismissed afterwards if one exists.
 */
package com.tallania.tongshu.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class JoinActionHandler extends Handler {

    JoinActionHandler(JoinActionView joinView) {
        this.joinView = joinView;
    }

    @Override
    public final void handleMessage(android.os.Message msg) {
        // The codes come from JoinActionCallback: -1 means the request or the JSON parsing failed,
        // and every other value is the integer msg field of the server response.
        switch (msg.what) {

            case 1:
                Toast.makeText(joinView, "\u52A0\u5165\u6D3B\u52A8\u6210\u529F ", Toast.LENGTH_LONG).show();
                // -1 is Activity.RESULT_OK, so the screen that started this one sees the join as
                // successful; setResult has to run before finish for the result to be delivered.
                joinView.setResult(-1, null);
                joinView.finish();
                break;

            case 0:
                Toast.makeText(joinView, "\u53C2\u52A0\u6D3B\u52A8\u65F6\u5F02\u5E38 ", Toast.LENGTH_LONG).show();
                break;

            case -1:
                Toast.makeText(joinView, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25 ", Toast.LENGTH_LONG).show();
                break;

            case -2:
                Toast.makeText(joinView, "\u7528\u6237\u5BC6\u7801\u4E3A\u7A7A", Toast.LENGTH_LONG).show();
                break;

            case -3:
                Toast.makeText(joinView, "\u7528\u6237ID\u4E3A\u7A7A", Toast.LENGTH_LONG).show();
                break;

            case -4:
                Toast.makeText(joinView, "\u7528\u6237\u4FE1\u606F\u4E0D\u5B58\u5728", Toast.LENGTH_LONG).show();
                break;

            case -5:
                Toast.makeText(joinView, "\u7528\u6237\u5BC6\u7801\u9519\u8BEF", Toast.LENGTH_LONG).show();
                break;

            case -6:
                Toast.makeText(joinView, "\u6D3B\u52A8ID\u4E3A\u7A7A/\u6D3B\u52A8\u4E0D\u5B58\u5728/\u975E\u6D3B\u52A8\u4E3B\u9898", Toast.LENGTH_LONG).show();
                break;

            case -7:
                Toast.makeText(joinView, "\u624B\u673A\u53F7\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_LONG).show();
                break;

            case -8:
                Toast.makeText(joinView, "\u5DF2\u7ECF\u53C2\u52A0\u8FC7\u6B64\u6D3B\u52A8\u4E86", Toast.LENGTH_LONG).show();
                break;

            case -9:
                Toast.makeText(joinView, "\u6D3B\u52A8\u672A\u5F00\u59CB", Toast.LENGTH_LONG).show();
                break;

            case -10:
                Toast.makeText(joinView, "\u62B1\u6B49\uFF0C\u6D3B\u52A8\u5DF2\u7ED3\u675F", Toast.LENGTH_LONG).show();
                break;

            case -11:
                Toast.makeText(joinView, "\u5F53\u671F\u6CA1\u6709\u79EF\u5206\u4FE1\u606F\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55\u6216\u53D1\u5E16\u3001\u56DE\u5E16\u6FC0\u6D3B", Toast.LENGTH_LONG).show();
                break;

            case -12:
                Toast.makeText(joinView, "\u60A8\u7684\u5E78\u798F\u661F\u661F\u4E0D\u8DB3\u4EE5\u53C2\u52A0\u6D3B\u52A8", Toast.LENGTH_LONG).show();
                break;

            case -13:
                Toast.makeText(joinView, "\u60A8\u5DF2\u88AB\u7981\u6B62\u53C2\u4E0E\u4EFB\u4F55\u6D3B\u52A8", Toast.LENGTH_LONG).show();
                break;

            case -14:
                Toast.makeText(joinView, "\u53C2\u4E0E\u540D\u989D\u5DF2\u6EE1", Toast.LENGTH_LONG).show();
                break;



        }
        // Dismissal sits after the switch so the dialog closes for success, errors and unknown
        // codes alike, including after finish() in case 1.
        if (joinView.progressDialog != null) {
            joinView.progressDialog.dismiss();
        }
        super.handleMessage(msg);
    }

    final JoinActionView joinView;

}
