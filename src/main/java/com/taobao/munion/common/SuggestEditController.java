/*
 * Controls the search box screen. It finds the edit box, buttons, suggestion list and keyboard
 * layout in rootView and registers itself or small listeners on them. Typing goes through
 * onTextChanged to search: empty text shows saved history from the "suggest" preferences, while
 * non-empty text sends a SearchRequest through SuggestRequestExecutor. Picking a keyword from a
 * row, a text click or elsewhere goes through selectKeyword, which records the keyword, hides the
 * list and notifies the listener. The skipTextChange flag stops the text change caused by
 * selectKeyword from starting a new search.
 */
package com.taobao.munion.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.model.SuggestWord;
import com.umeng.newxp.view.widget.KeyboardListenRelativeLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索建议控制器
 */
public final class SuggestEditController implements TextWatcher, View.OnClickListener {

    /**
     * Holds the last value from KeyboardStateListener; hideKeyboard acts only when it is -3.
     */
    public int keyboardState;

    KeywordSelectListener selectListener;

    ViewGroup rootView;

    EditText searchEdit;

    ImageView deleteButton;

    ImageView switchButton;

    ListView suggestList;

    SuggestAdapter adapter;

    InputMethodManager inputMethodManager;

    KeyboardListenRelativeLayout keyboardLayout;

    /**
     * Each history value is a JSON object that maps a keyword to the millisecond time it was last
     * selected.
     */
    SharedPreferences preferences;

    /**
     * The constructor sets this to ewall. History keys exist for app and tuan, but search, request
     * building and parsing handle only ewall.
     */
    SearchType searchType;

    Context context;

    Fragment fragment;

    Button cancelButton;

    View leftButton;

    View footerView;

    /**
     * Set just before a programmatic setText so that the next onTextChanged skips its search. It
     * is cleared after every onTextChanged.
     */
    boolean skipTextChange;

