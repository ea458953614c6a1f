/*
 * Shared base for the two lists of finished media files. It holds the File list that subclasses
 * fill and bind, and a per-file menu that opens, renames, deletes, shows the path of, or passes a
 * file to another app. onCreate builds the list and the rename and text dialogs; onPrepare creates
 * the item-list dialog and resets its entries, so openMenu must not run before onPrepare. After a
 * successful rename or delete, the abstract notifyDataSetChanged lets the subclass reload the list
 * and refresh its adapter.
 */
package com.norrotix.ffmpeg.video.ui.work;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.help.SingleMediaScanner;
import com.norrotix.ffmpeg.video.ui.VideoPlayFragment;
import com.norrotix.ffmpeg.video.ui.dialog.EditNameDialog;
import com.norrotix.ffmpeg.video.ui.dialog.ListItemDialog;
import com.norrotix.ffmpeg.video.ui.dialog.TextDialog;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.FileUtils;
import com.norrotix.ffmpeg.video.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class WorkListFragment extends BaseFragment {

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    /**
     * Created in onCreate and handed to the subclass adapter; subclasses clear and refill this
     * same list so the adapter keeps seeing it.
     */
    public List<File> data;

    /**
     * Assigned by the subclass in onPrepare and used by its notifyDataSetChanged, so a refresh
     * before onPrepare would find it null.
     */
    BaseQuickAdapter baseQuickAdapter;

    /**
     * 弹窗
     */
    private ListItemDialog listItemDialog;
    private EditNameDialog editNameDialog;
    private TextDialog textDialog;

    /**
     * Entry order must match the switch in openMenu: index 0 opens, 1 renames, 2 deletes, 3 shows
     * the path and 4 opens in another app.
     */
    private String[] menu = {"打开","重命名","删除","文件路径","用其他应用打开"};

    public WorkListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = new ArrayList<>();

        editNameDialog = new EditNameDialog(getContext());
        textDialog = new TextDialog(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works_list;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // The dialog is kept across calls, so clearAction runs before addAction; otherwise each
        // onPrepare would append the five entries again.
        if(listItemDialog == null) {
            listItemDialog = new ListItemDialog(getContext());
        }
        listItemDialog.clearAction();
        listItemDialog.addAction(menu);
    }

    public abstract void notifyDataSetChanged();

    /**
     * 打开弹框菜单
     * @param file
     */
    public void openMenu(File file) {

        // The one dialog is shared by all rows, so the listener is replaced on every call to
        // capture the file that was tapped.
        listItemDialog.setOnDialogItemClickListener((dialog, t, position) -> {
            switch (position) {
                case 0:
                    openFile(file.getPath());
                    break;
                case 1:
                    renameVideo(file);
                    break;
                case 2:
                    deleteVideo(file);
                    break;
                case 3:
                    infoVideo(file);
                    break;
                case 4:
                    openOtherVideo(file);
                    break;
            }
        });
        listItemDialog.setTitle(file.getName());
        listItemDialog.show();
    }

    public void openFile(String path) {

        VideoPlayFragment.launch(getContext(),path);
    }

    /**
     * 重命名
     */
    private void renameVideo(File item) {

        // Keeps the dot with the extension, e.g. "clip.mp4" gives ".mp4". The new name is later
        // built from it, so the user cannot change the extension.
        String extension = "." + FileUtils.getExtensionName(item.getName());

        editNameDialog.setOnPromptClickListener(new EditNameDialog.OnPromptClickListener() {
            @Override
            public void onPromptConfirm(EditNameDialog popDialog, int position, String newName) {
                // 1 为确认按钮
                if (position == 1) {

                    // The target stays in the same folder as the old file: typed name "b" with
                    // ".mp4" in /x gives /x/b.mp4.
                    File file = new File(item.getParent() + File.separator + newName + extension);
                    // File.renameTo reports failure by returning false, which shows the error
                    // toast. On success, the scanner is pointed at the new file before the list
                    // reloads.
                    if (item.renameTo(file)) {
                        new SingleMediaScanner(WorkListFragment.this.getContext(),file);
                        AppToastUtils.Toast("重命名成功");
                        WorkListFragment.this.notifyDataSetChanged();
                    }else {
                        AppToastUtils.Toast("重命名异常");
                    }
                }
            }

            @Override
            public void onAfterTextChanged(String text) {

                // An empty name disables the confirm button, so onPromptConfirm cannot get an
                // empty name from the button.
                if (TextUtils.isEmpty(text)) {
                    editNameDialog.setBtnEnabled(false);
                    editNameDialog.setTitle("重命名(名称不能为空)");
                } else {
                    // Duplicates are checked in the folder of the file being renamed.
                    boolean nameTaken = isNameTaken(item.getParentFile(), text + extension);
                    editNameDialog.setBtnEnabled(!nameTaken);
                    editNameDialog.setTitle(nameTaken ? "重命名(存在相同名称)" : "重命名");
                }
            }
        });

        // Only the trailing extension is cut, e.g. "a.mp4.mp4" becomes "a.mp4".
        editNameDialog.setEditText(item.getName().substring(0, item.getName().length() - extension.length()));
        // The title and button state are set only by onAfterTextChanged, so they follow the text
        // the user types.
        editNameDialog.show();
    }

    /**
     * 删除视频
     * @param file
     */
    private void deleteVideo(File file) {

        textDialog.setTitle(file.getName());
        textDialog.setMessage("是否删除视频文件？");
        textDialog.setOnPromptClickListener((popDialog, position) -> {
            // 1 为确认按钮
            if (position == 1) {
                // The list reloads only when File.delete returns true; a failed delete leaves the
                // list unchanged.
                if(file.delete()) {
                    AppToastUtils.Toast("删除文件成功");
                    notifyDataSetChanged();
                }else {
                    AppToastUtils.Toast("删除文件异常");
                }
            }
        });
        textDialog.show();
    }

    /**
     * 文件路径
     * @param file
     */
    private void infoVideo(File file) {

        textDialog.setTitle(file.getName());
        textDialog.setMessage("文件路径:" + file.getPath());
        // The text dialog is shared with deleteVideo, so its listener is replaced here with one
        // that only dismisses, and the delete action cannot fire from this dialog.
        textDialog.setOnPromptClickListener((popDialog, position) -> popDialog.dismiss());
        textDialog.show();
    }

    /**
     * 其他应用打开
     * @param file
     */
    private void openOtherVideo(File file) {

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        if(MediaFileUtil.isAudioFileType(file.getPath())) {
            intent.setDataAndType(Uri.fromFile(file), "audio/*");
        }else {
            intent.setDataAndType(Uri.fromFile(file), "video/*");
        }
        startActivity(intent);
    }

    private boolean isNameTaken(File dir, String name) {

        // File.listFiles returns null when the folder cannot be listed, which counts as no clash.
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        // The match is exact and case-sensitive: "A.mp4" does not clash with "a.mp4".
        for(File file : files) {
            if(name.equals(file.getName())) {
                return true;
            }
        }
        return false;
    }
}
