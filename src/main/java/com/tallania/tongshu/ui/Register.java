/*
 * Collects a new account's password, gender and avatar for a mobile number passed in by the
 * caller. The constructor builds the click listeners and sets genderType to 2. onCreate binds the
 * views, locks the phone field to the given number and disables the female option. The avatar
 * comes from the gallery (request 0) or from the camera (request 1, followed by a crop as request
 * 2). onActivityResult starts an upload thread once a picked or cropped image is ready. doRegister
 * shows a blocking progress dialog, disables submit and hands the data to a RegisterThread with a
 * RegisterResultHandler, and getErrorMessage turns server codes into text.
 */
package com.tallania.tongshu.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.LoadingDialog;

import java.io.File;
import java.util.regex.Pattern;

public class Register extends BaseActivity {   //注册界面
    /**
     * Absolute path of the external storage root followed by "/tallania/Portrait/", ending in a
     * slash. It is computed once, when the class loads.
     */
    static final String portraitDir;
    ImageView avatarView;
    ImageView submitButton;
    LinearLayout avatarLayout;
    EditText phoneField;
    EditText passwordField;
    EditText confirmField;
    RadioButton maleButton;
    RadioButton femaleButton;
    int genderType;
    InputMethodManager inputMethodManager;
    Uri cameraOutputUri;
    Uri cropOutputUri;
    ProgressDialog progressDialog;
    File imageFile;
    String avatarPath;
    Bitmap avatarBitmap;
    private String mobile;
    private ImageView backButton;
    LoadingDialog loadingDialog;
    String imagePath;
    TextView hintText;
    private TextView avatarLabel;
    private View.OnClickListener avatarClickListener;
    private View.OnClickListener submitClickListener;
    private RadioGroup genderGroup;
    private View.OnClickListener genderClickListener;

    static {
        portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + "tallania/Portrait" + "/";
    }

    public Register() {
        // genderType is 2 before any gender button is touched.
        this.genderType = 2;
        // The listeners are created here, before onCreate, so onCreate can attach them as soon as
        // it finds the views.
        this.avatarClickListener = new AvatarPickListener(this);
        this.submitClickListener = new RegisterSubmitListener(this);
        this.genderClickListener = new GenderSelectListener(this);
    }

    /**
     * 显示注册进度并在后台线程中提交注册信息
     */
    static void doRegister(Register register, String mobile, String password, String avatar, int gender) {
        // The dialog is indeterminate and not cancelable (true, false). Submit is disabled as
        // well, so the user cannot start a second RegisterThread while one runs.
        register.progressDialog = ProgressDialog.show(register, "正在注册账号",
                "注册中\u00b7\u00b7\u00b7", true, false);
        register.submitButton.setEnabled(false);
        RegisterResultHandler resultHandler = new RegisterResultHandler(register);
        new RegisterThread(register, mobile, password, avatar, gender, resultHandler).start();
    }

    public static boolean containsIllegalChars(String str) {
        // The whole pattern is one bracketed class, so the | ( ) ^ $ * + inside it are literal
        // characters. find() is true as soon as any single whitespace or listed ASCII or
        // full-width punctuation character appears. For example, "ab c" is true because of the
        // space, while "abc123" and the empty string are false, and a null str throws.
        return Pattern.compile("[(^\\s*)|(\\s*$)|\\s+|`~!@#$%^&*()+=|{}':;'\"\",//[//].<>/?~\uff01@#\u00a5%\u22ef\u22ef&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]").matcher(str).find();
    }

    /**
     * 将服务器返回的错误码转换为提示文字
     */
    static String getErrorMessage(Register register, int code) {
        // Unlisted codes such as -3, -4, -5 or any positive value fall to default and come back as
        // the number itself; for example, -3 returns "-3".
        String message;
        switch (code) {
            case -14:
                message = register.getString(R.string.account_register_err_network);
                break;
            case -13:
                message = register.getString(R.string.account_register_err_failed);
                break;
            case -12:
                message = register.getString(R.string.account_register_err_sex);
                break;
            case -11:
                message = register.getString(R.string.account_register_err_avatar);
                break;
            case -10:
                message = register.getString(R.string.account_register_err_nick_length);
                break;
            case -9:
                message = register.getString(R.string.account_register_err_nick_illegal);
                break;
            case -8:
                message = register.getString(R.string.account_register_err_mobile_taken);
                break;
            case -7:
                message = register.getString(R.string.account_register_err_nick_taken);
                break;
            case -6:
                message = register.getString(R.string.account_register_err_nick_empty);
                break;
            case -2:
                message = register.getString(R.string.account_register_err_pwd_empty);
                break;
            case -1:
                message = register.getString(R.string.account_register_err_mobile);
                break;
            default:
                message = String.valueOf(code);
                break;
        }
        return message;
    }