    public SuggestEditController(Fragment fragment, Context context, ViewGroup rootView, KeywordSelectListener selectListener) {
        this.fragment = fragment;
        this.selectListener = selectListener;
        this.context = context;
        this.searchType = SearchType.ewall;
        this.rootView = rootView;

        // Each view is used right after lookup, so rootView must contain all of these ids or the
        // constructor throws.
        searchEdit = (EditText) this.rootView.findViewById(com.umeng.common.ufp.c.a(this.context).b(
                "munion_search_edit"));

        deleteButton = (ImageView) this.rootView.findViewById(com.umeng.common.ufp.c.a(this.context).b(
                "munion_suggest_delete"));
        deleteButton.setOnClickListener(this);

        leftButton = this.rootView.findViewById(com.umeng.common.ufp.c.a(this.context).b(
                "munion_title_left_button"));
        switchButton = (ImageView) this.rootView.findViewById(com.umeng.common.ufp.c.a(this.context).b(
                "munion_right_switch"));

        cancelButton = (Button) this.rootView.findViewById(com.umeng.common.ufp.c.a(this.context).b(
                "munion_cancle_search"));
        cancelButton.setOnClickListener(this);

        suggestList = (ListView) this.rootView.findViewById(com.umeng.common.ufp.c.a(this.context).b(
                "munion_suggest_list"));
        suggestList.setOnItemClickListener(new ItemClickListener(this));

        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardLayout = (KeyboardListenRelativeLayout) this.rootView.findViewById(com.umeng.common.ufp.c.a(
                this.context).b("munion_suggest_keyboard"));
        keyboardLayout.a(new KeyboardStateListener(this));

        preferences = this.context.getSharedPreferences("suggest", Context.MODE_PRIVATE);

        searchEdit.addTextChangedListener(this);
        // Input type 1 is TYPE_CLASS_TEXT, and IME option 2 is IME_ACTION_GO.
        searchEdit.setRawInputType(1);
        searchEdit.setImeOptions(2);

        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    // 输入框为空且建议列表未显示时，显示历史记录
    static void showHistoryIfEmpty(SuggestEditController controller) {
        String text = controller.searchEdit.getText().toString();
        if ((text == null || "".equals(text)) && controller.suggestList.getVisibility() != View.VISIBLE) {
            controller.search(null);
        }
    }

    /**
     * Empty or null input shows the stored history with the clear footer. Other input starts a
     * network suggestion request.
     */
    final void search(String keyword) {
        if (keyword == null || "".equals(keyword)) {
            try {
                switch (searchType) {
                    case ewall:
                        String sugg = this.preferences.getString("sugg_ewall", null);
                        Log.d("munion.log", "json = " + sugg);
                        if (sugg != null && !"".equals(sugg)) {
                            // Example: the stored value {"bag":200,"shoes":100} is parsed as a map
                            // and sorted by the stored number in descending order, so "bag" is
                            // listed before "shoes".
                            showSuggestions(parseSuggestions(new JSONObject(sugg), true), true);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Each non-empty keystroke creates a new executor and a new request.
            new SuggestRequestExecutor(this, fragment).execute(new SuggestEditController$SearchRequest(this, keyword));
        }
    }

    public final void selectKeyword(String keyword) {
        // The flag must be set before setText; otherwise the text watcher would start a new search
        // for the chosen keyword.
        skipTextChange = true;
        searchEdit.setText(keyword);
        // Puts the cursor after the last character.
        searchEdit.setSelection(keyword.length());

        String key = null;
        switch (this.searchType) {
            case ewall:
                key = "sugg_ewall";
                break;
            case app:
                key = "sugg_app";
                break;
            case tuan:
                key = "sugg_tuan";
                break;
        }
        String sugg = this.preferences.getString(key, null);
        JSONObject jobj = null;
        try {
            if (sugg != null) {
                jobj = new JSONObject(sugg);
            } else {
                jobj = new JSONObject();
            }
            // Selecting the same keyword again overwrites its timestamp instead of adding a
            // duplicate, so it moves to the top of the history.
            jobj.put(keyword, System.currentTimeMillis());
            this.preferences.edit().putString(key, jobj.toString()).commit();
        } catch (Exception e) {
            // If reading or writing the history fails, the selection still continues below.
            e.printStackTrace();
        }
        hideSuggestions();
        if (selectListener != null) {
            selectListener.onKeywordSelected(keyword);
        }
    }

    public final void showKeyboard() {
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A null or empty list hides the list instead. On first use the footer is added before
     * setAdapter, which older ListView versions need for footers to work.
     */
    public final void showSuggestions(ArrayList suggestions, boolean hasCleanButton) {
        if (suggestions != null && suggestions.size() > 0) {
            suggestList.setVisibility(View.VISIBLE);
            // 添加清除历史按钮
            if (footerView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                footerView = inflater.inflate(com.umeng.common.ufp.c.a(context).g(
                        "munion_search_suggest_list_footer_view"), null);
            }
            footerView.setOnClickListener(new FooterClickListener(this));

            // Removing the footer before adding it keeps it from being attached twice on repeated
            // calls.
            suggestList.removeFooterView(footerView);
            suggestList.addFooterView(footerView);

            if (adapter == null) {
                adapter = new SuggestAdapter(this, suggestions);
                suggestList.setAdapter(adapter);
            } else {
                adapter.setData(suggestions);
            }
            // With hasCleanButton false, the footer added above is removed again, leaving only the
            // rows.
            if (!hasCleanButton) {
                suggestList.removeFooterView(footerView);
            }
        } else {
            hideSuggestions();
        }
    }

    public final void clearHistory() {
        String key = null;
        switch (this.searchType) {
            case ewall:
                key = "sugg_ewall";
                break;
            case app:
                key = "sugg_app";
                break;
            case tuan:
                key = "sugg_tuan";
                break;
        }
        // Only the stored history is deleted; the visible list is not changed here.
        this.preferences.edit().remove(key).commit();
    }

    public final void hideSuggestions() {
        suggestList.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search text is empty or not, and that decides whether history or a network search
        // runs and whether the delete button shows.
        if (!skipTextChange) {
            String key = this.searchEdit.getText().toString();
            if (key != null && !"".equals(key)) {
                search(s.toString());
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                search(null);
                deleteButton.setVisibility(View.GONE);
            }
        }
        // The flag is cleared on every call, so it suppresses exactly one text change.
        skipTextChange = false;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == com.umeng.common.ufp.c.a(context).b("munion_suggest_text")) {
            if (view instanceof TextView) {
                TextView txtView = (TextView) view;
                selectKeyword(txtView.getText().toString());
            }
        } else if (viewId == com.umeng.common.ufp.c.a(context).b("munion_suggest_delete")) {
            // Clearing the text triggers onTextChanged, which shows the history and hides the
            // delete button.
            searchEdit.setText("");
        } else if (viewId == com.umeng.common.ufp.c.a(context).b("munion_cancle_search")) {
            // The keyboard is hidden before going back.
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            FragmentManagerHolder.getInstance().back();
        }
    }

    /**
     * When args is true, the input is parsed as a history map sorted by count; when false, it is
     * parsed as a server "result" array. Any type other than ewall returns null, which
     * showSuggestions treats as "hide".
     */
    public final ArrayList parseSuggestions(JSONObject response, boolean args) {
        ArrayList alw = null;
        switch (this.searchType) {
            case ewall:
                alw = args ? SuggestWord.fromJsonMap(response) : SuggestWord.fromJsonResult(response);
                break;
        }
        return alw;
    }

    public final void hideKeyboard() {
        // -3 为 KeyboardListenRelativeLayout 回调的键盘状态值
        if (inputMethodManager != null && keyboardState == -3) {
            // Needs the fragment to be attached to an activity.
            inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getWindow().peekDecorView()
                    .getWindowToken(), 0);
        }
    }
}
