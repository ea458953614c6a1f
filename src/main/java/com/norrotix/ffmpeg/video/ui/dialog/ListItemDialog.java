/*
 * Shows a bottom-anchored, full-width list of string actions and reports the tapped one to a
 * single listener. onViewCreated builds the backing list, the adapter over it and the title
 * reference, so every other method needs it to have run first. The add, remove and clear methods
 * change that shared list in place and then refresh the adapter, which reads the same list. show
 * limits the window height when the list is long, and a tap dismisses the dialog before the
 * listener gets the item text and its position.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.utils.AppScreenMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:listview dialog.<br/>
 */
public class ListItemDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    public ListItemDialog(Context context) {
        super(context);
    }

    public ListItemDialog(Context context, int theme) {
        super(context, theme);
    }

    private TextView mTitleView;
    private ListView mListItems;
    private OnDialogItemClickListener mOnDialogItemClickListener;
    /**
     * Backing list shared with mListAdapter, which reads it directly, so changes only appear after
     * notifyDataSetChanged.
     */
    private List<String> mListActions;
    private ArrayAdapter<String> mListAdapter;


    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        mListItems = findViewById(R.id.xi_dialog_list);
        mListItems.setOnItemClickListener(this);
        mListActions = new ArrayList<>();
        mListAdapter = new ArrayAdapter<>(getContext(), R.layout.dialog_listview_item, this.mListActions);
        mListItems.setAdapter(mListAdapter);
        mTitleView = findViewById(R.id.xi_dialog_title);
    }


    /**
     * Returns the live backing list, not a copy; callers who edit it must call
     * notifyDataSetChanged for the list view to follow.
     */
    public List<String> getListActions() {
        return mListActions;
    }

    /**
     * Each resource id is resolved to its string in the dialog's context before it is appended, so
     * the list only ever holds text.
     */
    public void addAction(@StringRes int... actions) {
        for (int i : actions) {
            mListActions.add(getContext().getString(i));
        }
        notifyDataSetChanged();
    }

    public void addAction(String... action) {
        for (String item : action) {
            mListActions.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * remove action.
     *
     * @param actions the action
     */
    public void removeAction(@StringRes int... actions) {
        // Removal is by the resolved text, and List.remove drops only the first equal entry; an id
        // whose text is absent changes nothing.
        for (int i : actions) {
            mListActions.remove(getContext().getString(i));
        }
        notifyDataSetChanged();
    }



    /**
     * remove action.
     *
     * @param action the action
     */
    public void removeAction(String... action) {
        for (String item : action) {
            mListActions.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * add some action.
     *
     * @param actions the some action
     */
    public void addArrAction(String[] actions) {
        for (String item : actions) {
            mListActions.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * is the action in index.
     *
     * @param index  the index
     * @param action the action
     * @return return true if is current action.
     */
    public boolean isAction(int index, String action) {
        if (mListActions == null) {
            return false;
        } else if (TextUtils.isEmpty(action)) {
            return false;
        } else {
            // Comparison ignores case, so index 0 holding "Delete" matches "delete"; an index at
            // or past the size returns false without reading the list.
            return mListActions.size() > index && (action.equalsIgnoreCase(mListActions.get(index)));
        }
    }

    /**
     * clear all action.
     */
    public void clearAction() {
        this.mListActions.clear();
        notifyDataSetChanged();
        // Scrolls back to the first row so a refilled list starts at its top.
        mListItems.setSelection(0);
    }

    public void setTitle(String title){
        this.mTitleView.setText(title);
    }


    public void notifyDataSetChanged() {
        mListAdapter.notifyDataSetChanged();
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_listview, container);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long l) {
        // Rows the adapter reports as disabled are ignored.
        if (mListAdapter.isEnabled(position)) {
            final String item = mListAdapter.getItem(position);
            if (mOnDialogItemClickListener != null) {
                // With no listener set the tap does nothing and the dialog stays open; otherwise
                // the dialog is dismissed before the listener runs.
                dismiss();
                mOnDialogItemClickListener.onDialogItemClicked(this, item, position);
            }
        }
    }

    @Override
    public void show(){
        super.show();
        // Above six actions the window height is set to 60 percent of the screen height, so a 2000
        // px tall screen gives 1200 px and the list scrolls inside it; six or fewer keep the
        // wrap-content height.
        if(mListActions.size() > 6){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.height = (int)(AppScreenMgr.getScreenHeight(getContext())*0.6);
            getWindow().setAttributes(params);
        }
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener l) {
        this.mOnDialogItemClickListener = l;
    }

    public interface OnDialogItemClickListener {
        void onDialogItemClicked(ListItemDialog dialog, String action, int index);
    }
}