    /**
     * 从图库选择图片并裁剪，结果写入传入的uri
     */
    static void startPickPhoto(Register register, Uri uri) {
        // The extras ask the picker for a square (aspect 1:1) 200 x 200 crop written to uri. The
        // chooser's result arrives in onActivityResult with request code 0.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.putExtra("output", uri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        register.startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
    }

    /**
     * 调用相机拍照，照片写入传入的uri
     */
    static void startTakePhoto(Register register, Uri uri) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", uri);
        // Request code 1 makes onActivityResult pass the photo on to the crop step.
        register.startActivityForResult(intent, 1);
    }


    /**
     * 显示上传头像的对话框
     * @param avatarSouce 对话框中的选项
     */
    public final void showAvatarSourceDialog(CharSequence[] avatarSouce) {
        // The chosen item is handled by AvatarSourceSelectListener.
        new AlertDialog.Builder(Register.this).setTitle("上传头像").setIcon(android.R.drawable.btn_star).setItems(avatarSouce, new AvatarSourceSelectListener(Register.this)).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent extra) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The camera image at cameraOutputUri is cropped into cropOutputUri with the
                    // same 1:1, 200 x 200 settings as the gallery pick, so both URIs must already
                    // be set. The crop result returns as request 2.
                    Uri sourceUri = Register.this.cameraOutputUri;
                    Uri outputUri = Register.this.cropOutputUri;
                    Intent intent1 = new Intent("com.android.camera.action.CROP");
                    intent1.setDataAndType(sourceUri, "image/*");
                    intent1.putExtra("output", outputUri);
                    intent1.putExtra("crop", "true");
                    intent1.putExtra("aspectX", 1);
                    intent1.putExtra("aspectY", 1);
                    intent1.putExtra("outputX", 200);
                    intent1.putExtra("outputY", 200);
                    Register.this.startActivityForResult(intent1, 2);
                    break;
                // A cropped camera image (2) and a picked gallery image (0) both end here. The
                // upload thread gets this activity and an AvatarUploadHandler, and the loading
                // dialog shows first when it exists.
                case 2:
                case 0:
                    AvatarUploadHandler uploadHandler = new AvatarUploadHandler(Register.this);
                    if (Register.this.loadingDialog != null) {
                        Register.this.loadingDialog.setLoadText("正在上传头像\u00b7\u00b7\u00b7");
                        Register.this.loadingDialog.show();
                    }
                    new AvatarUploadThread(Register.this, uploadHandler).start();
                    break;
            }
        }
    }


    /**
     * 在此方法里获取到输入startActivity传入的字符串
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The launching intent must carry extras with a "mobile" string, because getExtras() is
        // null otherwise. The number is shown in a disabled field so it cannot be edited.
        mobile = getIntent().getExtras().getString("mobile");
        loadingDialog = new LoadingDialog(this);
        backButton = (ImageView) findViewById(R.id.register_back);
        backButton.setOnClickListener(new CancelClickListener(this));
        submitButton = (ImageView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(submitClickListener);
        avatarLayout = (LinearLayout) findViewById(R.id.layout_one);
        avatarLayout.setOnClickListener(new HideKeyboardListener(this));
        phoneField = (EditText) findViewById(R.id.phone_field);
        phoneField.setEnabled(false);
        phoneField.setText(mobile);
        passwordField = (EditText) findViewById(R.id.password_field);
        confirmField = (EditText) findViewById(R.id.confirm_field);
        genderGroup = (RadioGroup) findViewById(R.id.layout_two);
        maleButton = (RadioButton) findViewById(R.id.male);
        femaleButton = (RadioButton) findViewById(R.id.female);
        // Only the male button can be chosen, though both buttons share genderClickListener.
        femaleButton.setEnabled(false);
        maleButton.setOnClickListener(genderClickListener);
        femaleButton.setOnClickListener(genderClickListener);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        // The avatar image and the label beside it share the same avatar picker listener.
        avatarView.setOnClickListener(avatarClickListener);
        hintText = (TextView) findViewById(R.id.hint_label);
        avatarLabel = (TextView) findViewById(R.id.avatar_label_right);
        avatarLabel.setOnClickListener(avatarClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
